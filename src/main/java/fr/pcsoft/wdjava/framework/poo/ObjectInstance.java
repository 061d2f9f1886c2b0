package fr.pcsoft.wdjava.framework.poo;

/**
 * Objet créé par un allocateur qui doit être manipulé au travers d'une variable instance ({@link WDInstance}).
 */
public interface ObjectInstance extends Referencable {
}
