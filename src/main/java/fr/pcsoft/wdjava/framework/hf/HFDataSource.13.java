package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.hf.rmi.ColumnSpec;
import fr.pcsoft.wdjava.framework.r.Log2;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase {
	private static final String SEPARATEUR;

	private static final String[] messages;

	/** nom de connexion utilisé par défaut */
	protected String              defaultName;
	/** nom de la source de données */
	protected String              connectionName2      = "";

	private String                alias                = "";

	private String                chemin               = null;

	/** nom de la connexion pour accéder à la source de données */
	protected String              connectionName       = "";

	private String                abreviation          = null;

	/** Dictionaire des descripteurs des colonnes, par nom */
	protected LinkedHashMap       columns              = new LinkedHashMap();

	protected Column              currentColumn        = null;

	/** état de la source de données */
	protected int                 position             = 0;

	protected boolean             opened               = false;
	/** Indique si la source de données est en lecture seule */
	protected boolean             readOnly             = false;

	protected Object[]            values               = null;
	protected Object[]            results              = null;
	protected Object[]            cache2               = null;
	protected DisplayLabels       cachedResult         = null;

	protected boolean             active               = false;
	protected Column              auxSource            = null;

	protected Column              currentRecord        = null;
	protected HashMap             cache                = null;

	protected Boolean             cachedFlag           = null;

	protected boolean             connected            = false;

	protected boolean             debugMode            = false;

	protected HyperFileRemote     connectionHandle     = null;

	protected byte                mode                 = 0;

	long handle;
	protected boolean ascending;
	private ArrayList pendingList;

	protected HFDataSource parent;
	private int kind;

	@Override
	public WDChaine getRubriqueFiltree() {
		return new WDChaine(cachedResult!=null ? cachedResult.getCaption() : "");
	}

	public WDDataAccess getRubriqueSansCasseNiAccent(final String nomRubrique) {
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

	/**
	 * Returns false and records error 73001 when the source is not open or the call raised an I/O
	 * or serialized error.
	 */
	public boolean deleteRecord(final String nomCle) {
		try {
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
			final HFDataSource parent = getParentAccess();
			if (parent!=null)
				resultat = parent.unloadHF(false,cle);
		}
		catch (WDException erreur) {
			// A lookup failure is rethrown with its detail, so callers get an exception rather
			// than false.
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
			// This can open the session through getSession(), so it also sets handle and mode.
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
		// nomColonne must not be null. An empty name falls back first to auxSource, then to the
		// current record.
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
		// An empty name falls back to defaultName. If that is empty too, the source takes mode 1
		// and kind 16. An unknown name changes only connectionName.
		final String nom=(nomConnexion.equals("")) ? defaultName : nomConnexion;
		connectionName = nom;
		if (connectionName.equals("")) {
			mode=1;
			kind=16;
		} else {
			final WDHF_Connexion connexion=HFSession.getCurrent().getConnection(connectionName);
			if (connexion!=null){
				// For a connection that is not HyperFile, the server handle is dropped and handle
				// becomes -1. Only base type 17 is accepted, with mode 3. Any other type throws.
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
		return values;
	}

	/**
	 * Renvoie la connexion serveur de la source de données, en l'ouvrant au premier appel.
	 * <p>
	 * @return Handle sur le serveur.
	 */
	public HyperFileRemote getSession() {
		if (connectionHandle==null){
			for (Column colonne: (Collection<Column>)columns.values()) {
				if (colonne.isInvalid())
					WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[66], colonne.getName(), getName()));
			}
			connectionHandle=HFSession.getCurrent().getAnalyser();
			try {
				if (connectionHandle.isClosed()){
					// The spec array is filled by column index, so indexes must run from 0 to
					// size-1 with no repeats. Otherwise a slot stays null or the store goes out of
					// bounds.
					ColumnSpec[] cols = new ColumnSpec[columns.size()];
					for (Column colonne: (Collection<Column>)columns.values()){
						ColumnSpec col = new ColumnSpec();
						col.setName(colonne.getName());
						col.setType(colonne.getType());
						col.setIndex(colonne.getIndex());
						cols[colonne.getIndex()] = col;
					}
					handle=connectionHandle.queryFiles(getName(),cols);
					// A closed analyser gets a query handle built from the column specs and mode
					// 2. An open one gets the file handle, with mode 1.
					mode=2;
				} else {
					handle=asHyperFile().getFileHandle(getName());
					mode=1;
				}
			} catch (WDIOException erreur){
				// An I/O error while getting the handle throws, and the handle stays set, so later
				// calls skip this block.
				WDErreurManager.throwMessage(messages[67]);
			}
		}
		return connectionHandle;
	}

	public boolean find(final String nomCle) {
		boolean resultat = true;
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
		
		// An empty key adds the alias to the path instead.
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
		// The parent release and reinitialiser run before fields are cleared, since they may still
		// read them. After this, columns is null and reset(), getSession() or duplicate() no
		// longer rebuild it.
		super.release();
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
			// clone() is shallow, so the mutable parts are rebuilt below.
			copie = (HFDataSource) clone();
		} catch (CloneNotSupportedException e) {
			Log2.logException(messages[8], e);
			return null;
		}
		if (columns!=null) {
			// The capacity is sized so that no rehash happens. With 6 columns, (int)(6/0.75) = 8.
			copie.columns=new LinkedHashMap((int) (columns.size()/0.75), 0.75f);
			
			for (String nom: (Set<String>) columns.keySet()) {
				// copyFor(copie) ties each copied column to the copy, not to the original.
				copie.columns.put(nom, ((Column)columns.get(nom)).copyFor(copie));
			}
			// These references are looked up again by name, so they point at the copy's own
			// columns.
			if (currentColumn!=null)
				copie.currentColumn=(Column) copie.getGroupByName(currentColumn.getName());
			if (auxSource!=null)
				copie.auxSource=(Column) copie.getGroupByName(auxSource.getName());
			if (currentRecord!=null)
				copie.currentRecord=(Column) copie.getGroupByName(currentRecord.getName());
			// The arrays and collections are cloned one level deep: their elements are shared with
			// the original.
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
			// The copy opens its own session on its first getSession(). This happens only when
			// columns is non-null.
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
		return position;
	}

	public void unlockRecord() {
		try {
			// A closed source is a no-op.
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

		// An open source reports its availability. A source that is not open always returns false
		// and records error 70405 with the connection's driver and source.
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
}
