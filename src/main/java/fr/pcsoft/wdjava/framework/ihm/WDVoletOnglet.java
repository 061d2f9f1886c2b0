/*
 * Tab pane that holds its child fields in its own layout panel, created on the current activity.
 * Icon, title, state and visibility changes are forwarded to the owning control's TabContainer
 * only once the pane has an index of zero or more; before that, title, state and visibility are
 * only stored in fields.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.tab.TabContainer;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

public class WDVoletOnglet
  extends VoletOngletBase
{
  private WDLayout panel = null;
  
  public WDVoletOnglet()
  {
    this.panel = new WDLayout(ActivityHolder.getActivity());
  }
  
  @Override
  protected void appliquerImageVolet(String paramString)
  {
    if (this.indice >= 0)
    {
      TabContainer localTabContainer = (TabContainer)this.onglet.getCompPrincipal();
      localTabContainer.setVoletIcon(this);
    }
  }
  
  @Override
  public String _getNom()
  {
    return "";
  }
  
  @Override
  public void ajouterFils(String paramString, AltitudeItem paramChamp)
  {
    super.ajouterFils(paramString, paramChamp);
    // Each added child's container view becomes a child of the panel, which is the link that
    // isChampDuVolet and the control's getVoletFromChamp test.
    this.panel.addView(paramChamp.getCompConteneur());
  }
  
  public Drawable getDrawable()
  {
    Drawable localDrawable = null;
    // Returns null when the pane has no image identifier.
    if (!ByteUtils.isEmpty(this.imageId)) {
      localDrawable = fr.pcsoft.wdjava.framework.ihm.image.ImageLoader.loadDrawable(this.imageId);
    }
    return localDrawable;
  }
  
  public ViewGroup getPanel()
  {
    return this.panel;
  }
  
  @Override
  public int[] getPositionVolet()
  {
    TabContainer localTabContainer = (TabContainer)this.onglet.getCompPrincipal();
    // Mode 16 gives 0, otherwise the container's default index is used; j keeps that value only
    // when the position is 256. With mode 16 and position 256 the result is {0, 0}.
    int i = localTabContainer.getTabMode() == 16 ? 0 : localTabContainer.getDefaultIndex();
    int j = localTabContainer.getTabPosition() == 256 ? i : 0;
    int[] arrayOfInt = { 0, j };
    return arrayOfInt;
  }
  
  public boolean isChampDuVolet(AltitudeItem paramChamp)
  {
    return paramChamp.getCompConteneur().getParent() == getPanel();
  }
  
  @Override
  public void release()
  {
    super.release();
    this.panel = null;
  }
  
  @Override
  public void setEtat(int paramInt)
  {
    this.etat = paramInt;
    TabContainer localTabContainer;
    if (this.indice >= 0)
    {
      // Disabling the selected pane moves the selection to an adjacent visible pane; state 0 never
      // changes the selection.
      if ((paramInt != 0) && (this.onglet.getVoletCourant() == this.indice)) {
        localTabContainer = (TabContainer)this.onglet.getCompPrincipal();
        localTabContainer.selectAdjacentVisible(this.indice);
      }
    }
  }
  
  @Override
  public void setLibelle(String paramString)
  {
    super.setLibelle(paramString);
    if (this.indice >= 0)
    {
      TabContainer localTabContainer = (TabContainer)this.onglet.getCompPrincipal();
      localTabContainer.setTabText(this.libelle, this.indice);
    }
  }
  
  @Override
  public void setVisible(boolean paramBoolean)
  {
    // Setting the same visibility again is skipped only once the window exists; before that, the
    // value is applied again.
    if ((this.visible == paramBoolean) && (this.onglet.isFenetreCree())) {
      return;
    }
    this.visible = paramBoolean;
    if (this.indice >= 0)
    {
      TabContainer localTabContainer = (TabContainer)this.onglet.getCompPrincipal();
      localTabContainer.setVoletVisible(this.visible, this.indice);
    }
  }
}
