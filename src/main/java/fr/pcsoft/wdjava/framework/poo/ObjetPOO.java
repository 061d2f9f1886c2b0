package fr.pcsoft.wdjava.framework.poo;

/**
 * Objet d'une classe WLangage.
 */
public interface ObjetPOO extends Referencable {
}
