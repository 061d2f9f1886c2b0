package fr.pcsoft.wdjava.framework.ihm;

/**
 * Élément de l'interface qui a un nom (conteneur de menu, option).
 */
public interface UIElement extends ElementIHM
{
}
