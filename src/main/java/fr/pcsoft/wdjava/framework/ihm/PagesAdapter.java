/*
 * Keeps the ordered list of pages of a WDChampFenetreInterneExt and serves them to its view pager
 * as a PagerAdapter. The pager instantiates a page by loading its inner window, or by reinstalling
 * one it already holds, and destroys it by unloading that window. Changes made through ajouter,
 * setPageAt, supprimer and clear all pass through updateUI, which notifies the pager only under
 * certain control states. getItemPosition compares each page's stored index with its place in the
 * list, so the pager can move or drop the page. After release the list is null and every count
 * reads as zero.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterneExt.IModeleDonnees;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterneExt.Page;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

import java.util.ArrayList;

/**
 * <p/>
 * Adaptateur pour gérer l'ensemble des pages d'un controle <code>WDChampFenetreInterneExt</code>.
 * Chaque page affiche une fenêtre interne, chargée à la création de la page et déchargée à sa
 * destruction.
 * <p/>
 **/
class PagesAdapter extends PagerAdapter implements IModeleDonnees {
  final WDChampFenetreInterneExt champ;

  /**
   * Collection des pages
   **/
  private ArrayList<Page> pages=new ArrayList<Page>(5);

  /**
   * Constructeur
   *
   * @param c
   *          Controle
   **/
  PagesAdapter(WDChampFenetreInterneExt c) {
    champ=c;
  }

  /** {@inheritDoc} **/
  @Override
  public final void ajouter(Page p) {
    pages.add(p);

    // The stored index is the page's position at the end of the list: adding to a list of two
    // pages gives index 2.
    p.setIndice(pages.size()-1);

    updateUI();
  }

  /** {@inheritDoc} **/
  @Override
  public final void clear() {
    pages.clear();

    updateUI();
  }

  /**
   * A page with a loaded inner window has it unloaded and forgotten. Otherwise the view tagged
   * with the page, such as the placeholder from instantiateItem, is removed and untagged. The page
   * is released only once it has left the list, so a page still listed can be instantiated again.
   */
  @Override
  public void destroyItem(ViewGroup container,int index,Object object) {
    if(object instanceof Page) {
      Page page=(Page)object;

      WDFenetreInterne f=page.getFenetreInterne();
      if(f!=null) {
        champ.dechargerFenetreInterne(f);
        page.setFenetreInterne(null);
      }
      else {
        View v=champ.viewPager.findViewWithTag(page);
        if(v!=null) {
          champ.viewPager.removeView(v);
          v.setTag(null);
        }
      }
      if(getItemPosition(page)==POSITION_NONE) {
        page.release();
      }
    }
  }

  @Override
  public int getCount() {
    return getNbElement();
  }

  @Override
  public int getItemPosition(Object object) {
    if(object instanceof Page) {
      Page page=(Page)object;
      // champ libéré (fenêtre fermée) : plus aucune page
      int p=(pages!=null)?pages.indexOf(page):-1;
      if(p<0) {
        return POSITION_NONE;
      }
      // A page stored with index 3 but now at position 1 gets index 1, and 1 is returned; a page
      // still at its stored index gives POSITION_UNCHANGED.
      if(p!=page.getIndice()) {
        // La position de la page doit être mise à jour
        page.setIndice(p);
        return p;
      }
    }
    return POSITION_UNCHANGED;
  }

  /** {@inheritDoc} **/
  @Override
  public int getNbElement() {
    return pages!=null?pages.size():0;
  }

  /** {@inheritDoc} **/
  @Override
  public final Page getPageAt(int p) {
    // Out-of-range positions, including every position once the count is zero after release, give
    // null instead of throwing.
    return ((p<0)||(p>=getCount()))?null:pages.get(p);
  }

  /** {@inheritDoc} **/
  @Override
  public Page getPageCourante() {
    return getPageAt(champ.viewPager.getCurrentItem());
  }

  @Override
  public Object instantiateItem(ViewGroup container,int position) {
    Page viewHolder=null;
    if((position>=0)&&(position<getCount())) {
      viewHolder=pages.get(position);
      if(viewHolder.getFenetreInterne()==null) {
        String nomFenetreInterne=viewHolder.getNomFenetreInterne();

        // When the load returns null, an empty layout is added instead, so the container still has
        // a child to tag and destroyItem can remove it later.
        WDFenetreInterne f=champ.chargerFenetreInterne(nomFenetreInterne,viewHolder.getParams());
        if(f==null) {
          container.addView(new LinearLayout(ActivityHolder.getActivity()));
        }
        else {
          viewHolder.setFenetreInterne(f);
        }
      }
      else {
        champ.installerFenetreInterne(viewHolder.getFenetreInterne());
      }
      // The container's last child is taken to be the view just added, and it is tagged with the
      // page so isViewFromObject can match it.
      container.getChildAt(container.getChildCount()-1).setTag(viewHolder);
      // The shown-page callback runs when the pager has no current item yet or this position is
      // the current one.
      if((champ.viewPager.getCurrentItem()<0)||(champ.viewPager.getCurrentItem()==position)) {
        champ.onPageAffichee(viewHolder,false);
      }
    }
    return viewHolder;
  }

  @Override
  public boolean isViewFromObject(View view,Object object) {
    return (object instanceof Page)&&(view.getTag()==object);
  }

  /** {@inheritDoc} **/
  @Override
  public void onSelectDernierePage() {
  }

  /** {@inheritDoc} **/
  @Override
  public void onSelectPremierePage() {
  }

  /** {@inheritDoc} **/
  @Override
  public final void release() {
    if(pages!=null) {
      int index=getCount();
      for(int i=0; i<index; i++) {
        pages.get(i).release();
      }
      pages.clear();
      pages=null;
    }
  }

  /** {@inheritDoc} **/
  @Override
  public final void setPageAt(int p,Page page) {
    // Positions outside the list are ignored without notifying the pager.
    if((p>=0)&&(p<getCount())) {
      pages.set(p,page);

      updateUI();
    }
  }

  /** {@inheritDoc} **/
  @Override
  public final boolean supprimer(int p) {
    boolean ret=false;
    if((p>=0)&&(p<getCount())) {
      pages.remove(p);

      ret=true;

      updateUI();
    }
    return ret;
  }

  /** {@inheritDoc} **/
  @Override
  public final void updateUI() {
    // The pager is notified only when the control forces updates or its window is not yet created.
    if((champ.forcerMiseAJour)||(!champ.isFenetreCree())) {
      notifyDataSetChanged();
    }
  }
}
