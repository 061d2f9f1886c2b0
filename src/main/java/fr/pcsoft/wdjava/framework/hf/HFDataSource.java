/*
 * Serves one table or query as a data source: column descriptors sit in an insertion-ordered map
 * keyed by lower-cased, normalized name, and each operation takes one of two routes. While
 * isOpen() holds (mode 1 or 2), reads, searches, filters and counts go to the engine object from
 * getSession(). In mode 2 they travel as HFRemoteCall exchanges, otherwise through the WDHF view
 * from asHyperFile(), with handle naming the file there. While closed, SQL text is built from
 * column metadata and run on the WDHF_Connexion from getConnection, and rows are walked through
 * each column's Callback. The arrays values, results and cache2 and the flags readOnly and active2
 * are shared by the read, search and write methods; the first call to getSession sets handle and
 * mode.
 */
package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDMemoBinaire;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDSerie;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.exception.WDRuntimeException;
import fr.pcsoft.wdjava.framework.hf.database.SqlSchemaBuilder;
import fr.pcsoft.wdjava.framework.hf.rmi.ColumnSpec;
import fr.pcsoft.wdjava.framework.hf.rmi.HFRemoteCall;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Set;

/**
 * Table-level data source. When mode is 2, every read and search goes through the remote session;
 * otherwise it goes through asHyperFile() using the local handle.
 * <p>
 * Classe de base des fichiers et requêtes HF
 * <p>
 * Data source over an ordered map of columns. While open, reads go through the session using
 * handle; while closed, text is built locally from column metadata.
 * <p>
 * Columns are kept by name in insertion order. While the source is open, operations go through the
 * session using handle; otherwise they go through each column's Callback at position.
 * <p>
 * Classe regroupant toutes les informations et les elements de traitement sur un fichier ou une requette HF sous-jacente.
 */
public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase{
	/**
	 * Path separator that ajouterChemin inserts between the source name and each added part;
	 * getQualifiedName keeps the text before its first occurrence and reset keeps the text after
	 * it.
	 */
	private final static String SEPARATEUR;
	// Chaînes chiffrées de la classe
	private final static String[] messages;
	/**
	 * Separator table scanned by the token loop in parseCondition with Arrays.binarySearch, so any
	 * entries must stay in sorted order.
	 */
	private final static char[] emptyChars;
	/**
	 * Filled from messages slots 63, 62, 55 and 64, the same slots parseCondition compares keyword
	 * tokens with.
	 */
	private final static String[] QUERY_PREFIXES;
	/**
	 * One fallback connection, created in the static block and shared by all instances;
	 * getConnection returns it when connectionName is empty or names no registered connection.
	 */
	private static WDHF_Connexion connexion;
	/** nom de connexion utilisé par défaut */
	protected String defaultName;
	/** nom de la source de données */
	protected String connectionName2="";
	/**
	 * Set by setDescription and reported by getNomPhysiqueDecrit. getQualifiedName uses it as the
	 * physical name when chemin is null and it is not empty, and find passes it to ajouterChemin
	 * when called with an empty key.
	 */
	private String alias="";
	/**
	 * Null until ajouterChemin runs. While connected it accumulates the source name and the added
	 * parts separated by SEPARATEUR; otherwise each call replaces it.
	 */
	private String chemin=null;
	/**
	 * Nom de la connexion associée.
	 * nom de la connexion pour accéder à la source de données
	 */
	protected String connectionName="";
	/**
	 * Short name set by setAbreviation; getAbreviation and getDescription turn null into an empty
	 * string.
	 */
	private String abreviation=null;
	/**
	 * Description des colonnes du fichier HF
	 * Liste ordonne des colonnes du fichier.
	 * Dictionaire des descripteurs des colonnes, par nom
	 */
	protected LinkedHashMap columns=new LinkedHashMap();
	// Colonne courante dans le fichier HF
	protected Column currentColumn=null;
	/**
	 * Position du curseur de lecture sur les enregistrements
	 * état de la source de données
	 */
	protected int position=0;
	// Etat du fichier HF concernant son ouverture
	protected boolean isOpen=false;
	/** Indique si la source de données est en lecture seule */
	protected boolean readOnly=false;
	/**
	 * End-of-file flag of the last read or search, reported by isEnd and isValid; failed SQL
	 * queries and reinitialiser set it back to true.
	 */
	protected boolean active2=true;
	// Valeurs courantes du fichier HF
	protected Object[] values=null;
	// Valeurs lues du fichier HF
	protected Object[] results=null;
	// Valeurs sauvegardées du fichier HF
	protected Object[] cache2=null;
	/**
	 * Labels of the current filter, built by buildFilter, assignValue or executeWithValues. Its
	 * caption is compared with column names to find the filtered column, and its name is ANDed
	 * into generated SQL. It only takes effect while active is also true, see isActive.
	 */
	protected DisplayLabels cachedResult=null;
	/**
	 * Whether cachedResult applies. While the source is closed, save turns it off and revert turns
	 * it back on; setForceWrite changes it only when a filter exists.
	 */
	protected boolean active=false;
	/**
	 * Column chosen with setCurrent. getFieldOrDefault prefers it for an empty name, and duplicate
	 * re-points it to the copy's column of the same name.
	 */
	protected Column auxSource=null;
	// Enregistrement courant du fichier HF
	protected Column currentRecord=null;
	/**
	 * Snapshots keyed by Integer. getRecordIndex stores HFKeyInfo entries, updateRow and open
	 * restore them, and open and release2 remove them. The map is created lazily by putCursor, so
	 * readers must allow null.
	 */
	protected HashMap cache=null;
	/**
	 * Null-support flag: isNullSupporte is true only when this is non-null and TRUE; copyWithName
	 * carries it to copies.
	 */
	protected Boolean cachedFlag=null;
	/**
	 * Set by openOrCreate once its existence query succeeds. After that, getConnection skips
	 * isAllowed, find returns without touching the path, ajouterChemin appends rather than
	 * replaces, and openOrCreate does nothing more.
	 */
	protected boolean connected=false;
	/**
	 * True when openOrCreate was called with flags 1. The closed-source write paths then log or
	 * raise messages[25] before writing.
	 */
	protected boolean debugMode=false;
	// Reference vers la connexion
	protected HyperFileRemote connectionHandle=null;
	// Mode d'ouverture du fichier HF (2 : requête)
	protected byte mode=3;
	/**
	 * Identifiant du fichier HF ou de la requête auprès du moteur
	 * Identifiant du fichier associé à cette source de données.
	 */
	long handle=-1;
	/**
	 * Only carried over by copyWithName and reported by isAscending; reinitialiser clears it.
	 */
	protected boolean ascending=false;
	// Noms des fichiers et requêtes enregistrés dans la session
	private ArrayList pendingList=null;
	/**
	 * Source this one was cloned from by ajouterTable. lookup asks it to unload an alias, and
	 * getNomDecrit reports its name.
	 */
	protected HFDataSource parent=null;
	/**
	 * Left by getRubriquesOrdonnees: true after its early returns, or when a type 1 key was met.
	 * When true, cursor queries are capped at the Callback capacity and loaded cursors are not
	 * marked flushed. When false, the query is unlimited and the cursor counts as complete after
	 * loading.
	 */
	protected boolean autoIncrement=true;
	private boolean enabled=true;
	// Code du dernier état examiné
	private int kind=16;
	/**
	 * En cache, le nombre d'enregistrements du fichier associé à cette source de données.
	 */
	private int cachedCount=-1;
	/**
	 * Keyword table for parseCondition, searched with Arrays.binarySearch on the upper-cased
	 * token, so entries must be upper case and sorted.
	 */
	private static final String[] lookupKeys;
	/**
	 * Column handed to the Database by checkPermission; it is consulted only when currentColumn is
	 * set.
	 */
	protected Column m_currentColumn = null;
	protected boolean m_readOnly = false;
	protected boolean m_active2 = true;
	protected DisplayLabels m_result = null;
	protected boolean m_active = false;
	/**
	 * Checked by executeCommand after a successful update: when it and its source exist, that
	 * source is refreshed.
	 */
	protected Column m_aggregateSource = null;
	/**
	 * Memo of checkPermission, computed on the first call and then returned unchanged.
	 */
	protected Boolean m_hasPermissionCached = null;
	/**
	 * When set, fetchRows seeds a reset cursor's current row from cache2, or from values when
	 * cache2 is null.
	 */
	protected boolean recordLoaded = false;
	/**
	 * New-record flag used while the source is closed. setParams clears it, miseAJourValeur and
	 * reinitialiser set it, and getNouvelEnregistrement reports it.
	 */
	private boolean isVisible;
	private int limit;
	/**
	 * Cleared by reset.
	 */
	protected boolean opened = false;

	// Décodage des chaînes constantes
	static{
		// Fills messages slot by slot with toCharArray followed by decodeChars. messages must be
		// assigned before QUERY_PREFIXES is built, because that array reads its slots.
		String[] strings=new String[88];
		SEPARATEUR=decodeChars(toCharArray(""));
		strings[0]=decodeChars(toCharArray(""));
		strings[1]=decodeChars(toCharArray(""));
		strings[2]=decodeChars(toCharArray(""));
		strings[3]=decodeChars(toCharArray(""));
		strings[4]=decodeChars(toCharArray(""));
		strings[5]=decodeChars(toCharArray(""));
		strings[6]=decodeChars(toCharArray(""));
		strings[7]=decodeChars(toCharArray(""));
		strings[8]=decodeChars(toCharArray(""));
		strings[9]=decodeChars(toCharArray(""));
		strings[10]=decodeChars(toCharArray(""));
		strings[11]=decodeChars(toCharArray(""));
		strings[12]=decodeChars(toCharArray(""));
		strings[13]=decodeChars(toCharArray(""));
		strings[14]=decodeChars(toCharArray(""));
		strings[15]=decodeChars(toCharArray(""));
		strings[16]=decodeChars(toCharArray(""));
		strings[17]=decodeChars(toCharArray(""));
		strings[18]=decodeChars(toCharArray(""));
		strings[19]=decodeChars(toCharArray(""));
		strings[20]=decodeChars(toCharArray(""));
		strings[21]=decodeChars(toCharArray(""));
		strings[22]=decodeChars(toCharArray(""));
		strings[23]=decodeChars(toCharArray(""));
		strings[24]=decodeChars(toCharArray(""));
		strings[25]=decodeChars(toCharArray(""));
		strings[26]=decodeChars(toCharArray(""));
		strings[27]=decodeChars(toCharArray(""));
		strings[28]=decodeChars(toCharArray(""));
		strings[29]=decodeChars(toCharArray(""));
		strings[30]=decodeChars(toCharArray(""));
		strings[31]=decodeChars(toCharArray(""));
		strings[32]=decodeChars(toCharArray(""));
		strings[33]=decodeChars(toCharArray(""));
		strings[34]=decodeChars(toCharArray(""));
		strings[35]=decodeChars(toCharArray(""));
		strings[36]=decodeChars(toCharArray(""));
		strings[37]=decodeChars(toCharArray(""));
		strings[38]=decodeChars(toCharArray(""));
		strings[39]=decodeChars(toCharArray(""));
		strings[40]=decodeChars(toCharArray(""));
		strings[41]=decodeChars(toCharArray(""));
		strings[42]=decodeChars(toCharArray(""));
		strings[43]=decodeChars(toCharArray(""));
		strings[44]=decodeChars(toCharArray(""));
		strings[45]=decodeChars(toCharArray(""));
		strings[46]=decodeChars(toCharArray(""));
		strings[47]=decodeChars(toCharArray(""));
		strings[48]=decodeChars(toCharArray(""));
		strings[49]=decodeChars(toCharArray(""));
		strings[50]=decodeChars(toCharArray(""));
		strings[51]=decodeChars(toCharArray(""));
		strings[52]=decodeChars(toCharArray(""));
		strings[53]=decodeChars(toCharArray(""));
		strings[54]=decodeChars(toCharArray(""));
		strings[55]=decodeChars(toCharArray(""));
		strings[56]=decodeChars(toCharArray(""));
		strings[57]=decodeChars(toCharArray(""));
		strings[58]=decodeChars(toCharArray(""));
		strings[59]=decodeChars(toCharArray(""));
		strings[60]=decodeChars(toCharArray(""));
		strings[61]=decodeChars(toCharArray(""));
		strings[62]=decodeChars(toCharArray(""));
		strings[63]=decodeChars(toCharArray(""));
		strings[64]=decodeChars(toCharArray(""));
		strings[65]=decodeChars(toCharArray(""));
		strings[66]=decodeChars(toCharArray(""));
		strings[67]=decodeChars(toCharArray(""));
		strings[68]=decodeChars(toCharArray(""));
		strings[69]=decodeChars(toCharArray(""));
		strings[70]=decodeChars(toCharArray(""));
		strings[71]=decodeChars(toCharArray(""));
		strings[72]=decodeChars(toCharArray(""));
		strings[73]=decodeChars(toCharArray(""));
		strings[74]=decodeChars(toCharArray(""));
		strings[75]=decodeChars(toCharArray(""));
		strings[76]=decodeChars(toCharArray(""));
		strings[77]=decodeChars(toCharArray(""));
		strings[78]=decodeChars(toCharArray(""));
		strings[79]=decodeChars(toCharArray(""));
		strings[80]=decodeChars(toCharArray(""));
		strings[81]=decodeChars(toCharArray(""));
		strings[82]=decodeChars(toCharArray(""));
		strings[83]=decodeChars(toCharArray(""));
		strings[84]=decodeChars(toCharArray(""));
		strings[85]=decodeChars(toCharArray(""));
		strings[86]=decodeChars(toCharArray(""));
		strings[87]=decodeChars(toCharArray(""));
		messages=strings;
		emptyChars=new char[]{};
		QUERY_PREFIXES=new String[]{
			messages[63],messages[62],messages[55],messages[64]
		};
		// Created once when the class loads; every instance without its own registered connection
		// shares it.
		connexion=new WDHF_Connexion(decodeChars(toCharArray("")),16);
		// Mots-clés reconnus par parseCondition (table chiffrée absente : aucun).
		lookupKeys=new String[]{};
	}

	/**
	 * Only the name is set here. mode stays 3, so isOpen() is false; columns come through
	 * ajouterRubrique and the connection through setName or connect.
	 */
	public HFDataSource(String connectionName){
		this.connectionName2=connectionName;
	}

	private final HFDataSource getParentAccess(){
		return parent;
	}

	/**
	 * Used by save and revert on a closed source. If the column named by the filter caption
	 * carries a collection, that collection is moved to position and flagged modified. With no
	 * filter, no such column or no collection, nothing happens.
	 */
	private void commitChanges(){
		if (cachedResult!=null){
			Column collectionField=(Column)getGroupByName(cachedResult.getCaption());
			if (collectionField!=null&&collectionField.hasCollection()){
				if (collectionField.getCollection()!=null){
					collectionField.getCollection().setPosition(position);
					collectionField.getCollection().setModified(true);
				}
			}

		}

	}

	/**
	 * Counts consecutive whitespace starting just after index, stopping at the first other
	 * character or at the end. Example: text "a  =b" with index 0 gives 2, and callers then read
	 * the next significant character at index plus count plus one, here 3.
	 */
	private int countWhitespaceAfter(String text,int index){
		int count=0;
		int pos=index+1;
		int length=text.length();
		boolean whitespace;
		while (pos>=0&&pos<length){
			{
				whitespace=Character.isWhitespace(text.charAt(pos));
			}
			if (!whitespace)
				break;
			pos++;
			count++;
		}

		return count;
	}

	/**
	 * Only array columns are affected: a series value becomes the string HFOperations.buildChaine
	 * makes from its elements. Any other value, null included, is returned as given.
	 */
	private WDObjet convertSerieValue(Column column1,WDObjet objet) {
		{
			{
				if (column1.isArray()&&objet!=null&&objet.isSerie()) {
					objet=HFOperations.buildChaine(this,column1,ValueConverter.getStrings(((WDSerie)objet).getTabValeurs()));
				}
			}
		}
		return objet;
	}

	/**
	 * Picks one of four session calls by whether each bound is a binary memo: both binary use
	 * mergeBlobs, binary then text uses encodeBlobText, text then binary uses encodeField, and
	 * both text use formatRecord. Each call gets handle, the column identifier and the condition
	 * text, and the reply is the filtered column name buildFilter works with.
	 */
	private String computeMemoOperation(Column column1,WDObjet objet,WDObjet objet1,String text) throws WDIOException{
		{
			if (objet.isMemoBinaire()){
				if (objet1.isMemoBinaire()){
					return getSession().mergeBlobs(handle,column1.getIdentifier(),objet.getDonneeBinaire(),objet1.getDonneeBinaire(),text);
				}
				else{
					return getSession().encodeBlobText(handle,column1.getIdentifier(),objet.getDonneeBinaire(),objet1.getString(),text);
				}
			}
			else{
				if (objet1.isMemoBinaire()){
					return getSession().encodeField(handle,column1.getIdentifier(),objet.getString(),objet1.getDonneeBinaire(),text);
				}
				else{
					return getSession().formatRecord(handle,column1.getIdentifier(),objet.getString(),objet1.getString(),text);
				}
			}

		}
	}

	/**
	 * Scans a filter condition one character at a time and writes SQL text. Spaces and parentheses
	 * are copied and counted, and comparison operators are read with an optional second character.
	 * Quoted literals are copied or formatted for the column named just before them. Bare tokens
	 * are normalized, and their field names are added to symbols. Syntax problems are only logged
	 * through sendQuery, so text is returned even for malformed input.
	 */
	private String parseCondition(final String queryString, final LinkedList symbols) {
		StringBuffer sbOUTPUT = new StringBuffer("");
		String sToken;
		char nChar;
		int iSyntaxOK=0;

		int nbOpen=0;
		int nbClose=0;
		String operator="";
		String keyword="";
		String previousStr="";
		// bAttenteValeur flips on every operand, so odd operands are left sides and even ones
		// right sides. bDejaFiltre marks a left side still waiting for its operator, bDejaValeur a
		// completed comparison, and bDejaOperateur a keyword waiting for what follows; a state met
		// out of turn is logged.
		boolean bAttenteValeur=false;
		boolean bDejaValeur=false;
		boolean bDejaFiltre=false;
		boolean bDejaOperateur=false;
		int iCurrentChar = 0;
		char[] separators= emptyChars;
		final int stringSize=queryString.length();
		// This local Database hides the static fallback connexion inside the method; it formats
		// quoted literals for typed columns.
		final Database connexion=getDatabaseAccess();
		for (iCurrentChar=0; iCurrentChar<stringSize; iCurrentChar++) {
			nChar = queryString.charAt(iCurrentChar);
			switch (nChar) {
				case ' ' :
					
					sbOUTPUT.append(' ');
					break;

				case '(' :
					
					sbOUTPUT.append('(');
					nbOpen++;
					break;

				case ')' :
					
					sbOUTPUT.append(')');
					nbClose++;
					break;
					
				// A second '=' after optional spaces makes '=='; iCurrentChar then jumps past the
				// spaces and that character. Example: in "a = = b" at index 2 one space follows,
				// nextChar is at 4, so iCurrentChar becomes 4 and the loop resumes at 5. Both
				// forms write messages[48].
				case '=' :
					operator=String.valueOf(nChar);
					int iSpaces = countWhitespaceAfter(queryString, iCurrentChar);
					char nextChar = queryString.charAt(iCurrentChar+ iSpaces+1);
					switch (nextChar) {
						case '=' :
							iSpaces++;
							iCurrentChar+= iSpaces;
							// '=='
							
							operator+=nextChar;
							break;
					}
					
					
					sbOUTPUT.append(messages[48]);
					if (!bDejaFiltre) {
						sendQuery(WDMSG.formatMessageAlt(messages[59],operator));
					} // End of if
					bDejaFiltre=false;
					break;

				// '<=' and '<>' are copied as two characters and a lone '<' as one; spaces between
				// the two characters are skipped.
				case '<' :
					operator=String.valueOf(nChar);
					sbOUTPUT.append(nChar);
					iSpaces = countWhitespaceAfter(queryString, iCurrentChar);
					nextChar = queryString.charAt(iCurrentChar+ iSpaces +1);
					if ((nextChar=='=') || (nextChar=='>')) {
						sbOUTPUT.append(nextChar);
						iSpaces++;
						iCurrentChar+= iSpaces;
						operator+=nextChar;
					} // End of if
					if (!bDejaFiltre) {
						sendQuery(WDMSG.formatMessageAlt(messages[59],operator));
					} // End of if
					bDejaFiltre=false;
					break;

				// '>=' is copied as two characters and a lone '>' as one.
				case '>' :
					operator=String.valueOf(nChar);
					sbOUTPUT.append(nChar);
					iSpaces = countWhitespaceAfter(queryString, iCurrentChar);
					nextChar = queryString.charAt(iCurrentChar+ iSpaces +1);
					if (nextChar=='=') {
						sbOUTPUT.append(nextChar);
						iSpaces++;
						iCurrentChar+= iSpaces;
						operator+=nextChar;
					} // End of if
					if (!bDejaFiltre) {
						sendQuery(WDMSG.formatMessageAlt(messages[59],operator));
					} // End of if
					bDejaFiltre=false;
					break;

				// '~=', '~~' and '~]' consume their second character. The first two are logged
				// with messages[54], '~]' writes messages[46], and a lone '~' is logged with
				// messages[59].
				case '~' :
					operator=String.valueOf(nChar);
					iSpaces = countWhitespaceAfter(queryString, iCurrentChar);
					nextChar = queryString.charAt(iCurrentChar+ iSpaces +1);
					if ( (nextChar=='=') || (nextChar=='~') || (nextChar==']') ) {
						iSpaces++;
						iCurrentChar+= iSpaces;
						operator+=nextChar;
					} else {
						sendQuery(WDMSG.formatMessageAlt(messages[59],operator));
					} // End of if

					switch (nextChar) {
						case '=' :
							// '~='
						case '~' :
							// '~~'
							sendQuery(WDMSG.formatMessageAlt(messages[54],operator));
							break;

						case ']' :
							// '~]'
							
							sbOUTPUT.append(messages[46]);
							break;
					} // End of switch

					if (!bDejaFiltre) {
						sendQuery(WDMSG.formatMessageAlt(messages[59],operator));
					} // End of if
					bDejaFiltre=false;
					break;

				// An optional following '=' is consumed. Both ']' and ']=' write messages[46], the
				// same text as '~]'.
				case ']' :
					operator=String.valueOf(nChar);
					iSpaces = countWhitespaceAfter(queryString, iCurrentChar);
					nextChar = queryString.charAt(iCurrentChar+ iSpaces +1);
					if (nextChar=='=') {
						iSpaces++;
						iCurrentChar+= iSpaces;
						operator+=nextChar;
					} // End of if
					
					sbOUTPUT.append(messages[46]);
					if (!bDejaFiltre) {
						sendQuery(WDMSG.formatMessageAlt(messages[59],operator));
					} // End of if
					bDejaFiltre=false;
					break;
					
				// Any other character starts a token, which is read up to a character listed in
				// separators or to the end of the text.
				default:
					// Construction du Token
					StringBuffer word = new StringBuffer("");
					while (iCurrentChar<stringSize &&
						Arrays.binarySearch(separators,nChar=queryString.charAt(iCurrentChar))<0) {
						word.append(nChar);
						iCurrentChar++;
					}
					sToken = word.toString();
					// A token found in lookupKeys is a logical keyword. The spellings in slots 62
					// and 63 are written as messages[63], and those in 55 and 64 as messages[55].
					iSyntaxOK=Arrays.binarySearch(lookupKeys,sToken.toUpperCase());
					if (iSyntaxOK>=0) {
						if (!bDejaValeur) {
							sendQuery(WDMSG.formatMessageAlt(messages[59],sToken));
						} // End of if

						if (sToken.equalsIgnoreCase(messages[62]) || 
						    sToken.equalsIgnoreCase(messages[63])) {
							sbOUTPUT.append(messages[63]);
						} else if (sToken.equalsIgnoreCase(messages[55]) ||
						         sToken.equalsIgnoreCase(messages[64]))  {
							sbOUTPUT.append(messages[55]);
						} // End of if - else

						keyword=sToken;
						bDejaValeur=false;
						bDejaOperateur=true;
						// Step back one so that the increment of the for loop lands on the first
						// character after the token rather than skipping it.
						iCurrentChar--;
						break;
					}

					if (bDejaFiltre || bDejaValeur) {
						sendQuery(WDMSG.formatMessageAlt(messages[59],sToken));
					} // End of if
					bAttenteValeur = !bAttenteValeur; // Inversion
					if (bAttenteValeur) {
						bDejaFiltre=true;
						bDejaOperateur=false;
					} else {
						bDejaValeur=true;
					} // End of if
					
					// A token that parses as a double is a numeric literal and is copied
					// unchanged; anything else is taken as a field or constant name.
					boolean bNumerique=true;
					try {
						Double.parseDouble(sToken);
					} catch (NumberFormatException e) {
						bNumerique=false;
					}
					if (!bNumerique) {
						// Nom du champ ou libellé d'une constante
						sbOUTPUT.append(!isLocked() ? ByteUtils.normalize(sToken) : sToken);
						// A dotted name must start with this source's name, compared through
						// ByteUtils.compare, and only the part after the dot goes into symbols.
						// Example: "Client.Nom" records "Nom", and is logged with messages[57]
						// unless the source is named Client.
						final int nPoint=sToken.indexOf('.');
						String sNomChamp;
						if (nPoint>=0) {
							String strBase=sToken.substring(0,nPoint);
							if ( ByteUtils.compare(getName(),strBase,20)!=0) {
								sendQuery(WDMSG.formatMessageAlt(messages[57],strBase));
							} // End of if
							sNomChamp=sToken.substring(nPoint+1,sToken.length());
						} else {
							sNomChamp=sToken;
						} // End of if
						symbols.add(sNomChamp);
						previousStr=sToken;


					} else {
						sbOUTPUT.append(sToken);
						previousStr=sToken;
					}
					iCurrentChar--;
					break;

				// Quoted literal: characters up to the next quote are gathered, and without a
				// closing quote messages[58] is logged and nothing is written. A left side is
				// copied in quotes. As a right side, after ']' or messages[65] it is wrapped in
				// messages[56] and messages[60], and after messages[61] in a quote and
				// messages[60]. After other operators it is formatted for the last named column.
				case '\'':
					StringBuffer chaine= new StringBuffer("");
					iCurrentChar++;
					nChar = queryString.charAt(iCurrentChar);
					while ((iCurrentChar<stringSize) && ((nChar=queryString.charAt(iCurrentChar))!='\'')) {
						chaine.append(nChar);
						iCurrentChar++;
					}
					
					if (iCurrentChar>=stringSize) {
						sendQuery(WDMSG.getFormattedMessage3(messages[58]));
						break;
					}
					
					if (bDejaFiltre || bDejaValeur) {
						sendQuery(WDMSG.formatMessageAlt(messages[59],chaine.toString()));
					} // End of if
					
					bAttenteValeur = !bAttenteValeur; // Inversion
					
					if (bAttenteValeur) {
						sbOUTPUT.append('\'').append(chaine.toString()).append('\'');
						bDejaFiltre=true;
						bDejaOperateur=false;
					} else if ((operator.equals("]")) || (operator.equals(messages[65]))) {
						sbOUTPUT.append(messages[56]).append(chaine.toString()).append(messages[60]);
						bDejaValeur=true;
					} else if (operator.equals(messages[61])) {
						sbOUTPUT.append('\'').append(chaine.toString()).append(messages[60]);
						bDejaValeur=true;
						break;
					} else {
						final String sValeurChaine=chaine.toString(); 
						// récupération du nom du champ
						Column profCol=(Column) getGroupByName( (String) (symbols.size()>0 ? symbols.getLast() : ""));
						if ((profCol!=null) && (profCol.hasFormat()) ) {
							sbOUTPUT.append(connexion.formatValue(profCol,profCol.convert(new WDChaine(sValeurChaine)),0));
							bDejaValeur=true;
						} else {
							sbOUTPUT.append('\'').append(chaine.toString()).append('\'');
							bDejaValeur=true;
						}
					} // End of if else
					
					previousStr=chaine.toString();
					break;

			} // End of switch
		} // End of for(i)

		// After the scan, unbalanced parentheses, a left side with no operator, an operator with
		// no value and a trailing keyword are each logged; the text built so far is still
		// returned.
		if (nbOpen<nbClose) {
			sendQuery(WDMSG.formatMessageAlt(messages[59],")"));
		} // End of if
		if (nbOpen>nbClose) {
			sendQuery(WDMSG.formatMessageAlt(messages[59],"("));
		} // End of if
		if (bDejaFiltre) {
			sendQuery(WDMSG.formatMessageAlt(messages[59],previousStr));
		} // End of if
		if (bAttenteValeur) {
			sendQuery(WDMSG.formatMessageAlt(messages[59],operator));
		} // End of if
		if (bDejaOperateur) {
			sendQuery(WDMSG.formatMessageAlt(messages[59],keyword));
		} // End of if

		return sbOUTPUT.toString();
	} // End of parseCondition()

	private void setParent(HFDataSource source) {
		parent=source;		
	} // End of setParent()

	/**
	 * Creates the map on first use, so cache stays null for a source that never stored a snapshot.
	 */
	private final void putCursor(Integer cle, HFKeyInfo info) {
		if (cache==null) {
			cache = new HashMap();
		} // End of if
		cache.put(cle,info);
	} // End of putCursor()

	/**
	 * getConnection is called without mustThrow or permission checks, so logging never opens a
	 * connection; driver and source stay empty when no connection is found.
	 */
	private final void logError(String sSQL, String sErrorMessage, int nLin, String sFonction) {
		String sDriver = "";
		String sConnexion = "";
		WDHF_Connexion wdHF = this.getConnection("", false, false);
		
		if (wdHF != null) {
			sDriver = wdHF.getDriverJDBC();
			sConnexion = wdHF._getSourceConnexion();
		} // End of if
		
		HFOperations.logWarning(sSQL, nLin, sFonction, getName(), sErrorMessage, sDriver, sConnexion);
	} // End of logError()

	/**
	 * Writes results to the engine at row. In mode 2 the values travel in an HFRemoteCall;
	 * otherwise the WDHF view binds results to the columns and executes. Unless delegate is set,
	 * the value the engine gives the current auto-id column is then copied into its slot of
	 * results. A false result goes through handleConnectionError and exceptions are reported; both
	 * return false.
	 */
	private boolean executeStatement(int row, boolean delegate) {
		HyperFileRemote session=getSession();
		boolean ok = false;
		try {
			// Accès distant (rmi)
			if (mode==2) {
				HFRemoteCall results2=new HFRemoteCall();
				results2.setValues(results);
				// With no auto-id column, or with delegate set, the plain execute call is used and
				// no value comes back.
				if (currentColumn==null || delegate) {
					ok=session.execute(results2,handle,row);
				} else {
					HFRemoteCall call= session.executeItem(results2,currentColumn.getIndex(),handle,row);
					if (call!=null) {
						ok=call.isSuccess();
						if (ok) {
							results[currentColumn.getIndex()]=call.getValues()[0];
						} // End of if
					} // End of if
				} // End of if - else
			} else {
				asHyperFile().bindValues(handle, columns.values().toArray(), results);
				if (ok=asHyperFile().execute(handle,row)) {
					if (!delegate) {
						if (currentColumn!=null) {
							try {
								// Type 24 columns are read back as Long, all others as Integer.
								if (currentColumn.getType()==24) {
									results[currentColumn.getIndex()]=new Long(asHyperFile().getLong(currentColumn.getKey()));
								} else {
									results[currentColumn.getIndex()]=new Integer(asHyperFile().getInt(currentColumn.getKey()));
								} // End of if - else
							} catch (IllegalArgumentException e) {
								currentColumn.attach(getSession(), handle);
								if (currentColumn.getType()==24) {
									results[currentColumn.getIndex()]=new Long(asHyperFile().getLong(currentColumn.getKey()));
								} else {
									results[currentColumn.getIndex()]=new Integer(asHyperFile().getInt(currentColumn.getKey()));
								} // End of if - else
							} // End of try - catch
						} // End of if
					} // End of if
				} // End of if
			} // End of if - else
			if (!ok) {
				HFOperations.handleConnectionError(getSession());
			}
		} catch (WDRuntimeException e) {
			WDErreurManager.reportException(e);
		} catch (WDIOException e) {
			WDErreurManager.reportException(e);
		}
		return ok;
	} // End of executeStatement()

  /**
   * Lit un enregistrement et, si une colonne est courante, range sa valeur
   * dans results. En mode 2 l'opération passe par la session distante.
   */
  private boolean fetchRecord(long _nPosition,int _nModeDonnee)
  {
    boolean ret = false;
    HyperFileRemote _remote = getSession();
    try {
      // In mode 2 with a current column, createFilteredCursor returns only that column's value,
      // which is stored at its index on success. Without a current column, attachSortedCursor
      // answers with the success flag.
      if (mode==2) {
        HFRemoteCall _rcall = new HFRemoteCall();
        _rcall.setValues(results);
        if (currentColumn!=null) {
          _rcall = _remote.createFilteredCursor(_rcall,currentColumn.getIndex(),handle,_nPosition,_nModeDonnee);
          if (_rcall!=null) {
            if ((ret = _rcall.isSuccess()))
              results[currentColumn.getIndex()] = _rcall.getValues()[0];
          }
        }
        else
          ret = _remote.attachSortedCursor(_rcall,handle,_nPosition, _nModeDonnee);
      }
      else {
        // bindBuffers lets readRecord fill results directly. The current column's value is then
        // read again, as Long for type 24 or Integer otherwise, retrying once after
        // resolveItemHandle.
        asHyperFile().bindBuffers(handle, columns.values().toArray(), results);
        if ((ret = asHyperFile().readRecord(handle, _nPosition, _nModeDonnee))) {
          if (currentColumn!=null) {

            try {
              if (currentColumn.getType()==24)
                results[currentColumn.getIndex()]= new Long(asHyperFile().getLongValue(currentColumn.getItemHandle()));
              else
                results[currentColumn.getIndex()]= new Integer(asHyperFile().getIntValue(currentColumn.getItemHandle()));
            }
            catch (IllegalArgumentException e) {
              // handle de rubrique invalide : on le recalcule puis on relit la valeur
              currentColumn.resolveItemHandle(getSession(), handle);
              if (currentColumn.getType()==24)
                results[currentColumn.getIndex()]= new Long(asHyperFile().getLongValue(currentColumn.getItemHandle()));
              else
                results[currentColumn.getIndex()]= new Integer(asHyperFile().getIntValue(currentColumn.getItemHandle()));
            }
          }
        }
      }
      if (!ret)
        HFOperations.handleConnectionError(getSession());
    }
    catch (SerializableWDException wde) {
      WDErreurManager.reportException(wde);
    }
    catch (WDIOException ioe) {
      WDErreurManager.reportException(ioe);
    }
    return ret;
  }

  /**
   * Seeks _c on _colonne, by key when _modeclef. Mode 2 picks one of four remote cursor calls by
   * _modeclef and by whether _c is a binary memo, and restoreState loads the reply. Locally,
   * findValueByKey or findValue runs on the item handle, retried once with a handle resolved from
   * the column name after an IllegalArgumentException. The result needs both the found flag and
   * readOnly, the engine's success flag.
   */
  private boolean writeValue(Column _colonne, WDObjet _c, boolean _exact, boolean _modeclef, int _nModeDonnee)
  {
    boolean fOK = false;
    HyperFileRemote remote = getSession();
    try {
      try {
        if (mode == 2) {
          HFRemoteCall _rc;
          if (_modeclef) {
            if (_c.isMemoBinaire())
              _rc = remote.openKeyedCursor(_exact, handle, _colonne.getIndex(), _c.getDonneeBinaire(), _nModeDonnee);
            else
              _rc = remote.openIndexedCursor(_exact, handle, _colonne.getIndex(), _c.getString(), _nModeDonnee);
          }
          else {
            if (_c.isMemoBinaire())
              _rc = remote.openBlobCursor(_exact, handle, _colonne.getIndex(), _c.getDonneeBinaire(), _nModeDonnee);
            else
              _rc = remote.openTextCursor(_exact, handle, _colonne.getIndex(), _c.getString(), _nModeDonnee);
          }
          fOK = restoreState(_rc, _rc.isSuccess());
        }
        else {
          long _hItem = _colonne.getItemHandle();
          if (_modeclef) {
            try {
              fOK = asHyperFile().findValueByKey(_exact, handle, _hItem, _c, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              // handle de rubrique invalide : on le recalcule puis on relance
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().findValueByKey(_exact, handle, _hItem, _c, _nModeDonnee);
            }
          }
          else {
            try {
              fOK = asHyperFile().findValue(_exact, handle, _hItem, _c, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().findValue(_exact, handle, _hItem, _c, _nModeDonnee);
            }
          }
          // A keyed hit reloads every column through refresh. The success and end flags are read
          // back from the engine even after a miss, so isSuccess and isEnd describe this search.
          if (fOK && _modeclef)
            refresh();
          readOnly = asHyperFile().isReadOnly(handle);
          active2 = asHyperFile().isActive(handle);
        }
        if (!fOK)
          HFOperations.handleConnectionError(getSession());
      }
      catch (SerializableWDException wde) {
        WDErreurManager.reportException(wde);
      }
    }
    catch (WDIOException ioe) {
      WDErreurManager.reportException(ioe);
    }
    return fOK && readOnly;
  }

  /**
   * Same shape as writeValue but positions on the column without a search value: openCursor or
   * getCursor remotely, findByKey or find locally. It keeps the same one-time handle retry and the
   * refresh after a keyed hit.
   */
  private boolean findByField(Column _colonne, boolean _exact, boolean _modeclef, int _nModeDonnee)
  {
    boolean fOK = false;
    HyperFileRemote remote = getSession();
    try {
      try {
        if (this.mode == 2) {
          HFRemoteCall _rc;
          if (_modeclef)
            _rc = remote.openCursor(_exact, handle, _colonne.getIndex(), _nModeDonnee);
          else
            _rc = remote.getCursor(_exact, handle, _colonne.getIndex(), _nModeDonnee);
          fOK = restoreState(_rc, _rc.isSuccess());
        }
        else {
          long _hItem = _colonne.getItemHandle();
          if (_modeclef) {
            try {
              fOK = asHyperFile().findByKey(_exact, handle, _hItem, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().findByKey(_exact, handle, _hItem, _nModeDonnee);
            }
          }
          else {
            try {
              fOK = asHyperFile().find(_exact, handle, _hItem, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().find(_exact, handle, _hItem, _nModeDonnee);
            }
          }
          if (fOK && _modeclef)
            refresh();
          readOnly = asHyperFile().isReadOnly(handle);
          active2 = asHyperFile().isActive(handle);
        }
        if (!fOK)
          HFOperations.handleConnectionError(getSession());
      }
      catch (SerializableWDException wde) {
        WDErreurManager.reportException(wde);
      }
    }
    catch (WDIOException ioe) {
      WDErreurManager.reportException(ioe);
    }
    return fOK && readOnly;
  }

  /**
   * Moves from the current position along _colonne. _nignore 1 steps to the next entry, through
   * openRangeCursor or getRangeCursor remotely and findNextByKey or findNext locally; any other
   * value skips that many entries through openSortedCursor or skip. Remote replies always load
   * their values into results.
   */
  private boolean findByOffset(Column _colonne, boolean _exact, boolean _fModeClef, long _nignore, int _nModeDonnee)
  {
    boolean fOK = false;
    HyperFileRemote remote = getSession();

    try {

      if (mode == 2) {
        HFRemoteCall _rc;
        if (_nignore == 1)
          if (_fModeClef)
            _rc = remote.openRangeCursor(_exact, handle, _colonne.getIndex(), _nModeDonnee);
          else
            _rc = remote.getRangeCursor(_exact, handle, _colonne.getIndex(), _nModeDonnee);
        else
          _rc = remote.openSortedCursor(_exact, handle, _colonne.getIndex(), _nignore, _nModeDonnee);
        fOK = restoreState(_rc, true);
      }
      else {
        long _hItem = _colonne.getItemHandle();
        if (_nignore == 1) {
          if (_fModeClef) {
            try {
              fOK = asHyperFile().findNextByKey(_exact, handle, _hItem, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().findNextByKey(_exact, handle, _hItem, _nModeDonnee);
            }
          }
          else {
            try {
              fOK = asHyperFile().findNext(_exact, handle, _hItem, _nModeDonnee);
            }
            catch (IllegalArgumentException e) {
              _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
              _colonne.setItemHandle(_hItem);
              fOK = asHyperFile().findNext(_exact, handle, _hItem, _nModeDonnee);
            }
          }
        }
        else {
          try {
            fOK = asHyperFile().skip(_exact, handle, _hItem, _nignore, _nModeDonnee);
          }
          catch (IllegalArgumentException e) {
            _hItem = asHyperFile().resolveItemHandle(handle, _colonne.getName());
            _colonne.setItemHandle(_hItem);
            fOK = asHyperFile().skip(_exact, handle, _hItem, _nignore, _nModeDonnee);
          }
        }

        if (fOK && _fModeClef)
          refresh();
        readOnly = asHyperFile().isReadOnly(handle);
        active2 = asHyperFile().isActive(handle);
      }

      if (!fOK)
        HFOperations.handleConnectionError(getSession());
    }
    catch (SerializableWDException wde) {
      WDErreurManager.reportException(wde);
    }
    catch (WDIOException ioe) {
      WDErreurManager.reportException(ioe);
    }

    return fOK && readOnly;
  }

  /**
   * Unregisters from the session the tables and queries listed in pendingList. With _fDefaut every
   * listed name is handled; otherwise only the one matching _sAliasFichier, and the loop stops
   * after it. Each source found is first unloaded itself, then removed from the session list for
   * its kind and from pendingList.
   */
  private boolean unloadHF(boolean _fDefaut, String _sAliasFichier)
  {
    boolean _bUnload = false;
    if (pendingList==null || pendingList.size()<=0)
      return false;

    // The target alias is prepared and lower-cased to match the form in which addRecord stored the
    // names.
    if (!_sAliasFichier.equals(""))
      _sAliasFichier = ByteUtils.prepare(_sAliasFichier).toLowerCase();

    HFSession _session = HFSession.getCurrent();
    if (!pendingList.isEmpty()) {
      Iterator _list = pendingList.iterator();
      while (_list.hasNext()) {
        String _sAlias = _list.next().toString();
        // Names the session no longer knows stay in pendingList and are skipped.
        HFDataSource _fichier = _session.findTableRaw(_sAlias);
        if (_fichier==null)
          continue;
        if (!_fDefaut && !_sAlias.equalsIgnoreCase(_sAliasFichier))
          continue;

        // When the HF access is loaded, a name rejected by checkName ends the whole call with
        // false, and later entries stay in place.
        if (WDProjet.getInstance().isAccesHFCharge() && !checkName(_sAlias))
          return false;

        _fichier.unloadHF(true,"");
        if (_fichier.isRequete())
          _session.removeRequest(_sAlias);
        else
          _session.removeTable(_sAlias);
        // Iterator.remove keeps the list valid while it is being walked.
        _list.remove();
        _bUnload = true;

        if (!_fDefaut)
          break;
      }
    }
    else
      _bUnload = true;

    return _bUnload;
  }

    /**
     * Trace une erreur en y joignant le pilote et la source de la connexion
     */
    private final void traceError(int code, String message, String details)
    {
      String driver="";
      String connex="";

      WDHF_Connexion connexion=getConnection("",false,false);
      if(connexion!=null){
        driver=connexion.getDriverJDBC();
        connex=connexion._getSourceConnexion();
      }

      // Unlike logError, this passes a numeric code and details to HFOperations.logError, rather
      // than SQL text to logWarning.
      HFOperations.logError(code,message,getName(),details,driver,connex);
    }

    /**
     * Enregistre le fichier ou la requête donné dans la session courante
     */
    private void addRecord(HFDataSource ds)
    {
        if(pendingList==null)
            pendingList=new ArrayList();

        // The lower-cased, normalized name is what unloadHF later matches. A query source must be
        // an HFFileSource for the cast below.
        pendingList.add(ByteUtils.normalize(ds.getName().toLowerCase()));

        // les fichiers et requêtes HF sont regroupés dans des listes séparées
        if(ds.isRequete())
        {
            HFSession.getCurrent().addRequest((HFFileSource)ds);
            return;
        }
        HFSession.getCurrent().addTable(ds);
    }

    /**
     * Lit un enregistrement à partir de la position donnée
     *
     * @param frodId
     *            position de départ
     * @param command
     *            sens de lecture
     * @return TRUE si la lecture a réussi et l'état lu est positionné
     */
    private boolean executeRecordOp(long frodId, int command)
    {
      HyperFileRemote session=getSession();
      boolean b=false;

      try
      {
        // The remote reply is loaded only when it succeeded; locally, a successful read reloads
        // all columns through refresh.
        if(mode==2) // cas d'une requête
        {
            HFRemoteCall frod=session.getRecordCursor(handle,frodId,command);
            b=restoreState(frod,frod.isSuccess());
        }
        else // cas d'un fichier HF
        {
            b=asHyperFile().readRecord(handle,frodId,command);
            if(b)
              refresh();
            readOnly=asHyperFile().isReadOnly(handle);
            active2=asHyperFile().isActive(handle);
        }

        if(!b)
        {
            HFOperations.handleConnectionError(getSession());
        }
      }
      catch(SerializableWDException exception) {
          WDErreurManager.reportException(exception);
      }
      catch(WDIOException exception) {
          WDErreurManager.reportException(exception);
      }

      // True only when the read worked and the engine's success flag is set.
      return b && readOnly;
    }

    /**
     * Copie le tableau donné
     *
     * @param source
     *            Tableau à copier
     * @return Copie du tableau, ou null si le tableau est null
     */
    private Object[] copyArray(Object[] source)
    {
        Object[] dest;

        if(source==null)
        {
            dest=null;
        }
        else
        {
            dest=new Object[source.length];
            // Shallow copy: the elements are shared and only the array is new.
            System.arraycopy(source, 0, dest, 0, source.length);
        }
        return dest;
    }

    /**
     * Libère les ressources du moteur associées au fichier ou à la requête
     */
    private void releaseRecords()
    {
        // Nothing is freed until getSession has set connectionHandle and handle. In mode 2 one
        // release call on the session frees the file, and the method ends there.
        if(connectionHandle!=null && handle!=-1L)
        {
          if(mode==2){
                try
                {
                  getSession().release(handle);
                  return;
                }
                catch (WDIOException e)
                {
                    WDErreurManager.reportException(e);
                    return;
                }
                catch (SerializableWDException e)
                {
                    WDErreurManager.reportException(e);
                    return;
                }
          }

          // Collects the item id of each column whose field handle is set and marks that column
          // released with -1, then trims the array to the count found. Example: 5 columns of which
          // 3 are bound give a 3-element array.
          long[] fcs=new long[columns.size()];
          int index=0;

          for(Column col : (Collection<Column>)columns.values())
          {
            if(col.getFieldHandle()!=-1L)
            {
                fcs[index]=col.getItemId();
                col.setFieldHandle(-1L);
                index++;
            }
          }
          long[] finalFcs;
          if(index<fcs.length)
          {
            finalFcs=new long[index];
            System.arraycopy(fcs, 0, finalFcs, 0, index);
          }
          else
            finalFcs=fcs;

          try
          {
            asHyperFile().releaseItems(finalFcs);
            asHyperFile().releaseCursor(handle);
          }
          catch (WDException e)
          {
            WDErreurManager.throwMessage(e.getMessage());
          }
          finally{
            // handle goes back to -1 even when releasing fails, so a later getHandle(true) asks
            // the session again.
            handle=-1L;
          }
        }
    }

    /**
     * Sauvegarde l'etat du jeu d'enregistrements
     *
     * @param b
     *            Etat du jeu d'enregistrements
     */
    private void pushState(boolean b)
    {
      // position counts saved states and getState returns it; fetchRows treats cursors built
      // before this increment as stale. values is kept by reference, not copied.
      position++;

      isOpen=b;

      // Sauve les valeurs courantes
      cache2=values;
    }

    /**
     * Lit l'enregistrement suivant, ou la valeur de la colonne donnée.<br>
     *
     * @param column
     *            Colonne à lire, null pour l'enregistrement suivant
     */
    private boolean readRecord(Column column)
    {
      boolean  b=false;
      HyperFileRemote session=getSession();

      try
      {
        // A null column reads the next record: getNext remotely, or readNext followed by refresh
        // locally. A given column reads just that item into its slot of results.
        if(mode==2){
          // cas d'une requête
          HFRemoteCall frod;
          if(column==null){
            frod=session.getNext(handle);
          }else{
            frod=session.getRecordAt(handle,column.getIndex());
          }

          if(frod!=null)
          {
            b=frod.isSuccess();
            if(b)
            {
              if(column==null)
                results=frod.getValues();
              else
                results[column.getIndex()]=frod.getValues()[0];
            }
          }
          if(!b)
            HFOperations.handleConnectionError(session);

        }else{ // cas des fichiers

          if(column==null)
          {
            b=asHyperFile().readNext(handle);
            if(b)
              refresh();
          }
          else
          {
            // A stale item id raises IllegalArgumentException. The id is then looked up again from
            // the column's reference and stored, and the read is repeated once.
            long frcId=column.getItemId();
            try
            {
              b=asHyperFile().readRecordById(handle,frcId);
            }
            catch(IllegalArgumentException e)
            {
              // identifiant périmé : on le recherche à nouveau
              frcId=asHyperFile().findItemId(handle,column.getItemReference());
              column.setFieldHandle(frcId);
              b=asHyperFile().readRecordById(handle,frcId);
            }

            if(b)
              results[column.getIndex()]=asHyperFile().readItemValue(handle,column);

          }
        }
        if(!b)
        {
            HFOperations.handleConnectionError(getSession());
        }
      }
      catch(WDIOException exception) {
          WDErreurManager.reportException(exception);
      }
      catch(SerializableWDException exception) {
          WDErreurManager.reportException(exception);
      }

      return b;
    }

    /**
     * Teste la validité d'un nom de fichier HF
     *
     * @return Etat de la confirmation sur le nom
     */
    private boolean checkName(String name)
    {
      boolean b;

      // Exceptions are reported and count as a valid name, so only an explicit false from the
      // session blocks unloadHF.
      try {
          b=getSession().isValidName(name);
      } catch(WDIOException exception) {
          WDErreurManager.reportException(exception);
          b=true;
      } catch(SerializableWDException exception) {
          WDErreurManager.reportException(exception);
          b=true;
      }

      if(!b)
        HFOperations.handleConnectionError(getSession());

      return b;
    }

    /**
     * Trace la requête donnée
     *
     * @param request
     *            La requête
     */
    private final void sendQuery(String request)
    {
      // Passes the text as the SQL part of a warning, with empty error text, a zero position and
      // no function name.
      logError(request,"",0,"");
    }

    /**
     * Convertit la chaîne issue d'un format liste en tableau<br>
     *
     * @param command
     *            Chaîne à convertir
     * @return Tableau des valeurs extraites
     */
    private String[] parseList(String command)
    {
      String source="";

      // Only text starting with SAUT_LIGNE is parsed. The rest is split on PARAM_SEPARATOR2, each
      // part is split on SULIGNE, and the second piece of each part is kept. Example, writing P
      // and S for the two separators: SAUT_LIGNE + "aS1PbS2" gives the parts "aS1" and "bS2", the
      // joined values "1S2", and the result {"1","2"}. Parts with a single piece are dropped.
      if(!command.equals("") && command.charAt(0)==HFOperationsBase.SAUT_LIGNE)
      {
        String[] sourceList=ByteUtils.split(command.substring(1,command.length()),String.valueOf(HFOperationsBase.PARAM_SEPARATOR2));
        for(int i=0;i<sourceList.length;++i)
        {
            String[] paramList=ByteUtils.split(sourceList[i],String.valueOf(HFOperationsBase.SULIGNE));
            if(paramList.length>1)
            {
              if(source.equals(""))
                source=paramList[1];
              else
                source+=HFOperationsBase.SULIGNE+paramList[1];
            }
        }
      }

      return ByteUtils.split(source,String.valueOf(HFOperationsBase.SULIGNE));
    }

    /**
     * Déchiffre une chaîne encodée par XOR
     */
    private static String decodeChars(char[] buffer)
    {
      char c;
      int key;
      // Each character is XOR-ed in place with one of five fixed keys chosen by its position
      // modulo 5, so the caller's buffer is changed; the result is interned.
      for(int i=0,n=buffer.length;i<n;++i)
      {
        c=buffer[i];
        switch(i%5)
        {
          case 0:key='W';break;
          case 1:key=0x04;break;
          case 2:key=0x1F;break;
          case 3:key=0x5C;break;
          default:key='s';break;
        }

        buffer[i]=(char)(key^c);
      }

      return new String(buffer).intern();
    }

    /**
     * Prépare la chaîne en vue du déchiffrage
     *
     * @param str
     *            Chaîne à préparer
     * @return Le tableau de caractères associé
     */
    private static char[] toCharArray(String str)
    {
      char[] buffer=str.toCharArray();

      // A single-character input gets one extra XOR here before decodeChars applies its first key.
      if(buffer.length==1)
        buffer[0]^='s';

      return buffer;
    }

    /**
     * Met à jour l'enregistrement courant dans le fichier HF<br/>
     *
     * @return Etat de la réussite de la mise à jour sur l'enregistrement courant
     */
    public boolean update()
    {
      // Builds a statement from messages[21], the qualified name and a clause of equality
      // conditions on the current values. The first unique or primary key column replaces the
      // conditions gathered so far and ends the scan. Before that, every column that is neither
      // excluded nor generated is added, joined with messages[7]. Example: columns A, B, then key
      // K give messages[20] plus the condition on K alone.
      boolean b=false;
      StringBuffer statement=new StringBuffer(messages[21]).append(getDisplayText());
      StringBuffer clause=new StringBuffer(messages[20]);
      boolean firstClause=false;

      for(Column column : (Collection<Column>)columns.values())
      {
        if(!column.isExcluded() && !column.isGenerated())
        {
          // une clé suffit à désigner l'enregistrement
          if(column.isUniqueKey() || column.isPrimaryKey())
          {
            clause=new StringBuffer(messages[20]).append(buildCondition(column,values[column.getIndex()],
                                                         1,
                                                         true,true,true));
            break;
          }

          if(firstClause)
            clause.append(messages[7]);

          firstClause=true;

          clause.append(buildCondition(column,values[column.getIndex()],
                        1,
                        true,true,true));
        }
      }

      statement.append(clause.toString()).append(")");
      // The connection is opened and permission-checked; a failed execute is reported through
      // reportConnectionError and false is returned.
      WDHF_Connexion session=getConnection("",true,true);

      if(session!=null)
      {
        if(!session.getDBAccess().execute(statement.toString(),1))
          reportConnectionError(session,"");
        else
          b=true;
      }

      return b;
    }

    /**
     * Retourne la liste des valeurs des colonnes du fichier HF courant<br/>
     *
     * @return La liste des valeurs
     */
    public Object[] getValues()
    {
      // A fresh array sized to the column count, filled at each column's index from its value;
      // excluded columns leave null in their slots.
      Object[] copy=new Object[columns.size()];

      for(Column column : (Collection<Column>)columns.values())
      {
        if(!column.isExcluded())
          copy[column.getIndex()]=column.getValue();
      }

      return copy;
    }

    /**
     * Obtient l'enregistrement courant
     */
    public Column getCurrentRecord()
    {
      // Memoized in currentRecord. The choice is the auto-id column if one exists, else the column
      // with the highest getOrder, the first one winning ties; the result is null when there are
      // no columns.
      if(currentRecord!=null)
        return currentRecord;

      if(currentColumn!=null)
      {
        currentRecord=currentColumn;
        return currentRecord;
      }

      // on retient la colonne d'ordre le plus élevé
      for(Column column : (Collection<Column>)columns.values())
      {
        if(currentRecord==null)
          currentRecord=column;
        else
          if(column.getOrder()>currentRecord.getOrder())
            currentRecord=column;
      }

      return currentRecord;
    }

    /**
     * Retourne les valeurs lues lors de la dernière lecture
     */
    public Object[] getResults()
    {
      return results;
    }

    /**
     * Indique si le fichier ou la requête est verrouillé
     *
     * @return TRUE si verrouillé
     */
    public final boolean isLocked()
    {
      return kind==17;
    }

    /**
     * Récupère le nombre d'enregistrements auprès du moteur.<br/>
     *
     * @return Nombre d'enregistrements, 0 si non ouvert, -1 en cas d'erreur
     */
    public int getCount()
    {
      int nb;

      // Asked of the engine on every call, unlike loadCount, which keeps its first answer.
      if(isOpen())
      {
        try
        {
            nb=getSession().getRowCount(handle);
        }
        catch(WDIOException exception) {
            WDErreurManager.reportException(exception);
            nb=-1;
        }
        catch(SerializableWDException exception) {
            WDErreurManager.reportException(exception);
            nb=-1;
        }
        if(nb<0)
          HFOperations.handleConnectionError(getSession());
      }
      else
        nb=0;

      return nb;
    }

    public final boolean isValid()
    {
      // Reports active2, the end flag of the last read or search.
      return active2;
    }

	/**
	 * Valide les modifications de la source de données.
	 * 
	 * @return <code>true</code> si les modifications ont pu être appliquées.
	 */
	public boolean save() {
		boolean ok=true;
		// Closed source: an active filter is switched off and the change is pushed to the filtered
		// column's collection. Open source: the session saves handle. A false answer goes through
		// handleConnectionError and exceptions are reported; both give false.
		if(!isOpen()) {
			if(cachedResult!=null && isActive()) {
				active=false;
				commitChanges();
			}
		}
		else {
			ok=false;
			try {
				// The if has no body; its condition calls handleConnectionError when save returns
				// false.
				if((ok=getSession().save(handle))==false && !HFOperations.handleConnectionError(getSession())) {
				}
			} catch(final SerializableWDException e) {
				WDErreurManager.reportException(e);
			} catch(final WDIOException e) {
				WDErreurManager.reportException(e);
			}
		}
		return ok;
	}

	/**
	 * Retourne la session WDHF de la SD.
	 *
	 * @return la session, ou <code>null</code> si la session n'est pas une session WDHF
	 */
	WDHF asHyperFile() {
		WDHF s=null;
		// getSession may open the session during this call. When the session is not a WDHF,
		// messages[42] is raised and null is returned.
		try {
			s=(WDHF) getSession();
		} catch( final ClassCastException e ) {
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(messages[42]));
		}
		return s;
	}

	public int loadCount() {
		// Valeur calculée une seule fois puis conservée en cache.
		if(this.cachedCount==-1)
			try {
				// -1 means not computed yet. A closed source stores 0, which later calls return
				// even after opening. After an exception the value stays -1 and the next call asks
				// again.
				this.cachedCount=isOpen()
						? (int) getSession().getFileInfo(getRecordId(),0x61)
								: 0;
			} catch( final SerializableWDException e ) {
				WDErreurManager.reportException(e);
			} catch( final WDIOException e ) {
				WDErreurManager.reportException(e);
			}
		return this.cachedCount;
	}

	/**
	 * @return la rubrique associée à ce fichier.
	 */
	public Column getAuxSource() {
		return auxSource;
	}

	/**
	 * Effectue le calcul du nombre d'enregistrements présents dans ce fichier.
	 * 
	 * @return le nombre de record trouvé ou <code>-1</code> en cas d'erreur
	 */
	public long getRecordCount() {
		long nb=0;
		if(isOpen()) {
			nb=-1;
			try {
				if((nb=getSession().getRecordCount(handle))==-1 && !HFOperations.handleConnectionError(getSession())) {
				}
			} catch(final SerializableWDException e) {
				WDErreurManager.reportException(e);
			} catch(final WDIOException e) {
				WDErreurManager.reportException(e);
			}
		}
		return nb;
	}

	/**
	 * Teste si le fichier associé est actuellement ouvert.
	 * 
	 * @return <code>true</code> si le fichier existe et est effectivement ouvert;
	 * <code>false</code> dans le cas contraire.
	 */
	public final boolean isFileOpen() {
		if(isOpen())
			try {
				return getSession().isFileOpen(handle);
			} catch(final SerializableWDException e) {
				WDErreurManager.reportException(e);
			} catch(final WDIOException e) {
				WDErreurManager.reportException(e);
			}
		// Reached when the source is closed or after an exception: error 73001 is stored in the
		// session project data and false is returned.
		HFSession.getCurrent().setProjectData(new HFErrorInfo(73001,WDMSG.formatMessageAlt(messages[24],
				WDMSG.getMessage(messages[43])),getName()));
		return false;
	}

	/**
	 * @return <code>true</code> si une rubrique est associé à cette source de données.
	 */
	public final boolean hasMainSource() {
		return currentColumn!=null;
	}

	/**
	 * @return <code>true</code> si la source de données est marquée comme connectée
	 */
	public final boolean isInTransaction() {
		return connected;
	}

	public Database getDatabaseAccess() {
		// The connection is taken without connecting or checking permission, then its Database is
		// returned.
		return getConnection("",false, false).getDBAccess();
	}

	/**
	 * @return <code>true</code> si l'ordre ascendant est actif pour cette source de
	 *         données; <code>false</code> sinon
	 */
	public final boolean isAscending() {
		return ascending;
	}

	/**
	 * Retourne une référence vers cette source de données.
	 */
	@Override
	public HFDataSource getSourceDonnees() {
		return this;
	}

	/**
	 * Effectue l'annulation des modifications de la source de données.
	 * 
	 * @return <code>true</code> si l'annulation a pu être appliquée.
	 */
	public boolean revert() {
		boolean ok=true;
		// Mirror of save. On a closed source, a filter that was switched off is switched back on
		// and pushed to its collection; on an open one the session reverts handle.
		if(!isOpen()) {
			if(cachedResult!=null && !isActive()) {
				active=true;
				commitChanges();
			}
		}
		else {
			ok=false;
			try {
				if((ok=getSession().revert(handle))==false && !HFOperations.handleConnectionError(getSession())) {
				}
			} catch(final SerializableWDException e) {
				WDErreurManager.reportException(e);
			} catch(final WDIOException e) {
				WDErreurManager.reportException(e);
			}
		}
		return ok;
	}

	/**
	 * @return <code>true</code> si la liste en attente contient des éléments
	 */
	public boolean hasPendingItems() {
		return pendingList!=null && !pendingList.isEmpty();
	}

	public int getItemSize(final int ul) {
		// 524288 while closed. While open it is the engine's answer, or -1 on exception, and any
		// negative value goes through handleConnectionError.
		int len=524288;
		if(isOpen()) {
			try {
				len=getSession().getItemSize(handle,ul);
			} catch(final SerializableWDException e) {
				WDErreurManager.reportException(e);
				len=-1;
			} catch(final WDIOException e) {
				WDErreurManager.reportException(e);
				len=-1;
			}
			if(len<0) {
				HFOperations.handleConnectionError(getSession());
			}
		}
		return len;
	}

	public int executeStatement(Column field, Object[] dest, boolean calcRecId, final Object filter) {
		// Counts rows through SQL for locate. The query is messages[15], the field's SQL name,
		// messages[14] and the source name, then a condition from the ordered key columns compared
		// with dest. That condition is optionally ANDed with filter and, for a filterable field,
		// with the active filter. The first integer of the result is returned, or -1 on any
		// failure.
		int id=-1;
		final WDHF_Connexion cx=getConnection("",true,true);
		if(cx!=null) {
			final StringBuffer query=new StringBuffer(messages[15]);
			query.append(field.getSqlName(true,cx.getDBAccess()));
			query.append(messages[14]).append(getFieldName((Column) null,calcRecId));
			final Object[] list=getRubriquesOrdonnees(field);
			if(list!=null && list.length>0) {
				// With calcRecId false, buildExpression gets useLink true.
				query.append(buildExpression(list, calcRecId==false,dest));
				if(filter!=null) {
					query.append(messages[7]);
					query.append(buildCondition(field, filter,2, true, true, false));
				}
				if(isActive() && field.isFilterable()) {
					query.append(messages[7]).append(cachedResult.getName());
				}
			}
			if(!cx.getDBAccess().execute(query.toString(),true)) {
				reportConnectionError(cx,"");
				return -1;
			}
			final Integer v=cx.getDBAccess().getIntResult(1,true);
			if(v==null) {
				reportConnectionError(cx,"");
				id=-1;
			}
			else
				id=v;
		}
		return id;
	}

	public long lookupId(final int calcFieldId, final String value,Column field, final boolean calcRecId) {
		long id=-1;
		// Open: the engine answers for calcFieldId. Closed: a select of messages[51] over the
		// source, restricted by a mode 2 condition on field when value is not empty. Otherwise it
		// is restricted by the active filter when calcRecId is set and the filter has a name, or
		// else left unrestricted. locate calls this with an empty value to get the row count.
		if(isOpen()) {
			try {
				if((id=getSession().lookupId(handle,calcFieldId))==-1 && !HFOperations.handleConnectionError(getSession())) {
				}
			} catch(final SerializableWDException e) {
				WDErreurManager.reportException(e);
			} catch(final WDIOException e) {
				WDErreurManager.reportException(e);
			}
		} else {
			final WDHF_Connexion cx=getConnection("",true,true);
			if(cx!=null) {
				final String query=cx.getDBAccess().buildSelect(messages[51],getFieldName(field,true),
						!value.equals("") && field!=null
						? (messages[18]+buildCondition(field,value,2,true,true,false))
						: (calcRecId && isActive() && !cachedResult.getName().equals("")
								? (messages[18]+cachedResult.getName())
								: ""),"",-1);
				if(cx.getDBAccess().execute(query,true)) {
					final Integer v=cx.getDBAccess().getIntResult(1,true);
					if(v==null) {
						reportConnectionError(cx,"");
					}
					else
						id=v;
				} else
					reportConnectionError(cx,"");
			}
		}
		return id;
	}

	/**
	 * Retourne l'identifiant du fichier associé à cette source de donnée.<br>
	 * 
	 * @param create
	 *           si <code>true</code>, l'identifiant est demandé à la session
	 *           s'il n'est pas encore connu.
	 * 
	 * @return l'identifiant du fichier si ok; <code>-1</code> sinon.
	 */
	public long getHandle(boolean create) {
		if(this.handle==-1 && create) {
			try {
				final HyperFileRemote hf=getSession();
				// Checked again because the first call to getSession may already have set handle.
				if(handle == -1) {
					handle=hf.getIdOf(getName());
				}
			} catch(final WDIOException e) {
				WDErreurManager.reportException(e);
			} catch(final SerializableWDException e) {
				WDErreurManager.reportException(e);
			}
		}
		return handle;
	}

	public WDChaine fetchValues(Column x, String[] records) {
		WDChaine chaine;
		// Open: the session builds the text from the column id and the records, retried once after
		// loadId. Closed: a list starting with LIST_START, with one entry per component up to the
		// shorter of records and components. Each entry is the component's SQL name, pairSeparator
		// and the record text, and entries are joined with listSeparator.
		if(isOpen()) {
			chaine=null;
			try {
				final long id=x.getId();
				try {
					chaine=getSession().fetchValues(handle,id,records);
				} catch( final java.lang.IllegalArgumentException e ) {
					// L'identifiant n'est plus valide, il faut le recharger.
					x.loadId(getSession(),handle);
					chaine=getSession().fetchValues(handle,id,records);
				}
			} catch(final WDIOException e) {
				WDErreurManager.reportException(e);
			} catch(final SerializableWDException e) {
				WDErreurManager.reportException(e);
			}
			if(chaine==null) {
				HFOperations.handleConnectionError(getSession());
				chaine=new WDChaine();
			}
		}
		else {
			final StringBuffer cx=new StringBuffer(String.valueOf(HFOperationsBase.LIST_START));
			final int nb=Math.min(records.length,x.getComponentCount());
			final Iterator list=x.componentIterator();
			for(int i=0;i<nb;i++) {
				if(i>0) {
					cx.append(listSeparator);
				}
				final Column col=(Column) getGroupByName((String) list.next());
				records[i]=records[i].replaceAll(String.valueOf('\0'),col.getMinValue().toString());
				records[i]=records[i].replaceAll(String.valueOf('\uffff'),col.getMaxValue().toString());
				cx.append(col.getSqlName(false,null)).append(pairSeparator).append(records[i]);
			}
			chaine=new WDChaine(cx.toString());
		}
		return chaine;
	}

	/**
	 * Retourne la connexion associée à cette source de données.
	 *
	 * @param sql paramètre transmis à la connexion lors de son ouverture
	 * @param mustThrow indique si la connexion doit être ouverte si nécessaire
	 * @param connect indique si l'autorisation de connexion doit être vérifiée
	 *
	 * @return la connexion associée ou <code>null</code>.
	 */
	public WDHF_Connexion getConnection(String sql, final boolean mustThrow, final boolean connect) {
		WDHF_Connexion c=null;
		// With connect set, permission is asked of isAllowed unless the source is already
		// connected.
		if(!connect || connected || isAllowed((String) null,3)) {
			if(!connectionName.equals("")) {
				c=HFSession.getCurrent().getConnection(connectionName);
				if(c!=null) {
					if(mustThrow) {
						// With mustThrow and no sql, an active connection is reused as is.
						// Otherwise the connection must connect, and null is returned when that
						// fails.
						if(sql.equals("")) {
							if(!c.isConnexionActive() && !c.connecte(true,(String) null)) {
								c=null;
							}
						} else if(!c.connecte(true,sql)) {
							c=null;
						}
					}
				} else {
					// An unknown name raises messages[37] and falls back to the shared connection.
					WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[37],connectionName));
					c=connexion;	// valeur par défaut !
				}
			} else 
				c=connexion;
		}
		return c;
	}

    public final HFKeyInfo getItemById(Integer id) {
        return cache == null ? null : (HFKeyInfo) cache.get(id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ItemDefinition> T getItemByName(String name) {
        // Exact key lookup: unlike getItem, the name is not lower-cased or normalized, so callers
        // such as findField must pass the stored form.
        return (T) columns.get(name);
    }

    public String assignValue(Column item, int flags, WDObjet value) {
        if(item != null && item.isComposite())
            value = convertSerieValue(item, value);

        // Composite item with a binary memo value on an open source: flags 1 and 2 ask the session
        // for readBlobText or readBlob on the item id, and a non-empty answer becomes the active
        // filter's caption. Other flags go through executeWithValues with the value's text.
        if(item.isComposite() && value.isMemoBinaire() && isOpen()) {
            String retObj;
            try {
                long blob = item.getItemId();
                try {
                    if(flags == 1) {
                        retObj = getSession().readBlobText(handle, blob, value.getDonneeBinaire());
                    } else if(flags == 2) {
                        retObj = getSession().readBlob(handle, blob, value.getDonneeBinaire());
                    } else {
                        return executeWithValues(item, flags, new String[] { value.getString() });
                    }
                } catch(IllegalArgumentException iae) {
                    // the item is not known to the session yet: refresh it and try again
                    item.refreshItemId(getSession(), handle);

                    // After refreshItemId one retry is made. Flags other than 1 and 2 yield null
                    // here, which is handled as a failure below.
                    if(flags == 1) {
                        retObj = getSession().readBlobText(handle, blob, value.getDonneeBinaire());
                    } else if(flags == 2) {
                        retObj = getSession().readBlob(handle, blob, value.getDonneeBinaire());
                    } else {
                        retObj = null;
                    }
                }
            } catch(WDIOException e) {
                WDErreurManager.reportException(e);
                retObj = null;
            } catch(SerializableWDException e) {
                WDErreurManager.reportException(e);
                retObj = null;
            }

            if(retObj == null || retObj.equals(""))
                HFOperations.handleConnectionError(getSession());
            else {
                cachedResult = new DisplayLabels("", "", retObj, null, null);
                active = true;
            }
            return retObj;
        }

        // Text starting with ARRAY_MARKER is split by parseList into several values; anything else
        // is one value.
        String text = value.getString();
        if(text.startsWith(String.valueOf(HFOperationsBase.ARRAY_MARKER)))
            return executeWithValues(item, flags, parseList(text));
        else
            return executeWithValues(item, flags, new String[] { value.getString() });
    }

    public String executeWithValues(Column column, int mode, String[] values) {
        // The mode parameter hides the field of the same name throughout this method.
        StringBuffer buffer = new StringBuffer();
        buffer.append("(");

        // A composite column gets one buildClause per component, joined with messages[7], for as
        // many components as there are values. Example: 3 components and 2 values give 2 clauses.
        if(column.isComposite()) {
            int count = Math.min(values.length, column.getComponentCount());
            Iterator iter = column.getComponentNames();
            for(int i = 0; i < count; i++) {
                if(i > 0) buffer.append(messages[7]);
                Column sub = (Column) getGroupByName((String) iter.next());

                buffer.append(buildClause(sub, values[i], mode, true, false));
            }
        } else buffer.append(buildClause(column, values[0], mode, true, false));

        String retObj;
        // Open: modes 1 and 2 send the raw values to the session, and any other mode sends the
        // built condition to getRecordText. A non-empty answer becomes the active filter's
        // caption; an empty one goes through handleConnectionError.
        if(isOpen()) {
            try {
                long blob = column.getItemId();

                try {
                    if(mode == 1) {
                        retObj = getSession().readFieldList(handle, blob, values);
                    } else if(mode == 2) {
                        retObj = getSession().buildRecordName(handle, blob, values);
                    } else retObj = getSession().getRecordText(handle, buffer.append(")").toString());
                } catch(IllegalArgumentException iae) {
                    // the item is not known to the session yet: refresh it and try again
                    column.refreshItemId(getSession(), handle);

                    if(mode == 1) {
                        retObj = getSession().readFieldList(handle, blob, values);
                    } else if(mode == 2) {
                        retObj = getSession().buildRecordName(handle, blob, values);
                    } else retObj = getSession().getRecordText(handle, buffer.append(")").toString());
                }
            } catch(WDIOException e) {
                WDErreurManager.reportException(e);
                retObj = null;
            } catch(SerializableWDException e) {
                WDErreurManager.reportException(e);
                retObj = null;
            }

            if(retObj == null || retObj.equals("")) {
                HFOperations.handleConnectionError(getSession());
                return retObj;
            }
            cachedResult = new DisplayLabels("", "", retObj, null, null);
            active = true;
        } else {
            // Closed: the built condition becomes the active filter and the column's name is
            // returned.
            cachedResult = new DisplayLabels(buffer.append(")").toString(), "", column.getName(), null, null);
            active = true;
            retObj = column.getName();
        }

        return retObj;
    }

    public String buildClause(Column column, Object value, int mode, boolean isEqual, boolean searchName) {
        // Writes the column name, or the full name when searchName is set, then an operator chosen
        // by mode, then the value formatted by getDatabaseAccess(). Modes 4, 8, 16 and 32 use
        // messages[87], [85], [84] and [86]; unknown modes add the value with no operator.
        StringBuffer buffer = new StringBuffer();
        String fName = (searchName == true) ? column.getFullName(true, null) : column.getName();
        buffer.append(fName);

        // A null value with isEqual set writes messages[44] for mode 1 and messages[49] otherwise,
        // with no value after it.
        if(value == null && isEqual) {
            if(mode == 1) {
                buffer.append(messages[44]);
            } else buffer.append(messages[49]);

            return buffer.toString();
        }

        switch(mode) {
        case 1:
            buffer.append(messages[48]);
            break;
        case 2:
        case 64:
            // Modes 2 and 64: exact-match columns use messages[48] like mode 1. Other columns use
            // messages[46] with the value formatted as text, or messages[44] when the value is
            // null.
            if(column.isExactMatchOnly()) {
                buffer.append(messages[48]);
                break;
            } else if(value != null) {
                // On a closed source with base type 3, a column needing a cast is wrapped by
                // SqlSchemaBuilder with its cast type. The buffer restarts from the wrapped name,
                // dropping the plain one written earlier.
                if(column.needsCast() && isOpen() == false) {
                    if(getConnection()._getTypeBase() == 3) {
                        fName = SqlSchemaBuilder.wrapExpression(fName, column.getCastType());
                        buffer = new StringBuffer(fName);
                    }
                }
                buffer.append(messages[46]);
                buffer.append(getDatabaseAccess().formatValue(column, value.toString(), mode));
                return buffer.toString();
            } else {
                buffer.append(messages[44]);
                return buffer.toString();
            }
        case 4:
            buffer.append(messages[87]);
            break;
        case 8:
            buffer.append(messages[85]);
            break;
        case 16:
            buffer.append(messages[84]);
            break;
        case 32:
            buffer.append(messages[86]);
            break;
        default:
            break;
        }

        buffer.append(getDatabaseAccess().formatValue(column, value, mode));

        return buffer.toString();
    }

    public String buildCondition(Column column, Object value, int mode, boolean isEqual, boolean isAssociated, boolean searchName) {
        // Variant of buildClause with three differences. The null shortcut depends on isAssociated
        // instead of isEqual, and the cast wrap applies whether the source is open or not. Modes
        // other than 1, 2 and 64 pick messages[47] when isEqual equals the column's case
        // sensitivity and messages[50] otherwise, followed by messages[45] for modes 16 and 32 or
        // by a space.
        StringBuffer buffer = new StringBuffer();
        String fName = (searchName == true) ? column.getFullName(true, null) : column.getName();
        buffer.append(fName);

        if(value == null && isAssociated) {
            if(mode == 1) buffer.append(messages[44]);
            else buffer.append(messages[49]);

            return buffer.toString();
        }

        if(mode == 1) {
            buffer.append(messages[48]);
        } else if(mode == 2 || mode == 64) {
            // Columns without comparison support fall back to messages[48].
            if(!column.supportsComparison()) buffer.append(messages[48]);
            else {
                if(value != null) {
                    if(column.needsCast()) {
                        if(getConnection()._getTypeBase() == 3)
                        {
                            fName = SqlSchemaBuilder.wrapExpression(fName, column.getCastType());
                            buffer = new StringBuffer(fName);
                        }
                    }

                    buffer.append(messages[46]);
                    buffer.append(getDatabaseAccess().formatValue(column, value.toString(), mode));
                    return buffer.toString();
                }
                buffer.append(messages[44]);
                return buffer.toString();
            }
        } else {
            if(isEqual == column.isCaseSensitive()) buffer.append(messages[47]);
            else buffer.append(messages[50]);

            if(mode == 32 || mode == 16) {
                buffer.append(messages[45]);
            } else buffer.append(" ");
        }

        buffer.append(getDatabaseAccess().formatValue(column, value, mode));

        return buffer.toString();
    }

    public String getFieldName(Column column, boolean tableName) {
        // Returns the qualified source name with description through the default Database,
        // whatever column is given.
        return getQualifiedName(true, (Database) null);
    }

    public String buildFormattedList(String term, int mode, boolean isEqual, boolean isAssociated, String[] fieldList) {
        StringBuffer buffer = new StringBuffer("");
        String term2 = term.substring(1, term.length());
        String mask = "";

        if(term2.endsWith(String.valueOf('\000')) || term2.endsWith(String.valueOf('\uffff'))) {
            mask = term2.substring(term2.length() - 1);
            term2 = term2.substring(0, term2.length() - 1);
        }

        String[] items = ByteUtils.split(term2, String.valueOf(ITEM_SEPARATOR));
        for(int i = 0; i < items.length; i++) {
            String[] itemData = ByteUtils.split(items[i], String.valueOf(FIELD_SEPARATOR));
            if(i > 0) buffer.append(messages[7]);
            Column sub = (Column) getGroupByName(itemData[0]);
            Object val = sub.parseValue(new WDChaine(itemData[1]));

            if(mask.equals("") == false) val = val.toString() + mask;

            buffer.append(buildCondition(sub, val, mode, isEqual, isAssociated, false));
        }

        return buffer.toString();
    }

    public String buildFormattedArgs(String term, int mode, boolean isEqual, String[] fieldList) {
        StringBuffer buffer = new StringBuffer("");
        String term2 = term.substring(1, term.length());
        String mask = "";

        if(term2.endsWith(String.valueOf('\000')) || term2.endsWith(String.valueOf('\uffff'))) {
            mask = term2.substring(term2.length() - 1);
            term2 = term2.substring(0, term2.length() - 1);
        }

        String[] items = ByteUtils.split(term2, String.valueOf(ITEM_SEPARATOR));
        for(int i = 0; i < items.length; i++) {
            String[] itemData = ByteUtils.split(items[i], String.valueOf(FIELD_SEPARATOR));
            if(i > 0) buffer.append(messages[7]);

            // Same layout as buildFormattedList, but the values stay text, the mask is appended as
            // text, and buildClause is used.
            buffer.append(buildClause((Column) getGroupByName(itemData[0]), itemData[1] + mask, mode, isEqual, false));
        }

        return buffer.toString();
    }

    public String collectFields(String baseName, String rootName, int mode) {
        // Open: the engine builds the list. Closed: the flags choose which columns are listed,
        // each formatted by formatForList with bits 0x80 and 0x2000 as its two options.
        if(isOpen()) {
            String names;
            try {
                names = getSession().readTextField(handle, baseName, rootName, mode);
            } catch(WDIOException e) {
                WDErreurManager.reportException(e);
                names = "";
            } catch(SerializableWDException e) {
                WDErreurManager.reportException(e);
                names = "";
            }

            return names;
        } else {
            boolean memos = ((mode & 4) == 4) ? true : false;
            boolean composites = ((mode & 8) == 8) ? true : false;
            boolean qualified = ((mode & 0x80) == 128) ? true : false;
            boolean extended = ((mode & 0x2000) == 8192) ? true : false;
            boolean indexed = ((mode & 0x10) == 16) ? true : false;
            boolean plain = ((mode & 2) == 2) ? true : false;
            boolean all = ((mode & 0x20) == 32) ? true : false;
            boolean sorted = ((mode & 0x40) == 64) ? true : false;
            boolean standard = ((mode & 0x100) == 256) ? true : false;

            // without any requested item category, the standard selection applies
            if(standard == false && indexed == false && memos == false && composites == false && plain == false && all == false) {
                // With none of the bits 2, 4, 8, 0x10, 0x20 and 0x100 set, the 0x100 selection
                // applies. Composites need bit 8 or 0x20; indexed columns need 0x10, 0x20 or
                // 0x100; memos need 4, 0x20 or 0x100; other columns need 2, 0x20 or 0x100.
                // Example: mode 0x40 alone lists every non-composite column, sorted.
                standard = true;
            }

            ArrayList dataList = new ArrayList();

            for(Column sub : (Collection<Column>) columns.values()) {
                if(sub.isComposite()) {
                    if(composites || all) dataList.add(sub.formatForList(qualified, extended));
                } else if(sub.isIndexed()) {
                    if(indexed || all || standard) dataList.add(sub.formatForList(qualified, extended));
                } else if(sub.isMemo()) {
                    if(memos || all || standard) dataList.add(sub.formatForList(qualified, extended));
                } else if((standard || all || plain)) dataList.add(sub.formatForList(qualified, extended));
            }

            // Bit 0x40 sorts the formatted entries in natural order before they are joined with
            // messages[68].
            if(sorted) Collections.sort(dataList);

            StringBuffer buffer = new StringBuffer();
            int count = 0;

            Iterator iter = dataList.iterator();
            while(iter.hasNext()) {
                if(count > 0) buffer.append(messages[68]);

                buffer.append(iter.next());
                count++;
            }

            return buffer.toString();
        }
    }

    public String getQualifiedName(boolean withDescription, Database db) {
        // An open source uses the engine's description of handle unless that description is null.
        if(isOpen()) {
            String path;
            try {
                path = getSession().getDescriptionAt(handle);
            } catch(WDIOException e) {
                WDErreurManager.reportException(e);
                path = "";
            } catch(SerializableWDException e) {
                WDErreurManager.reportException(e);
                path = "";
            }

            if(path != null) return path;
        }

        // chemin wins: the text before its first SEPARATEUR, or all of it if there is none.
        // Without chemin, alias is used when it is not empty, else the source name. Example:
        // chemin "T" + SEPARATEUR + "a" gives "T".
        String res = chemin;
        if(res == null && alias.equals("")) {
            res = connectionName2;
        } else if(res == null) {
            res = alias;
        } else {
            int idx = chemin.indexOf(SEPARATEUR);
            if(idx != -1) res = chemin.substring(0, idx);
        }

        // withDescription passes the name through Database.qualifyName, taking the connection's
        // Database when db is null and logging messages[53] when none is available.
        if(withDescription) {
            if(db == null) {
                WDHF_Connexion connexion = getConnection("", true, false);

                if(connexion != null) db = connexion.getDBAccess();
            }

            if(db != null) res = db.qualifyName(res);
            else DebugLog.log(messages[53]);
        }

        return res;
    }

	public String joinValues( Object referents[], boolean useLink ) {
    
	    // Starts with messages[52] and appends each column's filter expression, with messages[13]
	    // after each non-empty expression except the last. Example: expressions a, empty, c give
	    // messages[52] + a + messages[13] + c. fetchRow, fetchRows and writeElement pass the
	    // result as the ordering argument of their queries.
	    if( referents == null || referents.length == 0 )
	      return "";
    
	    StringBuffer rq = new StringBuffer();    
	    rq.append( messages[52] );
    
	    int count = referents.length;
	    for( int i = 0; i < referents.length; i++ ) {
    
	      count--;
       
	      String str = ((Column)referents[i]).getFilterExpression( useLink );        
	      rq.append( str );    
	      if( count > 0 && str.equals( "" ) == false )
	        rq.append( messages[13] );
	    }
	    return rq.toString();
	  }

	  public String buildExpression( Object activeColumns[], boolean useLink, Object values[] ) {
   
	    // Builds the chained condition that fetchRows and executeStatement use to compare the key
	    // columns with values. Each column after the first adds messages[81], a mode 1 condition
	    // on the previous column and messages[73], and owes two closing parentheses, before its
	    // own mode 0 condition. Example: keys A and B give messages[20] + c0(A) + messages[81] +
	    // c1(A) + messages[73] + c0(B) + "))" + ")".
	    StringBuffer rq = new StringBuffer();    
	    rq.append( HFDataSource.messages[20] );
    
	    Column lastColumn = null;
	    int cptParentheses = 0;
    
	    for( int i = 0; i < activeColumns.length; i++ ) {
    
	      Column col = (Column)activeColumns[i];    
	      Column remoteCol = null;
    
	      // A group column expands to its members. Each member is enabled as the group map says
	      // while its condition is built, then restored.
	      if( col.isGroup() == true ) {
        
	        HashMap map = col.getGroupMembers();
        
	        Object names[] = map.keySet().toArray();
	        for( int j = 0; j < names.length; j++ ) {
	          String name = names[j].toString();
          
	          remoteCol = (Column)getGroupByName( name );
	          boolean state = remoteCol.isEnabled();
	          remoteCol.setEnabled( ((Boolean)map.get( name )).booleanValue() );
          
	          if( lastColumn != null ) {
              rq.append( messages[81] );
              rq.append(buildCondition( lastColumn,values[lastColumn.getIndex()],
                     1,useLink,true,false)); 

              rq.append(messages[73] );
              cptParentheses = cptParentheses + 2;
            }
         
            rq.append(
               buildCondition( 
                   remoteCol,
                   values[remoteCol.getIndex()],
                   0,
                   useLink,
                   true,
                   false)); 
          
            remoteCol.setEnabled( state );
     
            lastColumn = remoteCol;
          }
       
            }
          else {
        
            // Relation type 100 columns are always skipped, and type 6 ones unless they are in
            // first place.
            if( col.getRelationType() == 100 )
              continue;
            if( i > 0 ) {
              if( col.getRelationType() == 6 )
                continue;
            }
        
            if( lastColumn != null ) {
              rq.append( messages[81] );
              rq.append(buildCondition( lastColumn,values[lastColumn.getIndex()],
                       1,useLink,true,false)); 
            
              rq.append(messages[73] );
              cptParentheses = cptParentheses + 2;              
            }
       
            rq.append(
              buildCondition( col,values[col.getIndex()],0,useLink,true,false) );
        
            lastColumn = col;
          }
        }
    
	    // close the nested groups opened for each chained condition
	    for( int i = 0; i < cptParentheses; i++ )
         rq.append( ")" );
         
      rq.append( ")" );
    
      String str = rq.toString();

      return str;
  }

	public void reportConnectionError( WDHF_Connexion connection, String etat ) {
	    Database dbWinDev = connection.getDBAccess();
	    // Turns the Database's last error into an HFErrorInfo stored as session project data.
	    // Codes 1, 3 and 70018 keep the database code and get their own message, and code 1 also
	    // marks the session active.
	    switch( dbWinDev.getErrorCode() ) {
	      case 1:
	        HFSession.getCurrent().setActive( true );
	        HFErrorInfo erreur =
	          new HFErrorInfo(
	        	dbWinDev.getErrorCode(),
	        	WDMSG.formatMessage( messages[3], getName() ),
	        	dbWinDev.getNativeErrorCode(),   
	        	WDMSG.formatMessage3(
	              messages[6],
	              dbWinDev.getErrorContext(),
	              String.valueOf( dbWinDev.getNativeErrorCode() ),
	              dbWinDev.getErrorDetail() ),
	            getName(),
	            "",
	            connection.getDriverJDBC(),
	            connection._getSourceConnexion());
	        HFSession.getCurrent().setProjectData( erreur );
	        break;
	      case 3:
	        erreur =
	          new HFErrorInfo(
	        	  dbWinDev.getErrorCode(),
	        	  WDMSG.formatMessage( messages[2], getName() ),
	        	  dbWinDev.getNativeErrorCode(),
	        	  WDMSG.formatMessage3(
	              messages[6],
	              dbWinDev.getErrorContext(),
	              String.valueOf( dbWinDev.getNativeErrorCode() ),
	              dbWinDev.getErrorDetail() ),
	        	  getName(),
	        	  "",
	        	  connection.getDriverJDBC(),
	        	  connection._getSourceConnexion() );
	        HFSession.getCurrent().setProjectData( erreur );
	        break;
	      case 70018:
	        erreur =
	          new HFErrorInfo(
	        	  dbWinDev.getErrorCode(),
	        	  WDMSG.formatMessage( messages[5], getName() ),
	        	  dbWinDev.getNativeErrorCode(),   
	        	  WDMSG.formatMessage3(
	              messages[6],
	              dbWinDev.getErrorContext(),
	              String.valueOf( dbWinDev.getNativeErrorCode() ),
	              dbWinDev.getErrorDetail() ),
	            getName(),
	            "",
	            connection.getDriverJDBC(),
	            connection._getSourceConnexion());
	        HFSession.getCurrent().setProjectData( erreur );
	        break;
	      // Any other code becomes 73001, with a text from etat or messages[4] when etat is empty,
	      // joined with the database detail when there is one.
	      default:
	        String detail = dbWinDev.getErrorDetail();
	        String text = null;
	        if( etat.equals( "") == false )
	          text = WDMSG.formatMessage( messages[1], etat );
	        else
	          text = WDMSG.getMessage( messages[4] );
	        if( detail != null && detail.equals("") == false )
	          text = ByteUtils.join( new String[]{
	              text, detail } );
	        erreur =
	          new HFErrorInfo(
	            73001,
	            text,
	            dbWinDev.getNativeErrorCode(),
	            WDMSG.formatMessage3(
	              messages[6],
	              dbWinDev.getErrorContext(),
	              String.valueOf(dbWinDev.getNativeErrorCode()),
	              detail ),
	            getName(),
	            "",
	            connection.getDriverJDBC(),
	            connection._getSourceConnexion() );
	        HFSession.getCurrent().setProjectData( erreur );
	        break;
	    }   
	}

	public void setArguments( Object parameters[] ) {
	    // Stores the caller's array itself, so later writes go into it.
	    results = parameters;
	}

	protected final boolean isActive() {
	    // A filter counts only when it exists and active is set.
	    return ((cachedResult != null) 
	    		&& active);
	} 

	 public boolean updateRow( int row, int visible ) {
	        Integer position = new Integer( row );
	          // Restores the snapshot saved under row; false when none is cached.
	          HFKeyInfo item = getItemById( position );
	          return item == null ? false : open( position,item,visible );
	  }

	    public boolean sendRequest( int reason, String information, String filterMode ) {
	      // Closed source or exception: error 73001, built from messages[24] and messages[38], is
	      // stored and false is returned.
	      if( isOpen() == true  ) {
	        try {
	          HyperFileRemote session = getSession();
	          boolean result = session.checkFieldRange( handle,reason,information,filterMode );
	          if( !result )
	            HFOperations.handleConnectionError( session );
	          return result;
	        }
	        catch( WDIOException e ) {
	          WDErreurManager.reportException( e );
	        } catch (SerializableWDException e) {
	        	WDErreurManager.reportException( e );
	        	}
	      }
	      HFSession.getCurrent().setProjectData(
	        new HFErrorInfo(
	        		73001,
	            WDMSG.formatMessage(
	              messages[24],
	              WDMSG.getFormattedMessage3(
	                    messages[38] ) ),
	            getName() ) );
	      return false;
	    }   

	    public boolean executeFlags( long request ) {     
	      // Bits 0x100 and 0x400 turn on generated events, passed on as delegate or withId; bit
	      // 0x40 is the state handed to pushState. results defaults to the column values.
	      boolean generateEvents = false;
	      
	      if(((request & 0x100L)==256L) ||
	         ((request & 0x400L)==1024L))
	            generateEvents = true;
	      
	      boolean state = false;
	      if(((request & 0x40L)==64L))
	    	  state = true;
	      if(results==null)
	          results = getValues();     
	      
	      // Open: executeStatement writes at the row given by request cast to int.
	      if( isOpen() ) 
	          return executeStatement( (int)request,generateEvents );
	    
	    
	      if( debugMode == true ) 
	          sendQuery( WDMSG.formatMessage( messages[25], getName() ) );   
	      
	      // Closed: executeUpdate writes through SQL. On success, values becomes a copy of results
	      // and the state is saved.
	      boolean result = executeUpdate( results,generateEvents );
	    
	      if( result ) 
	          setParams( copyArray( results ),false );
	      if( result )
	        pushState( state );
	    
	      return result;
	    }

	    public boolean executeCommand(long op, long rowId) {
	        boolean result = false;
	        // Open: the session compares record op with rowId. Closed: only op 0 is accepted,
	        // values must exist, and update() rewrites the current record.
	        if( isOpen() == true ) {
	          try {
	        	result = getSession().isSameRecordAt( handle,op,(int)rowId );
	            if( !result )
	              HFOperations.handleConnectionError( getSession() );
	          }
	          catch( WDIOException e ) {
	            WDErreurManager.reportException( e );
	          } catch (SerializableWDException e) {
	        	  WDErreurManager.reportException( e );
	          }
	          return result;
	        }
	    
	    	if( op != 0 ) {
	    		sendQuery( WDMSG.formatMessage( messages[26], String.valueOf(op) ) );
	        	return false;
	        }
	        
	        if( debugMode == true ) {
	        	sendQuery( WDMSG.formatMessage( messages[25], getName() ) );
	        }
	        if( values == null ) {
	        	sendQuery( WDMSG.formatMessage( messages[16], getName() ) );
	        	return false;
	      	}
	        
	      	// After a successful update, the aggregate source is refreshed when it and its source
	      	// exist.
	      	result = update();
	      	if (result)	{
		      	if (m_aggregateSource == null)
		      		return result;
		      	if (m_aggregateSource.getSource() == null)
		      		return result;
		      	m_aggregateSource.getSource().refresh();
	      	} 
	      	return result;
	    }

	    public boolean fetchValue( WDObjet tempValue ) {
	        String tempFile = "";
	    	// A non-empty name is first checked with the session, then passed to ajouterTable. An
	    	// empty name unloads every registered table through unloadHF.
	    	if (tempValue != null) {
	        	tempFile = tempValue.getString();
	        }
	      boolean result = false;
      
	      if( !tempFile.equals("") ) {
	    	  
	        // mode and automatic data-file creation are saved here and restored in finally,
	        // because getSession may change mode and creation must stay off during the check.
	        byte lastMode = mode;
	        boolean b = WDProjet.getInstance().isCreationAutoFichierDonnees();
	        WDProjet.getInstance().setCreationAutomatiqueFichierDonnees( false );
	    
	    	try 
	    	{
	    		HyperFileRemote session = null;
	    		boolean isOpen = isOpen();
	    		try {
	    			session = getSession();
	    		} catch (WDException e) 
	    		{
	    			// If getSession throws on a source that is not open, the check counts as
	    			// passed; on an open source the exception propagates.
	    			if( isOpen == true )
	    			  throw e;
	    			result = true;
	    		}
	    		
	    		if( session != null )
	    			result = session.isRecordTagged( getRecordId(),tempFile );
	    	} catch ( WDIOException e ) {
	        	WDErreurManager.reportException( e );
	        } catch (SerializableWDException e) {
	        	WDErreurManager.reportException( e );
	        } finally {
	    	  mode = lastMode;
	    	  WDProjet.getInstance().setCreationAutomatiqueFichierDonnees( b );
	        }
	      // A failed check ends here with false, after handleConnectionError.
	      if( result == false ) {
	        HFOperations.handleConnectionError( getSession() );
	        return result;
	      }
	      }   
	      
	      try 
	      {
	    	  if( tempFile.equals("") )
	    		  return unloadHF( true, "" );
	    	  HFDataSource remoteContext = ajouterTable( tempFile );
	    	  if( remoteContext == null )
	    		  return result;
    	  
	    	  // A WDSourceDonnees argument is bound to the new table copy.
	    	  if( tempValue instanceof WDSourceDonnees )
	    		  ( (WDSourceDonnees)tempValue ).setValeur( remoteContext );
	      } catch (WDException e) {
	    	  WDErreurManager.throwWithSourceAndDetail( e.getMessage(), e.
	          getMessageDetail(),
	          WDMSG.getFormattedMessage3( messages[39] ));
	    	  }
	      return result;
	    }

	    public final boolean checkPermission( WDHF_Connexion tempConnection ) {
	        boolean hasAccess = false;
	        // Computed once: false without a main source, else the Database's answer for this
	        // source and m_currentColumn.
	        if(m_hasPermissionCached == null)
	        {
	          if(hasMainSource()){
	            hasAccess = tempConnection.getDBAccess().hasAccess( this,m_currentColumn );
	          }
	          m_hasPermissionCached = new Boolean(hasAccess);
	        }
	        return m_hasPermissionCached.booleanValue();
	      }

	    public boolean restoreState( HFRemoteCall call, boolean loadData ) {
	      boolean result = false;    
	      // readOnly and active2 take the reply's flags even when it failed. results is replaced
	      // only when loadData is set and the reply carries values. A null call leaves everything
	      // unchanged and returns false.
	      if( call != null ) {
	        result = call.isSuccess();
	        try{
	          readOnly = call.isReadOnly();
	          active2 = call.isActive();
	        }
	        catch( SerializableWDException e ) {
	            throw e;
	        }
	        if( loadData == true && call.getValues() != null )
	          results = call.getValues();
	      }
	      return result;
	    }

    public boolean copyFields(HFDataSource clientView, String clientColumnNames, String targetColumnNames, int optionFlags) {
        // Copies values from clientView into this source's columns. Bit 0x800 also copies key
        // columns, and bit 0x20 resets columns that have no counterpart from their value text.
        boolean copied = false;
        boolean copyHiddenFields = (optionFlags & 0x800) == 2048;
        boolean nullifyExtraFields = (optionFlags & 0x20) == 32;
        if (clientColumnNames == null) {
            ArrayList<Column> extraFields = new ArrayList();
            // Without a name list, each column with a same-named counterpart in clientView is
            // copied, except computed columns, and key columns unless bit 0x800 is set.
            for (Column d : (Collection<Column>) this.columns.values()) {
                Column h = (Column) clientView.getGroupByName(d.getName());
                if (h != null) {
                    if (d.isKey() && !copyHiddenFields) continue;
                    if (d.isComputed()) continue;
                    WDObjet value = h.getValeur();
                    // A null value becomes an empty integer or string, by the column's type, when
                    // this source refuses nulls.
                    if (value.isValeurNull() && !this.isNullAllowed()) {
                        value = d.isNumeric() ? new WDEntier() : new WDChaine();
                    }
                    d.setValeur(value);
                    copied = true;
                    continue;
                }
                if (!nullifyExtraFields) continue;
                extraFields.add(d);
            }
            // Copying nothing raises messages[35] with the two source names.
            if (!copied) {
                WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[35], WDMSG.getMessage(messages[36])) + "\n" + WDMSG.formatMessage2(messages[30], this.getName(), clientView.getName()));
            }
            if (nullifyExtraFields) {
                for (Column id : extraFields) {
                    id.setValeur(id.getValueText().toString());
                }
            }
        } else {
            ArrayList<Column> rubClients = null;
            ArrayList<Column> rubTargets = null;
            // With a list, an empty one means every column. Otherwise names are split on
            // messages[34], lower-cased and normalized, and findField raises a message for unknown
            // names.
            if (clientColumnNames.equals("")) {
                rubClients = new ArrayList(this.columns.values());
            } else {
                String[] rubClientNames = ByteUtils.split(clientColumnNames, messages[34]);
                rubClients = new ArrayList(rubClientNames.length);
                for (int i = 0; i < rubClientNames.length; ++i) {
                    rubClients.add(this.findField(ByteUtils.normalizeName(rubClientNames[i].trim().toLowerCase())));
                }
            }
            // A target list pairs with the client list by position, an empty one meaning every
            // column of clientView, and both lists must have the same length. Without a target
            // list, targets are found by name.
            if (targetColumnNames != null) {
                if (targetColumnNames.equals("")) {
                    rubTargets = new ArrayList(clientView.getFields().values());
                } else {
                    String[] rubTargetNames = ByteUtils.split(targetColumnNames, messages[34]);
                    rubTargets = new ArrayList<Column>(rubTargetNames.length);
                    for (int i = 0; i < rubTargetNames.length; ++i) {
                        rubTargets.add((Column) clientView.findField(ByteUtils.normalizeName(rubTargetNames[i].trim().toLowerCase())));
                    }
                }
                if (rubTargets == null || rubClients.size() != rubTargets.size()) {
                    WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[35], WDMSG.getMessage(messages[36])) + "\n" + WDMSG.formatMessage2(messages[33], String.valueOf(rubClients.size()), String.valueOf(rubTargets.size())));
                }
            }
            for (int i = 0; i < rubClients.size(); ++i) {
                Column co = rubClients.get(i);
                // In the list form, a key column without bit 0x800, or a computed column, raises a
                // message instead of being skipped.
                if (co.isKey() && !copyHiddenFields) {
                    WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[35], WDMSG.getMessage(messages[36])) + "\n" + WDMSG.formatMessage2(messages[31], this.getName(), co.getName()));
                }
                if (co.isComputed()) {
                    WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[35], WDMSG.getMessage(messages[36])) + "\n" + WDMSG.formatMessageAlt(messages[32], co.getName()));
                }
                Column h = rubTargets == null ? (Column) clientView.getGroupByName(co.getName()) : (Column) rubTargets.get(i);
                if (h != null) {
                    WDObjet value = h.getValeur();
                    if (value.isValeurNull() && !this.isNullAllowed()) {
                        value = co.isNumeric() ? new WDEntier() : new WDChaine();
                    }
                    co.setValeur(value);
                    copied = true;
                    continue;
                }
                if (!nullifyExtraFields) continue;
                co.setValeur(co.getValueText().toString());
            }
            if (!copied) {
                WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[35], WDMSG.getMessage(messages[36])) + "\n" + WDMSG.formatMessage2(messages[30], this.getName(), clientView.getName()));
            }
            if (nullifyExtraFields) {
                // When bit 0x20 is set, columns outside the client list are reset too.
                for (Column id : (Collection<Column>) this.columns.values()) {
                    if (rubClients != null && rubClients.contains(id)) continue;
                    id.setValeur(id.getValueText().toString());
                }
            }
        }
        return copied;
    }

    public boolean releaseElement(Column column) {
        boolean released = false;
        // Open: the session answers for the column offset, retried once after bindSession. Closed:
        // the column's Callback loses its filter, is reset at position and is marked modified, and
        // the result is true even without a Callback. A null column gives false.
        if (column != null) {
            if (this.isOpen()) {
                try {
                    try {
                        released = this.getSession().isReadyPair(this.handle, column.getOffset());
                    } catch (IllegalArgumentException ex) {
                        column.bindSession(this.getSession(), this.handle);
                        released = this.getSession().isReadyPair(this.handle, column.getOffset());
                    }
                    if (!released) {
                        HFOperations.handleConnectionError(this.getSession());
                    }
                } catch (WDIOException io) {
                    WDErreurManager.handleThrowable(io);
                } catch (SerializableWDException e) {
                    WDErreurManager.reportException(e);
                }
            } else {
                Callback state = column.getCallback();
                if (state != null) {
                    try {
                        state.setFilter(null);
                        state.reset(this.position);
                        state.setModified(true);
                    } catch (IllegalArgumentException ex) {
                        throw ex;
                    }
                }
                released = true;
            }
        }
        return released;
    }

    public boolean updateField(Column column, int flag) {
        boolean success = true;
        // When the source is closed, the old state is reset first and then replaced by a fresh
        // Callback at the current position.
        if (!this.isOpen()) {
            if (column.getCallback() != null) {
                column.getCallback().reset(this.position);
            }
            Callback state = new Callback(column, this.position);
            column.setCallback(state);
            state.setModified(true);
            // Flag 16384 with a filter present marks the column dirty.
            if (flag == 16384 && this.cachedResult != null) {
                column.setDirty(true);
            }
        } else {
            // Open: the session answers for the column offset and flag, retried once after
            // bindSession. Failures return false after handleConnectionError.
            try {
                long offset = column.getOffset();
                try {
                    success = this.getSession().isFlushedAt(this.handle, offset, flag);
                } catch (IllegalArgumentException ex) {
                    column.bindSession(this.getSession(), this.handle);
                    success = this.getSession().isFlushedAt(this.handle, offset, flag);
                }
            } catch (WDIOException io) {
                WDErreurManager.handleThrowable(io);
                success = false;
            } catch (SerializableWDException e) {
                WDErreurManager.reportException(e);
                success = false;
            }
            if (!success) {
                HFOperations.handleConnectionError(this.getSession());
            }
        }
        return success;
    }

    public boolean writeElement(Column column, WDObjet value, boolean up, boolean refreshFields, long options) {
        // Searches value on column. writeBlank is true when bit 0x1000 is clear; conditions then
        // use mode 1 and the cursor is exact. With the bit set, mode 2 conditions are used.
        boolean writeBlank = (options & 0x1000L) != 4096L;
        boolean includeNull = (options & 0x200000L) == 2097152L;
        if (column != null && column.isComputed()) {
            value = this.convertSerieValue(column, value);
        }
        if (!writeBlank && value.opEgal("")) {
            // An empty value with bit 0x1000 set turns into a search without value through
            // fetchRow. -2101249 is ~0x201000 and clears bits 0x200000 and 0x1000, and -4097 is
            // ~0x1000, clearing 0x1000 in either case.
            long newOption = includeNull ? options & (long) -2101249 : options;
            return this.fetchRow(column, up, refreshFields, newOption &= (long) -4097);
        }
        if (column != null) {
            if (this.isOpen()) {
                return this.writeValue(column, value, up, refreshFields, (int) options);
            }
            // toSearchValue gives the form of the value that is compared with the cursor's filter
            // and written into the SQL.
            Object hashedValue = column.toSearchValue(value);
            boolean wildcardSearch = (options & 8192L) == 8192L;
            boolean includeNull2 = (options & 16384L) == 16384L;
            Callback state = column.getCallback();
            // With bit 0x2000, a flushed cursor loaded for the same value, exactness and direction
            // is reused without a query; a change of direction needs a bidirectional cursor.
            if (state != null) {
                if (wildcardSearch) {
                    // same search as the previous one: move within the rows already read
                    if (state.getFilter().equalsIgnoreCase(hashedValue.toString()) && state.isFlushed() && state.isExactMatch() == writeBlank && (up == state.isSequential() || state.isBidirectional())) {
                        Object[] rowValues;
                        if (up == state.isSequential()) {
                            rowValues = state.moveToFirst(this);
                        } else {
                            rowValues = state.moveToLast(this);
                        }
                        if (rowValues != null) {
                            this.setParams(rowValues, refreshFields);
                            return true;
                        }
                        return false;
                    }
                } else {
                    // Without bit 0x2000, the previous cursor is dropped before a new query is
                    // built.
                    state.reset(this.position);
                    column.setCallback(null);
                }
            }
            WDHF_Connexion wiConnection = this.getConnection("", true, true);
            if (wiConnection != null) {
                String humanCondition;
                String sttField = wiConnection.getDBAccess().getSourceName(this);
                String grField = this.getFieldName(column, up);
                StringBuffer query = new StringBuffer(messages[20]);
                // A computed column is searched through its parts: series-marked values go through
                // buildFormattedList, and other values through the column its link names.
                if (column.isComputed()) {
                    if (hashedValue.toString().startsWith(String.valueOf(SERIE_MARKER))) {
                        if (writeBlank) {
                            query.append("(").append(this.buildFormattedList(hashedValue.toString(), 1, up, true, null)).append(")");
                        } else {
                            query.append("(").append(this.buildFormattedList(hashedValue.toString(), 2, up, true, null)).append(")");
                        }
                        if (null != null) {
                            Column linkedColumn = (Column) this.getGroupByName((String) ((Object[]) null)[0]);
                            query.append(messages[41]).append(this.buildCondition(linkedColumn, ((Object[]) null)[1], 4, up, true, false));
                        }
                    } else {
                        // The mode 1 or mode 2 condition is followed by messages[41] and a mode 4
                        // condition on the same value.
                        Column linkedColumn = (Column) this.getGroupByName(column.getLinkName());
                        if (writeBlank) {
                            query.append(this.buildCondition(linkedColumn, hashedValue, 1, up, true, false));
                        } else {
                            query.append(this.buildCondition(linkedColumn, hashedValue, 2, up, true, false));
                        }
                        query.append(messages[41]).append(this.buildCondition(linkedColumn, hashedValue, 4, up, true, false));
                    }
                } else {
                    if (writeBlank) {
                        query.append(this.buildCondition(column, hashedValue, 1, up, true, false));
                    } else {
                        query.append(this.buildCondition(column, hashedValue, 2, up, true, false));
                    }
                    query.append(messages[41]).append(this.buildCondition(column, hashedValue, 4, up, true, false));
                }
                query.append(")");
                // Java groups this as (isActive() and a caption match) or bit 0x4000. In either
                // case the column is marked dirty and the filter condition is ANDed in; a filter
                // on another column leaves the column clean.
                if (this.isActive() && column.getName().equals(this.cachedResult.getCaption()) || includeNull2) {
                    column.setDirty(true);
                    query.append(messages[7]).append(this.cachedResult.getName());
                } else if (this.cachedResult != null && !column.getName().equals(this.cachedResult.getCaption())) {
                    column.setDirty(false);
                }
                Object[] additionalValues = this.getRubriquesOrdonnees(column);
                humanCondition = additionalValues == null ? "" : this.joinValues(additionalValues, up);
                Callback state2 = new Callback(column, this.position, hashedValue.toString(), writeBlank, includeNull);
                int capacity = state2.getCapacity();
                // With autoIncrement off, the query is unlimited and the cursor is marked complete
                // after loading.
                int limit = !this.autoIncrement ? -1 : capacity;
                column.setCallback(state2);
                state2.setSequential(up);
                String sqlQuery = wiConnection.getDBAccess().buildSelect(sttField, grField, query.toString(), humanCondition, limit);
                if (!this.executeQuery(sqlQuery, wiConnection, true)) {
                    return false;
                }
                int rows = state2.getCapacity();
                int h = wiConnection.getDBAccess().fetchRows(this, state2);
                // Any positive row count succeeds: the first row becomes values, and results too
                // when refreshFields is set. The return value is then readOnly.
                if (h >= rows || h > 0) {
                    state2.setFlushed(!this.autoIncrement);
                    Object[] firstRow = state2.moveToFirst(this);
                    if (firstRow == null) {
                        return false;
                    }
                    this.setParams(firstRow, refreshFields);
                    return this.readOnly;
                }
                // -1 rows means a database error; zero rows only reset the flags to not-found and
                // end.
                if (h == -1) {
                    this.reportConnectionError(wiConnection, "");
                }
                this.readOnly = false;
                this.active2 = true;
                return false;
            }
        }
        return false;
    }

   public boolean assignFile(Column field, File file) {
      // results defaults to the column values so that one slot can be set.
      if (results == null) {
         results = getValues();
      }

      // Only type 30 columns accept a file; others raise messages[83].
      if (field.getType() != 30) {
         WDErreurManager.throwMessage(
            WDMSG.formatMessage2(messages[83], field.getName(), this.getName())
         );
      }

      // A null file puts the column default back. Otherwise the slot receives a WDMemoBinaire over
      // a buffered stream on the file. A missing file raises messages[82] and returns false.
      if (file == null) {
         results[field.getIndex()] = field.getDefaultValue();
         return true;
      } else {
         try {
            BufferedInputStream stream = FileUtils.openBuffered(file);
            WDChaine value = new WDMemoBinaire(stream);
            results[field.getIndex()] = value;
            return true;
         } catch (FileNotFoundException exception) {
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[82], file.getPath()));
            return false;
         }
      }
   }

   public boolean fetchRow(Column criteria, boolean sequential, boolean append, long options) {
      // 0x2000: reuse the rows already loaded in the cursor when possible
      boolean useLoadedRows = (options & 8192L) == 8192L;
      // 0x4000: link the search to the current result even when the key differs
      boolean forceLink = (options & 16384L) == 16384L;
      // Positions on criteria without a value. Null criteria gives false, and an open source uses
      // findByField.
      if (criteria == null) {
         return false;
      } else if (this.isOpen()) {
         return this.findByField(criteria, sequential, append, (int)options);
      }

      // With bit 0x2000, a flushed cursor with no filter, loaded in the same direction, is reused
      // without a query. Without that bit, any existing cursor is reset and detached.
      Callback cursor = criteria.getCallback();
      if (cursor != null) {
         if (useLoadedRows) {
            if (cursor.getFilter() == null && sequential == cursor.isSequential() && cursor.isFlushed()) {
               Object[] row;
               if (sequential == cursor.isSequential()) {
                  row = cursor.moveToFirst(this);
               } else {
                  row = cursor.moveToLast(this);
               }

               if (row != null) {
                  this.setParams(row, append);
                  return true;
               }

               return false;
            }
         } else {
            cursor.reset(this.position);
            criteria.setCallback((Callback)null);
         }
      }

      WDHF_Connexion connection = this.getConnection("", true, true);
      if (connection == null) {
         return false;
      }

      String selectList = connection.getDBAccess().buildSelectList(this);
      String fieldName = this.getFieldName(criteria, sequential);
      String condition = "";
      String orderBy = "";
      Object[] keyItems = this.getRubriquesOrdonnees(criteria);
      if (keyItems != null && keyItems.length > 0) {
         // The active filter restricts the query only when it is on this column or bit 0x4000 is
         // set; the column's linked flag records which case applied.
         if (this.isActive() && (this.cachedResult.getCaption().equals(criteria.getName()) || forceLink)) {
            criteria.setLinked(true);
            condition = messages[18] + this.cachedResult.getName();
         } else if (this.cachedResult != null && !criteria.getName().equals(this.cachedResult.getCaption())) {
            criteria.setLinked(false);
         }

         orderBy = joinValues(keyItems, sequential);
      }

      // A new cursor at the current state counter; with autoIncrement the query is capped at its
      // capacity.
      cursor = new Callback(criteria, this.position);
      int capacity = cursor.getCapacity();
      int limit;
      if (this.autoIncrement) {
         limit = capacity;
      } else {
         limit = -1;
      }

      String query = connection.getDBAccess().buildQuery(selectList, fieldName, condition, orderBy, limit);
      if (!this.executeQuery(query, connection, true)) {
         return false;
      }

      criteria.setCallback(cursor);
      cursor.setSequential(sequential);
      int expected = cursor.getCapacity();
      int loaded = connection.getDBAccess().loadRows(this, cursor);
      // Only zero or fewer rows fail, and -1 is also reported; a partly filled cursor still
      // succeeds.
      if (loaded < expected && loaded <= 0) {
         if (loaded == -1) {
            this.reportConnectionError(connection, "");
         }

         this.readOnly = false;
         this.active2 = true;
         return false;
      }

      cursor.setFlushed(!this.autoIncrement);

      Object[] row = cursor.moveToFirst(this);
      if (row == null) {
         return false;
      } else {
         this.setParams(row, append);
         return this.readOnly;
      }
   }

   public boolean fetchRows(Column criteria, boolean sequential, boolean append, long searchDirection, long maxNumResults1) {
      // Steps from the current row along criteria by searchDirection rows. Open sources use
      // findByOffset, and null criteria gives false.
      if (criteria != null) {
         if (this.isOpen()) {
            return this.findByOffset(criteria, sequential, append, searchDirection, (int)maxNumResults1);
         }
      } else {
         return false;
      }

      // A closed source needs a cursor left by an earlier fetchRow or writeElement; without one,
      // messages[17] is raised.
      Callback cursor = criteria.getCallback();
      if (cursor == null) {
         WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[17], criteria.getName(), this.getName()));
      }

      // true when the requested direction is the one the cursor was loaded in
      boolean forward;
      // forward is true when the requested direction matches the one the cursor was loaded in.
      // Example: a cursor loaded with sequential false and a request with sequential false give
      // forward true.
      if (cursor.isSequential()) {
         forward = sequential;
      } else {
         forward = !sequential;
      }

      // A cursor built at or after the current state counter is still valid. The method first
      // tries to move inside the rows it holds: one row for searchDirection 1, otherwise a skip.
      if (cursor.getBaseIndex() >= this.position) {
         Object[] row;
         if (searchDirection == 1L) {
            if (forward) {
               row = cursor.moveToNext(this);
            } else {
               row = cursor.moveToPrevious(this);
            }
         } else if (forward) {
            row = cursor.skipForward((int)searchDirection, this);
         } else {
            row = cursor.skipBackward((int)searchDirection, this);
         }

         if (row != null) {
            this.setParams(row, append);
            return true;
         }

         // A cursor that has reached its end and holds every row has nothing more; so does one
         // with no filter that is exhausted in the requested direction and has no more rows to
         // fetch.
         if (cursor.isEnded() && cursor.isFlushed()) {
            return false;
         }

         boolean exhausted = forward && cursor.isFlushed()
            || !forward && cursor.getPosition() == 0
            || cursor.isPartial() && !cursor.hasMoreRows();
         if (exhausted && cursor.getFilter() == null && (!cursor.isPartial() || !cursor.hasMoreRows())) {
            return false;
         }

         // Otherwise the block is reloaded: the cursor is emptied, placed before its first row and
         // given the requested direction.
         cursor.reset(this.position);
         cursor.setPosition(-1);
         cursor.setSequential(sequential);
      } else {
         // A stale cursor, built before the last pushState, restarts the same way. When
         // recordLoaded is set it is seeded with the saved record, cache2 or else values.
         cursor.reset(this.position);
         cursor.setPosition(-1);
         cursor.setSequential(sequential);
         if (this.recordLoaded) {
            if (this.cache2 != null) {
               cursor.setCurrentRow(this.cache2);
            } else {
               cursor.setCurrentRow(this.values);
            }
         }
      }

      cursor.setModified(false);
      WDHF_Connexion connection = this.getConnection("", true, true);
      if (connection == null) {
         return false;
      } else {
         String selectList = connection.getDBAccess().buildSelectList(this);
         String fieldName = this.getFieldName(criteria, cursor.isSequential());
         String condition = "";
         String orderBy = "";
         Object[] keyItems = this.getRubriquesOrdonnees(criteria);
         if (keyItems != null && keyItems.length > 0) {
            // The new block starts from the cursor's current row, or from values when the cursor
            // has none; without either there is nothing to start from.
            Object[] currentRow = cursor.getCurrentRow() == null ? this.values : cursor.getCurrentRow();
            if (currentRow == null) {
               return false;
            }

            condition = this.buildExpression(keyItems, cursor.isSequential(), currentRow);
            if (this.isActive() && criteria.isLinked()) {
               condition = condition + messages[7] + this.cachedResult.getName();
            }

            orderBy = joinValues(keyItems, cursor.isSequential());
         }

         // rows skipped inside the loaded block (at most 100)
         long skipped;
         // A skip of more than one row moves up to 100 of those rows inside the loaded block and
         // the rest through the query offset, and it disables caching. Example: 5 gives skipped 4
         // and offset 0; 250 gives skipped 100 and offset 149.
         if (searchDirection > 1L) {
            cursor.setCacheable(false);
            if (searchDirection <= 100L) {
               skipped = searchDirection - 1L;
            } else {
               skipped = 100L;
            }
         } else {
            skipped = 0L;
         }

         String query;
         if (searchDirection > 1L) {
            long offset = searchDirection - skipped - 1L;
            long capacity = cursor.getCapacity();
            Database dbAccess = connection.getDBAccess();
            // Databases with paging take the offset in one query. Others first read the key values
            // of the row at the offset, then select onward from those values.
            if (dbAccess.supportsPaging()) {
               query = dbAccess.buildPagedQuery(
                  selectList, fieldName, condition, orderBy, offset, capacity, this.getCurrentRecord().toSql(true, dbAccess), sequential
               );
            } else if (offset != 0L) {
               // read the key values of the row at the offset, then restart from them
               StringBuffer columnList = new StringBuffer(" ");

               for (int i = 0; i < keyItems.length; i++) {
                  if (i > 0) {
                     columnList.append(messages[13]);
                  }

                  columnList.append(((Column)keyItems[i]).toSql(true, dbAccess));
               }

               String keyQuery = dbAccess.buildQuery(columnList.toString(), fieldName, condition, orderBy, (int)offset);
               if (!this.executeQuery(keyQuery, connection, true)) {
                  return false;
               }

               Object[] keyValues = dbAccess.readKeyValues(keyItems, this.columns.size(), (int)offset);
               if (keyValues == null) {
                  this.readOnly = false;
                  this.active2 = true;
                  if (dbAccess.getErrorCode() != 0) {
                     this.reportConnectionError(connection, "");
                  }

                  return false;
               }

               query = dbAccess.buildQuery(selectList, fieldName, this.buildExpression(keyItems, sequential, keyValues), orderBy, (int)capacity);
            } else {
               query = dbAccess.buildQuery(selectList, fieldName, condition, orderBy, (int)capacity);
            }
         } else {
            query = connection.getDBAccess().buildQuery(selectList, fieldName, condition, orderBy, cursor.getCapacity());
         }

         if (!this.executeQuery(query, connection, true)) {
            return false;
         } else {
            int expected = cursor.getCapacity();
            int loaded = connection.getDBAccess().loadRows(this, cursor);
            // A short block fails when it is empty, or when a skip asked for more rows than it
            // holds. Example: searchDirection 5 needs at least 5 rows.
            if (loaded < expected) {
               if (loaded <= 0) {
                  if (loaded == -1) {
                     this.reportConnectionError(connection, "");
                  }

                  this.readOnly = false;
                  this.active2 = true;
                  return false;
               }

               if (skipped == 0L) {
                  if (loaded <= 0) {
                     this.active2 = true;
                     return false;
                  }
               } else if (loaded < 1L + skipped) {
                  this.active2 = true;
                  return false;
               }
            }

            // Placing the cursor at skipped-1 makes moveToNext return the row at index skipped.
            // Example: searchDirection 5 gives position 3, and moveToNext then gives the fifth
            // row.
            if (skipped > 0L) {
               int newPosition = (int)(skipped - 1L);
               cursor.setPosition(newPosition);
            }

            Object[] row = cursor.moveToNext(this);
            if (row == null) {
               return false;
            } else {
               this.setParams(row, append);
               return this.readOnly;
            }
         }
      }
   }

    /**
     * Restores the snapshot stored under associativeKey by getRecordIndex. An empty snapshot means
     * the key is an engine index, which is reached again through locateOpen.
     */
    public boolean open(Integer associativeKey, HFKeyInfo info, int flag) {
		boolean res = true;
		// Bit 8 also restores the filter and its active flag. Bit 2 keeps the snapshot in cache
		// and is passed to each column's restore.
		int forceUpdate = flag & 8;
		boolean forceReadOnly = (flag & 2) == 2;
		if (info.isEmpty()) {
			res = locateOpen(associativeKey.intValue(), flag);
		} else {
			try {
				active2 = info.isEndOfFile();
				readOnly = info.isSuccess();
				setParams(info.getValues(), true);
	
				if (forceUpdate != 0) {
					cachedResult = info.getLabels();
					active = info.isModified();
				}
				// On parcourt toutes les colonnes assignees au fichier pour mettre a jour leur contenu

			} catch (SerializableWDException ex) {
				throw ex;
			}
			// Each column restores its own state for the key and, with bit 8, records whether it
			// is the filtered column.
			Iterator iterator = columns.values().iterator();
			while (iterator.hasNext()) {
				Column col = (Column) iterator.next();
				try {
					col.restore(associativeKey, position, forceReadOnly);
					if (forceUpdate != 0 && cachedResult != null) {
						col.setFilterKey(col.getName().equals(cachedResult.getCaption()));
					}
				} catch (SerializableWDException ex) {
					throw ex;
				}
			}
		}
		if (!forceReadOnly) {
			// Unless bit 2 is set, the snapshot is used up and removed.
			cache.remove(associativeKey);
		}
		return res;
	}

	public final boolean release2(Integer valueKey, boolean mustSave, boolean reportError) {
		boolean status = true;
		// valueKey is unboxed for the comparison; -1 gives false and leaves cache alone.
		if (valueKey == -1) {
			status = false;
		} else {
			// mustSave asks the session about the key, and reportError decides whether a false
			// answer reaches handleConnectionError. The entry is removed from cache either way.
			if (mustSave) {
				try {
					status = getSession().isFieldEmpty(valueKey.intValue());
					if (!status && reportError) {
						HFOperations.handleConnectionError(getSession());
					}
				} catch (WDIOException ex) {
					WDErreurManager.reportException(ex);
				} catch (SerializableWDException ex) {
					WDErreurManager.reportException(ex);
				}
			}
			// Remove the entry from the cache
			if (cache != null) {
				cache.remove(valueKey);
			}
		}
		return status;
	}

	public boolean executeQuery(String query, WDHF_Connexion connexion, boolean flag) {
		boolean result = false;
		// A failed statement is reported, and the flags are reset to not-found and end, as after a
		// failed search.
		if (!connexion.getDBAccess().executeSQL(query, flag)) {
			reportConnectionError(connexion, "");
			readOnly = false;
			active2 = true;
		} else {
			result = true;
		}
		return result;
	}

    public boolean execute(String source, String condition, String sort, int sortDirection, boolean isRequest) {
		boolean result;
        // Needs a described source. Open: the session matches the source, condition and sort,
        // through matchTextFields for a request or matchIndexedRecord otherwise. Automatic
        // data-file creation is off meanwhile and is restored in finally.
        if (!isInitialized()) {
			result = false;
		} else if (isOpen()) {
			// desactive temporairement la creation automatique des fichiers de donnees
			boolean rem = WDProjet.getInstance().isCreationAutoFichierDonnees();
			WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
			try {
				result = false;
				try {
					if (isRequest) {
						result = getSession().matchTextFields(getRecordId(), source, condition, sort,
								sortDirection);
					} else {
						result = getSession().matchIndexedRecord(getRecordId(), source, condition, sort,
								sortDirection);
					}
					if (!result) {
						HFOperations.handleConnectionError(getSession());
					}
				} catch (WDIOException ex) {
					WDErreurManager.reportException(ex);
				} catch (SerializableWDException ex) {
					WDErreurManager.reportException(ex);
				}
			} finally {
				WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(rem);
			}
		} else {
			// Closed: a file first runs the statement built for its qualified name and fails if
			// that fails. A request whose select of messages[71] already succeeds returns true at
			// once. Then the prepared statement for this source runs, and success clears values.
			WDHF_Connexion connexion = getConnection("", true, false);
			if (connexion == null) {
				result = false;
			} else {
				Database dbAccess = connexion.getDBAccess();
				if (!isRequest) {
					if (!dbAccess.executeSQL(dbAccess.buildStatement(getQualifiedName(true, dbAccess)), false)) {
						reportConnectionError(connexion, "");
						return false;
					}
				} else if (dbAccess.executeSQL(
						dbAccess.buildSelect(messages[71], getQualifiedName(true, dbAccess), "", "", 0), false)) {
					return true;
				}
				if (!dbAccess.executePrepared(dbAccess.prepare(this))) {
					reportConnectionError(connexion, "");
					result = false;
				} else {
					values = null;
					result = true;
				}
			}
		}
		return result;
	}

    public int locate(Column c, int occurence) {
        // pas de position sans colonne
        if (c == null) {
            return -1;
        } else if (!isOpen()) {
            // Closed: the position is the rank times 1000 divided by the row count, rounded.
            // Example: rank 3 of 8 rows gives 375, and rank 1 of 3 gives 333. No values, no rows
            // or a failed rank give -1.
            if (values == null) {
				signalError(WDMSG.formatMessageAlt(messages[16], getName()));
				return -1;
            }
			// A column with no key definition is signalled as a non-fatal error, and the
			// computation goes on.
			if (c.getKeyDefinition() == null) {
				signalError(WDMSG.formatMessage2(messages[17], c.getName(), getName()));
			}
            long recordCount = lookupId(0, "", c, true);
            if (recordCount == 0) {
				return -1;
            }
            int searchNum = executeStatement(c, values, true, null);
			if (searchNum == -1) {
				return -1;
            }
            // position exprimee en milliemes
			return (int) Math.round((double) (searchNum * 1000) / recordCount);
        }

        // Open: the engine counts for the column and the occurrence, retried once after reattach.
        int count = -1;
        try {
			long recId = c.getId();
			try {
				count = getSession().countRecords(handle, recId, occurence);
			} catch (IllegalArgumentException e1) {
				// On rattache la colonne a la session puis on relance le comptage
				c.reattach(getSession(), handle);
				count = getSession().countRecords(handle, recId, occurence);
			}
			if (count == -1) {
				HFOperations.handleConnectionError(getSession());
			}
        } catch (WDIOException ex) {
			WDErreurManager.reportException(ex);
        } catch (SerializableWDException ex) {
			WDErreurManager.reportException(ex);
        }
		return count;
    }

	@Override
	public <T extends ItemDefinition> T getItem(String name) {
        T retour = null;
		// ajouterRubrique stores keys lower-cased and normalized, so the name is brought to the
		// same form.
		name = ByteUtils.normalize(name.toLowerCase());
		retour = (T) columns.get(name);
		return retour;
	}

    public String buildFilter(Column currentKey, WDObjet min, WDObjet max, String logicCondition) {
		String groupLabel;
        // Sets a filter on currentKey between min and max, and/or a logical condition, and returns
        // the filtered column's name. For composite keys, series bounds are first flattened by
        // convertSerieValue.
        if (currentKey != null) {
			if (currentKey.isComposite()) {
				min = convertSerieValue(currentKey, min);
				max = convertSerieValue(currentKey, max);
            }
        }

        // Closed: SQL text is built and checked with a one-row select, a key column is chosen when
        // none applies, and the whole is stored in cachedResult.
        if (!isOpen()) {
            StringBuffer condition = new StringBuffer("");
            String fromGroupBy = "";

            if (currentKey != null && min != null
					&& !min.isValeurNull()) {
				fromGroupBy = min.getString();
                condition.append("(");
				if (!currentKey.isComposite()) {
					fromGroupBy = ByteUtils.replace(fromGroupBy, String.valueOf('\0'), currentKey.getMinValue()
							.toString());
					fromGroupBy = ByteUtils.replace(fromGroupBy, String.valueOf('\uffff'), currentKey
							.getMaxValue().toString());
					if (currentKey.needsConversion()) {
						fromGroupBy = currentKey.convert(new WDChaine(fromGroupBy)).toString();
                    }
                }
				// Both bounds give a mode 16 comparison on min and a mode 32 comparison on max,
				// joined with messages[7]; min alone gives a mode 1 equality. Bounds starting with
				// maskChar go through buildFormattedArgs.
				if (max != null && !max.isValeurNull()) {
					String valueMax = max.getString();
                    // recherche avec masque
					if (fromGroupBy.startsWith(String.valueOf(maskChar))) {
						condition.append(buildFormattedArgs(fromGroupBy, 16, true, null));
					} else {
						condition.append(buildClause(currentKey,
														fromGroupBy,
														16,
														true,
														false));
                    }
					condition.append(messages[7]);
					if (!currentKey.isComposite()) {
						valueMax =
								ByteUtils.replace(valueMax,
												String.valueOf('\0'),
												currentKey.getMinValue().toString());
						valueMax =
								ByteUtils.replace(valueMax, String.valueOf('\uffff'), currentKey
										.getMaxValue().toString());
						if (currentKey.needsConversion()) {
							valueMax = currentKey.convert(new WDChaine(valueMax)).toString();
                        }
                    }
                    // recherche avec masque
					if (valueMax.startsWith(String.valueOf(maskChar))) {
						condition.append(buildFormattedArgs(valueMax, 32, true, null));
					} else {
						condition.append(buildClause(currentKey,
														valueMax,
														32,
														true,
														false));
                    }
                } else {
                    // recherche avec masque
					if (fromGroupBy.startsWith(String.valueOf(maskChar))) {
						condition.append(buildFormattedArgs(fromGroupBy, 1, true, null));
					} else {
						condition.append(buildClause(currentKey,
														fromGroupBy,
														1,
														true,
														false));
                    }
                }
				condition.append(")");
            } else
			{
				// Without a usable min, the key is forgotten so that one can be chosen from the
				// condition below.
				currentKey = null;
            }

            // Prise en compte de la condition
			if (!logicCondition.equals("")) {
				LinkedList refs = new LinkedList();

				String newLogic = parseCondition(logicCondition, refs);
                // impossible de contruire le where
				if (newLogic.equals("")) {
					return "";
                }

				// The condition is wrapped in parentheses on its own, or joined to the bounds with
				// messages[73].
				if (condition.toString().equals("")) {
					condition.append("(").append(newLogic).append(")");
				} else {
					condition.append(messages[73]).append(newLogic).append(")");
                }

                // Verifie que chaque colonne referencee existe
				Iterator iterator = refs.iterator();
				// Each field named in the condition must exist; a missing one is signalled as
				// non-fatal.
				while (iterator.hasNext()) {
					String ref = (String) iterator.next();
                    if (getItem(ref) == null) {
						signalError(WDMSG.formatMessage2(messages[22],
												ref,
												getName()));
                    }
                }

				WDHF_Connexion cx = getConnection("", true, true);
	            if (cx == null) {
					return "";
	            }

				// A one-row select over the source with the full condition checks that the
				// database accepts it. A failure is signalled, and the filter is still stored.
				String selectJDATAORA =
					cx.getDBAccess().buildSelect(messages[71],
											getFieldName((Column) null, true),
											messages[18] + condition.toString(),
											"",
											1);
				if (!cx.getDBAccess().executeSQL(selectJDATAORA, false)) {
					signalError(WDMSG.getFormattedMessage3(messages[72]));
                }

	            // si pas de clef explicitee
				if (currentKey == null) {
					if (!refs.isEmpty()) {
	                    // colonne cle si presente, sinon celle de plus haut niveau d'index
						Column candidate = (Column) getItem((String) refs.get(0));
						// The first referenced primary key wins at once. Until then the candidate
						// is the referenced column with the highest index level, the first
						// referenced column by default.
						for (Iterator i = refs.iterator(); i.hasNext();) {
							Column tmp = (Column) getItem((String) i.next());
							if (tmp.isPrimaryKey()) {
								candidate = tmp;
								break;
	                        }
							candidate =
									tmp.getIndexLevel() > candidate
											.getIndexLevel() ? tmp : candidate;
	                    }
						// A virtual candidate gives way to getCurrentRecord.
						if (candidate.isVirtual()) {
							currentKey = getCurrentRecord();
	                    } else
						{
							currentKey = candidate;
	                    }
	                } else
					{
						currentKey = getCurrentRecord();
	                }
	            }
            }
			// Nothing is stored when no key column exists, and the empty name is returned.
			groupLabel = "";
			if (currentKey != null) {
				groupLabel = currentKey.getName();
				currentKey.setFilterKey(true);
				String keyMin = "";
				if (min != null && !min.isValeurNull()) {
					keyMin = min.getString();
                }
				String keyMax = "";
				if (max != null && !max.isValeurNull()) {
					keyMax = max.getString();
                }
				cachedResult = new DisplayLabels(condition.toString(), logicCondition, groupLabel, keyMin, keyMax);
				active = true;
            }
        }
		else
		{
			// sans borne max, on filtre sur la seule valeur min
			if (max == null || max.isValeurNull()) {
				max = min;
			}
			groupLabel = null;
			// Open: the engine builds the filter and returns the filtered column's name, which is
			// marked as filter key and stored in cachedResult.
			try {
				if (currentKey != null) {
					try {
						groupLabel = computeMemoOperation(currentKey, min, max, logicCondition);
					} catch (IllegalArgumentException e1) {
						// On rattache la colonne a la session puis on relance le filtre
						currentKey.reattach(getSession(), handle);
						groupLabel = computeMemoOperation(currentKey, min, max,
							logicCondition);
					}
				} else {
					groupLabel = getSession().getRecordText(handle, logicCondition);
				}
				if (groupLabel != null && !groupLabel.equals("")) {
					((Column) getItem(groupLabel)).setFilterKey(true);
					String keyMin = "";
					if (min != null && !min.isValeurNull()) {
						keyMin = min.getString();
                    }
					String keyMax = "";
					if (max != null && !max.isValeurNull()) {
						keyMax = max.getString();
                    }
					cachedResult =
							new DisplayLabels("", logicCondition, groupLabel, keyMin, keyMax);
					active = true;
				}
			} catch (WDIOException ex) {
				WDErreurManager.reportException(ex);
			} catch (SerializableWDException ex) {
				WDErreurManager.reportException(ex);
			}
			// An empty or null name means failure and goes through handleConnectionError; the
			// value is returned as it is.
			if (groupLabel == null || groupLabel.equals("")) {
				HFOperations.handleConnectionError(getSession());
            }
        }
		return groupLabel;
    }

	public void refresh() {
		// Relit le contenu de toutes les colonnes
		try {
			// Reads every column through the WDHF view into a new results array; asHyperFile
			// raises a message when the session is not a WDHF.
			results = asHyperFile().readColumns(handle, columns.values().iterator(), columns.size());
        } catch (SerializableWDException ex) {
			WDErreurManager.reportException(ex);
        }
    }

    public void setCurrent(Column col) {
		auxSource = col;
    }

    public void setActive(boolean status) {
		active2 = status;
    }

    public void setParams(Object[] parameters, boolean isUpdate) {
		try {
			// values takes the array itself, and results gets a copy when isUpdate is set, so
			// later changes to results leave values as read.
			values = parameters;
			isVisible = false;
			if (isUpdate) {
				results = copyArray(parameters);
			}
		} catch (SerializableWDException ex) {
			throw ex;
		}
	}

    public boolean lockRange(int start, int end) {
        HyperFileRemote session = this.getSession();
        boolean locked = false;

        try {
            // Same scheme as executeRecordOp, for the range from start to end; the remote reply is
            // loaded only when it succeeded.
            if (this.mode == 2) {
                HFRemoteCall call = session.lockRange(this.handle, start, end);
                locked = this.restoreState(call, call.isSuccess());
            } else {
                locked = this.asHyperFile().lockRange(this.handle, start, end).isSuccess();

                if (locked) {
                    this.refresh();
                }

                this.readOnly = this.asHyperFile().isReadOnly(this.handle);
                this.active2 = this.asHyperFile().isActive(this.handle);
            }

            if (!locked) {
                HFOperations.handleConnectionError(this.getSession());
            }
        } catch (SerializableWDException e) {
            WDErreurManager.reportException(e);
        } catch (WDIOException e) {
            WDErreurManager.reportException(e);
        }

        return locked;
    }

    public final boolean removeRecord(long occ) {
            // Closed source: true without asking. Open: occ -1 asks whether the record id is open,
            // and any other value is compared with occ.
            boolean removed = true;
            if (this.isOpen()) {
                try {
                    if (occ != -1L) {
                        removed = this.getSession().isSameRecord(this.getRecordId(), occ);
                    } else {
                        removed = this.getSession().isOpen(this.getRecordId());
                    }
                } catch (WDIOException e) {
                    WDErreurManager.reportException(e);
                } catch (SerializableWDException e) {
                    WDErreurManager.reportException(e);
                }

                if (!removed) {
                    HFOperations.handleConnectionError(this.getSession());
                }
            }

            return removed;
    }

    public boolean goToRecord(long record, long options) {
        if (this.isOpen()) {
            return this.executeRecordOp(record, (int) options);
        } else if (record != 0L) {
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[26], String.valueOf(record)));
            return false;
        } else if (this.values == null) {
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[16], this.getName()));
            return false;
        } else {
            this.results = this.copyArray(this.values);
            return true;
        }
    }

    public boolean openOrCreate(String datafile, int flags) {
            boolean opened = true;
            // Open: the session matches datafile with flags. Closed and not yet connected:
            // unsupported columns raise messages[66], then a one-row query on the table checks
            // that it exists.
            if (this.isOpen()) {
                opened = false;

                try {
                    opened = this.getSession().matchRecordAt(this.getRecordId(), datafile, flags);
                    if (!opened) {
                        HFOperations.handleConnectionError(this.getSession());
                    }
                } catch (WDIOException e) {
                    WDErreurManager.reportException(e);
                } catch (SerializableWDException e) {
                    WDErreurManager.reportException(e);
                }
            } else if (!this.connected) {
                for (Column column : (Collection<Column>) this.columns.values()) {
                    if (column.isUnsupported()) {
                        WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[66], column.getName(), this.getName()));
                    }
                }

                // debugMode comes from flags 1 and makes later closed-source writes log or raise
                // messages[25].
                this.debugMode = flags == 1;
                WDHF_Connexion connexion = this.getConnection("", true, false);
                if (connexion == null) {
                    opened = false;
                } else {
                    Database dbAccess = connexion.getDBAccess();
                    String qualifiedName = this.getQualifiedName(true, dbAccess);
                    String query = dbAccess.formatQuery(connexion.getDBAccess().getTableName(this), qualifiedName, "", "", 1);
                    boolean executed = connexion.getDBAccess().executeQuery(query, false);
                    if (!executed) {
                        this.reportConnectionError(connexion, "");
                        int errorCode = connexion.getDBAccess().getLastErrorCode();
                        // On error 70018 with automatic data-file creation on, execute runs and,
                        // when it succeeds, openOrCreate is called again.
                        if (errorCode == 70018) {
                            if (WDProjet.getInstance().isCreationAutoFichierDonnees() && this.execute(datafile, "", "", 1, false)) {
                                return this.openOrCreate(datafile, flags);
                            }
                        }

                        return false;
                    }

                    // From here on connected stays set, so later calls return true at once.
                    this.connected = true;
                }
            }

            return opened;
    }

    public int getRecordStatus(int index, int mode) {
        // 1031 while closed or after an exception; otherwise the engine's key index for index and
        // mode.
        if (!this.isOpen()) {
            return 1031;
        } else {
            try {
                return this.getSession().getKeyIndex(this.handle, index, mode);
            } catch (WDIOException e) {
                WDErreurManager.reportException(e);
                return 1031;
            } catch (SerializableWDException e) {
                WDErreurManager.reportException(e);
                return 1031;
            }
        }
    }

    public int getRecordIndex(Column column) {
        int index;
        // Open: the engine gives an index for the record, or for the column's handle with one
        // retry after recreate. The index is stored with an empty HFKeyInfo, so open() later
        // repositions through locateOpen.
        if (this.isOpen()) {
            index = -1;
            try {
                if (column == null) {
                    index = this.getSession().getIndexOf(this.handle);
                } else {
                    long fieldHandle = column.getHandle();
                    try {
                        index = this.getSession().getDiff(this.handle, fieldHandle);
                    } catch (IllegalArgumentException e) {
                        // Recreate the column handle on the session, then retry
                        column.recreate(this.getSession(), this.handle);
                        index = this.getSession().getDiff(this.handle, fieldHandle);
                    }
                }
                if (index != -1) {
                    this.putCursor(new Integer(index), HFKeyInfo.getEmpty());
                } else {
                    HFOperations.handleConnectionError(this.getSession());
                }
            } catch (WDIOException e) {
                WDErreurManager.reportException(e);
            } catch (SerializableWDException e) {
                WDErreurManager.reportException(e);
            }
        } else {
            // Closed: flags, values and filter are stored under a fresh session counter, and the
            // key is attached to the given column or to every column.
            HFKeyInfo keyInfo = new HFKeyInfo(this, this.readOnly, this.active2, this.values, this.cachedResult, this.active);
            index = HFSession.getCurrent().nextCounter();
            Integer cursor = new Integer(index);
            this.putCursor(cursor, keyInfo);
            if (column != null) {
                column.attachCursor(cursor);
            } else {
                for (Column each : (Collection<Column>) this.columns.values()) {
                    each.attachCursor(cursor);
                }
            }
        }

        return index;
    }

    public void setName(String name) {
        // name becomes the default only while no connection name is set; connect then applies it.
        if (this.connectionName.equals("")) {
            this.defaultName = name;
        }

        this.connect(name);
    }

    public void setForceWrite(boolean active) {
        // active changes only when a filter exists.
        if (this.cachedResult != null) {
            this.active = active;
        }

    }

    public final boolean isOpen() {
        // Mode 3, the start value and the one reinitialiser restores, counts as closed; getSession
        // and connect set 1 or 2.
        return this.mode == 1 || this.mode == 2;
    }

    public boolean isLocked(long record) {
        if (this.isOpen()) {
            try {
                return this.getSession().isValidPair(this.handle, record);
            } catch (WDIOException e) {
                WDErreurManager.reportException(e);
            } catch (SerializableWDException e) {
                WDErreurManager.reportException(e);
            }
        }

        // Closed source or exception: error 73001, built from messages[24] and messages[70], is
        // stored and false is returned.
        HFSession.getCurrent().setProjectData(new HFErrorInfo(73001, WDMSG.formatMessageAlt(messages[24], WDMSG.getMessage(messages[70])), this.getName()));
        return false;
    }

    public boolean executeFlags(long record, int flags) {
        if (this.isOpen()) {
            try {
                return this.getSession().isRecordReadyAt(this.handle, record, flags);
            } catch (WDIOException e) {
                WDErreurManager.reportException(e);
            } catch (SerializableWDException e) {
                WDErreurManager.reportException(e);
            }
        }

        HFSession.getCurrent().setProjectData(new HFErrorInfo(73001, WDMSG.formatMessageAlt(messages[24], WDMSG.getMessage(messages[74])), this.getName()));
        return false;
    }

    public boolean updateRecord(long record, long options) {
        // Bits 0x100 or 0x400 pass validate to executerInsertion, and bit 0x40 is the state given
        // to pushState.
        boolean insertWithId = (256L & options) == 256L || (1024L & options) == 1024L;
        boolean push = (64L & options) == 64L;
        boolean updated = false;
        if (this.results == null) {
            this.results = this.getValues();
        }

        // Open: fetchRecord reads record, with options as its mode.
        if (this.isOpen()) {
            return this.fetchRecord(record, (int) options);
        } else if (this.values == null) {
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[16], this.getName()));
            return false;
        } else {
            // Closed: a nonzero record is reported, through traceError with code 70500 when
            // negative and through throwMessage when positive.
            if (record != 0L) {
                if (record < 0L) {
                    this.traceError(70500, WDMSG.formatMessageAlt(messages[27], String.valueOf(record)), "");
                } else {
                    WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[26], String.valueOf(record)));
                }
            }

            if (this.debugMode) {
                WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[25], this.getName()));
            }

            // On success, values becomes a copy of results and the state counter moves on.
            updated = this.executerInsertion(insertWithId);
            if (updated) {
                this.setParams(this.copyArray(this.results), false);
                this.pushState(push);
            }

            return updated;
        }
    }

    public boolean executeUpdate(Object[] rowValues, boolean withId) {
        // Writes rowValues as a new row. Excluded columns are skipped, listed columns are
        // separated with messages[13], and values are formatted by the Database.
        WDHF_Connexion connexion = this.getConnection("", true, true);
        if (connexion == null) {
            return false;
        } else {
            Database dbAccess = connexion.getDBAccess();
            StringBuffer query = (new StringBuffer(messages[10])).append(this.getDisplayText());
            StringBuffer columnList = new StringBuffer();
            StringBuffer valueList = new StringBuffer(messages[12]);
            Column idColumn = null;
            LinkedList parameters = new LinkedList();
            int count = 0;

            for (Column column : (Collection<Column>) this.columns.values()) {
                if (column.isExcluded()) {
                    continue;
                }

                // The identifier column is left out when withId is off or its value is 0, and the
                // database supplies the value; a negative explicit value raises messages[11].
                // Example: withId with value 12 lists the column and writes 12.
                if (column.isIdentifier()) {
                    long idValue;
                    if (rowValues[column.getIndex()] instanceof Number) {
                        idValue = ((Number) rowValues[column.getIndex()]).longValue();
                    } else {
                        idValue = ValueConverter.parseLong(rowValues[column.getIndex()].toString());
                    }

                    // Identifier column: left out of the insert unless an explicit id is given
                    if (!withId || idValue == 0L) {
                        // When the identifier is the only column, messages[9] goes into the value
                        // list.
                        if (this.columns.size() == 1) {
                            valueList.append(messages[9]);
                        }
                        idColumn = column;
                        continue;
                    }

                    if (idValue < 0L) {
                        WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[11], String.valueOf(idValue), this.getName()));
                        return false;
                    }

                    idColumn = column;
                }

                if (count > 0) {
                    columnList.append(messages[13]);
                    valueList.append(messages[13]);
                }

                ++count;
                columnList.append(column.getQualifiedName(true, dbAccess));
                // Type 30 string values become '?' parameters passed with the statement; other
                // type 30 values write messages[9].
                if (column.getType() == 30) {
                    Object value = this.results[column.getIndex()];
                    if (value != null && value instanceof WDChaine) {
                        parameters.add(value);
                        valueList.append("?");
                    } else {
                        valueList.append(messages[9]);
                    }
                } else {
                    valueList.append(dbAccess.formatValue(column, rowValues[column.getIndex()], 0));
                }
            }

            if (columnList.length() > 0) {
                query.append('(').append(columnList).append(')');
            }

            query.append(valueList.toString()).append(")");
            String sql = query.toString();
            // withId lets the Database wrap the statement so that an explicit identifier value can
            // be written.
            if (withId) {
                sql = dbAccess.wrapIdentityInsert(sql, this.getQualifiedName(true, dbAccess));
            }

            if (!dbAccess.executeStatement(sql, parameters.toArray())) {
                this.reportConnectionError(connexion, "");
                return false;
            } else {
                Object generatedKey = null;
                // checkPermission decides whether the generated key is read; without it, getLastId
                // is asked. When no explicit id was written, either value goes into the
                // identifier's slot of results.
                if (this.checkPermission(connexion)) {
                    generatedKey = dbAccess.getGeneratedKey();
                }

                if (!withId && idColumn != null) {
                    if (generatedKey != null) {
                        this.results[idColumn.getIndex()] = generatedKey;
                    } else {
                        long result = dbAccess.getLastId(this, idColumn);
                        this.results[idColumn.getIndex()] = new Long(result);
                    }
                }

                return true;
            }
        }
    }

    @Override
    public WDObjet chercherSousElement(String nom) {
        // Name lookup with lower-casing and normalizing, through getGroupByName and getItem.
        return (WDObjet) this.getGroupByName(nom);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final long getRecordId() {
        // May open the session, since getHandle(true) can call getSession.
        return getHandle(true);
    }

    public void setDescription(String alias) {
        this.alias = alias;
    }

  public void reinitialiser(boolean resetName)
  {
    try
    {
      // Engine handles are released first, while handle and connectionHandle are still set.
      releaseRecords();

      if(resetName)
      {
        defaultName=null;
        connectionName="";
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }

    // The flags return to their start values, and mode 3 makes the source closed again.
    position=0;
    isOpen=false;
    readOnly=false;
    active2=true;
    active=false;
    mode=3;
    limit=16;
    ascending=false;
    connected=false;
    debugMode=false;
    autoIncrement=false;

    isVisible=true;

    // Each column is reset, then the record arrays are cleared slot by slot and dropped, and the
    // snapshot cache is emptied.
    if(columns!=null)
    {
      for(Iterator iterator=columns.values().iterator();iterator.hasNext();)
      {
        Column column=(Column)iterator.next();

        if(column!=null)
        {
          try
          {
            column.reset();
          }
          catch(SerializableWDException ex)
          {
            throw ex;
          }
        }
      }
    }

    currentColumn=null;
    if(values!=null)
    {
      for(int i=0,n=values.length;i<n;i++)
      {
        try
        {
          values[i]=null;
        }
        catch(SerializableWDException ex)
        {
          throw ex;
        }
      }
      values=null;
    }

    if(results!=null)
    {
      for(int i=0,n=results.length;i<n;i++)
      {
        try
        {
          results[i]=null;
        }
        catch(SerializableWDException ex)
        {
          throw ex;
        }
      }
      results=null;
    }

    if(cache2!=null)
    {
      for(int i=0,n=cache2.length;i<n;i++)
      {
        try
        {
          cache2[i]=null;
        }
        catch(SerializableWDException ex)
        {
          throw ex;
        }
      }
      cache2=null;
    }

    try
    {
      cachedResult=null;
      auxSource=null;
      currentRecord=null;
      if(cache!=null)
      {
        cache.clear();
        cache=null;
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }

    cachedFlag=null;
  }

  public Object[] getRubriquesOrdonnees(Column target)
  {
    // Returns the columns defining the traversal order for target. A null target gives an empty
    // array. With an auto-id column the answer is target plus that column, or target alone when it
    // is that column.
    Object[] result=null;
    Column column=null;

    if(target==null)
    {
      try
      {
        result=new Column[0];
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }
    }
    else
    {

      ArrayList ordered;
      ArrayList tempList;

      try
      {
        if(currentColumn!=null)
        {
          if(currentColumn.getName().equals(target.getName()))
          {
            result=new Column[]{target};
          }
          else
          {
            result=new Column[]{target,currentColumn};
          }
          return result;
        }
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }

      // Otherwise target comes first. Type 1 keys are inserted just after it, so the last one met
      // comes first; type 2 keys go before the first plain column or at the end; plain non-memo
      // columns go at the end. Example: T with K1 (type 1), P (plain), K2 (type 2) and K3 (type 1)
      // in map order gives T, K3, K1, K2, P.
      ordered=new ArrayList();
      tempList=new ArrayList();
      ordered.add(target);

      tempList.add(target.getName());
      // Set before the scan so that the early returns below leave it true.
      autoIncrement=true;

      boolean targetPointsCurrent=false;
      int insertAt=-1;

      // Type 1 keys go right after the target, type 2 keys before the first plain column,
      // plain non-memo columns at the end.
      for(Iterator iterator=columns.values().iterator();iterator.hasNext();column=null)
      {
        column=(Column)iterator.next();
        // Stays true while no component of a composite key has been listed yet
        boolean flag=true;

        try
        {
          if(column.getName().equals(target.getName()))
          {
            continue;
          }

          // A unique column ends the scan at once, returning target and that column.
          if(column.isUnique())
          {
            try
            {
              if(column.getName().equals(target.getName()))
              {
                return new Column[]{target};
              }
            }
            catch(SerializableWDException ex)
            {
              throw ex;
            }
            return new Column[]{target,column};
          }

          int internalCurrent=column.getKeyType();

          if(internalCurrent==1)
          {
            // A composite key is taken only when none of its parts is listed yet; its parts are
            // then marked as listed.
            if(column.isComposite())
            {
              for(Iterator partIterator=column.getComponents();partIterator.hasNext();)
              {
                flag=!tempList.contains(partIterator.next().toString());
                if(!flag)
                {
                  break;
                }
              }

              if(flag)
              {
                ordered.add(1,column);

                for(Iterator partIterator=column.getComponents();partIterator.hasNext();)
                {
                  tempList.add(partIterator.next().toString());
                }

              }
            }
            else if(!tempList.contains(column.getName()))
            {
              ordered.add(1,column);

              tempList.add(column.getName());
            }

            targetPointsCurrent=true;
          }
          else if(column.getKeyType()==2)
          {
            if(column.isComposite())
            {
              for(Iterator partIterator=column.getComponents();partIterator.hasNext();)
              {
                flag=!tempList.contains(partIterator.next().toString());
                if(!flag)
                {
                  break;
                }
              }

              if(flag)
              {
                if(insertAt==-1)
                {
                  ordered.add(column);
                }
                else
                {
                  ordered.add(insertAt,column);
                }

                for(Iterator partIterator=column.getComponents();partIterator.hasNext();)
                {
                  tempList.add(partIterator.next().toString());
                }

              }
            }
            else if(!tempList.contains(column.getName()))
            {
              if(insertAt==-1)
              {
                ordered.add(column);
              }
              else
              {
                ordered.add(insertAt,column);
              }

              tempList.add(column.getName());
            }
          }
          else if(column.getKeyType()==0)
          {
            if((!column.isMemo()) && (!tempList.contains(column.getName())))
            {
              if(insertAt==-1)
              {
                insertAt=ordered.size();
              }
              ordered.add(column);

              tempList.add(column.getName());
            }

          }
        }
        catch(SerializableWDException ex)
        {
          throw ex;
        }
      }
      // autoIncrement ends true only if a type 1 key was met.
      autoIncrement=targetPointsCurrent;
      result=ordered.toArray();
    }

    return result;
  }

  public void ajouterRubrique(Column r)
  {
    String lcColumnName=ByteUtils.normalize(r.getName().toLowerCase());
    try
    {
      // The index is the count before insertion, so columns are numbered 0, 1, 2 in the order
      // added, matching their slots in values and results. The last auto-id column added becomes
      // currentColumn.
      r.setIndex(columns.size());

      columns.put(lcColumnName,r);

      if(r.isAutoId())
      {
        currentColumn=r;
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }
    // The column keeps a back reference to this source.
    r.setSource(this);
  }

  public void ajouterChemin(String chaine)
  {
    try
    {
      // Connected: the part is appended after SEPARATEUR, the first part after the source name.
      // Not connected: the path is replaced. Example: a connected source T given the parts a then
      // b holds T, a and b separated by SEPARATEUR.
      if(connected)
      {
        if(chemin==null)
        {
          chemin=getName()+SEPARATEUR+chaine;
        }
        else
        {
          chemin=chemin+SEPARATEUR+chaine;
        }
      }
      else
      {
        chemin=chaine;
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }

  }

  public boolean executerInsertion(boolean validate)
  {
    // Builds a statement from messages[80], the qualified name and messages[77], then one term per
    // non-composite column from results, then a clause on values.
    StringBuffer buffer=new StringBuffer(messages[80]).append(getText()).append(messages[77]);

    StringBuffer sbConditions=new StringBuffer(messages[20]);
    LinkedList params=new LinkedList();
    boolean conditionExiste=false;
    int i=0;
    for(Column r:(Collection<Column>)columns.values())
    {
      try
      {
        if(r.isComposite())
        {
          continue;
        }

        // For the auto-id column, validate set rejects a negative value and logs messages[11].
        // validate clear makes the column's equality on values the whole clause and leaves it out
        // of the terms.
        if(r.isAutoId())
        {
          long l=0;
          if(results[r.getIndex()] instanceof Number)
          {
            l=((Number)results[r.getIndex()]).longValue();
          }
          else
          {
            l=(new WDEntier(results[r.getIndex()].toString())).getInt();
          }
          if((validate) && (l<0))
          {
            sendQuery(WDMSG.formatMessage2(messages[11],String.valueOf(l),getName()));
            return false;
          }
          if(!validate)
          {
            sbConditions=new StringBuffer(messages[20]).append(buildCondition(r,values[r.getIndex()],1,true,true,true));
            conditionExiste=true;
            continue;
          }
        }

        if(i>0)
        {
          buffer.append(messages[13]);
        }

        // Type 30 values are passed as parameters when they are strings
        if(r.getDataType()==30)
        {
          Object o=results[r.getIndex()];
          if((o!=null) && (o instanceof WDChaine))
          {
            params.add(o);
            buffer.append(r.getSqlName(true,null)).append(messages[76]);
          }
          else
          {
            buffer.append(r.getSqlName(true,null)).append(messages[78]);
          }
        }
        else
        {
          // Other columns are written as mode 1 conditions without the null shortcut.
          buffer.append(buildCondition(r,results[r.getIndex()],1,true,false,true));
        }

        // An auto-id or unique column replaces the clause with its own equality; until one is met,
        // non-type-30 columns are added to the clause.
        if((r.isAutoId()) || (r.isUnique()))
        {
          conditionExiste=true;
          sbConditions=new StringBuffer(messages[20]).append(buildCondition(r,values[r.getIndex()],1,true,true,true));
        }
        else if(!conditionExiste)
        {
          if(r.getDataType()!=30)
          {
            if(i!=0)
            {
              sbConditions.append(messages[7]);
            }
            sbConditions.append(buildCondition(r,values[r.getIndex()],1,true,true,true));
          }
        }

        i++;
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }

    }
    buffer.append(sbConditions.toString()).append(")");

    WDHF_Connexion conn=getConnection("",true,true);
    if(conn!=null)
    {
      try
      {
        // validate with base type 3 is refused: messages[79] is logged and false is returned.
        if((validate) && (conn._getTypeBase()==3))
        {
          sendQuery(WDMSG.getFormattedMessage3(messages[79]));
          return false;
        }
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }

      try
      {
        // The type 30 strings collected above are sent as parameters.
        boolean b1=conn.getDBAccess().execute(buffer.toString(),1,params.toArray());
        if(!b1)
        {
          reportConnectionError(conn,"");
        }

        return b1;
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }

    }
    return false;
  }

  public WDEntier getType()
  {
    return new WDEntier(72);
  }

  public void setAbreviation(String abreviation)
  {
    this.abreviation=abreviation;
  }

  public HFDataSource ajouterTable(String nom)
    throws WDException
  {
    // A name already registered raises messages[75].
    if((HFSession.getCurrent()).findTableNormalized(nom)!=null)
    {
      WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[75],nom));
    }

    // The copy gets this source as parent and is registered in the session and in pendingList, so
    // that unloadHF can remove it later.
    HFDataSource table=copyWithName(nom);
    table.setParent(this);
    addRecord(table);
    return table;
  }

  final void libererRubriques()
  {
    // Each column is released, then the map is emptied; the map object itself stays.
    if(columns!=null)
    {
      for(Iterator iterator=columns.values().iterator();iterator.hasNext();)
      {
        Column r=(Column)iterator.next();

        if(r!=null)
        {
          try
          {
            r.release();
          }
          catch(SerializableWDException ex)
          {
            throw ex;
          }
        }
      }
      columns.clear();
    }
  }

  public void setAscending(boolean ascending)
  {
    this.ascending=ascending;
  }

  public boolean miseAJourValeur(Column r)
  {
    boolean valid=true;
    try
    {
      // results defaults to the column values so that one slot can be updated.
      if(results==null)
      {
        results=getValues();
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }

    try
    {
      // Open: readRecord reads from the engine. Closed: null takes every column value, a given
      // column takes only its own, and the new-record flag is set.
      if(isOpen())
      {
        valid=readRecord(r);
      }
      else
      {
        if(r==null)
        {
          try
          {
            results=getValues();
          }
          catch(SerializableWDException ex)
          {
            throw ex;
          }
        }
        else
        {
          results[r.getIndex()]=r.getValue();
        }
        isVisible=true;
      }
    }
    catch(SerializableWDException ex)
    {
      throw ex;
    }

    return valid;
  }

  @Override
  public WDChaine getAbreviation()
  {
    return new WDChaine(abreviation!=null?abreviation:"");
  }

  @Override
  public WDChaine getBaseDeDonnees()
  {
    // Looked up by the connection name without connecting; empty when there is no such connection.
    WDHF_Connexion conn=getConnection(connectionName,false,false);
    return new WDChaine(conn!=null?conn._getBaseDeDonneesConnexion():"");
  }

  @Override
  public WDObjet getBorneMax()
  {
    // Max bound text of the filter, empty when there is no filter.
    return new WDChaine(cachedResult!=null?cachedResult.getHint():"");
  }

  @Override
  public WDObjet getBorneMin()
  {
    return new WDChaine(cachedResult!=null?cachedResult.getTooltip():"");
  }

  @Override
  public WDChaine getConditionFiltre()
  {
    // The condition text is reported only while the filter is active.
    return new WDChaine(isActive()?cachedResult.getTitle():"");
  }

  @Override
  public WDChaine getConnexion()
  {
    return new WDChaine(getConnectionName());
  }

  @Override
  public WDObjet getElement(String name)
  {
    // An unknown name raises messages[22] before null is returned.
    WDObjet obj=chercherSousElement(name);
    if(obj==null)
    {
      WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[22],name,getName()));
      obj=null;
    }

    return obj;
  }

  @Override
  public WDBooleen getFiltreAvecBornes()
  {
    // True when a filter exists and has a bound.
    return new WDBooleen((cachedResult!=null) && (cachedResult.hasTooltipOrHint()));
  }

  @Override
  public String getMessageAccesPropieteInterdite(String propertyName)
  {
    return WDMSG.formatMessage2(messages[69],propertyName,getName());
  }

  @Override
  public String getMessageLecturePropieteInterdite(String propertyName)
  {
    return WDMSG.formatMessage2(messages[28],propertyName,getName());
  }

  @Override
  public WDEntier getNbRubrique()
  {
    return new WDEntier(columns.size());
  }

  @Override
  public WDEntier getNbRubriqueCle()
  {
    // Counts the columns for which isKey holds.
    int i=0;

    for(Iterator iterator=columns.values().iterator();iterator.hasNext();)
    {
      Column r=(Column)iterator.next();
      try
      {
        i=r.isKey()?i+1:i;
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }
    }

    return new WDEntier(i);
  }

  @Override
  public WDEntier getNbRubriqueMemo()
  {
    int i=0;

    for(Iterator iterator=columns.values().iterator();iterator.hasNext();)
    {
      Column r=(Column)iterator.next();
      try
      {
        i=r.isMemo()?i+1:i;
      }
      catch(SerializableWDException ex)
      {
        throw ex;
      }
    }

    return new WDEntier(i);
  }

  @Override
  public WDChaine getNom()
  {
    return new WDChaine(getName());
  }

  @Override
  public WDChaine getNomDecrit()
  {
    // A copy made by ajouterTable reports its parent's name.
    return new WDChaine(hasParent() && (parent!=null)?parent.getName():getName());
  }

  @Override
  public WDChaine getNomPhysique()
  {
    // Physical name without Database qualification.
    return new WDChaine(getQualifiedName(false,(Database)null));
  }

  @Override
  public WDChaine getNomPhysiqueDecrit()
  {
    return new WDChaine(alias);
  }

  @Override
  public String getNomSourceDonnees()
  {
    return getName();
  }

  @Override
  public WDBooleen getNouvelEnregistrement()
  {
    // Closed: the flag kept by setParams and miseAJourValeur. Open: the engine's isAtEnd answer
    // for handle, falling back to that flag on exception.
    boolean bRes=isVisible;

    if(isOpen())
    {
      try
      {
        bRes=getSession().isAtEnd(handle);
      }
      catch(WDIOException fre)
      {
        WDErreurManager.reportException(fre);
      }
      catch(SerializableWDException ex)
      {
        WDErreurManager.reportException(ex);
      }
    }
    return new WDBooleen(bRes);
  }

  @Override
  public WDBooleen getNullSupporte()
  {
    return new WDBooleen(isNullSupporte());
  }

	@Override
	public WDChaine getRubriqueFiltree() {
		return new WDChaine(cachedResult!=null ? cachedResult.getCaption() : "");
	}

	public WDDataAccess getRubriqueSansCasseNiAccent(final String nomRubrique) {
		// Exact map lookup; a missing name raises messages[22].
		Column colonne = (Column) getItemByName(nomRubrique);

		if (colonne==null)
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[22], nomRubrique, getName()));

		return colonne;
	}

	@Override
	public WDObjet getValeur() {
		return new WDChaine(getName());
	}

	public Column findField(final String nomRubrique) {
		// Exact map lookup; copyFields normalizes names before calling it.
		Column colonne = (Column) getItemByName(nomRubrique);

		if (colonne==null)
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[22], nomRubrique, getName()));

		return colonne;
	}

	public final String getName() {
		return connectionName2;
	}

	public void setReadOnly(boolean flag) {
		readOnly = flag;
	}

	public final int getType2() {
		return mode;
	}

	/**
	 * Crée une nouvelle source de données portant le nom donné, avec la même connexion
	 * par défaut et une copie de chaque colonne.
	 */
	protected HFDataSource copyWithName(final String nomClone) {
		// The copy shares the default connection name, the null-support flag and the order flag.
		// It gets a copy of each column in order, so the indexes match.
		HFDataSource source = new HFDataSource(nomClone);

		source.setName(defaultName);
		if (cachedFlag!=null) {
			source.cachedFlag = cachedFlag;
		}
		source.setAscending(ascending);
		for (Column colonneOrigine: (Collection<Column>)columns.values()) {
			source.ajouterRubrique(colonneOrigine.copy());
		}
		return source;
	}

	/**
	 * Transmet le flag au serveur si la source de données est ouverte.
	 * <p>
	 * @return <code>true</code> si OK, <code>false</code> en cas d'erreur.
	 */
	public final boolean commit(final boolean modeCommit) {
		boolean resultat = true;
		try {
			// Closed: true without asking. Open: the session sets the flag, and false goes through
			// handleConnectionError.
			if (isOpen()) {
				resultat = getSession().setFlag(handle, modeCommit);

				if (resultat==false)
					HFOperations.handleConnectionError(getSession());
			}
		}
		catch (WDIOException e) {
			WDErreurManager.reportException(e);
		}
		catch (SerializableWDException erreur) {
			WDErreurManager.reportException(erreur);
		}
		return resultat;
	}

	@Override
	public boolean isFichier() {
		return true;
	}

	@Override
	public boolean isSourceDonnees() {
		return true;
	}

	/**
	 * @return <code>true</code> si une connexion serveur est associée à la source, <code>false</code> sinon.
	 */
	public final boolean isConnected() {
		return connectionHandle!=null;
	}

	public String getText() {
		return getQualifiedName(true,(Database) null);
	}

	public boolean deleteRecord(final String nomCle) {
		try {
			// Open: the session matches the key name. Closed or exception: error 73001 with
			// messages[23] is stored and false is returned.
			if (isOpen()) {
				final HyperFileRemote session = getSession();
				
				final boolean resultat = session.matchRecord(handle, nomCle);

				if (resultat==false)
					HFOperations.handleConnectionError(session);
				
				return resultat;
			}
		}
		catch (WDIOException erreur) {
			WDErreurManager.reportException(erreur);
		}
		catch (SerializableWDException erreur) {
			WDErreurManager.reportException(erreur);
		}
		HFSession.getCurrent().setProjectData(new HFErrorInfo(73001, WDMSG.formatMessageAlt(messages[24], WDMSG.getMessage(messages[23])),getName()));
		return false;
	}

	public String getDisplayText() {
		return getQualifiedName(true,(Database) null);
	}

	public boolean lookup(final String cle) {
		boolean resultat = false;
		
		try {
			// Only a source made by ajouterTable has a parent. The parent unloads the alias cle,
			// and a WDException is raised again with its source and detail.
			final HFDataSource parent = getParentAccess();
			if (parent!=null)
				resultat = parent.unloadHF(false,cle);
		}
		catch (WDException erreur) {
			WDErreurManager.throwWithSourceAndDetail(erreur.getMessage(), erreur.getMessageDetail(), WDMSG.getMessage(messages[39]));
		}
		return resultat;
	}

	public final boolean hasParent() {
		return parent!=null;
	}

	/**
	 * Renvoie la connexion correspondant au nom stocké dans la variable.
	 * <p>
	 * @return la connexion si elle a été trouvée, <code>null</code> sinon
	 */
	protected WDHF_Connexion getConnection() {
		// Unlike getConnection with arguments, an unknown name is only logged and null returned.
		final WDHF_Connexion connexion=HFSession.getCurrent().getConnection(connectionName);
		if (connexion==null) {
			sendQuery(WDMSG.formatMessageAlt(messages[37],connectionName));
			return null;
		}
		return connexion;
	}

	protected final boolean isAvailable() {
		boolean resultat = false;
		try {
			// Always asks the session, which may open it.
			resultat = getSession().isDirtyAt(getRecordId());

			if (resultat==false)
				HFOperations.handleConnectionError(getSession());
		}
		catch (WDIOException erreur) {
			WDErreurManager.reportException(erreur);
		}
		catch (SerializableWDException erreur) {
			WDErreurManager.reportException(erreur);
		}
		return resultat;
	}

	public boolean removeKey(final String cle) {
		try {
			// Open: the session checks the key name. Closed or exception: error 73001 with
			// messages[40] is stored and false is returned.
			if (isOpen()) {
				final HyperFileRemote session = getSession();
				
				final boolean resultat = session.isRecordNamed(handle, cle);

				if (resultat==false)
					HFOperations.handleConnectionError(session);
				
				return resultat;
			}
		}
		catch (WDIOException erreur) {
			WDErreurManager.reportException(erreur);
		}
		catch (SerializableWDException erreur) {
			WDErreurManager.reportException(erreur);
		}
		HFSession.getCurrent().setProjectData(new HFErrorInfo(73001, WDMSG.formatMessageAlt(messages[24], WDMSG.getMessage(messages[40])),getName()));
		return false;
	}

	/**
	 * Renvoie le descripteur de la colonne de la source de donnée correspondant au nom donné.
	 * <p>
	 * @param nomColonne nom de la colonne recherchée.<br>
	 * Si le nom est vide, c'est la colonne par défaut qui est retournée.
	 * @return le descripteur de la colonne correspondant.
	 */
	public Column getFieldOrDefault(final String nomColonne) {
		// An empty name falls back to auxSource, then to getCurrentRecord.
		if (nomColonne.equals("")==false)
			return (Column) getGroupByName(nomColonne);

		if (auxSource!=null)
			return auxSource;
		
		return getCurrentRecord();
	}

	/**
	 * Retourne le dictionnaire contenant les descripteurs des colonnes de la source de données.
	 * <p>
	 * @return dictionnaire des descripteurs des colonnes.
	 */
	public final LinkedHashMap getFields() {
		return columns;
	}

	/**
	 * Fixe le nom de la connexion pour accéder à la source de données.
	 * <p>
	 * @param nomConnexion nom de la connexion à définir, ou vide pour la connexion par défaut.
	 */
	public void connect(final String nomConnexion) {
		// An empty name uses defaultName; an empty result means the default local mode 1 and kind
		// 16.
		final String nom=(nomConnexion.equals("")) ? defaultName : nomConnexion;
		connectionName = nom;
		if (connectionName.equals("")) {
			mode=1;
			kind=16;
		} else {
			final WDHF_Connexion connexion=HFSession.getCurrent().getConnection(connectionName);
			if (connexion!=null){
				// When isConnexionHyperFile() is false, engine handles are released. Base type 17
				// keeps the source closed in mode 3 with kind 17, and other types raise
				// messages[19].
				if (connexion.isConnexionHyperFile()==false){
					releaseRecords();
					connectionHandle=null;
					handle=-1L;
					if (connexion._getTypeBase()==17){
						mode=3;
						kind=17;
					} else {
						WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[19], getName()));
					}
				} else {
					// Otherwise mode 1, or mode 2 when an existing session handle reports closed;
					// kind takes the connection's base type.
					mode=1;
					try {
						if (connectionHandle!=null)
							if (connectionHandle.isClosed()) mode=2; 
					} catch (WDIOException erreur){
						WDErreurManager.reportException(erreur);
					}
					kind=connexion._getTypeBase();
				}
			}
		}
	}

	public Object[] getValues2() {
		// The current record array itself, not a copy.
		return values;
	}

	/**
	 * Renvoie la connexion serveur de la source de données, en l'ouvrant au premier appel.
	 * <p>
	 * @return Handle sur le serveur.
	 */
	public HyperFileRemote getSession() {
		// First call only: invalid columns raise messages[66], then the session analyser is taken.
		if (connectionHandle==null){
			for (Column colonne: (Collection<Column>)columns.values()) {
				if (colonne.isInvalid())
					WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[66], colonne.getName(), getName()));
			}
			connectionHandle=HFSession.getCurrent().getAnalyser();
			try {
				if (connectionHandle.isClosed()){
					// A closed analyser gets the column specs, placed by column index, and
					// queryFiles answers with a handle; the source is then mode 2. Otherwise the
					// WDHF view gives the file handle and the source is mode 1.
					ColumnSpec[] cols = new ColumnSpec[columns.size()];
					for (Column colonne: (Collection<Column>)columns.values()){
						ColumnSpec col = new ColumnSpec();
						col.setName(colonne.getName());
						col.setType(colonne.getType());
						col.setIndex(colonne.getIndex());
						cols[colonne.getIndex()] = col;
					}
					handle=connectionHandle.queryFiles(getName(),cols);
					mode=2;
				} else {
					// connectionHandle is already set, so the getSession call inside asHyperFile
					// returns at once.
					handle=asHyperFile().getFileHandle(getName());
					mode=1;
				}
			} catch (WDIOException erreur){
				WDErreurManager.throwMessage(messages[67]);
			}
		}
		return connectionHandle;
	}

	public boolean find(final String nomCle) {
		boolean resultat = true;
		// Open: the session checks the key name, and the path is then set as below. Closed but
		// connected: true with no change. Otherwise the key, or alias when the key is empty, goes
		// to ajouterChemin.
		if (isOpen()) {
			try {
				resultat = getSession().isFlushedName(handle, nomCle);
			}
			catch (WDIOException erreur) {
				WDErreurManager.reportException(erreur);
			}
			catch (SerializableWDException erreur) {
				WDErreurManager.reportException(erreur);
			}

			if (resultat==false)
				HFOperations.handleConnectionError(getSession());
		}
		else if (connected) {
			return resultat;
		}
		
		if (nomCle.equals("")) {
			ajouterChemin(alias);
		}
		else {
			ajouterChemin(nomCle);
		}
		return resultat;
	}

	/**
	 * Libération des ressources allouées par la source de données.
	 */
	@Override
	public void release() {
		super.release();
		// reinitialiser runs first, while columns and the connection still exist to free engine
		// handles; names, parent and pending list are then dropped, and columns ends null.
		reinitialiser(true);
		
		// Nettoyage
		connectionName2 = null;
		alias = null;
		chemin = null;
		abreviation = null;
		connectionHandle=null;
		parent=null;
		if (pendingList!=null) {
			pendingList.clear();
			pendingList=null;
		}
		libererRubriques();
		columns = null;
	}

	/**
	 * @return <code>true</code> si la source est en lecture seule, <code>false</code> sinon
	 */
	public final boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Définition du nom de la connexion pour accéder à la source de données.
	 * <p>
	 * @param nomConnexion nom de la connexion à associer à la source.
	 */
	@Override
	public void setConnexion(final String nomConnexion) {
		// Recherche la connexion
		final WDHF_Connexion connexion=HFSession.getCurrent().getConnection(nomConnexion);
		// An unknown name raises messages[37]. Otherwise the state is reset before
		// HFOperations.disconnectSource ties the source to the connection.
		if (connexion==null)
			WDErreurManager.throwMessages(new String [] { WDMSG.formatMessageAlt(messages[37],nomConnexion) });
		else {
			// Réinitialisation de la source avant de l'associer à la connexion
			reset();
			HFOperations.disconnectSource(this, connexion);
		}
	}

	@Override
	public void setValeur(final WDObjet wdObjet) {
		WDMSG.formatMessageAlt(messages[0],getName());
	}

	/**
	 * Réinitialise l'état de la source de données et de ses colonnes.
	 * <p>
	 * @return toujours <code>true</code>.
	 */
	public boolean reset() {
		// Réinitialisation de la source de données
		for (Column colonne: (Collection<Column>)columns.values()) {
			// Columns lose their state and modified flag, then the source drops its state counter,
			// saved record, filter and snapshots.
			colonne.reset();
			colonne.setModified(false);
		}
		debugMode=false;
		position=0;
		opened = false;
		cache2 = null;
		cachedResult = null;
		active = false;
		if (cache!=null)
			cache.clear();
		// On ne garde que ce qui suit le premier séparateur
		if (chemin!=null) {
			// Keeps what follows the first SEPARATEUR, removing the name prefix ajouterChemin adds
			// while connected. Example: T, a, b becomes a, b. The local position hides the field.
			final int position = chemin.indexOf(SEPARATEUR);
			if (position!=-1)
				chemin=chemin.substring(position+SEPARATEUR.length(), chemin.length());
		}
		connected = false;
		return true;
	}

	/**
	 * Duplique la source de données, colonnes comprises ; la copie n'a pas de connexion serveur.
	 */
	public WDObjet duplicate() {
		HFDataSource copie = null;
        try {
			// clone copies fields shallowly. Columns, record arrays, the snapshot map and the
			// pending list are then duplicated, and the column references are re-pointed by name
			// to the copy's columns.
			copie = (HFDataSource) clone();
		} catch (CloneNotSupportedException e) {
			DebugLog.logException(messages[8], e);
			return null;
		}
		if (columns!=null) {
			// The map is sized from the entry count divided by the 0.75 load factor so that the
			// copies fit.
			copie.columns=new LinkedHashMap((int) (columns.size()/0.75), 0.75f);
			
			for (String nom: (Set<String>) columns.keySet()) {
				copie.columns.put(nom, ((Column)columns.get(nom)).copyFor(copie));
			}
			if (currentColumn!=null)
				copie.currentColumn=(Column) copie.getGroupByName(currentColumn.getName());
			if (auxSource!=null)
				copie.auxSource=(Column) copie.getGroupByName(auxSource.getName());
			if (currentRecord!=null)
				copie.currentRecord=(Column) copie.getGroupByName(currentRecord.getName());
			if (values!=null)
				copie.values=(Object[]) values.clone();
			if (results!=null)
				copie.results=(Object[]) results.clone();
			if (cache2!=null)
				copie.cache2=(Object[]) cache2.clone();
			if (cache!=null)
				copie.cache=(HashMap) cache.clone();
			if (pendingList!=null)
				copie.pendingList=(ArrayList) pendingList.clone();
			// The copy has no session and no handle, so its first getSession call opens its own.
			copie.connectionHandle=null;
			copie.handle=-1L;
		}
		return copie;
	}

	public final String getDescription() {
		return (abreviation==null) ? "" : abreviation;
	}

	/**
	 * Renvoie l'état de la source de données.
	 */
	public final int getState() {
		// The counter pushState increments, not a cursor position.
		return position;
	}

	public void unlockRecord() {
		try {
			// Does nothing while closed.
			if (isOpen()==false)
				return;

			getSession().flushRecord(handle);
		} 
		catch (IllegalArgumentException e){
			throw e;
		} 
		catch (WDIOException erreur) {
			WDErreurManager.reportException(erreur);
		} 
		catch (SerializableWDException ex) {
			WDErreurManager.reportException(ex);
		}
	}

	/**
	 * Si la source est déjà ouverte, renvoie le résultat de {@link #isAvailable()} ;
	 * sinon une erreur d'ouverture est signalée et <code>false</code> est renvoyé.
	 */
	public boolean open() {
		boolean resultat=false;

		// Open: the answer of isAvailable. Closed: error 70405 with messages[29] and the
		// connection's driver and source is stored, and false is returned.
		if (isOpen())
			return isAvailable();

		WDHF_Connexion connexion=getConnection();

		HFErrorInfo infosErreur=new HFErrorInfo(70405,WDMSG.formatMessageAlt(messages[29], getName()),
				0,"",getName(),"",connexion.getDriverJDBC(),connexion._getSourceConnexion());
		HFSession.getCurrent().setProjectData(infosErreur);

		return resultat;
	}

	/**
	 * Renvoie le nom de la connexion stocké dans la variable.
	 * <p>
	 * @return Le nom de la connexion.
	 */
	protected final String getConnectionName() {
		return connectionName;
	}

	// ---------------------------------------------------------------- résultat de la dernière opération
	// readOnly porte le résultat de la dernière lecture ou recherche (enregistrement trouvé) et active2
	// la sortie du fichier (en dehors), comme dans HFKeyInfo.

	public boolean isSuccess() {
		return readOnly;
	}

	public void setSuccess(boolean success) {
		readOnly = success;
	}

	public boolean isEnd() {
		return active2;
	}

	public void setEndOfFile(boolean endOfFile) {
		active2 = endOfFile;
	}

	// ---------------------------------------------------------------- description

	@Override
	public <T extends ItemDefinition> T getGroupByName(String name) {
		return getItem(name);
	}

	/** La source passe par la session distante (mode 2). */
	public boolean isRemote() {
		return mode==2;
	}

	/** Vrai pour une requête ({@link HFFileSource}). */
	public boolean isRequete() {
		return false;
	}

	/** Vrai pour une source temporaire ; les sources de ce runtime sont décrites par l'analyse. */
	public boolean isTemporary() {
		return false;
	}

	public boolean isSynchronizable() {
		return isRemote();
	}

	/** Vrai si une rubrique a été modifiée depuis la dernière lecture. */
	public boolean isModified() {
		for (Column colonne: (Collection<Column>)columns.values()) {
			if (colonne.isModified())
				return true;
		}
		return false;
	}

	public boolean isEmpty() {
		// A closed source counts as empty, since getRecordCount gives 0 there; an error, -1,
		// counts as not empty.
		return getRecordCount()==0;
	}

	/** Vrai si une rubrique de la source est une clé. */
	public boolean isIndexed() {
		for (Column colonne: (Collection<Column>)columns.values()) {
			if (colonne.isIndexed())
				return true;
		}
		return false;
	}

	/** Vrai quand la source a reçu la description de ses rubriques. */
	public boolean isInitialized() {
		return columns!=null && !columns.isEmpty();
	}

	public boolean isLinked(Column colonne) {
		return colonne!=null && colonne.isLinked();
	}

	/** Vrai si la source accepte la valeur Null. */
	public boolean isNullSupporte() {
		return cachedFlag!=null && cachedFlag.booleanValue();
	}

	public boolean isNullAllowed() {
		return isNullSupporte();
	}

	/** Vrai pour le premier ou le dernier enregistrement. */
	public boolean isPositionAtBound(long numEnr) {
		// Each call asks the engine for the count. Example: with 10 records, 1 and 10 are bounds.
		return numEnr==1L || numEnr==getRecordCount();
	}

	public boolean isRangeValid(long debut, long fin) {
		// Example: with 10 records, 2 to 5 is valid, while 5 to 2 and 0 to 3 are not.
		return debut>=1L && debut<=fin && fin<=getRecordCount();
	}

	public boolean isRangeAtBound(long debut, long fin) {
		return isPositionAtBound(debut) || isPositionAtBound(fin);
	}

	/** Nom de la source dans le texte SQL de la base db. */
	public String getSqlName(boolean avecDescription, Database db) {
		return getQualifiedName(avecDescription, db);
	}

	/** Vrai si une rubrique de la source est clé primaire. */
	public boolean hasPrimaryKey() {
		for (Object column : getFields().values()) {
			if (((Column) column).isPrimaryKey()) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- opérations

	/** Ouvre la source ; le chemin et le nom physique, s'ils sont donnés, la placent d'abord. */
	public boolean open(int mode, String chemin, String nomFichier) {
		// Both parts go through ajouterChemin: while connected they pile up after the source name,
		// otherwise the file name replaces the path.
		if (chemin!=null && !chemin.equals(""))
			ajouterChemin(chemin);
		if (nomFichier!=null && !nomFichier.equals(""))
			ajouterChemin(nomFichier);
		return open();
	}

	/** Se replace sur l'enregistrement mémorisé sous key (source ouverte). */
	private boolean locateOpen(int key, int flag) {
		// key is used as the record number for goToRecord.
		return isOpen() && goToRecord(key, flag);
	}

	/** Ferme la source : libère ses identifiants auprès du moteur. */
	public void close() {
		// The same release that reinitialiser starts with, without resetting any state.
		releaseRecords();
	}

	/** Valide les modifications de la source, puis celles de la source liée si elle est donnée. */
	public boolean save(WDObjet sourceLiee) {
		boolean ok=save();
		// The linked source is saved only after this one succeeded, and only when it is another
		// HFDataSource.
		if (ok && sourceLiee!=null && sourceLiee.isSourceDonnees()) {
			final Object liee=((HFSourceHolder) sourceLiee).getSourceDonnees();
			if (liee instanceof HFDataSource && liee!=this)
				ok=((HFDataSource) liee).save();
		}
		return ok;
	}

	/** Pose (lock) ou lève le blocage de la source sur le moteur. */
	public boolean setLock(String base, String selection, String info, int decalageMinutes, boolean lock) {
		// Closed: true at once. Open: lock goes to commit as the flag.
		if (!isOpen())
			return true;
		return commit(lock);
	}

	/**
	 * Contrôle d'accès avant d'utiliser la connexion : aucun droit à vérifier. (checkPermission dit
	 * seulement si la base rend la clé générée d'un identifiant automatique, voir executeUpdate.)
	 */
	private boolean isAllowed(String sql, int mode) {
		return true;
	}

	/** Signale une erreur non fatale ; l'opération continue. */
	private void signalError(String message) {
		WDErreurManager.signalNonFatal(fr.pcsoft.wdjava.framework.projet.WDAppelContexte.getContexte(), message);
	}
}
