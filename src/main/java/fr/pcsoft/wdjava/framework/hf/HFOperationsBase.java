package fr.pcsoft.wdjava.framework.hf;

/**
 * Caractères réservés du codage des valeurs de clés composées et des listes de valeurs échangées
 * entre les sources de données, les rubriques et les dialectes SQL.
 */
public interface HFOperationsBase {

   /** Premier caractère d'une liste de sous-valeurs (parcourue par parseList). */
   char SAUT_LIGNE = '\n';

   /** Marque une valeur qui porte plusieurs sous-valeurs ; identique à {@link #SAUT_LIGNE}. */
   char ARRAY_MARKER = SAUT_LIGNE;

   /** Sépare les entrées d'une liste de sous-valeurs. */
   char PARAM_SEPARATOR2 = '\t';

   /** Sépare le nom et la valeur d'une entrée d'une liste de sous-valeurs. */
   char SULIGNE = '\u0001';

   /** Premier caractère d'une valeur de clé composée (couples rubrique / valeur). */
   char LIST_START = '\u0002';

   /** Marque une valeur de clé composée recherchée ; identique à {@link #LIST_START}. */
   char SERIE_MARKER = LIST_START;

   /** Marque une borne de clé composée (recherche avec masque) ; identique à {@link #LIST_START}. */
   char maskChar = LIST_START;

   /** Sépare les couples d'une valeur de clé composée. */
   char ITEM_SEPARATOR = '\u0003';

   /** Sépare les couples d'une valeur de clé composée ; identique à {@link #ITEM_SEPARATOR}. */
   char listSeparator = ITEM_SEPARATOR;

   /** Sépare la rubrique de sa valeur dans un couple. */
   char FIELD_SEPARATOR = '\u0004';

   /** Sépare la rubrique de sa valeur dans un couple ; identique à {@link #FIELD_SEPARATOR}. */
   char pairSeparator = FIELD_SEPARATOR;
}
