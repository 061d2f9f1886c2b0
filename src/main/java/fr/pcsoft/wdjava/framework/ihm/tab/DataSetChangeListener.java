package fr.pcsoft.wdjava.framework.ihm.tab;

import fr.pcsoft.wdjava.framework.ihm.WDOnglet;

class DataSetChangeListener implements WDOnglet.ModeleDonneesOnglet.IModelListener {

    final ViewPagerTabContainer container;

    /**
     * Constructeur de la classe qui récupère le ViewPagerTabContainer auquel est associé cette classe
     * @param container Le ViewPagerTabContainer associé
     */
    DataSetChangeListener(final ViewPagerTabContainer container) {
        this.container = container;
    }

    @Override
    public void onDataSetChanged() {
        // Un changement du modèle de données a été realisé
        // => Il faut mettre à jour la vue si elle est présente !
        if(container.pager != null) {
            container.pager.getAdapter().notifyDataSetChanged();
        }
    }
}
