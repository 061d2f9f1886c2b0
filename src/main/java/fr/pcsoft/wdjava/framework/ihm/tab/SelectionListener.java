package fr.pcsoft.wdjava.framework.ihm.tab;

public interface SelectionListener {
    /**
     * Changement de volet en cours
     * @param newPosition Le nouvelle indice du volet en cours du volet courant sur lequel s'est positionné l'utilisateur
     */
    void onSelectionVolet(final int newPosition);
}
