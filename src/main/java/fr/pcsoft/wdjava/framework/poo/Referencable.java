package fr.pcsoft.wdjava.framework.poo;

/**
 * Objet qui peut être désigné par une variable instance (référence d'objet).
 */
public interface Referencable {
}
