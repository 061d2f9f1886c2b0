/*
 * Enumerates the keys under which an element of a described query keeps its text options. Each
 * Element stores them in an EnumMap, so an element holds at most one value per key.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

/**
 * Options portées par les éléments d'une requête décrite (valeurs texte).
 */
public enum EWDOptionRequete {
	/** Sous-requête : 1, 2 ou 3 selon le mot-clé qui l'introduit. */
	TYPE_SOUS_REQUETE,
	/** Opérateur de comparaison placé devant une sous-requête. */
	OPERATEUR_SOUS_REQUETE,
	NOT_IN,
	NOT_BETWEEN,
	LIKE_COMMENCE_PAR,
	LIKE_FINI_PAR,
	LIKE_CONTIENT,
	NOT_LIKE,
	LIKE_CASE_SENSITIVE,
	MATCH_AGAINST_ALL,
	/** Sens du tri : 0 croissant, 1 décroissant. */
	TRI,
	/** Indice (à partir de 0) de la rubrique dans la liste SELECT. */
	INDEX_RUB,
	/** Quantificateur de la rubrique : 0 ou 1. */
	SELECT
}
