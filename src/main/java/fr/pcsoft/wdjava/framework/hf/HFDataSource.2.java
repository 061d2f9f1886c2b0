package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.exception.WDRuntimeException;
import fr.pcsoft.wdjava.framework.hf.rmi.HFRemoteCall;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase {
	private static final String[] messages;
	private static final char emptyChars[];
	private static final String[] lookupKeys;

	protected LinkedHashMap columns=new LinkedHashMap();
	
	protected Column currentColumn=null;
	protected Object[] results=null;
	
	protected HashMap cache=null;
	protected byte mode=0;
	long handle;
	
	protected HFDataSource parent;
	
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
		boolean bAttenteValeur=false;
		boolean bDejaValeur=false;
		boolean bDejaFiltre=false;
		boolean bDejaOperateur=false;
		int iCurrentChar = 0;
		char[] separators= emptyChars;
		final int stringSize=queryString.length();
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
					
				case '=' :
					operator=String.valueOf(nChar);
					int iSpaces = countWhitespaceAfter(queryString, iCurrentChar);
					// An operator must be followed by at least one character. At the end of the
					// input, charAt throws StringIndexOutOfBoundsException.
					char nextChar = queryString.charAt(iCurrentChar+ iSpaces+1);
					switch (nextChar) {
						case '=' :
							iSpaces++;
							// This skips the whitespace and the second operator character. For
							// "a<=b", at index 1 iSpaces becomes 1, iCurrentChar becomes 2, and
							// the loop resumes at 'b'.
							iCurrentChar+= iSpaces;
							// '=='
							
							operator+=nextChar;
							break;
					}
					
					
					sbOUTPUT.append(messages[48]);
					if (!bDejaFiltre) {
						sendQuery(WDMSG.formatMessageAlt(messages[59],operator));
					} // End of if
					// An operator closes the pending filter. A second operator before the next
					// field is then reported.
					bDejaFiltre=false;
					break;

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

					// The '=' case falls through on purpose, so '~=' and '~~' send the same
					// message.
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
					
				default:
					// Construction du Token
					StringBuffer word = new StringBuffer("");
					while (iCurrentChar<stringSize &&
						Arrays.binarySearch(separators,nChar=queryString.charAt(iCurrentChar))<0) {
						word.append(nChar);
						iCurrentChar++;
					}
					sToken = word.toString();
					// The binary search needs lookupKeys sorted ascending and stored in upper
					// case, because the token is upper-cased first. Any other order makes keywords
					// fall through as field names.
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
						// The token loop stops on the first character after the token. Stepping
						// back one keeps the for loop's increment from skipping that character,
						// which may be an operator or a quote.
						iCurrentChar--;
						break;
					}

					if (bDejaFiltre || bDejaValeur) {
						sendQuery(WDMSG.formatMessageAlt(messages[59],sToken));
					} // End of if
					// Operands alternate. The first is taken as the filtered field and the next as
					// its value. For "A = 'x'", A sets bAttenteValeur to true and 'x' sets it back
					// to false.
					bAttenteValeur = !bAttenteValeur; // Inversion
					if (bAttenteValeur) {
						bDejaFiltre=true;
						bDejaOperateur=false;
					} else {
						bDejaValeur=true;
					} // End of if
					
					boolean bNumerique=true;
					try {
						Double.parseDouble(sToken);
					} catch (NumberFormatException e) {
						bNumerique=false;
					}
					if (!bNumerique) {
						// Nom du champ ou libellé d'une constante
						sbOUTPUT.append(!isLocked() ? ByteUtils.normalize(sToken) : sToken);
						final int nPoint=sToken.indexOf('.');
						String sNomChamp;
						if (nPoint>=0) {
							String strBase=sToken.substring(0,nPoint);
							// A qualified name must name this source. Only the part after the
							// first dot is kept as the field.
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
					// Same step back as for keywords: without it, the character that ended the
					// token would never reach the switch.
					iCurrentChar--;
					break;

				case '\'':
					StringBuffer chaine= new StringBuffer("");
					// This skips the opening quote. A quote as the last character makes charAt
					// throw.
					iCurrentChar++;
					nChar = queryString.charAt(iCurrentChar);
					while ((iCurrentChar<stringSize) && ((nChar=queryString.charAt(iCurrentChar))!='\'')) {
						chaine.append(nChar);
						iCurrentChar++;
					}
					
					// The input ran out before a closing quote, so the literal is unterminated.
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

		// Only the counts are compared, so ")(" passes as balanced.
		if (nbOpen<nbClose) {
			sendQuery(WDMSG.formatMessageAlt(messages[59],")"));
		} // End of if
		if (nbOpen>nbClose) {
			sendQuery(WDMSG.formatMessageAlt(messages[59],"("));
		} // End of if
		// A field with no operator or value after it is reported here.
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
	 * The cache is created on first use. A later entry with the same key replaces the earlier one.
	 */
	private final void putCursor(Integer cle, HFKeyInfo info) {
		if (cache==null) {
			cache = new HashMap();
		} // End of if
		cache.put(cle,info);
	} // End of putCursor()

	private final void logError(String sSQL, String sErrorMessage, int nLin, String sFonction) {
		String sDriver = "";
		String sConnexion = "";
		// Without a connection, the error is logged with empty driver and connection strings.
		WDHF_Connexion wdHF = this.getConnection("", false, false);
		
		if (wdHF != null) {
			sDriver = wdHF.getDriverJDBC();
			sConnexion = wdHF._getSourceConnexion();
		} // End of if
		
		HFOperations.logError(sSQL, nLin, sFonction, getName(), sErrorMessage, sDriver, sConnexion);
	} // End of logError()
	
	private boolean executeStatement(int row, boolean delegate) {
		HyperFileRemote session=getSession();
		boolean ok = false;
		try {
			// Accès distant (rmi)
			if (mode==2) {
				HFRemoteCall results2=new HFRemoteCall();
				results2.setValues(results);
				// With no current column, or when delegating, the whole row is executed. Otherwise
				// only the current column's value is copied back into results.
				if (currentColumn==null || delegate) {
					ok=session.execute(results2,handle,row);
				} else {
					HFRemoteCall call= session.executeItem(results2,currentColumn.getIndex(),handle,row);
					if (call!=null) {
						ok=call.isOk();
						if (ok) {
							results[currentColumn.getIndex()]=call.getValues()[0];
						} // End of if
					} // End of if
				} // End of if - else
			} else {
				asHyperFile().bindValues(handle, columns.values().toArray(), results);
				// The assignment is intentional: ok holds the execute result.
				if (ok=asHyperFile().execute(handle,row)) {
					if (!delegate) {
						if (currentColumn!=null) {
							try {
								if (currentColumn.getType()==24) {
									results[currentColumn.getIndex()]=new Long(asHyperFile().getLong(currentColumn.getKey()));
								} else {
									results[currentColumn.getIndex()]=new Integer(asHyperFile().getInt(currentColumn.getKey()));
								} // End of if - else
							} catch (IllegalArgumentException e) {
								// On IllegalArgumentException the column is attached again and the
								// read is retried once. A second failure propagates.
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
			// Any false result, remote or local, goes to connection error handling.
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

	
}
