package fr.pcsoft.wdjava.framework.ihm.cadre;

/**
 * Cadre qui en enveloppe un autre : les styles de fenêtre retiennent le cadre enveloppé.
 */
public interface CadreEnveloppant extends Cadre {

   /** Cadre enveloppé. */
   Cadre getCadre();
}
