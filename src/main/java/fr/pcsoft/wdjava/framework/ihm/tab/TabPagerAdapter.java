package fr.pcsoft.wdjava.framework.ihm.tab;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class TabPagerAdapter extends PagerAdapter {

    final ViewPagerTabContainer container;

    int selectedPosition = -1;

    TabPagerAdapter(final ViewPagerTabContainer container) {
        this.container = container;
    }

    @Override
    public void destroyItem(final View container, final int indice, final Object viewPanel) {
        if(viewPanel instanceof WDVoletOnglet) {
            // On retire du PagerView le volet spécifié si il existe dedans
            ((ViewPager) container).removeView((((WDVoletOnglet) viewPanel).getPanel()));
        }
    }

    @Override
    public int getCount() {
        return container.model != null ? container.model.getNbVoletsVisibles() : 0;
    }

    /**
     * Retourne la position à donner au volet spécifié dans le PagerView
     * @param item L'objet référence le volet pour lequel on cherche la nouvelle position
     * @return l'index du volet dans la vue ou PagerAdapter.POSITION_NONE pour le retirer du PagerView
     */
    @Override
    public int getItemPosition(final Object item) {
        if(item instanceof WDVoletOnglet) {
            final WDVoletOnglet volet = (WDVoletOnglet) item;
            if(!volet._isVisible()) {
                return PagerAdapter.POSITION_NONE;
            }
            // A remapper avec l'index du modèle !
            return container.getModel().convertIndexModelToView(volet.getIndiceVolet());
        }
        return super.getItemPosition(item);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        selectedPosition = position;
        String p = "";
        if(!(position < 0 || position >= container.model.getNbVolets())) {
            p = container.model.get(container.model.convertIndexViewToModel(position)).
                    _getLibelle();
            if(ByteUtils.isEmpty(p)) {
                // On paramètre une chaîne non vide
                p = " ";
            }
        }
        return p;
    }

    @Override
    public Object instantiateItem(final View container, final int position) {
        // Si la position est supérieure au nombre de volets, on utilise le dernier volet
        final int pos = position >= getCount() ? getCount() - 1 : position;
        // On pointe le volet adéquat
        WDVoletOnglet volet = this.container.model.get(this.container.model.convertIndexViewToModel(pos));
        // On ajoute le volet dans le Pager à la position souhaitée
        (((ViewPager)container)).addView(volet.getPanel());
        // On retourne l'objet allant de paire avec l'affichage du panel
        return volet;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        boolean inst = true;
        if(object instanceof WDVoletOnglet) {
            inst = ((WDVoletOnglet)object).getPanel() == view;
        } else {
            inst = view == object;
        }
        return inst;
    }
}
