package fr.pcsoft.wdjava.framework.ihm;

/**
 * Fenêtre vue par les services de l'interface (thème, boîtes de dialogue, contexte d'exécution) :
 * son gabarit, son titre, son état d'ouverture et son activité.
 */
public interface ThemedWindow extends ResolvableObject
{
	/** Nom du gabarit (thème) de la fenêtre. */
	String getNomGabarit();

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
}
