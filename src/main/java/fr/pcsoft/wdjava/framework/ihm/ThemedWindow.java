package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.ihm.menu.MenuOption;

/**
 * Fenêtre vue par les services de l'interface (thème, boîtes de dialogue, contexte d'exécution) :
 * son gabarit, son titre, son état d'ouverture et son activité.
 */
public interface ThemedWindow extends ResolvableObject
{
	/** Nom du gabarit (thème) de la fenêtre. */
	String getNomGabarit();

	/** Nom de la fenêtre. */
	String getNomFenetre();

	/** Titre de la fenêtre. */
	String getTitreFenetre();

	/** Indique si la vue de la fenêtre a été créée. */
	boolean isFenetreCree();

	/** Indique si la fenêtre est ouverte. */
	boolean estOuverte();

	/** Déclenche une erreur si la fenêtre n'est pas ouverte. */
	void verifierOuverte();

	/** Composant Android de la fenêtre : son activité. */
	Object getUIComp();

	/** Option de menu de la fenêtre à ce rang (1 pour la première), ou <em>null</em>. */
	MenuOption chercherOptionMenu(int position);

	/** Option de menu de la fenêtre de ce nom, ou <em>null</em>. */
	MenuOption chercherOptionMenu(String nom);
}
