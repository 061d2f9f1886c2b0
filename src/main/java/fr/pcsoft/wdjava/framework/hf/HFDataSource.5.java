package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.Iterator;

public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase {
	/**
	 * Nom de la connexion associée.
	 */
	protected String connectionName = "";

	protected Column currentColumn = null;

	/**
	 * En cache, le nombre d'enregistrements du fichier associé à cette source de données.
	 */
	private int cachedCount;

	protected DisplayLabels cachedResult = null;

	protected boolean active= false;
	
	protected Column auxSource=null;
	protected boolean connected=false;
	
	/**
	 * Identifiant du fichier associé à cette source de données.
	 */
	long handle;

	private static final String[] messages;
	private static WDHF_Connexion connexion;
	protected boolean ascending;
	private ArrayList pendingList;

	/**
	 * Valide les modifications de la source de données.
	 * 
	 * @return <code>true</code> si les modifications ont pu être appliquées.
	 */
	public boolean save() {
		boolean ok=true;
		if(!isOpen()) {
			// When the file is not open, saving only applies if a cached result exists and is
			// active. It clears the active flag before committing.
			if(cachedResult!=null && isActive()) {
				active=false;
				commitChanges();
			}
		}
		else {
			ok=false;
			try {
				// ok becomes false if the session refuses or an exception is thrown. Connection
				// error handling runs only on a refused save.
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
		try {
			s=(WDHF) getSession();
		} catch( final ClassCastException e ) {
			// A session that is not WDHF is reported, and null is returned if reporting does not
			// throw.
			WDErreurManager.throwMessage(WDMSG.getFormattedMessage3(messages[42]));
		}
		return s;
	}

	public int loadCount() {
		// Valeur calculée une seule fois puis conservée en cache.
		if(this.cachedCount==-1)
			try {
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
			// 0 means not open, while -1 means the count failed.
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
		// Reached when the source is not open or the session call threw. In both cases error 73001
		// is recorded and false is returned.
		HFSession.getCurrent().addError(new HFErrorInfo(73001,WDMSG.formatMessageAlt(messages[24],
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
		if(!isOpen()) {
			// This mirrors save(): it only applies to an inactive cached result, and sets the flag
			// again before committing.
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
		// 524288 is returned as-is when the source is not open. A failure gives -1, and any
		// negative size triggers connection error handling.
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
		int id=-1;
		final WDHF_Connexion cx=getConnection("",true,true);
		if(cx!=null) {
			final StringBuffer query=new StringBuffer(messages[15]);
			query.append(field.getSqlName(true,cx.getDBAccess()));
			query.append(messages[14]).append(getFieldName((Column) null,calcRecId));
			final Object[] list=getRubriquesOrdonnees(field);
			// The filter and the active cached-result condition are only appended when there are
			// ordered columns. Without them the query runs unfiltered.
			if(list!=null && list.length>0) {
				query.append(buildExpression(list, calcRecId==false,dest));
				if(filter!=null) {
					query.append(messages[7]);
					query.append(buildCondition(field, filter,2, true, true, false));
				}
				if(isActive() && field.isFilterable()) {
					// This relies on cachedResult being non-null whenever the source is active.
					query.append(messages[7]).append(cachedResult.getName());
				}
			}
			if(!cx.getDBAccess().execute(query.toString(),true)) {
				reportConnectionError(cx,"");
				return -1;
			}
			// The query must return an integer in column 1. A missing value is reported and gives
			// -1.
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
				// The condition is chosen in this order: a non-empty value with a field filters on
				// that field; otherwise, with calcRecId and an active cached result that has a
				// name, that name is used; otherwise there is no condition. value must not be
				// null.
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
		// -1 means the identifier is not known yet. A failed lookup keeps -1, so a later call with
		// create asks again.
		if(this.handle==-1 && create) {
			try {
				final HyperFileRemote hf=getSession();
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
			// When the file is open, callers always get a WDChaine, never null. A failed fetch
			// triggers connection error handling and yields an empty string.
			if(chaine==null) {
				HFOperations.handleConnectionError(getSession());
				chaine=new WDChaine();
			}
		}
		else {
			final StringBuffer cx=new StringBuffer(String.valueOf(HFOperationsBase.LIST_START));
			// Only as many bounds as both the records array and the column's components allow are
			// used. Extra entries on either side are ignored.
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
		// The permission check is skipped when connect is false or the source is already marked
		// connected.
		if(!connect || connected || isAllowed((String) null,3)) {
			// An empty connection name always uses the shared default connection.
			if(!connectionName.equals("")) {
				c=HFSession.getCurrent().getConnexion(connectionName);
				if(c!=null) {
					if(mustThrow) {
						// With an empty sql, the connection is only opened if it is not already
						// active. A non-empty sql always reconnects with it.
						if(sql.equals("")) {
							if(!c.isConnexionActive() && !c.connecte(true,(String) null)) {
								c=null;
							}
						} else if(!c.connecte(true,sql)) {
							c=null;
						}
					}
				} else {
					// An unknown connection name is reported, then the default connection is used.
					WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[37],connectionName));
					c=connexion;	// valeur par défaut !
				}
			} else 
				c=connexion;
		}
		return c;
	}
	
}
