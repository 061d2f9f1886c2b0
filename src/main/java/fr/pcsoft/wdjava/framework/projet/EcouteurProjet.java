package fr.pcsoft.wdjava.framework.projet;

/**
 * Écouteur des évènements du projet, enregistré par {@link WDProjet#ajouterEcouteurProjet(EcouteurProjet)}.
 */
public interface EcouteurProjet
{
	/**
	 * Le titre du projet a changé.
	 */
	void onChangementTitre(String titre);

	/**
	 * Le projet se ferme : les ressources tenues par l'écouteur doivent être libérées.
	 */
	void onFermetureProjet();

	/**
	 * Le système manque de mémoire : les caches peuvent être vidés.
	 */
	void onLowMemory();
}
