package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.ihm.ResolvableObject;

/**
 * Option de menu, telle que la retrouvent les fonctions qui désignent une option (par son nom, son
 * libellé ou sa position).
 */
public interface MenuOption extends MenuComponent, ResolvableObject
{
}
