package fr.pcsoft.wdjava.framework.ihm.tab;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ViewPagerTabContainer container;

    /**
     * Constructeur de la classe qui gère les changements des volets
     * @param container Le contrôle WLangage associé
     */
    PageChangeListener(final ViewPagerTabContainer container) {
        this.container = container;
    }

    @Override
    public void onPageScrolled(int pos, float posOffset, int posOffsetInt) {
    }

    @Override
    public void onPageSelected(int newPosition) {
        // On notifie que le volet a changé
        if(!(container.selectionListeners == null || container.selectionListeners.isEmpty())) {
            // Dispatching des informations aux différents membres enregistrés sur le modèle
            for(SelectionListener s : container.selectionListeners) {
                // Conversion de l'index de la vue en index du modèle
                s.onSelectionVolet(container.model.convertIndexViewToModel(newPosition));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
