package fr.pcsoft.wdjava.framework.ihm;

/**
 * Écouteur de la fermeture d'une fenêtre ({@link WDFenetre#ajouterEcouteurFermeture(FermetureListener)}).
 */
public interface FermetureListener
{
	/**
	 * La fenêtre se ferme.
	 */
	void onFermeture(FenetreBase fenetre);
}
