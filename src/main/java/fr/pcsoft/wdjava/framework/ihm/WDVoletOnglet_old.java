/*
 * Tab pane variant whose overrides do nothing: the name and position return null, and icon and
 * state changes are ignored.
 */
package fr.pcsoft.wdjava.framework.ihm;

public class WDVoletOnglet_old
  extends VoletOngletBase
{
  @Override
  public String _getNom()
  {
    return null;
  }
  
  @Override
  protected void appliquerImageVolet(String paramString) {}
  
  @Override
  public int[] getPositionVolet()
  {
    return null;
  }
  
  @Override
  public void setEtat(int paramInt) {}
}
