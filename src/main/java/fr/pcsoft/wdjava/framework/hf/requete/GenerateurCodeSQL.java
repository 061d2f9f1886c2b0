/*
 * Generates SQL from the query description by double dispatch. Each WDDescRequeteWDR element's
 * getCodeSQL calls the one method here that matches its own class. An implementation therefore
 * starts at genererRequete and reaches the rest of the tree by calling getCodeSQL on child
 * elements. Any method may refuse an element by throwing WDInvalidSQLException, which then
 * propagates through every getCodeSQL above it.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.util.Map;

/**
 * Traduit en SQL les éléments d'une requête décrite ({@link WDDescRequeteWDR}) : chaque élément
 * appelle la méthode qui lui correspond.
 */
public interface GenerateurCodeSQL {

	/**
	 * Entry point for a whole query. Requete.getCodeSQL calls it with a null parameter map, so
	 * implementations must accept null for parametres.
	 */
	String genererRequete(WDDescRequeteWDR.Requete requete, Map<String, WDObjet> parametres) throws WDInvalidSQLException;

	String formaterSelect(WDDescRequeteWDR.Select select) throws WDInvalidSQLException;

	String formaterFrom(WDDescRequeteWDR.From from) throws WDInvalidSQLException;

	String formaterWhere(WDDescRequeteWDR.Where where) throws WDInvalidSQLException;

	String formaterGroupBy(WDDescRequeteWDR.GroupBy groupBy) throws WDInvalidSQLException;

	String formaterHaving(WDDescRequeteWDR.Having having) throws WDInvalidSQLException;

	String formaterOrderBy(WDDescRequeteWDR.OrderBy orderBy) throws WDInvalidSQLException;

	String formaterLimit(WDDescRequeteWDR.Limit limit) throws WDInvalidSQLException;

	String formaterInsert(WDDescRequeteWDR.Insert insert) throws WDInvalidSQLException;

	String formaterUpdate(WDDescRequeteWDR.Update update) throws WDInvalidSQLException;

	String formaterDelete(WDDescRequeteWDR.Delete delete) throws WDInvalidSQLException;

	String formaterSet(WDDescRequeteWDR.Set set) throws WDInvalidSQLException;

	/**
	 * Receives the operator or function code, its SQL text and its operands. Operands that are
	 * expressions come back here through their own getCodeSQL.
	 */
	String formaterExpression(WDDescRequeteWDR.Expression expression) throws WDInvalidSQLException;

	String formaterJointure(WDDescRequeteWDR.Jointure jointure) throws WDInvalidSQLException;

	String formaterRubrique(WDDescRequeteWDR.Rubrique rubrique) throws WDInvalidSQLException;

	String formaterFichier(WDDescRequeteWDR.Fichier fichier) throws WDInvalidSQLException;

	/**
	 * Called by Parametre.getCodeSQL with the element itself. The parameter name is read through
	 * getNom.
	 */
	String formaterParametre(WDDescRequeteWDR.Parametre parametre) throws WDInvalidSQLException;
}
