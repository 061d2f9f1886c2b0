/*
 * Adds a name and a sub-option count to a UI element that holds menu entries.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.ihm.UIElement;

public abstract interface MenuContainer
  extends UIElement
{
  public abstract String _getNom();
  
  public abstract int getNbSousOptions();
}
