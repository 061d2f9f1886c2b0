/*
 * Turns a parsed query description (a WDDescRequeteWDR.Requete tree) into SQL text for the
 * database dialect given at construction. genererRequete picks one generator by query type:
 * SELECT, UPDATE, INSERT or DELETE. The generator then assembles the clauses in a fixed order.
 * Each public formater method renders one kind of node. Nested nodes are rendered by calling
 * getCodeSQL(this) on them, which hands this generator down the tree. Rendering shares state
 * across calls: the query being generated, the clause currently being formatted (it changes how
 * columns and tables are named), the output buffer and the map of named parameter values.
 * Parameter and literal values go through formaterElement, which formats them through the Database
 * object, following the column or expression they are compared with.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hf.HFSession;
import fr.pcsoft.wdjava.framework.hf.Database;
import fr.pcsoft.wdjava.framework.hf.HexLiteralDatabase;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Every field except contexte is overwritten while a query is generated, so an instance's state
 * reflects whichever query or clause it formatted last.
 */
public class RequeteSqlGenerator implements GenerateurCodeSQL
{
	/**
	 * Prefix put in front of hex literals built for binary memo parameters; formaterElement looks
	 * for it so that such a literal is passed through unformatted.
	 */
	private final static String	prefixeBinaire;
	/**
	 * Table of 84 text fragments filled once by the static initializer and used as SQL keywords,
	 * separators and exception or log messages; the index is the only way code refers to each
	 * fragment, so entries must not be reordered.
	 */
	private final static String[]	chaines = new String[84];

    /**
     * Query currently being generated; formaterOrderBy and formaterSelect read its Limit clause,
     * and genererRequete saves and restores it around each call.
     */
    private WDDescRequeteWDR.Requete requete  = null;
    /**
     * Builder of the statement currently being assembled, replaced at the start of each generer
     * method and exposed through getTampon.
     */
    private StringBuilder tampon = null;
    
    /**
     * Clause whose elements are being rendered; formaterRubrique and formaterFichier read it to
     * decide between bare, qualified, positional or aliased names.
     */
    private WDDescRequeteWDR.Clause clauseCourante = null; 
    
    /**
     * Dialect used for keywords (getMotCle), value formatting and identifier quoting; it is only
     * set by the constructor and cleared by reinitialiser.
     */
    private Database	contexte	= null;
    /**
     * Named parameter values looked up by formaterParametre and isParametreMemoBinaire; stays null
     * until genererRequete receives a non-null map.
     */
    private Map<String, WDObjet>	parametres	= null;
    

    /**
     * Only the dialect is stored here; the query and parameter map arrive later through
     * genererRequete.
     */
    public RequeteSqlGenerator(Database p_contexte)
    {
    	contexte = p_contexte;
    }
    
    /**
     * Formats the text of a parameter or literal as a SQL value, choosing the formatting from
     * p_elementContexte, which is the column or expression the value is compared with or assigned
     * to. Other element kinds, such as columns or sub-expressions, are returned as given. Returns
     * the possibly reformatted text, and callers append it directly to the statement.
     */
    private final String formaterElement(final WDDescRequeteWDR.Element p_element, String p_stringValeurElement, final WDDescRequeteWDR.Element p_elementContexte) throws WDInvalidSQLException
    {
    	final boolean bParametre = p_element instanceof WDDescRequeteWDR.Parametre;
    	// a binary memo already written as a hex literal is kept as is
    	boolean bFormatageMemoHexa = bParametre &&
    								 ((contexte instanceof HexLiteralDatabase) &&
    								  isParametreMemoBinaire(p_element) &&
    								  p_stringValeurElement.startsWith(prefixeBinaire));
    	// The hex literal was produced by formaterParametre with its own delimiters, so running it
    	// through formatValue again would wrap it a second time.
    	if(bFormatageMemoHexa)
    	{
    		return p_stringValeurElement;
    	}
    	// only parameters and literals are formatted
    	if(!bParametre && !(p_element instanceof WDDescRequeteWDR.Literal))
    	{
    		return p_stringValeurElement;
    	}
    	// Against a column, the column's analysis description decides the format; if the column
    	// has no analysis description the text is returned unchanged.
    	if(p_elementContexte instanceof WDDescRequeteWDR.Rubrique)
    	{   		
        	final Column rubAnalyse = ((WDDescRequeteWDR.Rubrique)p_elementContexte).getRubriqueAnalyse();
        	fr.pcsoft.wdjava.framework.log.DebugLog.logWithFlag(rubAnalyse != null, RequeteSqlGenerator.chaines[46]);
        	if(rubAnalyse!=null)
        	{
            	// Columns that need conversion first turn the raw text into a typed value through
            	// convert, except on a HexLiteralDatabase, where the text is passed as is.
            	if(!(contexte instanceof HexLiteralDatabase) && rubAnalyse.needsConversion())
            	{
            		p_stringValeurElement = contexte.formatValue(rubAnalyse, rubAnalyse.convert(new WDChaine(p_stringValeurElement)),0);            		
            	}
            	else
            	{
            		p_stringValeurElement = contexte.formatValue(rubAnalyse,p_stringValeurElement,0);
            	}
        	}
    	}
    	else if(!(p_elementContexte instanceof WDDescRequeteWDR.Expression && ((WDDescRequeteWDR.Expression)p_elementContexte).isNumerique()))
    	{
    		p_stringValeurElement = contexte.formaterValeur(p_stringValeurElement,0);
    	}
    	
        return p_stringValeurElement;    	
    }

    /**
     * True only when a parameter map exists, the element is a parameter, and its value is present,
     * not null and a binary memo.
     */
    private boolean isParametreMemoBinaire(final WDDescRequeteWDR.Element p_element)
    {
    	if(parametres == null || !(p_element instanceof WDDescRequeteWDR.Parametre))
    	{
    		return false;
    	}
    	final WDObjet param = parametres.get(((WDDescRequeteWDR.Parametre)p_element).getNom());
    	return param != null && !param.isValeurNull() && param.isMemoBinaire();
    }
	
	/**
	 * Builds the INSERT statement: the Insert clause gives the target, and the Set clause holds
	 * alternating column and value elements that become the column list and the value list.
	 */
	private final String genererInsert(final WDDescRequeteWDR.Requete p_requete) throws WDInvalidSQLException
	{
		final StringBuilder builder  = new StringBuilder();
		// Makes this builder visible through getTampon while nested nodes are rendered.
		this.setTampon(builder);

		final WDDescRequeteWDR.Insert insert = p_requete.getClause(WDDescRequeteWDR.Insert.class);
		if(insert == null)
		{
			throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[52]);
		}
		
		builder.append(insert.getCodeSQL(this));
		
		final WDDescRequeteWDR.Set set = p_requete.getClause(WDDescRequeteWDR.Set.class);
		if(set == null)
		{
			throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[30]);
		}
		int iNbElement = set.getNbElement();
		
		// Set elements must come in column and value pairs; an odd count has a column without a
		// value and is rejected.
		if((iNbElement%2)!=0)
		{
			throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[49]);
		}
		StringBuilder lBuilderRubriques = new StringBuilder();
		StringBuilder lBuilderValeurs 	= new StringBuilder();
		
		WDDescRequeteWDR.Element rubElem=null,valElem=null;
		String rubSql, valSql, valForm;
		int nbRub = 0;
		
		// The index advances twice per pass, once inside getElementAt(i++) and once by the loop,
		// so each pass consumes one pair; six elements give three passes over indices 0 and 1, 2
		// and 3, 4 and 5.
		for(int i=0;i<iNbElement;i++)
		{
			rubElem = set.getElementAt(i++);
			valElem = set.getElementAt(i);

			// The column is rendered under the Insert clause so formaterRubrique emits a bare
			// formatted column name rather than a table-qualified one; the value is rendered under
			// the Set clause.
			this.setClauseCourante(insert);
			rubSql = rubElem.getCodeSQL(this);

			this.setClauseCourante(set);
			valSql = valElem.getCodeSQL(this);
			
			// A pair is dropped when either side renders to null, for example a parameter with no
			// value; with pairs A=1, B=null, C=3 the lists become A and C and their values 1 and
			// 3.
			if(rubSql == null || valSql == null)
				 continue;
			
			// The first kept pair opens both lists with a parenthesis and later pairs put the
			// chaines[4] separator first, so the separator never leads a list.
			if(nbRub>0)
			{
				lBuilderRubriques.append(RequeteSqlGenerator.chaines[4]);
				lBuilderValeurs.append(RequeteSqlGenerator.chaines[4]);
			}
			else
			{
				lBuilderRubriques.append('(');
				lBuilderValeurs.append('(');
			}
			lBuilderRubriques.append(rubSql);
						
			// The value is formatted against its column element, so a parameter gets the column's
			// analysis format.
			valForm = this.formaterElement(valElem, valSql, rubElem);
			lBuilderValeurs.append(valForm);

			nbRub++;
		}
		// When every pair was dropped only the INSERT target text is returned, with no column or
		// value list.
		if(nbRub>0)
		{
			builder.append(' ').append(lBuilderRubriques).append(')').append(RequeteSqlGenerator.chaines[53]).append(lBuilderValeurs).append(')');
		}
		
		// Null comes back only when the Insert clause itself rendered to an empty string.
		return builder.length()>0?builder.toString():null;
	}
	
	/**
	 * Builds a SELECT statement in this order: SELECT, FROM, WHERE, GROUP BY, HAVING, ORDER BY,
	 * LIMIT. Then it adds the alias wrapping, then either the subquery wrapping or the UNION
	 * members. Select and From clauses are mandatory; the others are appended only when present
	 * and non-null.
	 */
	private final String genererSelect(final WDDescRequeteWDR.Requete p_requete) throws WDInvalidSQLException
	{
		StringBuilder builder = new StringBuilder();
		this.setTampon(builder);

		final WDDescRequeteWDR.Select select = p_requete.getClause(WDDescRequeteWDR.Select.class);
		if(select==null)
		{
			throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[25]);
		}
		builder.append(select.getCodeSQL(this));
		
		final WDDescRequeteWDR.From from = p_requete.getClause(WDDescRequeteWDR.From.class);
		if(from == null)
		{
			throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[26]);
		}
		// Each clause is separated from the previous text by one space; clauses that render to
		// null add nothing, not even the space.
		builder.append(' ').append(from.getCodeSQL(this));
		
        String ph = null;

		final WDDescRequeteWDR.Where where = p_requete.getClause(WDDescRequeteWDR.Where.class);
		if(where!=null)
		{
			ph =   where.getCodeSQL(this);
			if(ph!=null)
			{
				builder.append(' ').append(ph);
			}
		}

		final WDDescRequeteWDR.GroupBy groupBy = p_requete.getClause(WDDescRequeteWDR.GroupBy.class);
		if(groupBy!=null)
		{
			if((ph=groupBy.getCodeSQL(this))!=null)
			{
				builder.append(' ').append(ph);
			}
		}

		final WDDescRequeteWDR.Having having = p_requete.getClause(WDDescRequeteWDR.Having.class);
		if(having!=null)
		{
			if((ph=having.getCodeSQL(this))!=null)
			{
				builder.append(' ').append(ph);
			}
		}
		
		WDDescRequeteWDR.OrderBy orderby = p_requete.getClause(WDDescRequeteWDR.OrderBy.class);
		if(orderby!=null)
        {
        	// With UNION members the ORDER BY is held back and appended after the last member, so
        	// it applies to the combined result.
        	if(p_requete.getNbRequetesUnion()==0)
        	{
    			if((ph=orderby.getCodeSQL(this))!=null)
    			{
    				builder.append(' ');
    				// The start and end offsets of the ORDER BY text are measured in this builder
    				// at the moment it is appended and are stored on the clause object.
    				orderby.setPositionDebut(builder.length());
    				
    				builder.append(ph);
    				int iDebutOrderBy = orderby.getPositionDebut();
    				orderby.setPositionFin(iDebutOrderBy+ph.length());
    			}
        	}
        }

		final WDDescRequeteWDR.Limit limit = p_requete.getClause(WDDescRequeteWDR.Limit.class);
		if(limit!=null)
		{
			if((ph=limit.getCodeSQL(this))!=null)
			{
				// A limit whose text begins with chaines[17] has already been placed right after
				// the SELECT keyword by formaterSelect, so it is only appended at the end when it
				// does not start that way.
				if(!ph.trim().startsWith(RequeteSqlGenerator.chaines[17]))
				{
					builder.append(' ').append(ph);
				}
			}
		}

		
		// A query with an alias is prefixed with an opening parenthesis, then chaines[24] and the
		// alias follow the query text.
		if(!ByteUtils.isEmpty(p_requete.getAlias()))
		{
			StringBuilder newBuilder = new StringBuilder(builder.length());
        	newBuilder.append('(').append(builder).append(RequeteSqlGenerator.chaines[24]).append(p_requete.getAlias());
        	
        	builder = newBuilder;
		}

		// The subquery type option selects a keyword placed before the parenthesised query: 0 adds
		// nothing, 1, 2 and 3 each pick their own fragment, and any other number throws.
		final String typeSous = p_requete.getOption(EWDOptionRequete.TYPE_SOUS_REQUETE);
		if(!ByteUtils.isEmpty(typeSous))
		{
            final int iTypeSousRequete = ValueConverter.parseInt(typeSous);
            ph = null;
            switch(iTypeSousRequete)
            {
            	case 0: break;
            	
            	case 1:
            		ph = RequeteSqlGenerator.chaines[22]; break;
            		
            	case 2:
            		ph = RequeteSqlGenerator.chaines[29]; break;
            		
            	case 3:
            		ph = RequeteSqlGenerator.chaines[23]; break;
            		
            	default:
            		throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[28]);
            }
            if(!ByteUtils.isEmpty(ph))
            {
		        String operande_rubrique = null;
		        // The operand is the expression on the left of the subquery; without one the
		        // result is just the keyword and the parenthesised query.
		        if(p_requete.getOperande()!=null)
		        {
		            operande_rubrique = p_requete.getOperande().getCodeSQL(this);
		        }

	            if(operande_rubrique != null)
	            {	            	
	            	String operateur = p_requete.getOption(EWDOptionRequete.OPERATEUR_SOUS_REQUETE);
	            	if(ByteUtils.isEmpty(operateur))
	            		operateur = "";

	            	// For type 3 with no operator, keyword 22 replaces the fragment and the
	            	// operand stands alone before it; keyword 22 is also the keyword
	            	// formaterExpression emits for operator 22.
	            	if( iTypeSousRequete == 3 && operateur.equals(""))
	            		ph = contexte.getMotCle(22);
	            	else
	            	{
	            		// For type 2 whose operator equals chaines[21], the fragment becomes
	            		// keyword 26 followed by keyword 22; for any other combination the
	            		// operator is simply appended to the operand.
	            		if( iTypeSousRequete == 2 && operateur.equals(RequeteSqlGenerator.chaines[21]))
	            		{
    					   	ph = contexte.getMotCle(26)+" "+contexte.getMotCle(22);
	            		}
	            		else operande_rubrique = operande_rubrique + " " + operateur;
	            	}
	            }
	            
	            // The final shape is: operand text, a space, the keyword, then the whole query so
	            // far in parentheses.
	            StringBuilder newBuilder = new StringBuilder(builder.length());
            	if(operande_rubrique!=null)
            	{
            		newBuilder.append(operande_rubrique);
            	}
            	newBuilder.append(' ').append(ph);
            	newBuilder.append('(').append(builder).append(')');
            	
            	builder = newBuilder;
            }
		}
		else
		{
			// Only a query without a subquery type appends its UNION members; each is introduced
			// by chaines[27] and rendered through its own getCodeSQL(this).
			final int iTailleUnion = p_requete.getNbRequetesUnion();
			for(int i=0;i<iTailleUnion;i++)
			{
				builder=builder.append(RequeteSqlGenerator.chaines[27]);

				final WDDescRequeteWDR.Requete req = p_requete.getRequeteUnionAt(i);
				// Members flagged as keeping duplicates get chaines[18] after the union fragment.
				if(req.isUnionAvecDoublons())
				{
					builder.append(RequeteSqlGenerator.chaines[18]);
				}
				ph = req.getCodeSQL(this);

				builder.append(ph);
			}
			
			if(iTailleUnion>0 && orderby!=null)
            {
    			if((ph=orderby.getCodeSQL(this))!=null)
    			{
    				builder.append(' ');
    				orderby.setPositionDebut(builder.length());
    				
    				builder.append(ph);
    				int iDebutOrderBy = orderby.getPositionDebut();
    				orderby.setPositionFin(iDebutOrderBy+ph.length());
    			}
            }
		}
		
		ph = builder.toString().trim();
		
		// The outer parentheses are removed when the text begins with an opening parenthesis and
		// its first closing parenthesis is the last character, and only for a query without
		// unions. For example, "(SELECT a FROM t)" loses its parentheses, but "(SELECT f(a) FROM
		// t)" keeps them, because its first closing parenthesis belongs to f(a).
		if(ph.indexOf('(')==0  && ph.indexOf(')')==ph.length()-1)
		{
			if(p_requete.getNbRequetesUnion()==0)
            {
				ph = ph.substring(1,ph.length()-1);
            }
		}

		return ph;
	}
	
	/**
	 * Builds a DELETE statement from the mandatory Delete clause, then an optional WHERE,
	 * separated by a space.
	 */
	private final String genererDelete(final WDDescRequeteWDR.Requete p_requete) throws WDInvalidSQLException
	{
		final StringBuilder builder  = new StringBuilder();
		this.setTampon(builder);

		final WDDescRequeteWDR.Delete delete = p_requete.getClause(WDDescRequeteWDR.Delete.class);
		if(delete==null)
		{
			throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[32]);
		}
		builder.append(delete.getCodeSQL(this));

		final WDDescRequeteWDR.Where where = p_requete.getClause(WDDescRequeteWDR.Where.class);
		if(where!=null)
		{
			final String ph = where.getCodeSQL(this);
			if(ph!=null)
			{
				builder.append(' ').append(ph);
			}
		}

		return builder.length()>0?builder.toString():null;
	}
	
	/**
	 * Builds an UPDATE statement: the Update and Set clauses are mandatory, and a WHERE is
	 * appended when present. The result is never null, unlike the INSERT and DELETE builders.
	 */
	private final String genererUpdate(final WDDescRequeteWDR.Requete p_requete) throws WDInvalidSQLException
	{
		final StringBuilder builder  = new StringBuilder();
		this.setTampon(builder);

		final WDDescRequeteWDR.Update update = p_requete.getClause(WDDescRequeteWDR.Update.class);
		if(update==null)
		{
			throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[31]);
		}
		builder.append(update.getCodeSQL(this));
		
		final WDDescRequeteWDR.Set set = p_requete.getClause(WDDescRequeteWDR.Set.class);
		if(set==null)
		{
			throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[30]);
		}
		builder.append(' ').append(set.getCodeSQL(this));
		
		final WDDescRequeteWDR.Where where = p_requete.getClause(WDDescRequeteWDR.Where.class);
		if(where!=null)
		{
			final String ph = where.getCodeSQL(this);
			if(ph!=null)
			{
				builder.append(' ').append(ph);
			}
		}

		return builder.toString();
	}
	
    /**
     * Runs once when the class is loaded, filling prefixeBinaire and all 84 table entries before
     * any instance can format text; every entry goes through preparerTableau and then
     * decoderChaine.
     */
    static
    {
        prefixeBinaire = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[0]	= decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[1]	= decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[2]	= decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[3]	= decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[4]	= decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[5]	= decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[6]	= decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[7]	= decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[8]	= decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[9]	= decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[10] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[11] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[12] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[13] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[14] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[15] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[16] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[17] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[18] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[19] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[20] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[21] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[22] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[23] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[24] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[25] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[26] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[27] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[28] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[29] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[30] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[31] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[32] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[33] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[34] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[35] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[36] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[37] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[38] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[39] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[40] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[41] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[42] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[43] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[44] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[45] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[46] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[47] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[48] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[49] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[50] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[51] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[52] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[53] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[54] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[55] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[56] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[57] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[58] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[59] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[60] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[61] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[62] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[63] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[64] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[65] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[66] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[67] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[68] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[69] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[70] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[71] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[72] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[73] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[74] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[75] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[76] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[77] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[78] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[79] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[80] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[81] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[82] = decoderChaine(preparerTableau(""));
        RequeteSqlGenerator.chaines[83] = decoderChaine(preparerTableau(""));
    }

    /**
     * Transforms the array in place, XOR-ing each character with one of five constants chosen by
     * its position modulo 5, so characters at positions 0, 5, 10 and so on share a constant. An
     * empty array gives an empty string.
     */
    private static String decoderChaine(char[] p_string)
    {
        final int nb = p_string.length;
        for(int i = 0; nb>i; i++)
        {
            int cle;
            switch(i%5)
            {
                case 0: cle = 23; break;
                case 1: cle = 0x5B; break;
                case 2: cle = 0x73; break;
                case 3: cle = 0x79; break;
                default: cle = 0x7D; break;
            }
            p_string[i] = (char)(p_string[i]^cle);
        }
        // Interning makes every table entry the canonical String instance for its text.
        return new String(p_string).intern();
    }


    /**
     * Converts the source text to a char array; a one-character array gets one additional XOR with
     * 0x7D before decoderChaine runs.
     */
    private static char[] preparerTableau(final String p_chaine)
    {
        final char ar[] = p_chaine.toCharArray();
        if(ar.length==1)
        {
            ar[0] ^= 0x7D;
        }
        return ar;
    }
	
	/**
	 * Renders the DELETE head: chaines[33] followed by the single target element; any other
	 * element count throws.
	 */
	public final String formaterDelete(final WDDescRequeteWDR.Delete p_delete) throws WDInvalidSQLException
	{
        // Setting the Delete clause first lets formaterFichier omit an alias that merely repeats
        // the table name.
        this.setClauseCourante(p_delete);
        final StringBuilder builder = new StringBuilder(RequeteSqlGenerator.chaines[33]);        
        
        if(p_delete.getNbElement()!= 1)
        	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[34]);

        final WDDescRequeteWDR.Element elem = p_delete.getElementAt(0);
        builder.append(elem.getCodeSQL(this));
		
		return builder.toString();
	}
	
	/**
	 * Renders one operator or function node according to getTypeOperateurOuFonction. Operators 58,
	 * 73 and 94 are rejected outright. Most cases return null when an operand they need renders to
	 * null, which lets enclosing clauses and lists skip the whole expression. Keywords come from
	 * contexte.getMotCle, with the operator code as index unless a case names another one.
	 */
	public final String formaterExpression(final WDDescRequeteWDR.Expression p_expression) throws WDInvalidSQLException
	{
		WDDescRequeteWDR.Element lElementValeurRubrique=null;
		
    	final StringBuilder lBuilderExpression = new StringBuilder("");
    	
    	String lCriteresRequete,ph,ph2;
    	    	
    	final int lNbElements = p_expression.getNbElement();
        final int typeExpr = p_expression.getTypeOperateurOuFonction();

        WDDescRequeteWDR.Element	lElementExpr				= null;
        String						lCriteresRequeteOperande	= null;
        WDDescRequeteWDR.Element lElementOperande			= null;
        int							nbElementSeparateur			= 0;

        switch(typeExpr)
        {
            case 58:
            case 73:
            case 94:
            	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[58]);
            	
            // Membership test: element 0 is the column, and the remaining elements or one
            // list-valued element supply the values; an optional NOT_IN option inserts keyword 26
            // before keyword 22.
            case 22:
            {
                lElementValeurRubrique = p_expression.getElementAt(0);
                if(lElementValeurRubrique==null)
                	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[75]);

                lCriteresRequete		= lElementValeurRubrique.getCodeSQL(this);
                lBuilderExpression.append(lCriteresRequete).append(' ');

                String strOptionNOT = p_expression.getOption(EWDOptionRequete.NOT_IN);
                
                // A missing option counts as false; otherwise the option text is parsed as a
                // boolean.
                boolean boolNOT = strOptionNOT!=null?ValueConverter.parseBoolean(strOptionNOT):false;
                if(boolNOT)
                {
                	lBuilderExpression.append(contexte.getMotCle(26)).append(' ');
                }

                lBuilderExpression.append(contexte.getMotCle(22)).append(RequeteSqlGenerator.chaines[76]);

               	int iNbElem = p_expression.getNbElement();

               	// With exactly one value element, its rendered text is treated as a list and split
               	// into separate values.
               	if(iNbElem==2)
               	{
                    lElementExpr = p_expression.getElementAt(1);
                    lCriteresRequeteOperande = lElementExpr.getCodeSQL(this);
                    if(lCriteresRequeteOperande==null)
                    	return null;

                    // the list of values is split on separators, quotes are dropped
                    final LinkedList<String> listValeurs=new LinkedList<String>();
                    final int iLongueur = lCriteresRequeteOperande.length();
                    final StringBuilder lBuilderElements	= new StringBuilder();
                    // Tab, newline, NUL, semicolon and a CR LF pair each end a value, and single
                    // quotes are dropped. For example, the text 'a';'b' followed by CR LF and then
                    // c gives the three values a, b and c.
                    for (int iPosCourante = 0; iPosCourante < iLongueur; iPosCourante++)
                    {
                        final char cPosCourante = lCriteresRequeteOperande.charAt(iPosCourante);
                        switch(cPosCourante)
                        {
                            case '\0':
                            case '\t':
                            case '\n':
                            case ';':
                            	break;

                            // A CR followed by LF consumes both characters as one separator; a CR
                            // on its own is kept as part of the value.
                            case '\r':
                            	if(iPosCourante < iLongueur-1 && lCriteresRequeteOperande.charAt(iPosCourante+1)=='\n')
                            	{
                            		iPosCourante++;
                            		break;
                            	}
                            	lBuilderElements.append(cPosCourante);
                            	continue;

                            case '\'':
                            	continue;

                            default:
                            	lBuilderElements.append(cPosCourante);
                            	continue;
                        }

                        // A value is emitted at every separator even when nothing was collected
                        // since the last one, so "a;;b" yields a, an empty value, then b.
                        listValeurs.add(lBuilderElements.toString());
                        lBuilderElements.setLength(0);
                    }

					// Text after the last separator becomes the final value; a trailing separator
					// adds nothing more.
					if(lBuilderElements.length() >0)
						listValeurs.add(lBuilderElements.toString());

                    iNbElem = listValeurs.size();

                    int iNbElem2;
                    final Iterator<String> it = listValeurs.iterator();
                    for (iNbElem2 = 0; it.hasNext();)
                    {
                        if(iNbElem2 > 0)
                        	lBuilderExpression.append(RequeteSqlGenerator.chaines[4]);

                        // Each value is formatted against the column, while element 1 still
                        // decides whether it counts as a parameter or a literal.
                        lBuilderExpression.append(formaterElement(p_expression.getElementAt(1), it.next(), lElementValeurRubrique));
                        iNbElem2++;
                    }
                    lBuilderExpression.append("");
               	}
               	else 
               	{
                    // With several value elements, each one from index 1 is rendered and formatted
                    // against the column, and elements that render to null are skipped.
                    for (int i = 1; i < iNbElem; i++)
                    {
                        lElementOperande = p_expression.getElementAt(i);
                        lCriteresRequeteOperande = lElementOperande.getCodeSQL(this);
                        if(lCriteresRequeteOperande == null)
                            continue;

                        if(nbElementSeparateur > 0)
                        	lBuilderExpression.append(RequeteSqlGenerator.chaines[4]);

                        ph = formaterElement(lElementOperande, lCriteresRequeteOperande, lElementValeurRubrique);

                        lBuilderExpression.append(ph);
                        nbElementSeparateur++;
                    }

                    // If no value survived, the whole membership test is dropped by returning
                    // null.
                    if(nbElementSeparateur > 0)
                    	lBuilderExpression.append("");
                    else
                        return null;
               	}
                            		
                break;
            }

            // Range test: element 0 is the column, and elements 1 and 2 are the bounds; a missing
            // element throws.
            case 23:
            {
                lElementValeurRubrique = p_expression.getElementAt(0);
                if(lElementValeurRubrique==null)
                	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[77]);

                lBuilderExpression.append(lElementValeurRubrique.getCodeSQL(this));

                lElementOperande = p_expression.getElementAt(1);
                if(lElementOperande==null)
                	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[61]);

                // Each bound is formatted against the column unless it rendered to null, in which
                // case that side is treated as absent.
                ph = lElementOperande.getCodeSQL(this);
                if(ph!=null)
                	ph = formaterElement(lElementOperande, ph, lElementValeurRubrique);

                lElementExpr = p_expression.getElementAt(2);
                if(lElementExpr==null)
                	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[61]);

                ph2 = lElementExpr.getCodeSQL(this);
                if(ph2!=null)
                	ph2 = formaterElement(lElementExpr, ph2, lElementValeurRubrique);

                // With both bounds the text is column, keyword 23, low bound, keyword 24, high
                // bound; with one bound chaines[62] or chaines[81] introduces it; with neither the
                // expression is dropped.
                if(ph!=null && ph2!=null)
                {
                	lBuilderExpression.append(' ').append(contexte.getMotCle(typeExpr)).append(' ').append(ph)
                	                  .append(' ').append(contexte.getMotCle(24)).append(' ').append(ph2);
                }
                else if(ph!=null)
                {
                	lBuilderExpression.append(RequeteSqlGenerator.chaines[62]).append(ph);
                }
                else if(ph2!=null)
                {
                	lBuilderExpression.append(RequeteSqlGenerator.chaines[81]).append(ph2);
                }
                else
                	return null;

                // The negation is applied by prefixing keyword 26 and chaines[76] to the text
                // built so far, so it lands in front of the column.
                final String strOptionNotBetween = p_expression.getOption(EWDOptionRequete.NOT_BETWEEN);
                if(strOptionNotBetween!=null && ValueConverter.parseBoolean(strOptionNotBetween))
                {
                	lBuilderExpression.insert(0, contexte.getMotCle(26)+RequeteSqlGenerator.chaines[76]).append("");
                }
                break;
            }

            // These two codes render as their keyword alone and read no elements.
            case 67:
            case 97:
                lBuilderExpression.append(contexte.getMotCle(typeExpr));

                if(!lBuilderExpression.toString().endsWith(""))
                	lBuilderExpression.append(RequeteSqlGenerator.chaines[71]);
                break;
                
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 45:
            case 46:
            case 54:
            case 55:
            case 72:
            case 110:
            {
            	// A single operand is placed after the function keyword; string functions format
            	// it as a value, using this expression as the context.
            	if(lNbElements==1)
                {
                    lElementOperande = p_expression.getElementAt(0);
                    lCriteresRequeteOperande = lElementOperande.getCodeSQL(this);
                    if(lCriteresRequeteOperande == null)
                        return null;
                    
                    if(p_expression.isFonctionChaine())
	                    lCriteresRequeteOperande = formaterElement(lElementOperande, lCriteresRequeteOperande, p_expression);
                    
                    ph=contexte.getMotCle(typeExpr);
                    final StringBuilder builder = new StringBuilder(ph.length()+lCriteresRequeteOperande.length()+2);
                    builder.append(ph).append("").append(lCriteresRequeteOperande).append("");
                    
                    lBuilderExpression.append(builder);
                }
                else
                {
                    // Only function 31 accepts an element count other than one, and it then
                    // renders as keyword 31 followed by chaines[69] without reading its elements.
                    if(typeExpr!=31)
                    	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[73]);
                    
                	lBuilderExpression.append(contexte.getMotCle(31)).append(RequeteSqlGenerator.chaines[69]);
                }
                
                break;
            }

            // Pattern matching needs exactly two elements: the column and the pattern operand.
            case 32:
            {
                if(lNbElements!=2)
                    throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[68]);

                lElementValeurRubrique = p_expression.getElementAt(0);
                lCriteresRequete = lElementValeurRubrique.getCodeSQL(this);
                lElementOperande = p_expression.getElementAt(1);
                lCriteresRequeteOperande = lElementOperande.getCodeSQL(this);
                if(lCriteresRequete == null || lCriteresRequeteOperande == null)
                    return null;

                // 1: plain comparison, 2: starts with, 128: ends with, 64: contains
                int iModeLike = 1;
                // Only a parameter or literal pattern can take a partial-match mode; any other
                // operand, such as a column, compares in mode 1.
                if(lElementOperande instanceof WDDescRequeteWDR.Parametre || lElementOperande instanceof WDDescRequeteWDR.Literal)
                {
                    final String strCommencePar = p_expression.getOption(EWDOptionRequete.LIKE_COMMENCE_PAR);
                    final boolean bCommencePar = (strCommencePar!=null && ValueConverter.parseBoolean(strCommencePar)) || lCriteresRequeteOperande.endsWith("");

                    final String strFiniPar = p_expression.getOption(EWDOptionRequete.LIKE_FINI_PAR);
                    final boolean bFiniPar = (strFiniPar!=null && ValueConverter.parseBoolean(strFiniPar)) || lCriteresRequeteOperande.startsWith("");

                    final String strContient = p_expression.getOption(EWDOptionRequete.LIKE_CONTIENT);
                    // Options and the tests on the operand text are combined so that "contains"
                    // wins over "starts with", which wins over "ends with"; setting both starts
                    // and ends also means contains.
                    final boolean bContient = (strContient!=null && ValueConverter.parseBoolean(strContient)) || (bCommencePar && bFiniPar);

                    if(bContient)
                    	iModeLike = 64;
                    else if(bCommencePar)
                    	iModeLike = 2;
                    else if(bFiniPar)
                    	iModeLike = 128;
                }

                // In a partial mode, the operand's first and last characters are removed when the
                // prefix and suffix tests match. The remaining text is then passed to
                // formaterValeur with the mode number, so the dialect builds the pattern.
                if(iModeLike != 1)
                {
                    if(lCriteresRequeteOperande.startsWith(""))
                    	lCriteresRequeteOperande = lCriteresRequeteOperande.substring(1);
                    if(lCriteresRequeteOperande.endsWith(""))
                    	lCriteresRequeteOperande = lCriteresRequeteOperande.substring(0, lCriteresRequeteOperande.length()-1);
                    ph = contexte.formaterValeur(lCriteresRequeteOperande, iModeLike);
                }
                else
                {
                    // In mode 1 the operand is formatted like any compared value, against the
                    // column.
                    ph = formaterElement(lElementOperande, lCriteresRequeteOperande, lElementValeurRubrique);
                }

                final String strOptionNotLike = p_expression.getOption(EWDOptionRequete.NOT_LIKE);
                final boolean bNotLike = strOptionNotLike!=null && ValueConverter.parseBoolean(strOptionNotLike);

                final String strCaseSensitive = p_expression.getOption(EWDOptionRequete.LIKE_CASE_SENSITIVE);
                final boolean bCaseSensitive = strCaseSensitive!=null && ValueConverter.parseBoolean(strCaseSensitive);

                // A plain, case-insensitive match uses chaines[48] or, when negated, chaines[66]
                // between the column and the value. Partial or case-sensitive matches use keyword
                // 32, preceded by keyword 26 when negated.
                if(iModeLike == 1 && !bCaseSensitive)
                {
                    if(bNotLike)
                    	lBuilderExpression.append(lCriteresRequete).append(RequeteSqlGenerator.chaines[66]).append(ph);
                    else
                    	lBuilderExpression.append(lCriteresRequete).append(RequeteSqlGenerator.chaines[48]).append(ph);
                }
                else
                {
                    lBuilderExpression.append(lCriteresRequete).append(' ');
                    if(bNotLike)
                    	lBuilderExpression.append(contexte.getMotCle(26)).append(' ');
                    lBuilderExpression.append(contexte.getMotCle(32)).append(' ').append(ph);
                }
                break;
            }

            case 44:
            case 50:
            case 51:
                // With three elements the keyword is followed by the first element, formatted
                // against this expression, then the second and third as rendered. An empty piece
                // drops the expression.
                if(lNbElements==3)
                {
                    lElementValeurRubrique = p_expression.getElementAt(0);
                    lElementOperande = p_expression.getElementAt(1);
                    lElementExpr = p_expression.getElementAt(2);
                    lCriteresRequete = lElementValeurRubrique.getCodeSQL(this);
                    lCriteresRequeteOperande = lElementOperande.getCodeSQL(this);
                    ph2 = lElementExpr.getCodeSQL(this);
                    if(ByteUtils.isEmpty(lCriteresRequete) || ByteUtils.isEmpty(lCriteresRequeteOperande) || ByteUtils.isEmpty(ph2))
                        return null;

                    // Only the first argument is value-formatted; the second and third are
                    // inserted as they rendered.
                    ph = formaterElement(lElementValeurRubrique, lCriteresRequete, p_expression);
                    final StringBuilder builder = new StringBuilder(ph2.length()+ph.length()+lCriteresRequeteOperande.length()+6);
                    builder.append(contexte.getMotCle(typeExpr)).append("").append(ph).append("")
                           .append(lCriteresRequeteOperande).append("").append(ph2).append("");
                    lBuilderExpression.append(builder);
                    break;
                }
                // any other element count is handled as a two-operand function

            case 42:
            case 43:
            case 56:
            case 57:
            case 59:
            case 66:
            case 68:
            {
                // Two-argument functions require exactly two elements; codes 44, 50 and 51 with
                // any count other than three also arrive here and throw unless they have two.
                if(lNbElements!=2)
                    throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[73]);

                lElementValeurRubrique = p_expression.getElementAt(0);
                lElementOperande = p_expression.getElementAt(1);
                lCriteresRequete = lElementValeurRubrique.getCodeSQL(this);
                lCriteresRequeteOperande = lElementOperande.getCodeSQL(this);
                if(ByteUtils.isEmpty(lCriteresRequete) || ByteUtils.isEmpty(lCriteresRequeteOperande))
                    return null;

                ph = contexte.getMotCle(typeExpr);
                // For string functions the first argument is always formatted as a value, and the
                // second is too, except for function 42.
                if(p_expression.isFonctionChaine())
                {
                    lCriteresRequete = formaterElement(lElementValeurRubrique, lCriteresRequete, p_expression);
                    // For function 42, when its keyword begins with chaines[80], chaines[74] is
                    // put before the raw second argument.
                    if(typeExpr == 42)
                    {
                        if(ph.startsWith(RequeteSqlGenerator.chaines[80]))
                        	lCriteresRequeteOperande = RequeteSqlGenerator.chaines[74] + lCriteresRequeteOperande;
                    }
                    else
                    	lCriteresRequeteOperande = formaterElement(lElementOperande, lCriteresRequeteOperande, p_expression);
                }

                final StringBuilder builder = new StringBuilder(ph.length()+lCriteresRequete.length()+lCriteresRequeteOperande.length()+3);
                builder.append(ph).append("").append(lCriteresRequete).append("").append(lCriteresRequeteOperande).append("");
                lBuilderExpression.append(builder);
                break;
            }

            // Needs at least two elements: all but the last are the searched columns, and the last
            // is the search value.
            case 105:
            {
                if(lNbElements < 2)
                    throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[73]);
                
                final StringBuilder builder	=new StringBuilder(RequeteSqlGenerator.chaines[64]);
                
                int i,nbElementPrinter=0;
                // Columns are joined with chaines[4] after the chaines[64] opening; the separator
                // is written before the null check for each element.
                for(i=0; i<lNbElements-1;i++)
                {
                	if(nbElementPrinter > 0)
                		builder.append(RequeteSqlGenerator.chaines[4]);
                    
                	lElementOperande = p_expression.getElementAt(i);
                    lCriteresRequeteOperande = lElementOperande.getCodeSQL(this);
                    if(lCriteresRequeteOperande == null)
                        continue;

                    builder.append(lCriteresRequeteOperande);

                    nbElementPrinter++;
                }
                
                if(nbElementPrinter > 0)
                {
                	// After the column list come chaines[60], then chaines[59] if
                	// MATCH_AGAINST_ALL parses as true, then the formatted search value; without
                	// any column or without a value the expression is dropped.
                	builder.append(RequeteSqlGenerator.chaines[60]);
                	final String strMatchAll = p_expression.getOption(EWDOptionRequete.MATCH_AGAINST_ALL);
                	if(strMatchAll!=null)
                	{
                    	if(ValueConverter.parseBoolean(strMatchAll))
                    	{
                    		builder.append(RequeteSqlGenerator.chaines[59]);
                    	}
                    }
                	
                    lElementOperande = p_expression.getElementAt(lNbElements-1);
                    lCriteresRequeteOperande = lElementOperande.getCodeSQL(this);
                    if(lCriteresRequeteOperande != null)
                    {
                    	builder.append("");

                        builder.append(formaterElement(lElementOperande, lCriteresRequeteOperande, p_expression)).append("");
                        lBuilderExpression.append(builder);
                    }
                    else
                    	return null;
                }
                else
                	return null;
                break;
            }

            // Exactly one element, rendered as keyword 68, the operand, then chaines[70].
            case 111:
                if(lNbElements!= 1)
                    throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[73]);

                lCriteresRequeteOperande = p_expression.getElementAt(0).getCodeSQL(this);
                if(lCriteresRequeteOperande == null)
                    return null;

                lBuilderExpression.append(contexte.getMotCle(68)).append("")
                                  .append(lCriteresRequeteOperande).append(RequeteSqlGenerator.chaines[70]);
                break;

            // Exactly one element, wrapped as chaines[65], the operand, chaines[63], keyword 67,
            // then chaines[79].
            case 112:
            	if(lNbElements!=1)
            		throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[73]);
            	
            	lCriteresRequeteOperande = p_expression.getElementAt(0).getCodeSQL(this);
            	if(lCriteresRequeteOperande == null)  
            		return null;
            	
            	lBuilderExpression.append(RequeteSqlGenerator.chaines[65])
            	.append(lCriteresRequeteOperande)
            	.append(RequeteSqlGenerator.chaines[63])
            	.append(contexte.getMotCle(67))
            	.append(RequeteSqlGenerator.chaines[79]);
            	break;

            // Same shape as function 112 but closed by chaines[78] instead of chaines[79].
            case 114:
                if(lNbElements!= 1)
                    throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[73]);

                lCriteresRequeteOperande = p_expression.getElementAt(0).getCodeSQL(this);
                if(lCriteresRequeteOperande == null)
                    return null;

                lBuilderExpression.append(RequeteSqlGenerator.chaines[65]).append(lCriteresRequeteOperande)
                                  .append("").append(contexte.getMotCle(67))
                                  .append(RequeteSqlGenerator.chaines[78]);
                break;

            default:
            {
                // binary comparison operators
                if(lNbElements == 2 && p_expression.getTypeOperateurOuFonction() >= 9 && p_expression.getTypeOperateurOuFonction() <= 21)
                {
                    // An expression whose source text ends with chaines[67] is rejected before any
                    // operand is rendered.
                    final String expression = p_expression.getExpression();
                    if(!ByteUtils.isEmpty(expression) && expression.trim().endsWith(RequeteSqlGenerator.chaines[67]))
                        throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[72]);

                    lElementOperande = p_expression.getElementAt(0);
                    lCriteresRequeteOperande = lElementOperande.getCodeSQL(this);

                    final WDDescRequeteWDR.Element lElementOperande2 = p_expression.getElementAt(1);
                    final String lCriteresRequeteOperande2 = lElementOperande2.getCodeSQL(this);

                    if(lCriteresRequeteOperande != null && lCriteresRequeteOperande2 != null)
                    {
                        // Each side is formatted using the other side as context. For a column A
                        // compared with parameter p, A comes back unchanged because it is neither
                        // a parameter nor a literal, while p is formatted with A's analysis
                        // format.
                        ph = formaterElement(lElementOperande, lCriteresRequeteOperande, lElementOperande2);
                        ph2 = formaterElement(lElementOperande2, lCriteresRequeteOperande2, lElementOperande);
                        lBuilderExpression.append(ph).append(" ").append(p_expression.getOperateurOuFonction()).append(" ")
                                          .append(ph2);
                        break;
                    }
                    return null;
                }

                // Operator 0 with two operands that are not both numeric becomes keyword 88
                // applied to both operands as a function call; two numeric operands fall through
                // to the generic join below.
                if(typeExpr == 0 && lNbElements == 2)
                {
                    lElementOperande = p_expression.getElementAt(0);
                    final WDDescRequeteWDR.Element lElementOperande2 = p_expression.getElementAt(1);
                    if(!(lElementOperande.isNumerique() && lElementOperande2.isNumerique()))
                    {
                        lCriteresRequeteOperande = lElementOperande.getCodeSQL(this);
                        final String lCriteresRequeteOperande2 = lElementOperande2.getCodeSQL(this);
                        if(lCriteresRequeteOperande != null && lCriteresRequeteOperande2 != null)
                        {
                            ph = formaterElement(lElementOperande, lCriteresRequeteOperande, p_expression);
                            ph2 = formaterElement(lElementOperande2, lCriteresRequeteOperande2, p_expression);
                            lBuilderExpression.append(new StringBuilder(contexte.getMotCle(88)).append('(').append(ph)
                                              .append(',').append(ph2).append(')'));
                            break;
                        }
                        return null;
                    }
                }
            	
            	// Generic case: non-null operands are joined in order, each later one preceded by
            	// a space, the operator text and chaines[76].
            	for(int i=0;i<lNbElements;i++)
                {
                    lCriteresRequeteOperande = p_expression.getElementAt(i).getCodeSQL(this);
                    if(lCriteresRequeteOperande == null)
                    {
                        // The expression is dropped only when both element 0 and element 1
                        // rendered to null; a single null operand elsewhere is skipped.
                        if(i == 1 && nbElementSeparateur == 0)
                            return null;                        	
                    }
                    else
                    {
                        if(nbElementSeparateur > 0)
                            lBuilderExpression.append(' ').append(p_expression.getOperateurOuFonction())
                                              .append(RequeteSqlGenerator.chaines[76]).append(lCriteresRequeteOperande).append("");
                        else
                            lBuilderExpression.append("").append(lCriteresRequeteOperande).append("");
                        
                        nbElementSeparateur++;
                    }
                }
                break;
            }
        }
		ph = lBuilderExpression.toString();
   		return ph;
	}
	
	/**
	 * Renders a table reference: the session's table description supplies the physical or
	 * qualified name, and an alias is appended after chaines[13].
	 */
	public final String formaterFichier(final WDDescRequeteWDR.Fichier p_fichier)
	{
		String txtBD;
		
		final String nomFichier		=p_fichier.getNom();
		// The table is looked up by its logical name in the HFSession singleton; the dialect
		// decides between the qualified name and the physical name.
		final HFDataSource file		=HFSession.getInstance().findTable(nomFichier);
        if(file != null)
        {
            if(contexte.utiliseNomQualifie())
            {
                txtBD = file.getQualifiedName(true,contexte);
            }
            else
            {
                txtBD = file.getNomPhysique().getString();
            }
        }
        else
        {
        	// An unknown table is emitted as its logical name, formatted as an identifier.
        	txtBD=contexte.formatColumnName(nomFichier);
        }

        final String alias = p_fichier.getAlias();
        if(!ByteUtils.isEmpty(alias))
        {
        	// The alias is left out only when it equals the table name while a Delete or Insert
        	// clause is being rendered. For example, DELETE on table T with alias T emits just T,
        	// but alias X gives T, chaines[13] and X.
        	if(!alias.equals(p_fichier.getNom()) || (clauseCourante==null || !(clauseCourante instanceof WDDescRequeteWDR.Delete || clauseCourante instanceof WDDescRequeteWDR.Insert)))
        	{
        		txtBD += RequeteSqlGenerator.chaines[13] + contexte.formatColumnName(alias);
        	}
        }

		return txtBD;
	}
	
	/**
	 * Renders FROM as chaines[50] followed by the table elements joined with chaines[4]; an empty
	 * list throws.
	 */
	public final String formaterFrom(final WDDescRequeteWDR.From p_from) throws WDInvalidSQLException
	{
		String ph;
		int nbElementPrinter=0;
		
		this.setClauseCourante(p_from);

        final StringBuilder builder = new StringBuilder(RequeteSqlGenerator.chaines[50]);
        
        final int lNbElements = p_from.getNbElement();
        if(lNbElements==0)
        {
            throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[51]);
        }
        
        for(int i=0; i<lNbElements;i++)
        {
            if((ph=p_from.getElementAt(i).getCodeSQL(this))!=null)
            {
            	if(nbElementPrinter > 0)
            		builder.append(RequeteSqlGenerator.chaines[4]);

                builder.append(ph);
                nbElementPrinter++;
            }
            else
            {
            	// A table that renders to null is logged and skipped, so the list can end up
            	// shorter than the clause, or empty.
            	fr.pcsoft.wdjava.framework.log.DebugLog.logError(RequeteSqlGenerator.chaines[3]);
            }
        }

		return builder.toString();
	}
	
	/**
	 * Renders GROUP BY items joined with chaines[4]; an empty clause throws, and null items are
	 * logged and skipped.
	 */
	public final String formaterGroupBy(final WDDescRequeteWDR.GroupBy p_groupBy) throws WDInvalidSQLException
	{
		this.setClauseCourante(p_groupBy);

        final StringBuilder groupBySQL = new StringBuilder();
        String ph;
        final int lNbElements = p_groupBy.getNbElement();
        if(lNbElements==0)
        	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[35]);

        int nbElementGroupBy=0;
        int i;
        for(i=0;i<lNbElements;i++)
        {
            ph = p_groupBy.getElementAt(i).getCodeSQL(this);

            if(ph != null)
            {
            	if(nbElementGroupBy>0)
            		groupBySQL.append(RequeteSqlGenerator.chaines[4]);
            	
                groupBySQL.append(ph);
                nbElementGroupBy++;
            }
            else
            {
            	fr.pcsoft.wdjava.framework.log.DebugLog.logError(RequeteSqlGenerator.chaines[3]);
            }
        }

        // The chaines[36] head is added only when at least one item was kept, so a clause whose
        // items all rendered to null returns null and genererSelect leaves it out.
        if(nbElementGroupBy>0)
        	groupBySQL.insert(0,RequeteSqlGenerator.chaines[36]);

		return groupBySQL.length()>0?groupBySQL.toString():null;
	}
	
	/**
	 * HAVING holds exactly one condition element; an empty or null condition makes the clause
	 * disappear by returning null.
	 */
	public final String formaterHaving(final WDDescRequeteWDR.Having p_having) throws WDInvalidSQLException
	{
		this.setClauseCourante(p_having);
		
        if(p_having.getNbElement()!= 1)
        	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[10]);
	
        final String ph = p_having.getElementAt(0).getCodeSQL(this);
        return ByteUtils.isEmpty(ph)?null:(RequeteSqlGenerator.chaines[9]+ph);
	}
	
	/**
	 * Renders the INSERT head: chaines[37] followed by the single target element, under the Insert
	 * clause so that formaterFichier's alias rule applies.
	 */
	public final String formaterInsert(final WDDescRequeteWDR.Insert p_insert) throws WDInvalidSQLException
	{
        this.setClauseCourante(p_insert);

        final StringBuilder builder =new StringBuilder(RequeteSqlGenerator.chaines[37]);

        
        if(p_insert.getNbElement()!= 1)
        	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[38]);
         
        builder.append(p_insert.getElementAt(0).getCodeSQL(this));
		
		return builder.toString();
	}
	
	/**
	 * Renders a join as left part, join keyword, right part, then an optional ON condition.
	 */
	public final String formaterJointure(final WDDescRequeteWDR.Jointure p_jointure) throws WDInvalidSQLException
	{
        final StringBuilder builder = new StringBuilder();
        // The right part is rendered before the left one, but the left part is still written
        // first.
        String table1SQL = p_jointure.getPartieDroite().getCodeSQL(this);
        String table2SQL = p_jointure.getPartieGauche().getCodeSQL(this);

    	if(!p_jointure.isTableDroite())
    	{
    		table1SQL = ""+table1SQL+"";
    	}

    	if(!p_jointure.isTableGauche())
    	{
    		table2SQL = ""+table2SQL+"";
    	}

        builder.append(table2SQL).append(' ');
        // Join types 0 to 3 each map to their own fragment; an unknown type is logged and rendered
        // like type 0.
        switch(p_jointure.getType())
        {
        	case 3 :
                builder.append(RequeteSqlGenerator.chaines[42]);
                break;
        	case 1 : builder.append(RequeteSqlGenerator.chaines[41]); break;
        	case 2 : builder.append(RequeteSqlGenerator.chaines[44]); break;
        	case 0 : builder.append(RequeteSqlGenerator.chaines[40]); break;
        	
        	default:
        		fr.pcsoft.wdjava.framework.log.DebugLog.logError(RequeteSqlGenerator.chaines[39]);
        		builder.append(RequeteSqlGenerator.chaines[40]); break;
        }

        builder.append(table1SQL);
        // The ON condition is appended after chaines[43] only when it exists and renders to
        // non-null text.
        final WDDescRequeteWDR.Element condJoin = p_jointure.getConditionON();
        if(condJoin != null)
        {
            final String joinKeyWD = condJoin.getCodeSQL(this);
            if(joinKeyWD!=null)
            	builder.append(RequeteSqlGenerator.chaines[43]).append(joinKeyWD);
        }

		return builder.toString();
	}
	
	/**
	 * Renders the row limit from its type: 0 means no limit, 1 gives the row count, and 3 or 4
	 * give offset and count; any other type throws. This is the only formater method that is not
	 * final, so a dialect subclass may override it.
	 */
	public String formaterLimit(final WDDescRequeteWDR.Limit p_limit) throws WDInvalidSQLException
	{
        this.setClauseCourante(p_limit);
        String strLimitSQL = null;

        switch(p_limit.getType())
        {
            case 0 :
            	strLimitSQL = null;
            	break;
            	
            case 1 :
            	strLimitSQL = RequeteSqlGenerator.chaines[11] + p_limit.getNbEnregs();
            	break;
            	
            case 3 :
            case 4 :
            	strLimitSQL =  RequeteSqlGenerator.chaines[11] + p_limit.getOffset()+ "" + p_limit.getNbEnregs();
            	break;            	
            default:
            	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[12]);
        }

		return strLimitSQL;
	}
	
	/**
	 * Renders ORDER BY items, each optionally followed by a direction fragment from its TRI
	 * option; the chaines[0] head is added only when at least one item survives.
	 */
	public final String formaterOrderBy(final WDDescRequeteWDR.OrderBy p_orderby) throws WDInvalidSQLException
	{
		int iNbElement;
		
		this.setClauseCourante(p_orderby);

		// Reads the Limit of the current query, so this must run inside genererRequete, which sets
		// requete; a null requete would throw here.
		final WDDescRequeteWDR.Limit limit = requete.getClause(WDDescRequeteWDR.Limit.class);
		
        final StringBuilder orderByBuilder = new StringBuilder("");
           
        iNbElement = p_orderby.getNbElement();   
        if(iNbElement==0)
            throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[1]);
        
        int nbElementOrderBy=0;
        
        for(int i=0; i<iNbElement;i++)
        {
            final WDDescRequeteWDR.Element elem = p_orderby.getElementAt(i);
            final String strCodeSQLElem = elem.getCodeSQL(this);
            
            if(strCodeSQLElem == null)
            {
            	fr.pcsoft.wdjava.framework.log.DebugLog.logError(RequeteSqlGenerator.chaines[3]);
                continue;
            }
            
            if(nbElementOrderBy>0)
            	orderByBuilder.append(RequeteSqlGenerator.chaines[4]);
            orderByBuilder.append(strCodeSQLElem);
            
            // TRI 0 normally appends chaines[2] and TRI 1 appends chaines[6]; a missing option
            // appends no direction.
            final String operandeSQL = elem.getOption(EWDOptionRequete.TRI);
            if(!ByteUtils.isEmpty(operandeSQL))
            {
                // the sort direction is reversed for a limit of type 2
                switch(ValueConverter.parseInt(operandeSQL))
                {
                case 0 :
                    // With a type 2 limit each direction is swapped.
                    if(limit!=null && limit.getType()==2)
                        orderByBuilder.append(RequeteSqlGenerator.chaines[6]);
                    else orderByBuilder.append(RequeteSqlGenerator.chaines[2]);
                    break;
                	
                case 1 :
                    if(limit!=null && limit.getType()==2)
                        orderByBuilder.append(RequeteSqlGenerator.chaines[2]);
                    else orderByBuilder.append(RequeteSqlGenerator.chaines[6]);
                    break;
                // An unrecognised TRI value is logged and the item keeps no direction.
                default:
                    fr.pcsoft.wdjava.framework.log.DebugLog.logError(RequeteSqlGenerator.chaines[5]);
                }
            }
            
            nbElementOrderBy++;
        }
        
        if(nbElementOrderBy>0)
        	orderByBuilder.insert(0, RequeteSqlGenerator.chaines[0]);        	
        
		return orderByBuilder.length()>0?orderByBuilder.toString():null;
	}
	
	/**
	 * Returns the raw text of a named parameter; formaterElement formats it later, against its
	 * context.
	 */
	public final String formaterParametre(final WDDescRequeteWDR.Parametre p_parametre) throws WDInvalidSQLException
	{
    	// Without a parameter map, every parameter renders to null, which makes enclosing
    	// expressions and SET or INSERT pairs drop it.
    	if(parametres == null)
    	{
    		fr.pcsoft.wdjava.framework.log.DebugLog.logError(RequeteSqlGenerator.chaines[55]);
    		return null;
    	}
    	
    	final String nom = p_parametre.getNom();
    	fr.pcsoft.wdjava.framework.log.DebugLog.logWithFlag(parametres.containsKey(nom), RequeteSqlGenerator.chaines[54]);
    	
    	final WDObjet param  = parametres.get(nom);
    	
        // A missing name or a null value also renders to null.
        if(param != null && !param.isValeurNull())
        {
        	// On a HexLiteralDatabase a binary memo becomes prefixeBinaire, chaines[57], the bytes
        	// as hex, then chaines[56]; formaterElement recognises the prefix and leaves this text
        	// alone.
        	if((param.isMemoBinaire() && (contexte instanceof HexLiteralDatabase)))
        	{
        				final byte[] donneeBinaire = param.getDonneeBinaire();
        				return new StringBuilder(prefixeBinaire).append(RequeteSqlGenerator.chaines[57]).append(ValueConverter.toHexString(donneeBinaire)).append(RequeteSqlGenerator.chaines[56]).toString();
        	}
        	else return param.getString();
        }
        return null;		
	}
	
	/**
	 * Entry point: generates the SQL text for one query and its parameters. It may be re-entered
	 * for nested queries during generation.
	 */
	public final String genererRequete(final WDDescRequeteWDR.Requete reqSrc,final Map<String, WDObjet> lCollectionParametres) throws WDInvalidSQLException
	{
		// A null map keeps the current one, so a nested call can pass null and still see the outer
		// query's parameters.
		if(lCollectionParametres !=null)
          this.parametres  = lCollectionParametres;
        
        // The outer query is saved and restored in the finally block, so a nested generation,
        // successful or throwing, leaves requete pointing at the enclosing query. clauseCourante
        // and tampon are not restored.
        final WDDescRequeteWDR.Requete reqPrecedente = getRequete();
        try
        {
          setRequete(reqSrc);		  

          final int typeReq = reqSrc.getType();
          // Types 1 and 2 both produce a SELECT, 3 an UPDATE, 4 an INSERT and 5 a DELETE; any
          // other type throws.
          switch(typeReq)
          {
              case 1 :
              case 2 :
            	  return this.genererSelect(reqSrc);
              
              case 3: return this.genererUpdate(reqSrc);
              case 4: return this.genererInsert(reqSrc);
              case 5: return this.genererDelete(reqSrc);
              default:
                throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[45]);
          }
        }
        finally
        {
          setRequete(reqPrecedente);
        }
	}
	
	/**
	 * Renders a column reference. Its shape depends on the clause being rendered: a position or
	 * alias in ORDER BY, a bare name in INSERT and SET, otherwise a name qualified by table or
	 * alias, with an optional SELECT prefix.
	 */
	public final String formaterRubrique(final WDDescRequeteWDR.Rubrique p_rubrique)
	{
		String strOption,strRubriqueSQL,strFichierSQL;
		
        final StringBuilder rubriqueSQL = new StringBuilder("");
        
        final WDDescRequeteWDR.Clause clauseAppelante = getClauseCourante();
        
        // In ORDER BY, a column with an INDEX_RUB option is emitted by position and any other by
        // its alias, formatted as an identifier.
        if(clauseAppelante != null && clauseAppelante instanceof WDDescRequeteWDR.OrderBy)
        {
        	strOption = p_rubrique.getOption(EWDOptionRequete.INDEX_RUB);
            // The stored index is zero-based and SQL positions start at 1, so an option of 2 emits
            // 3.
            if(!ByteUtils.isEmpty(strOption))
            	rubriqueSQL.append(ValueConverter.parseInt(strOption)+1);
            else
               	rubriqueSQL.append(contexte.formatColumnName(p_rubrique.getAlias()));            	
        }
        else
        {
        	strRubriqueSQL = p_rubrique.getNom();

        	// A dotted name is split and only the second piece is kept; the debug check expects
        	// exactly two pieces.
        	int iPositionPoint = strRubriqueSQL.indexOf('.');
        	if(iPositionPoint>= 0)
        	{
        		final String[] tabNoms = ByteUtils.split(strRubriqueSQL, "");
        		fr.pcsoft.wdjava.framework.log.DebugLog.logWithFlag(tabNoms.length==2, RequeteSqlGenerator.chaines[19]);
        		
        		strRubriqueSQL = tabNoms[1];
        	}
        	
            // INSERT column lists and SET assignments use the bare column name without any table
            // prefix.
            if(clauseAppelante != null && ( clauseAppelante instanceof WDDescRequeteWDR.Insert || clauseAppelante instanceof WDDescRequeteWDR.Set))
            {
                rubriqueSQL.append(contexte.formatColumnName(strRubriqueSQL));
            }
            else
            {
            	final HFDataSource file;
            	strFichierSQL = p_rubrique.getNomFichier();
            	
            	// When the table and column are known, the column's physical name replaces its
            	// logical one.
            	file = HFSession.getInstance().findTable(strFichierSQL);
            	
            	Column rub = null;
            	if(file!=null)
            	{
            		rub = (Column)file.getItemByName(strRubriqueSQL);
            		if(rub!=null)
                	{
            			strRubriqueSQL = rub.getNomPhysique().getString();
                	}
            	}
            	
                final String aliasFichier = p_rubrique.getAliasFichier();
                // Without a table alias, a known table prefixes its qualified or physical name and
                // a dot; an unknown table leaves the column bare.
                if(ByteUtils.isEmpty(aliasFichier))
                {
                	if(file==null)
                	{
                		rubriqueSQL.append(contexte.formatColumnName(strRubriqueSQL));
                	}                	
                	else
                	{
	                    rubriqueSQL.append(contexte.utiliseNomQualifie()?file.getQualifiedName(true,contexte):file.getNomPhysique().getString()).append('.').append(contexte.formatColumnName(strRubriqueSQL));                	
                	}
                }
                else
                {
	                // With a table alias, the alias prefixes the column only when the column was
	                // found in the table description; otherwise the column stays bare.
	                if(rub!=null)
	                {
		                rubriqueSQL.append(contexte.formatColumnName(aliasFichier)).append('.').append(contexte.formatColumnName(strRubriqueSQL));
		                
	                }
	                else
	                {
		                rubriqueSQL.append(contexte.formatColumnName(strRubriqueSQL));
	                }	                
                }
            }

            // SELECT option 0 puts chaines[14] in front of the column and option 1 puts
            // chaines[18]; other values are logged and ignored.
            strOption = p_rubrique.getOption(EWDOptionRequete.SELECT);
            if(!ByteUtils.isEmpty(strOption))
            {
                final int iOption = ValueConverter.parseInt(strOption);
                switch(iOption)
                {
                    case 0 :
                    {
                    	rubriqueSQL.insert(0,RequeteSqlGenerator.chaines[14]);
                    	break;
                    }

                    case 1 :
                    {
                    	rubriqueSQL.insert(0,RequeteSqlGenerator.chaines[18]);
                    	break;
                    }
                    default:
                    {
                    	fr.pcsoft.wdjava.framework.log.DebugLog.logError(RequeteSqlGenerator.chaines[20]);
                    	break;
                    }
                    
                }
            }
        }
        
		return rubriqueSQL.toString();
	}
	
	/**
	 * Renders the SELECT list: chaines[16], an optional leading limit, chaines[14] for select type
	 * 0, then the items joined with chaines[4], each with an optional alias.
	 */
	public final String formaterSelect(final WDDescRequeteWDR.Select p_select) throws WDInvalidSQLException
	{
        this.setClauseCourante(p_select);

        final StringBuilder builder = new StringBuilder(RequeteSqlGenerator.chaines[16]);
        
        WDDescRequeteWDR.Limit limit =null;
        // The limit text is generated here and again in genererSelect; only the form starting with
        // chaines[17] is placed here, right after the head.
        if(requete != null)
        {
            limit = requete.getClause(WDDescRequeteWDR.Limit.class);
        }

        
        if(limit != null)
        {
            final String limitSQL = limit.getCodeSQL(this);
            if(limitSQL!=null && limitSQL.trim().startsWith(RequeteSqlGenerator.chaines[17]))
                builder.append(limitSQL).append(' ');
        }


        // The element count is checked only after the head and limit have been written, and an
        // empty list throws.
        if(p_select.getType() == 0)
            builder.append(RequeteSqlGenerator.chaines[14]);

        final int lNbElements = p_select.getNbElement();
        String ph;
        
        if(lNbElements==0)
        	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[15]);
        
        int nbElementSelect=0;
        for(int i=0;i<lNbElements;i++)
        {
        	final WDDescRequeteWDR.Element elem = p_select.getElementAt(i);        
            if((ph=elem.getCodeSQL(this))!=null)
            {                
            	if(nbElementSelect>0)
            		builder.append(RequeteSqlGenerator.chaines[4]);

            	// A non-numeric literal in the list is formatted as a value with mode 0, while
            	// numeric literals stay bare.
            	if(elem instanceof WDDescRequeteWDR.Literal && !((WDDescRequeteWDR.Literal)elem).isNumerique())
            	{
            		ph = contexte.formaterValeur(ph,0);	
            	}
            	
            	builder.append(ph);
            	// An item alias is appended after chaines[13] and formatted as an identifier.
            	ph = elem.getAlias();
            	if(!ByteUtils.isEmpty(ph))
            	{
            		builder.append(RequeteSqlGenerator.chaines[13]).append(contexte.formatColumnName(ph));
            	}
            	
            	nbElementSelect++;
            }
            else
            {
            	fr.pcsoft.wdjava.framework.log.DebugLog.logError(RequeteSqlGenerator.chaines[3]);
            }        	
        }

        return builder.toString();
	}
	
	/**
	 * Renders the assignments of an UPDATE from alternating column and value elements; an odd
	 * count throws.
	 */
	public final String formaterSet(final WDDescRequeteWDR.Set p_set) throws WDInvalidSQLException
	{
        this.setClauseCourante(p_set);

        final StringBuilder setSQL = new StringBuilder("");
        final int lNbElements = p_set.getNbElement();
        
        if((lNbElements%2)!=0)
        	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[49]);
        
        WDDescRequeteWDR.Element rubElem,valElem;
        String rubSql=null,valSql=null,valForm=null;
        
        int nbClauseSet=0;
        
        // The same pairwise stepping as in genererInsert: getElementAt(i++) plus the loop
        // increment consume two elements per pass.
        for(int i=0;i<lNbElements;i++)
        {
            rubElem = p_set.getElementAt(i++);
            valElem = p_set.getElementAt(i);

            rubSql = rubElem.getCodeSQL(this);
            valSql = valElem.getCodeSQL(this);
			
           	if(rubSql == null || valSql == null)
           		 continue;
           	
            if(nbClauseSet > 0)
                setSQL.append(RequeteSqlGenerator.chaines[4]);
            
            // Each value is formatted against its column and written as column, chaines[48],
            // value; pairs with a null side are skipped.
            valForm = this.formaterElement(valElem, valSql, rubElem);
            setSQL.append(rubSql).append(RequeteSqlGenerator.chaines[48]).append(valForm);

            nbClauseSet++;
        }
        
        // The chaines[47] head is added only when a pair was kept, and null is returned when none
        // was.
        if(nbClauseSet>0)
        	setSQL.insert(0, RequeteSqlGenerator.chaines[47]);
        
		return setSQL.length()>0?setSQL.toString():null;
	}
	
	/**
	 * Renders the UPDATE head: chaines[83] followed by the single target element; any other
	 * element count throws.
	 */
	public final String formaterUpdate(final WDDescRequeteWDR.Update p_update) throws WDInvalidSQLException
	{
        this.setClauseCourante(p_update);

        final StringBuilder builder = new StringBuilder(RequeteSqlGenerator.chaines[83]);

        
        if(p_update.getNbElement()!= 1)
        	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[82]);

        builder.append(p_update.getElementAt(0).getCodeSQL(this));
		
		return builder.toString();
	}
	
	/**
	 * WHERE holds exactly one condition element; an empty or null condition returns null so
	 * genererSelect, genererUpdate and genererDelete leave the clause out.
	 */
	public final String formaterWhere(final WDDescRequeteWDR.Where p_where) throws WDInvalidSQLException
	{
		this.setClauseCourante(p_where);
		
        if(p_where.getNbElement()!= 1)
        	throw new WDInvalidSQLException(RequeteSqlGenerator.chaines[7]);
	
        final String ph = p_where.getElementAt(0).getCodeSQL(this);
        return ByteUtils.isEmpty(ph)?null:(RequeteSqlGenerator.chaines[8]+ph);
	}
	
	/**
	 * Returns the builder of the statement most recently started by one of the generer methods, or
	 * null before the first one.
	 */
	public final StringBuilder getTampon()
	{
		return tampon;
	}
	
	/**
	 * Every formater method for a clause calls this first, so column and table rendering inside it
	 * sees the right clause.
	 */
	public final void setClauseCourante(final WDDescRequeteWDR.Clause p_clauseCourante)
	{
		clauseCourante = p_clauseCourante;
	}
	
	public final void setRequete(final WDDescRequeteWDR.Requete p_requete)
	{
		requete = p_requete;
	}
	
	public final void setTampon(final StringBuilder p_tampon)
	{
		tampon=p_tampon;
	}
	
	public final WDDescRequeteWDR.Clause getClauseCourante()
	{
		return clauseCourante;
	}

	/**
	 * Clears all per-query state and the dialect; contexte has no setter, so any later formatting
	 * that uses contexte will throw a NullPointerException.
	 */
	public final void reinitialiser()
	{
		requete =null;
		clauseCourante =null;
		clauseCourante =null;
		contexte =null;
		parametres=null;
		
	}
	/**
	 * Null outside genererRequete unless setRequete was called directly.
	 */
	public final WDDescRequeteWDR.Requete getRequete()
	{
		return requete;
	}
	
}
