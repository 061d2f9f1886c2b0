/*
 * Adapts the framework's Database contract to an Android SQLite database, holding one open
 * SQLiteDatabase and at most one result cursor as shared state. open resolves either an explicit
 * file path or a per-application default database. Statements then go through executeSQL or
 * executeCompiled, and successful ones call commitTransactionIfNeeded. A query run through
 * executeSQL with pIsQuery true leaves its cursor in the cursor field, and readKeyValues,
 * getIntResult or loadRows must follow to consume it; readKeyValues and loadRows always close it,
 * and getIntResult closes it when pInternal is true. SQLite failures are stored in errorCode and
 * lastErrorMessage rather than thrown, except in open and close, which raise framework messages.
 */
package fr.pcsoft.wdjava.framework.hf.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDCodeException;
import fr.pcsoft.wdjava.framework.hf.Callback;
import fr.pcsoft.wdjava.framework.hf.Database;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.HFSession;
import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.SizeEstimator;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.File;
import java.util.Iterator;

/**
 * SQLite driver; every message text and SQL fragment it uses comes from the sqlStrings table by
 * index.
 */
public class SqliteDatabase extends Database {
	
	/**
	 * Built once at class load through toCharArray then decodeString; methods address entries by
	 * position, so inserting or reordering entries changes which text each call uses.
	 */
	private final static String[] sqlStrings = {
		decodeString( toCharArray( "" ) ), //0
		decodeString( toCharArray( "" ) ), //1
		decodeString( toCharArray( "" ) ), //2
		decodeString( toCharArray( "" ) ), //3
		decodeString( toCharArray( "" ) ), //4
		decodeString( toCharArray( "" ) ), //5
		decodeString( toCharArray( "" ) ), //6
		decodeString( toCharArray( "" ) ), //7
		decodeString( toCharArray( "" ) ), //8
		decodeString( toCharArray( "" ) ), //9
		decodeString( toCharArray( "" ) ), //10
		decodeString( toCharArray( "" ) ), //11
		decodeString( toCharArray( "" ) ), //12
		decodeString( toCharArray( "" ) ), //13
		decodeString( toCharArray( "" ) ), //14
		decodeString( toCharArray( "" ) ), //15
		decodeString( toCharArray( "" ) ), //16
		decodeString( toCharArray( "" ) ), //17
		decodeString( toCharArray( "" ) ), //18
		decodeString( toCharArray( "" ) ), //19
		decodeString( toCharArray( "" ) ), //20
		decodeString( toCharArray( "" ) ), //21
		decodeString( toCharArray( "" ) ), //22
		decodeString( toCharArray( "" ) ), //23
		decodeString( toCharArray( "" ) ), //24
	};
	/**
	 * Null until open succeeds; close, closeDatabase and dispose set it back to null.
	 */
	private SQLiteDatabase database = null;
	/**
	 * Only executeSQL assigns it, and only for queries; the read methods treat it as single-use.
	 */
	private Cursor cursor = null;

	/**
	 * Row id from the last executeCompiled call made with pRawBased false; getGeneratedKey returns
	 * it boxed.
	 */
	private long lastInsertId = 0;

	public SqliteDatabase() {
		super();
	}

	
	/**
	 * @param pException
	 * @return Code d'erreur associé.
	 */
	private final int getErrorCode( SQLiteException pException ) {
		// The lower-cased message is compared by prefix with table entry 21; a match yields 70018,
		// anything else yields 99.
		final String sException = pException.getMessage().toLowerCase();
		if( sException.startsWith( sqlStrings[21] ) ) { 
			return 70018;
		}
		return 99;
	}
	
	/**
	 * Lit la valeur d'une colonne du curseur courant selon son type.
	 * @param pIndex
	 * @param pType
	 * @return
	 */
	private final Object readColumn( int pIndex, int pType ) {
		// The NULL test runs before the type switch, so an SQL NULL gives null for every type
		// code; pIndex is the cursor position, not the column's logical index.
		Object objet = null;
		if( cursor.isNull( pIndex ) ) {
			objet = null;
		} else {
			switch( pType ) {
				case 3 :
				case 4 :
				case 9 :
				case 36 :
				case 37 :
					// The type codes are grouped by the Java type read from the cursor; codes 99
					// and 100 leave null, and any code not listed is read as a string.
					objet = Short.valueOf( cursor.getShort( pIndex ) );
					break;
				case 5 :
				case 26 :
				case 38 :
					objet = Integer.valueOf( cursor.getInt( pIndex ) );
					break;
				case 24 :
				case 25 :
				case 27 :
					objet = Long.valueOf( cursor.getLong( pIndex ) );
					break;
				case 6 :
					objet = Float.valueOf( cursor.getFloat( pIndex ) );
					break;
				case 7 :
				case 41 :
					objet = Double.valueOf( cursor.getDouble( pIndex ) );
					break;
				case 28 :
				case 30 :
					objet = new WDChaine( cursor.getBlob( pIndex ) );
					break;
				case 99 :
				case 100 :
					break;
				default :
					objet = cursor.getString( pIndex );
					break;
			}
		}
		return objet;
	}
	
	/**
	 * 
	 * @param pStatement
	 * @param pParams
	 * @throws SQLiteException
	 */
	private void bindParameters( SQLiteStatement pStatement, Object[] pParams ) throws SQLiteException {

		// SQLite binding positions start at 1, so i runs from 1 and the array is read at i - 1;
		// only elements that are WDObjet get a binding.
		final int nCntParams = pParams.length;
		Object oValue = null;
		for( int i = 1; i <= nCntParams; i++ ) {
			if( pParams[i - 1] instanceof WDObjet ) {
				// Si la valeur est de type Memo ou Binaire, les données doivent être insérées 
				// en tant que tableau de byte
				byte[] donneesBinaires = null;
				boolean memo = false;
				// A binary memo binds its own bytes; for any other object the string value is
				// treated as a file path whose contents become the blob.
				if( ( (WDObjet)pParams[i - 1] ).isMemoBinaire() ) {
					donneesBinaires = ( (WDObjet)pParams[i - 1] ).getDonneeBinaire();
					memo = true;
				} else {
					final String fichierMemo = ( (WDObjet)pParams[i - 1] ).getString();
					try {
						donneesBinaires = FileUtils.readFileBytes( fichierMemo, null );
						memo = true;
					} catch( final WDCodeException e ) {
						// When reading the file fails, memo stays false, so the next branch binds
						// the bytes of the string itself; for example a plain text value that
						// names no file is stored as its own bytes.
						DebugLog.logException( sqlStrings[14], e );
					}
				}
				if( memo == false ) {
					oValue = ValueConverter.getBytesDefault( ( (WDObjet)pParams[i - 1] ).getString() );
					pStatement.bindBlob( i, (byte[])oValue );
				} else if( donneesBinaires != null && donneesBinaires.length > 0 ) {
					oValue = donneesBinaires;
					pStatement.bindBlob( i, (byte[])oValue );
				} else {
					pStatement.bindNull( i );
				}
			}
		}
	}
	
	/**
	 * Each character is XORed with one of five masks picked by its position modulo 5, for example
	 * position 7 gives 7 % 5 = 2 and mask 0x1e; the array is changed in place and the result is
	 * interned.
	 */
	private static String decodeString( char[] pStr  ) {
		final int nbChar = pStr.length;
		int nMask;
		for( int i=0;nbChar>i;i++ ) {
			switch( i % 5 ) {
				case 0: nMask = 0x4e; break;
				case 1: nMask = 0x0d; break;
				case 2: nMask = 0x1e; break;
				case 3: nMask = 0x0e; break;
				default: nMask = 0x4c;
			}
			nMask = nMask ^ pStr[i];
			pStr[i] = (char)nMask;
		}
		return (new String( pStr )).intern();
	}
	
	/**
	 * Only a one-character input is pre-XORed with 0x4c; longer input is returned unchanged.
	 */
	private static char[] toCharArray( String pStr ) {
		char[] aChars = pStr.toCharArray();
		if( aChars.length == 1 ) {
			aChars[0] = (char)(aChars[0] ^ 0x4c);
		}
		return aChars;
	}

	/*
	 * (non-Javadoc) @see
	 * fr.pcsoft.wdjava.framework.hf.Database#getTypeName(int)
	 */
	@Override
	public String getTypeName( int pTypeHFSQL ) {
		// Codes 97, 42 and 44 map to table entries; every other code falls back to the base class.
		switch( pTypeHFSQL ) {
			case 97 :
				return sqlStrings[5];
			case 42 :
			case 44 :
				return sqlStrings[4];
			default :
				return super.getTypeName( pTypeHFSQL );
		}
	}

	@Override
	public Object convertValue( Object pObjet, int pTypeHFSQL ) {
		return DialectHelper.convertValue( pObjet, pTypeHFSQL );
	}

	@Override
	public String formatColumnName( String pName ) {
		return DialectHelper.escapeName( pName );
	}

	@Override
	public String wrapIdentityInsert( String pName, String pDbcEncoding ) {
		// No identity-insert wrapping is applied; pDbcEncoding is ignored.
		return pName;
	}

	@Override
	public String buildSelect( String pName, String pTypeName, String pTypeDec, String pNullConstraint, int pSize ) {
		return DialectHelper.buildColumnDef( pName, pTypeName, pTypeDec, pNullConstraint, pSize );
	}

	@Override
	public String buildPagedQuery( String pDb, String pOwner, String pTable, String pColumns, long pMajor, long pMinor, String pPrimaryKey, boolean pConstraints ) {
		return DialectHelper.buildTableSql( pDb, pOwner, pTable, pColumns, pMajor, pMinor, pPrimaryKey, pConstraints );
	}

	@Override
	public boolean execute( String pSql, final int pFlags ) {
		// pRawBased true runs the statement without reading an insert id, so lastInsertId keeps
		// its previous value.
		return executeCompiled( pSql, null, pFlags, true );
	}

	@Override
	public boolean execute( String pSql, final int pFlags, final Object[] pParams ) {
		return executeCompiled( pSql, pParams, pFlags, true );
	}

	@Override
	public boolean open( String pSource, String pExtra, String dbName, String pLogin, String pDbcName ) {
		SQLiteException lastSQLException = null;
		try {
			// Deconnexion si la database est deja connectée.
			if( database != null ) {
				DebugLog.log( sqlStrings[18] );
				database.close();
			}

			// Nom de base par défaut
			if( dbName.equals( "" ) ) {
				// With no name given, the default is the APK name turned into an identifier plus
				// suffix entry 17.
				dbName = ValueConverter.toIdentifier( WDProjet.getInstance().getNomAPK(), false ) + sqlStrings[17];
			}
			// The file branch is taken only when pSource is non-empty and differs from dbName
			// ignoring case; otherwise the name opens a private application database.
			if( !dbName.equalsIgnoreCase( pSource ) && !pSource.equals( "" ) ) {
				// Wildcard entry 19 inside pSource is replaced with the session data directory,
				// minus its trailing separator so the path does not get a doubled separator.
				String szBasePath = ByteUtils.replaceWildcard( pSource, sqlStrings[19], FileUtils.trimTrailingSeparator( HFSession.getInstance().getDataDirectory() ) );
				File fichier = FileUtils.toFile( szBasePath );
				// A relative path that does not resolve is retried under the application database
				// directory.
				if( !fichier.exists() && szBasePath.length()>0 && szBasePath.charAt(0) != File.separatorChar ) {
					fichier = new File( FileUtils.addTrailingSeparator( WDAppManager.getRepertoireBDD().getPath() ) + szBasePath );
				}
				// A missing file is created together with its parent directories; failure raises a
				// framework message instead of letting openDatabase fail later.
				if( !fichier.exists() ) {
					boolean _succes = true;
					// Le fichier n'existe pas. On crée tous les répertoires
					try {
						fichier.getParentFile().mkdirs();
						_succes = fichier.createNewFile();
					} catch( Exception e1 ) {
						DebugLog.logException( sqlStrings[20], e1 );
						_succes = false;
					}
					if( !_succes ) {
						WDErreurManager.throwMessage( WDMSG.formatMessageAlt( sqlStrings[15], fichier.getPath() ) );
					}
				}
				String _szPath = fichier.getPath(); 
				// CREATE_IF_NECESSARY also covers an empty file created just above;
				// NO_LOCALIZED_COLLATORS skips setting up the locale collator.
				database = SQLiteDatabase.openDatabase( _szPath, null, SQLiteDatabase.CREATE_IF_NECESSARY|SQLiteDatabase.NO_LOCALIZED_COLLATORS );
			}
			else {
				// The lower-cased identifier form is used only if a file by that name already
				// exists in the database directory; otherwise the name passes unchanged to
				// openOrCreateDatabase.
				final String sTmpBdd = ValueConverter.toLowerIdentifier( dbName );
				File fileRepBdd = new File(  WDAppManager.getRepertoireBDD(), sTmpBdd );
				if( fileRepBdd.exists() ) {
					dbName = sTmpBdd;
				}

				// Ouverture de la base par défaut
				database = WDAppManager.getCtxAndroid().openOrCreateDatabase( dbName, Context.MODE_PRIVATE, null );
			}
			// Reached only when no SQLiteException was thrown, so a failed open leaves
			// databaseName unchanged.
			databaseName = dbName;

		} catch( final SQLiteException sqlEx ) {
			lastSQLException = sqlEx;
		}
		// The two-line error pairs a message naming the database with the SQLite message and is
		// raised through WDErreurManager.
		if( lastSQLException!=null ) {
			String sMsg = WDMSG.formatMessage2( sqlStrings[16], "", dbName );
			sMsg += "\n" + WDMSG.formatMessage3( sqlStrings[10], dbName, "", lastSQLException.getMessage() );
			WDErreurManager.throwMessage( sMsg );
		}
		return( database!=null );
	}

	@Override
	public boolean executeSQL( String pSqlRequest, final boolean pIsQuery ) {
		Cursor semaphore = null;
		if( !isDatabaseOpen() ) {
			DebugLog.log( sqlStrings[6] );
			return false;
		}

		boolean bResult = false;
		try {
			// Text is run as a query when the caller says so or when its trimmed upper-case form
			// starts with entry 7; everything else goes to execSQL, which returns no rows.
			if( pIsQuery || pSqlRequest.trim().toUpperCase().startsWith( sqlStrings[7] ) ) {
				semaphore = database.rawQuery( pSqlRequest, null );
				cursor = semaphore;
			}
			else {
				database.execSQL( pSqlRequest );
			}
			bResult = true;
		} catch( final SQLiteException sqlEx ) {
			errorCode = getErrorCode( sqlEx );
			lastErrorMessage = sqlEx.getLocalizedMessage();
		} finally {
			// The cursor is kept only for a successful call with pIsQuery true; a query recognised
			// just by its prefix, or one that failed, is closed at once and cursor is cleared.
			if( semaphore != null && ( !pIsQuery || !bResult ) ) {
				// On ferme le curseur.
				cursor = null;
				try {
					semaphore.close();
				} catch( final SQLiteException sqlExMeta ) {
					errorCode = getErrorCode( sqlExMeta );
					lastErrorMessage = sqlExMeta.getLocalizedMessage();
					// A failure while closing the cursor turns an otherwise successful call into a
					// failure.
					bResult = false;
				}
			}
		}

		// En cas d'erreur, les variables de sauvegarde d'informations sur
		// l'erreur sont déjà remplies
		if( bResult ) {
			// Reached only on success, because the error fields were already filled in the catch.
			this.commitTransactionIfNeeded();
		}
		
		return bResult;
	}

	@Override
	public boolean executeAll( String[] pSqlRequest ) {
		// Stops at the first failing statement; the earlier ones have already run and gone through
		// commitTransactionIfNeeded, and an empty array returns true.
		final int nCntRequest = pSqlRequest.length;
		for( int i = 0; i < nCntRequest; i++ ) {
			if( !this.executeSQL( pSqlRequest[i], false ) ) {
				return false;
			}
		}

		// Tout s'est bien passé
		return true;
	}

	@Override
	public boolean executeStatement( String pSql, Object[] pParams ) {
		// pRawBased false makes executeCompiled use executeInsert, so getGeneratedKey reports the
		// new row id.
		return executeCompiled( pSql, pParams, 0, false );
	}
	
	/**
	 * 
	 * @param pSql
	 * @param pParams
	 * @param pFlag Flag associé.
	 * @param pRawBased Si vrai, exécute la requête sans récupérer l'identifiant inséré
	 * @return 
	 */
	public boolean executeCompiled( String pSql, Object[] pParams, final int pFlag, final boolean pRawBased ) {
		SQLiteStatement semaphore = null;
		if( !isDatabaseOpen() ) {
			DebugLog.log( sqlStrings[6] );
			return false;
		}
		try {
			// A statement compiles to one SQLiteStatement, which the finally block always closes,
			// even after a binding or execution error.
			semaphore = database.compileStatement( pSql );
			if( pParams != null && pParams.length > 0 ) {
				bindParameters( semaphore, pParams );
			}
			if( pRawBased )
				semaphore.execute();
			else {
				// executeInsert returns the row id of the inserted row.
				lastInsertId = semaphore.executeInsert();
			}
		} catch( final SQLiteException sqlEx ) {
			errorCode = getErrorCode( sqlEx );
			lastErrorMessage = sqlEx.getLocalizedMessage();
			return false;
		} finally {
			if( semaphore != null ) {
				// On ferme la requête.
				semaphore.close();
			}
		}
		// The early return in the catch skips this, so only successful statements trigger the
		// conditional commit.
		this.commitTransactionIfNeeded();
		return true;
	}
	
	@Override
	public Object[] readKeyValues( Object[] pCols, int pNbrCols, int hAna ) {
		if( !isDatabaseOpen() ) {
			DebugLog.log( sqlStrings[1] );
			return null;
		}

		if( cursor == null || cursor.isClosed() ) {
			DebugLog.log( sqlStrings[2] );
			return null;
		}

		Object[] row = null;		
		try {
			boolean hasRecord = true;
			int count = 0;
			// Aller au premier enregistrement à lire
			while( hasRecord && count < hAna ) {
				hasRecord = cursor.moveToNext();
				count++;
			}
		
			// Enregistrement atteint : lecture des colonnes
			if( count >= hAna ) {
				row = new Object[pNbrCols];

				// Excluded columns are absent from the result set, so the cursor position is the
				// logical index minus the excluded columns seen so far; with columns 0, 1
				// (excluded) and 2, column 2 is read from position 1 and stored in row[2].
				int nRemoveColCount = 0;
				for( int i = 0; i < pCols.length; i++ ) {
					Column col = (Column)pCols[i];
					if( col.isExcluded() ) {
						nRemoveColCount++;
					} else {
						final int _value_colonne = col.getIndex();
						int idx = _value_colonne - nRemoveColCount;
						Object e = readColumn( idx, col.getType() );
						// Results are stored by logical index, so slots of excluded columns stay
						// null.
						row[col.getIndex()] = e;
					}
				}
			}
		} catch( final SQLiteException sqlEx ) {
			errorCode = getErrorCode( sqlEx );
			lastErrorMessage = sqlEx.getLocalizedMessage();
			return null;
		} finally {
			// The cursor is closed whether or not a row was read, so each query serves a single
			// readKeyValues call.
			if( cursor != null ) {
				cursor.close();
				cursor = null;
			}
		}
		this.commitTransactionIfNeeded();
		return row;
	}

	@Override
	public void close() {
		try {
			// Ferme le curseur global
			if( cursor != null ) {
				cursor.close();
				cursor = null;
			}
			if( database != null ) {
				// Ferme la bd ouverte jusqu'alors
				database.close();
				database = null;
			}
		} catch( final SQLiteException e ) {
            WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( sqlStrings[9] )
					+ "\n" + WDMSG.formatMessage3( sqlStrings[10], "", String.valueOf( 0 ), e.getMessage() ) );
		}
	}

	@Override
	public String getDefaultSchema() {
		return "";
	}

	/*
	 * (non-Javadoc) @see
	 * fr.pcsoft.wdjava.framework.hf.Database#isSupported(fr.pcsoft
	 * .wdjava.framework.hf.HFDataSource, fr.pcsoft.wdjava.framework.hf.Column)
	 */
	@Override
	public boolean hasAccess( HFDataSource pDataSource, Column pCol ) {
		// Every column is reported as accessible for every data source.
		return true;
	}

	@Override
	public String[] getCreateTableQueries( HFDataSource pDataSource ) {
		return DialectHelper.getTableNames( pDataSource );
	}

	@Override
	public String getColumnDefinition( HFDataSource pDataSource, Column pCol ) {
		return DialectHelper.getColumnDef( pDataSource, pCol );
	}

	@Override
	public boolean closeDatabase() {
		// On commence par fermer le curseur
		if( cursor != null ) {
			cursor.close();
			cursor = null;
		}

		// Ensuite, on va demander à la base de données de se fermer.
		if( isDatabaseOpen() ) {
			database.close();
		} else {
			DebugLog.log( sqlStrings[8] );
		}

		// Rechecks the handle after closing; the field is cleared only when the database really
		// reports closed, and an already-null handle also counts as closed.
		final boolean bConnecte = isDatabaseOpen();

		// Vérification que la connexion est bien fermée
		final boolean bResult = !bConnecte;
		if( bResult==true ) {
			database = null;
		}
		return bResult;
	}

	@Override
	public long getLastId( HFDataSource pDbDescription, Column pCol ) {
		long nId = -1;
		SQLiteStatement semaphore = null;
		if( this.isDatabaseOpen() ) {
			try {
				StringBuffer oStrBuff = new StringBuffer();
				// The query is assembled from entries 13 and 12 around the column's and table's
				// SQL names; the single value it returns plus one is the result, so 40 gives 41.
				oStrBuff.append( sqlStrings[13] ).append( pCol.getSqlName( true, this ) ).append( sqlStrings[12] ).append( pDbDescription.getSqlName( true, this ) );
				semaphore = database.compileStatement( oStrBuff.toString() );
				nId = semaphore.simpleQueryForLong() + 1;
			} catch( final SQLiteException sqlEx ) {
				errorCode = getErrorCode( sqlEx );
				lastErrorMessage = sqlEx.getLocalizedMessage();
			} finally {
				if( semaphore!=null ) {
					// On ferme la requête.
					semaphore.close();
					semaphore = null;
				}
			}
		} // Terminé la récupération de l'identifiant
		else {
			DebugLog.log( sqlStrings[6] );
		}
		// Returns -1 when the database is not open or the query failed, with the error fields set
		// in the latter case.
		return nId;
	}

	/*
	 * (non-Javadoc) @see
	 * fr.pcsoft.wdjava.framework.hf.Database#getDriverName()
	 */
	@Override
	public String getDriverName() {
		// Driver name and prefix come from fixed table entries.
		return sqlStrings[3];
	}

	@Override
	public int getLastErrorCode() {
		return errorCode;
	}

	/*
	 * (non-Javadoc) @see
	 * fr.pcsoft.wdjava.framework.hf.Database#getDriverPrefix()
	 */
	@Override
	public String getDriverPrefix() {
		return sqlStrings[11];
	}

	/*
	 * (non-Javadoc) @see
	 * fr.pcsoft.wdjava.framework.hf.Database#isAvailable()
	 */
	@Override
	public boolean isAccessible() {
		return isDatabaseOpen();
	}

	/*
	 * (non-Javadoc) @see
	 * fr.pcsoft.wdjava.framework.hf.Database#supportsTransactions()
	 */
	@Override
	public boolean supportsTransactions() {
		return true;
	}

	/*
	 * (non-Javadoc) @see
	 * fr.pcsoft.wdjava.framework.hf.Database#isDatabaseOpen()
	 */
	@Override
	public boolean isDatabaseOpen() {
		return( database != null && database.isOpen() );
	}

	@Override
	public Object getGeneratedKey() {
		return Long.valueOf( this.lastInsertId );
	}

	@Override
	public boolean rollbackTransaction() {
		// Returns false without touching the database when no transaction is active.
		if( !database.inTransaction() ) {
			return false;
		}
		try {
			// endTransaction without a prior setTransactionSuccessful makes Android roll the
			// transaction back.
			database.endTransaction();
			return true;
		} catch( final IllegalStateException e ) {
			DebugLog.logException( sqlStrings[0], e );
			return false;
		}
	}

	@Override
	public void dispose() {
		// The base class is disposed first; the references are then cleared even when the database
		// was not accessible.
		super.dispose();
		if( isAccessible() ) {
			this.closeDatabase();
		}
		this.cursor = null;
		this.database = null;
	}

	@Override
	public boolean supportsPaging() {
		return true;
	}

	@Override
	public boolean commitTransaction() {
		// S'il n'y a pas de transaction en cours...
		if( !database.inTransaction() ) {
			// On ne va pas plus loin
			return false;
		}
		try {
			// Marking the transaction successful before ending it is what makes endTransaction
			// commit rather than roll back.
			database.setTransactionSuccessful();
			database.endTransaction();
			return true;
		} catch( final IllegalStateException e ) {
			DebugLog.logException( sqlStrings[0], e );
			return false;
		}
	}

	@Override
	public boolean beginTransaction() {
		try {
			// Android transactions nest; an IllegalStateException is logged and reported as false.
			database.beginTransaction();
			return true;
		} catch( final IllegalStateException e ) {
			DebugLog.logException( sqlStrings[0], e );
			return false;
		}
	}

	@Override
	public Integer getIntResult( int pIndex, boolean pInternal ) {
		// The caller's column index is 1-based and the cursor's is 0-based, so 1 reads position 0.
		pIndex--;
		if( !isDatabaseOpen() ) {
			DebugLog.log( sqlStrings[1] );
			return 0;
		}

		if( cursor == null || cursor.isClosed() ) {
			DebugLog.log( sqlStrings[2] );
			return 0;
		}

		Integer nRetour = null;

		try {
			// Each call moves one row forward; with pInternal false the cursor stays open, so a
			// following call reads the next row.
			cursor.moveToNext();
			nRetour = Integer.valueOf( cursor.getInt( pIndex ) );
		} catch( final SQLiteException sqlEx ) {
			errorCode = getErrorCode( sqlEx );
			lastErrorMessage = sqlEx.getLocalizedMessage();
			nRetour = null;
		} finally {
			if( pInternal ) {
				if( cursor != null ) {
					cursor.close();
					cursor = null;
				}
			}
		}

		// Null after an SQLite error, while the two guard checks above return 0 instead.
		return nRetour;
	}

	@Override
	public int loadRows( HFDataSource pDataSource, Callback pCallback ) {
		if( !isDatabaseOpen() ) {
			DebugLog.log( sqlStrings[24] );
			return 0;
		}

		if( cursor == null || cursor.isClosed() ) {
			DebugLog.log( sqlStrings[22] );
			return 0;
		}

		int nbRecord = 0;
		int byteRecord = 0;
		int byteTotal = 0;
		try {
			while( cursor.moveToNext() ) {
				// One array per row, sized to every field including excluded ones, with the same
				// excluded-column index shift as readKeyValues.
				final Object[] row = new Object[pDataSource.getFields().size()];
				int nRemoveColCount = 0;
				byteRecord = 0;
				Iterator iterator = pDataSource.getFields().values().iterator();
				while( iterator.hasNext() ) {
					Column e = (Column)iterator.next();
					if( e.isExcluded() ) {
						nRemoveColCount++;
						continue;
					}
					final int _value_colonne = e.getIndex();
					int idx = _value_colonne - nRemoveColCount;
					switch( e.getType() ) {
						case 3 :
						case 4 :
						case 9 :
						case 36 :
						case 37 :
							row[_value_colonne] = Short.valueOf( cursor.getShort( idx ) );
							// Numeric values count a flat 16 bytes toward the row estimate; blobs
							// use sizeOf and strings SizeEstimator.
							byteRecord += 16;
							break;
						case 5 :
						case 26 :
						case 38 :
							row[_value_colonne] = Integer.valueOf( cursor.getInt( idx ) );
							byteRecord += 16;
							break;
						case 24 :
						case 25 :
						case 27 :
							row[_value_colonne] = Long.valueOf( cursor.getLong( idx ) );
							byteRecord += 16;
							break;
						case 6 :
							row[_value_colonne] = Float.valueOf( cursor.getFloat( idx ) );
							byteRecord += 16;
							break;
						case 7 :
						case 41 :
						// Unlike readColumn, code 100 is read as a double here, while 99 still
						// leaves the slot empty.
						case 100 :
							row[_value_colonne] = Double.valueOf( cursor.getDouble( idx ) );
							byteRecord += 16;
							break;
						case 28 :
						case 30 :
							WDChaine value = new WDChaine( cursor.getBlob( idx ) );
							row[_value_colonne] = value;
							byteRecord += value.sizeOf();
							break;
						case 99 :
							break;
						default :
							String szString = cursor.getString( idx );
							row[_value_colonne] = szString;
							byteRecord += SizeEstimator.sizeOfString( szString );
							break;
					}
					// Checked after the read, so an SQL NULL column ends up null and sets the
					// row's running estimate back to zero.
					if( cursor.isNull( idx ) ) {
						row[_value_colonne] = null;
						byteRecord = 0;
					}
				}

				// The callback receives each row with its 0-based sequence number.
				pCallback.setRow( row, nbRecord );

				nbRecord++;
				byteTotal += byteRecord;
			}

			if( byteTotal != 0 && nbRecord != 0 ) {
				/* On ne veut pas moins de 10 enregistrements et pas plus de 500 */
				int size = (int)Math.min( 500, Math.max( 10, ( 1024 * 1024 * 0.9f ) / ( byteTotal / nbRecord ) ) );

				pCallback.setCapacity( size );
			}
		} catch( final IllegalStateException e ) {
			// An IllegalStateException from the cursor raises a framework message naming the data
			// source; an SQLite error returns -1 instead.
			WDErreurManager.throwMessages( new String[]{WDMSG.formatMessageAlt( sqlStrings[23], pDataSource.getName() )} );
		} catch( final SQLiteException sqlEx ) {
			errorCode = getErrorCode( sqlEx );
			lastErrorMessage = sqlEx.getLocalizedMessage();
			nbRecord = -1;
		} finally {
			// The cursor is always released, so loadRows consumes the whole query result in one
			// call.
			if( cursor != null ) {
				cursor.close();
				cursor = null;
			}
		}
		return nbRecord;

	}

}
