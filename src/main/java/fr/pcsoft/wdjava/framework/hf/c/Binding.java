package fr.pcsoft.wdjava.framework.hf.c;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hf.ItemLookup;
import fr.pcsoft.wdjava.framework.hf.ItemDefinition;

/**
 * Interface commune permettant de faire référence à une liaison (simple ou non) entre variable champ (HF) et la variable qui la contient (un champ ou un paramètre de requête).
 * 
 */
public interface Binding {

	/**
	 * Permet de déterminer si la table indiquée est effectivement liée à la liaison
	 * @param nomFichier le nom de la table a comparer
	 * @return true si linkée false sinon
	 */
	boolean isLinkedTo(String nomFichier);

	/**
	 * Permet de modifier le nom de la rubrique impliquée par la liaison.
	 * @param chNomRubrique le nom de la rubrique impliquée
	 */
	void setKeyName(String chNomRubrique);

	/**
	 * Permet de nettoyer la liaison pour permettre de la réutiliser pour d'autres variables
	 */
	void clear();

	/**
	 * Flag déterminant si cette liaison doit être active ou non
	 * @param p_state true si la liaison est active, false sinon
	 */
	void setActive( boolean p_state);

	/**
	 * Permet d'initialiser la liaison
	 * @param p_nomFichier le nom du "conteneur" de la valeur de la liaison (généralement la table à modifier pour l'opération de modification de la table principale)
	 */
	void setOwnerName( String p_nomFichier);

	/**
	 * Flag indiquant si la liaison est composée ou non
	 * @return true si composée false sinon
	 */
	boolean isCompound();

	/**
	 * Permet de rechercher (et renvoyer) le container de cette liaison
	 * @return le container ou bien null si non trouvé
	 */
	ItemLookup findContainer();

	/**
	 * Permet de rechercher (et renvoyer) la rubrique associée à cette liaison
	 * @return la rubrique ou bien null si non trouvée
	 */
	ItemDefinition lookupElement();

	/**
	 * Permet de renvoyer la valeur de la liaison
	 * @return la valeur associée à cette liaison
	 */
	WDObjet resolveValue();

	/**
	 * Permet d'obtenir le nom de la clef de la liaison
	 * @return le nom de la clef de la liaison
	 */
	String getKeyName();

	/**
	 * Permet de fournir le nom de la liaison "complet"
	 * @return le nom de la liaison complète
	 */
	String getFullName();

	/**
	 * Permet d'obtenir le nom du "propriétaire" de la cette liaison
	 * @return le nom du propriétaire de la liaison
	 */
	String getOwnerName();

	/**
	 * Permet de rechercher (et renvoyer) la rubrique de la liaison
	 * @return la rubrique ou bien null si non trouvée
	 */
	ItemDefinition getElement();

	/**
	 * Interrogateur permettant de déterminer si une liaison est active ou non (ex : si une requête est lancée et que la table principale
	 * de la requête ne possède plus la colonne nécessaire à cette liaison, alors elle est inactive
	 * .
	 * @return true si la liaison est active, false sinon
	 */
	boolean isActive();
}
