package fr.pcsoft.wdjava.framework.ihm.menu;

/**
 * Élément d'un menu : une option ou un groupe d'options.
 */
public interface MenuComponent
{
}
