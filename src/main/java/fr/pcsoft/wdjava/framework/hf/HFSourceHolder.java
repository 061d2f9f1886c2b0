package fr.pcsoft.wdjava.framework.hf;

/**
 * Objet qui porte une source de données HF (la source elle-même, ou une variable Source de données).
 */
public interface HFSourceHolder {

   /** La source de données portée. */
   Object getSourceDonnees();
}
