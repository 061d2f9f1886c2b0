package fr.pcsoft.wdjava.framework.ihm;

/**
 * Fenêtre, telle que la voient ses écouteurs de fermeture ({@link FermetureListener}), les timers et la
 * navigation au clavier.
 */
public abstract class FenetreBase extends WDObjetAPCodeExtended implements ThemedWindow
{
	/** Vrai si la fenêtre a été ouverte en modal (Ouvre) ; faux si elle l'a été en fenêtre soeur. */
	public boolean modale = false;

	/** Champ navigable qui suit le champ qui a le focus, ou <em>null</em>. */
	public abstract AltitudeItem getChampNavigableSuivant();

	/** Champ navigable qui précède le champ qui a le focus, ou <em>null</em>. */
	public abstract AltitudeItem getChampNavigablePrecedent();

	/** Affiche la jauge de progression de la fenêtre. */
	public abstract void afficherJauge(String message, int max, int valeur);

	/** Masque la jauge de progression de la fenêtre. */
	public abstract void masquerJauge();
}
