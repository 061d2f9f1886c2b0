/*
 * Models a described query as a tree of Element objects, built with calls such as ajouterClause
 * and ajouterElement. The tree is turned into SQL by double dispatch: each element's getCodeSQL
 * calls the GenerateurCodeSQL method named after its class. A Requete owns its clauses and union
 * queries, clauses and expressions own ordered child lists, and a Jointure holds two sides and an
 * ON condition. Every element carries text options and an alias. Literal is the only element that
 * yields its text without calling the generator.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.hf.Column;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Description d'une requête WDR : un arbre d'éléments (requête, clauses, expressions, rubriques,
 * fichiers, valeurs) que {@link GenerateurCodeSQL} traduit en SQL.
 */
public final class WDDescRequeteWDR {

	private WDDescRequeteWDR() {
	}

	/**
	 * Elément de la description : porte des options et un alias, et se traduit en SQL.
	 */
	public static abstract class Element {
		/**
		 * Setting an option twice replaces the earlier value, and an option never set reads back
		 * as null.
		 */
		private final Map<EWDOptionRequete, String> options = new EnumMap<EWDOptionRequete, String>(EWDOptionRequete.class);
		/**
		 * Stays null until setAlias is called.
		 */
		private String alias = null;

		/** Texte SQL de l'élément, ou null s'il ne produit rien. */
		public abstract String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException;

		/** Valeur de l'option, ou null si elle n'est pas définie. */
		public String getOption(EWDOptionRequete option) {
			return options.get(option);
		}

		public void setOption(EWDOptionRequete option, String valeur) {
			options.put(option, valeur);
		}

		public String getAlias() {
			return alias;
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}

		/** Indique si l'élément a une valeur numérique. */
		public boolean isNumerique() {
			// Default for elements with no numeric flag. Expression and Literal override it with
			// the flag given to their constructor.
			return false;
		}
	}

	/**
	 * Clause d'une requête : une liste ordonnée d'éléments.
	 */
	public static abstract class Clause extends Element {
		/**
		 * Kept in insertion order, which is the order the generator reads. This matters for SET,
		 * where rubriques and values alternate.
		 */
		private final List<Element> elements = new ArrayList<Element>();

		public int getNbElement() {
			return elements.size();
		}

		/**
		 * Indexes the list directly, so any index outside 0 to getNbElement()-1 throws
		 * IndexOutOfBoundsException, unlike Expression.getElementAt.
		 */
		public Element getElementAt(int indice) {
			return elements.get(indice);
		}

		public void ajouterElement(Element element) {
			elements.add(element);
		}
	}

	/**
	 * Requête (principale, sous-requête ou requête d'union).
	 * Types : 1 ou 2 SELECT, 3 UPDATE, 4 INSERT, 5 DELETE.
	 */
	public static class Requete extends Element {
		private final int type;
		/**
		 * Clauses in insertion order. getClause returns the first match, so a second clause of the
		 * same class cannot be reached through getClause.
		 */
		private final List<Clause> clauses = new ArrayList<Clause>();
		/**
		 * Queries appended by UNION. Each one carries its own unionAvecDoublons flag; the flag on
		 * the main query does not apply to them.
		 */
		private final List<Requete> unions = new ArrayList<Requete>();
		private final boolean unionAvecDoublons;
		/**
		 * Set only for a sub-query compared with another element; null otherwise.
		 */
		private Element operande = null;

		public Requete(int type) {
			// A query built this way is not marked as a union that keeps duplicates.
			this(type, false);
		}

		/**
		 * @param unionAvecDoublons vrai si la requête est ajoutée par une union qui garde les doublons.
		 */
		public Requete(int type, boolean unionAvecDoublons) {
			this.type = type;
			this.unionAvecDoublons = unionAvecDoublons;
		}

		public int getType() {
			return type;
		}

		public void ajouterClause(Clause clause) {
			clauses.add(clause);
		}

		/** Première clause de la classe demandée, ou null. */
		public <T extends Clause> T getClause(Class<T> classe) {
			// Linear scan that returns on the first hit. Example: with clauses [Select, From,
			// Where] and classe Where.class, the third clause is returned. isInstance also accepts
			// subclasses, so asking for Clause.class returns the very first clause.
			for (Clause clause : clauses) {
				if (classe.isInstance(clause)) {
					// Cannot fail, because isInstance just succeeded. It gives a typed result
					// without an unchecked cast.
					return classe.cast(clause);
				}
			}
			// Reached when no clause of that class was added, e.g. Limit on a query without a
			// LIMIT clause.
			return null;
		}

		public void ajouterRequeteUnion(Requete requete) {
			// Unions are read back by index in the order they were added.
			unions.add(requete);
		}

		public int getNbRequetesUnion() {
			return unions.size();
		}

		public Requete getRequeteUnionAt(int indice) {
			return unions.get(indice);
		}

		public boolean isUnionAvecDoublons() {
			return unionAvecDoublons;
		}

		/** Elément comparé à la sous-requête, ou null. */
		public Element getOperande() {
			return operande;
		}

		public void setOperande(Element operande) {
			this.operande = operande;
		}

		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			// Passes no parameter map. A query generated through this path, such as a sub-query
			// inside an expression, reaches genererRequete with null parameters.
			return generateur.genererRequete(this, null);
		}
	}

	/** Clause SELECT ; type 0 : sans doublons. */
	public static class Select extends Clause {
		/**
		 * Only 0 has a meaning given in the class comment. Any value is stored and handed to the
		 * generator through getType unchanged.
		 */
		private final int type;

		public Select(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}

		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterSelect(this);
		}
	}

	public static class From extends Clause {
		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterFrom(this);
		}
	}

	public static class Where extends Clause {
		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterWhere(this);
		}
	}

	public static class GroupBy extends Clause {
		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterGroupBy(this);
		}
	}

	public static class Having extends Clause {
		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterHaving(this);
		}
	}

	/** Clause ORDER BY ; retient la position de son texte dans le SQL produit. */
	public static class OrderBy extends Clause {
		/**
		 * Both positions start at -1, which marks a position not yet recorded. setPositionDebut
		 * and setPositionFin store the offsets of the ORDER BY text.
		 */
		private int positionDebut = -1;
		private int positionFin = -1;

		public int getPositionDebut() {
			return positionDebut;
		}

		public void setPositionDebut(int position) {
			positionDebut = position;
		}

		public int getPositionFin() {
			return positionFin;
		}

		public void setPositionFin(int position) {
			positionFin = position;
		}

		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterOrderBy(this);
		}
	}

	/**
	 * Limitation du nombre d'enregistrements.
	 * Types : 0 aucune, 1 les premiers, 2 les derniers (tri inversé), 3 et 4 à partir d'un décalage.
	 */
	public static class Limit extends Clause {
		private final int type;
		/**
		 * Neither count nor offset is checked here. Their meaning depends on type, e.g. new
		 * Limit(3, 10, 20) describes 10 records after a shift of 20 as the class comment explains.
		 */
		private final long nbEnregs;
		private final long offset;

		public Limit(int type, long nbEnregs, long offset) {
			this.type = type;
			this.nbEnregs = nbEnregs;
			this.offset = offset;
		}

		public int getType() {
			return type;
		}

		public long getNbEnregs() {
			return nbEnregs;
		}

		public long getOffset() {
			return offset;
		}

		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterLimit(this);
		}
	}

	/** Clause INSERT : un seul élément, le fichier. */
	public static class Insert extends Clause {
		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterInsert(this);
		}
	}

	/** Clause UPDATE : un seul élément, le fichier. */
	public static class Update extends Clause {
		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterUpdate(this);
		}
	}

	/** Clause DELETE : un seul élément, le fichier. */
	public static class Delete extends Clause {
		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterDelete(this);
		}
	}

	/** Clause SET : rubriques et valeurs alternées. */
	public static class Set extends Clause {
		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterSet(this);
		}
	}

	/**
	 * Opérateur ou fonction appliqué à des éléments.
	 */
	public static class Expression extends Element {
		/**
		 * Numeric code for the operator or function. The text printed in SQL is kept separately in
		 * operateurOuFonction, and the source text in expression.
		 */
		private final int typeOperateurOuFonction;
		private final String operateurOuFonction;
		private final String expression;
		private final boolean numerique;
		private final boolean fonctionChaine;
		/**
		 * Operands in insertion order. Unlike Clause, reads past the end return null instead of
		 * throwing.
		 */
		private final List<Element> elements = new ArrayList<Element>();

		/**
		 * @param typeOperateurOuFonction code de l'opérateur ou de la fonction.
		 * @param operateurOuFonction texte SQL de l'opérateur.
		 * @param expression texte d'origine de l'expression.
		 * @param numerique vrai si l'expression a une valeur numérique.
		 * @param fonctionChaine vrai si c'est une fonction sur les chaînes.
		 */
		public Expression(int typeOperateurOuFonction, String operateurOuFonction, String expression, boolean numerique, boolean fonctionChaine) {
			this.typeOperateurOuFonction = typeOperateurOuFonction;
			this.operateurOuFonction = operateurOuFonction;
			this.expression = expression;
			this.numerique = numerique;
			this.fonctionChaine = fonctionChaine;
		}

		public int getTypeOperateurOuFonction() {
			return typeOperateurOuFonction;
		}

		public String getOperateurOuFonction() {
			return operateurOuFonction;
		}

		public String getExpression() {
			return expression;
		}

		@Override
		public boolean isNumerique() {
			return numerique;
		}

		public boolean isFonctionChaine() {
			return fonctionChaine;
		}

		public int getNbElement() {
			return elements.size();
		}

		/** Elément d'indice donné, ou null s'il n'existe pas. */
		public Element getElementAt(int indice) {
			// Example: with two operands, getElementAt(1) returns the second and getElementAt(2)
			// returns null. A negative index still reaches ArrayList.get and throws
			// IndexOutOfBoundsException.
			return indice < elements.size() ? elements.get(indice) : null;
		}

		public void ajouterElement(Element element) {
			elements.add(element);
		}

		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterExpression(this);
		}
	}

	/**
	 * Jointure entre deux parties (fichiers ou jointures).
	 * Types : 0 interne, 1 externe gauche, 2 externe droite, 3 externe complète.
	 */
	public static class Jointure extends Element {
		private final int type;
		private final Element partieGauche;
		private final Element partieDroite;
		private final Element conditionON;

		/**
		 * All four values are stored as given, without null checks. A side may be another
		 * Jointure, which lets joins nest to the left or right.
		 */
		public Jointure(int type, Element partieGauche, Element partieDroite, Element conditionON) {
			this.type = type;
			this.partieGauche = partieGauche;
			this.partieDroite = partieDroite;
			this.conditionON = conditionON;
		}

		public int getType() {
			return type;
		}

		public Element getPartieGauche() {
			return partieGauche;
		}

		public Element getPartieDroite() {
			return partieDroite;
		}

		/** Vrai si la partie gauche est un fichier (et non une autre jointure). */
		public boolean isTableGauche() {
			// instanceof is false for null, so a missing side also reads as not being a table.
			return partieGauche instanceof Fichier;
		}

		public boolean isTableDroite() {
			// Same rule for the right side: false for a nested Jointure and for null.
			return partieDroite instanceof Fichier;
		}

		public Element getConditionON() {
			return conditionON;
		}

		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterJointure(this);
		}
	}

	/**
	 * Rubrique d'un fichier.
	 */
	public static class Rubrique extends Element {
		/**
		 * Name as written, possibly already qualified. nomFichier and aliasFichier are kept apart
		 * from it, and formaterRubrique reads them separately.
		 */
		private final String nom;
		private final String nomFichier;
		private final String aliasFichier;
		private final Column rubriqueAnalyse;

		/**
		 * @param nom nom de la rubrique (éventuellement préfixé par le fichier).
		 * @param rubriqueAnalyse description de la rubrique dans l'analyse, ou null.
		 */
		public Rubrique(String nom, String nomFichier, String aliasFichier, Column rubriqueAnalyse) {
			this.nom = nom;
			this.nomFichier = nomFichier;
			this.aliasFichier = aliasFichier;
			this.rubriqueAnalyse = rubriqueAnalyse;
		}

		public String getNom() {
			return nom;
		}

		public String getNomFichier() {
			return nomFichier;
		}

		public String getAliasFichier() {
			return aliasFichier;
		}

		public Column getRubriqueAnalyse() {
			return rubriqueAnalyse;
		}

		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterRubrique(this);
		}
	}

	/** Fichier de données (table). */
	public static class Fichier extends Element {
		/**
		 * Table name as given. formaterFichier decides how it appears in SQL.
		 */
		private final String nom;

		public Fichier(String nom) {
			this.nom = nom;
		}

		public String getNom() {
			return nom;
		}

		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterFichier(this);
		}
	}

	/** Valeur écrite dans la requête ; son texte est formaté par le générateur. */
	public static class Literal extends Element {
		private final String valeur;
		/**
		 * Numeric flag reported through isNumerique. It decides nothing in this class.
		 */
		private final boolean numerique;

		public Literal(String valeur, boolean numerique) {
			this.valeur = valeur;
			this.numerique = numerique;
		}

		@Override
		public boolean isNumerique() {
			return numerique;
		}

		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) {
			// Returns the stored text directly and never calls the generator, which is why this
			// override drops the throws clause.
			return valeur;
		}
	}

	/** Paramètre de la requête, remplacé par sa valeur à la génération. */
	public static class Parametre extends Element {
		/**
		 * Name handed to formaterParametre through getNom.
		 */
		private final String nom;

		public Parametre(String nom) {
			this.nom = nom;
		}

		public String getNom() {
			return nom;
		}

		@Override
		public String getCodeSQL(GenerateurCodeSQL generateur) throws WDInvalidSQLException {
			return generateur.formaterParametre(this);
		}
	}
}
