package fr.pcsoft.wdjava.framework.ihm;

/**
 * Élément de l'interface (champ, widget, option de menu).
 */
public interface ElementIHM
{
}
