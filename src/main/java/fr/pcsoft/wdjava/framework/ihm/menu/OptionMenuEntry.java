/*
 * Describes one option of an option menu: its container, parent option, name, number, sub-option
 * flag and how it sets up a platform MenuItem.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

import android.view.MenuItem;

public abstract interface OptionMenuEntry
  extends MenuContainer
{
  public abstract MenuContainer getConteneurMenu();
  
  public abstract String getNomOptionMenu();
  
  public abstract OptionMenuEntry getOptionMenuParente();
  
  public abstract int getNumeroOptionMenu();
  
  public abstract void initOptionMenu(MenuItem menuItem);
  
  public abstract boolean isAvecSousOption();
}
