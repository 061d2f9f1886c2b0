package fr.pcsoft.wdjava.framework.ihm.tab;

class ScrollToTabTask implements Runnable {

    final TabStrip tabStrip;
    final TabLabel tab;

    /**
     * Constructeur de la classe responsable de scroller l'onglet courant au milieu du scroller
     * @param tabStrip Le TabStrip utilisé pour réaliser le défilement
     * @param tab Le TabLabel cible
     */
    ScrollToTabTask(final TabStrip tabStrip, final TabLabel tab) {
        this.tabStrip = tabStrip;
        this.tab = tab;
    }

    @Override
    public void run() {
        // On récupère la left position de l'onglet par rapport au Scroller
        int finalScroll = tab.getLeft();
        // Largeur du scroller
        int w = tabStrip.getWidth();
        // On retire à ce terme la moitié de la différence entre le scroller et la taille de l'onglet afin de placer celui-ci au milieu
        finalScroll -= (w - tab.getWidth()) / 2;

        // Puis on fait un effet de défilement entre la position courante et la destination choisie
        tabStrip.smoothScrollTo(finalScroll, 0);

        // Une fois réalisé, on peut libérer la référence posée du défilement sur le Scroller
        tabStrip.pendingScroll = null;
    }
}
