/*
 * Contract for a menu that may be shown as an action bar, exposing its mode, title, name and
 * release.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;

public abstract interface ActionBarMenu
{
  public abstract boolean isModeActionBar();
  
  public abstract boolean afficherCommeUneActionBar(AltitudeItem item);
  
  public abstract void release();
  
  public abstract String getTitreMenu();
  
  public abstract String getNomMenu();
}
