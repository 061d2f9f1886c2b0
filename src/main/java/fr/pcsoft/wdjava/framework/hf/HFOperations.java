/*
 * Static entry points that send data-access calls either straight to the remote engine from
 * HFSession.getAnalyser or to a resolved HFDataSource or HFFileSource. Most methods take the
 * HFSession singleton, call checkInitialized, resolve the source through getDataSource and a field
 * through resolveField, then hand over a single call. Both resolvers also change session state,
 * because they make the resolved table current. An empty source name mostly selects the whole
 * session, either the engine itself or a loop over every table. Engine calls that return false go
 * through handleConnectionError, and a caught WDIOException is reported while the method's default
 * result is kept.
 */
package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.hf.analysis.HFAnalysisReader;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * All members are static and the only field is CHAINES_CRYPTEES, so shared state lives in the
 * HFSession singleton. Many methods change that singleton's current table, project error data or
 * connection list as a side effect.
 */
public class HFOperations implements fr.pcsoft.wdjava.framework.hf.HFOperationsBase {
	/**
	 * Holds the message keys and texts this class looks up by index, 0 to 26. Each entry is built
	 * once, when the class loads, by running prepare and then decode.
	 */
	private final static String[] CHAINES_CRYPTEES = { decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ),
			decode( prepare( "" ) ), decode( prepare( "" ) ),
			decode( prepare( "" ) ), decode( prepare( "" ) ),
			decode( prepare( "" ) ), decode( prepare( "" ) ),
			decode( prepare( "" ) ), decode( prepare( "" ) ),
			decode( prepare( "" ) ) };


	/**
	 * Returns the error code of the HFErrorInfo last stored on the session by logError,
	 * logWarning, getDataSource and similar methods. When no error info is stored and a connection
	 * is open, it returns the engine's getFieldCount for nSourceId instead. Otherwise it returns
	 * 0, and it also keeps 0 when the engine call throws.
	 */
	public static final int queryInt( int nSourceId ) {
		final HFSession hfSession = HFSession.getInstance();
		final HFErrorInfo hfErrorInfo = hfSession.getProjectData();
		int nRet = 0;
		if( hfErrorInfo != null ) {
			nRet = hfErrorInfo.getErrorCode();
		} else if( hfSession.isConnectionOpen() ) {
			try {
				nRet = hfSession.getAnalyser().getFieldCount( nSourceId );
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			} catch( SerializableWDException e ) {
				WDErreurManager.reportException( e );
			}
		}
		return nRet;
	}

	/**
	 * A null source, or one with an empty name, asks the engine for getRecordIndex with -1L only
	 * while a connection is open. Any other case reads getItemSize from the resolved data source.
	 */
	public static final int queryIntOfObject( WDObjet sourceDonnees, int valeurCherchee ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		if( ( sourceDonnees == null || sourceDonnees.getString().equals( "" ) ) && hfSession.isConnectionOpen() ) {
			try {
				final HyperFileRemote hfRemote = hfSession.getAnalyser();
				final int nNoSource = hfRemote.getRecordIndex( -1L, valeurCherchee );
				// A negative index is reported through handleConnectionError but is still returned
				// to the caller unchanged.
				if( nNoSource < 0 ) {
					handleConnectionError( hfRemote );
				}
				return nNoSource;
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			}
		}
		// Execution also reaches this line when the engine call above threw WDIOException, so the
		// same null or empty source is then resolved through getDataSource.
		return getDataSource( hfSession, sourceDonnees, true ).getItemSize( valeurCherchee );
	}

	/**
	 * sourceDonnees must not be null here, because getString is called on it before any null check
	 * is made.
	 */
	public static final int queryIntOfObjectAt( WDObjet sourceDonnees, int rubrique, int nRC ) {
		int nVal = 0;
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		if( sourceDonnees.getString().equals( "" ) ) {
			try {
				nVal = hfSession.getAnalyser().getFieldIndex( rubrique, nRC );
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			}
		} else {
			nVal = getDataSource( hfSession, sourceDonnees, true ).getRecordStatus( rubrique, nRC );
		}
		return nVal;
	}

	/**
	 * The field is resolved with bReportError true, so it becomes the current column of its owning
	 * source before locate runs.
	 */
	public static final int queryIntOfRecord( WDObjet sourceDonnees, WDObjet rubrique, int valeurCherchee ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, true ).locate( resolveField( hfSession, rubrique, true ), valeurCherchee );
	}

	/**
	 * Returns the session's default table. When there is none, it raises the message at index 6,
	 * and it returns null if that call comes back.
	 */
	private static final HFDataSource getCurrentDataSource( HFSession hfSession ) {
		HFDataSource hfDataSource = hfSession.getDefaultTable();
		if( hfDataSource == null ) {
			WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( CHAINES_CRYPTEES[6] ) );
			hfDataSource = null;
		}
		return hfDataSource;
	}

	/**
	 * A source holder contributes its wrapped object only when that object is an HFFileSource. Any
	 * other object is looked up as a query by its string name. The query that is found becomes the
	 * current table.
	 */
	public static HFFileSource resolveFileSource( HFSession hfSession, WDObjet sourceDonnees ) {
		HFFileSource fichierHF = null;

		if( sourceDonnees.isSourceDonnees() ) {
			final Object oFichierHF = ( ( HFSourceHolder ) sourceDonnees ).getSourceDonnees();
			if( oFichierHF instanceof HFFileSource ) {
				fichierHF = ( HFFileSource ) oFichierHF;
			}
		} else {
			fichierHF = hfSession.getRequestByName( sourceDonnees.getString() );
		}

		if( fichierHF != null ) {
			hfSession.setCurrentTable( fichierHF, true );
		} else {
			// Stores error code 70018 on the session before raising, so that queryInt returns
			// 70018 afterwards.
			final HFErrorInfo infoErreur = new HFErrorInfo( 70018, WDMSG.formatMessageAlt( CHAINES_CRYPTEES[1], sourceDonnees.getString() ), 0, "", "", "", "",
					"" );
			hfSession.setProjectData( infoErreur );
			WDErreurManager.throwWithSourceAndCode( infoErreur.getMessage(), "", 70018 );
		}
		return fichierHF;
	}

	/**
	 * A null field falls back to getCurrentField. An object that is already a column is cast
	 * directly, and anything else is looked up by name in the current table.
	 */
	public static Column resolveField( HFSession hfSession, WDObjet field, boolean bReportError ) {
		WDObjet objet;
		if( field == null ) {
			objet = getCurrentField( hfSession );
		} else {
			objet = field;
		}
		Column column;
		if( objet.isRubrique() ) {
			column = ( Column ) objet;
		} else {
			column = resolveFieldByName( hfSession, objet.getString() );
		}

		if( column != null ) {
			// The flag only decides whether the resolved column is made current in its owner; it
			// has no effect on how lookup failures are reported.
			if( bReportError ) {
				column.getOwner().setCurrent( column );
			}
		}
		return column;
	}

	/**
	 * Looks only in the session's current table, so callers must resolve the data source first.
	 * The name of that table goes into the error message, or nothing when there is no current
	 * table.
	 */
	public static Column resolveFieldByName( HFSession hfSession, String name ) {
		HFDataSource hfDataSource = hfSession.getCurrentTable();
		String datasourceName = "";
		if( hfDataSource != null ) {
			datasourceName = hfDataSource.getName();
			Column column = hfDataSource.getItemByName( name );
			if( column != null ) {
				return column;
			}
		}
		WDErreurManager.throwMessage( WDMSG.formatMessage2( CHAINES_CRYPTEES[2], name, datasourceName ) );
		return null;
	}

	/**
	 * A binary memo value is passed as an object to assignValue; any other value goes to
	 * executeWithValues as its single string. Both calls use mode 1.
	 */
	public static final String queryStringOfRecord( WDObjet sourceDonnees, WDObjet rubrique, WDObjet rc ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		if( rc.isMemoBinaire() ) {
			return getDataSource( hfSession, sourceDonnees, true ).assignValue( resolveField( hfSession, rubrique, true ), 1, rc );
		}
		return getDataSource( hfSession, sourceDonnees, true ).executeWithValues( resolveField( hfSession, rubrique, true ), 1,
				new String[]{ rc.getString() } );
	}

	/**
	 * A null field leaves colonne null, and buildFilter receives that null.
	 */
	public static final String queryStringOfValue( WDObjet sourceDonnees, WDObjet rubrique, WDObjet typePosition, WDObjet posDep, String posFin ) {

		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		final HFDataSource hfDataSource = getDataSource( hfSession, sourceDonnees, true );
		Column colonne = null;
		if( rubrique != null ) {
			colonne = resolveField( hfSession, rubrique, true );
		}
		return hfDataSource.buildFilter( colonne, typePosition, posDep, posFin );
	}

	/**
	 * Matches queryStringsByKey except that this method passes mode 1 and that one passes mode 2.
	 */
	public static final String queryStrings( WDObjet sourceDonnees, WDObjet rubrique, String[] valider ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, true ).executeWithValues( resolveField( hfSession, rubrique, true ), 1, valider );
	}

	/**
	 * Walks getFields in its own iteration order and joins the text of each column. A null column
	 * contributes nothing but still takes a separator. For example, with fields "x", null and "z"
	 * and separator ";", the result is "x;;z".
	 */
	public static final String joinFieldValues( WDObjet sourceDonnees, String stSeparator, String rubriquesAExclure ) {

		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		final HFDataSource hfDataSource = getDataSource( hfSession, sourceDonnees, true );

		final StringBuffer stRes = new StringBuffer();
		int nI = 0;
		for( Column col : ( Collection<Column> ) hfDataSource.getFields().values() ) {
			// Columns with access type 30 and array columns are skipped and do not count toward
			// the separator index nI.
			if( col.getAccessType() != 30 && !col.isArray() ) {
				if( nI > 0 ) {
					stRes.append( stSeparator );
				}
				if( col.isNull() ) {
					stRes.append( "" );
				} else {
					stRes.append( col.getString() );
				}
				nI++;
			}
		}
		return stRes.toString();
	}

	/**
	 * The first argument is resolved as the data source, and the other three are passed unchanged
	 * to collectFields.
	 */
	public static final String queryStringFormat( WDObjet propRubriqueOuIndex, String modeAcces, String propMask, int mode ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		return getDataSource( hfSession, propRubriqueOuIndex, true ).collectFields( modeAcces, propMask, mode );
	}

	/**
	 * Stores the error as the session's project data before raising it. queryInt can then return
	 * source as the error code.
	 */
	public static final void logError( int source,
                                       String keyword,
                                       String operation,
                                       String description,
                                       String quote,
                                       String offset ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.setProjectData( new HFErrorInfo( source, keyword, 0, "", operation, description, quote, offset ) );
		WDErreurManager.throwWithSourceAndCode( keyword, "", source );
	}

	// Reports the last error of the HF engine; true once it has been reported.
	public static final boolean handleConnectionError( HyperFileRemote hfRemote ) {
		final HFSession hf = HFSession.getInstance();
		// The session's previous error is cleared before the engine's error details are read.
		hf.resetError();
		try {
			if( hfRemote.hasErrorDetails() ) {
				// With details present, the raised error carries the engine's strings 1070 and
				// 1089, and its code comes from getFieldCount(2000). Without details, only string
				// 1070 is signalled, through signalNonFatalIfHF.
				WDErreurManager.throwWithSourceAndCode( hfRemote.getErrorString( 1070 ), hfRemote.getErrorString( 1089 ), hfRemote.getFieldCount( 2000 ) );
			} else {
				WDErreurManager.signalNonFatalIfHF( WDAppelContexte.getContexte(), hfRemote.getErrorString( 1070 ), true );
			}
		} catch( WDIOException e ) {
			WDErreurManager.reportException( e );
		}
		return true;
	}

	/**
	 * Unlike logError, the stored error code is always 73001, and source is kept as a separate
	 * value in the HFErrorInfo.
	 */
	public static final void logWarning( String keyword,
                                         int source,
                                         String operation,
                                         String description,
                                         String quote,
                                         String offset,
                                         String level ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.setProjectData( new HFErrorInfo( 73001, keyword, source, operation, description, quote, offset, level ) );
		WDErreurManager.throwWithSourceAndCode( keyword, "", 73001 );
	}

	/**
	 * Returns false without calling the engine when no connection is open, and also when the
	 * engine call throws.
	 */
	public static final boolean isHFActive() {
		final HFSession oHFSession = HFSession.getInstance();
		boolean bDejaConnecte = false;
		if( oHFSession.isConnectionOpen() ) {
			try {
				bDejaConnecte = oHFSession.getAnalyser().isTransactionActive();
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			}
		}
		return bDejaConnecte;
	}

	/**
	 * The first source holding the given item id wins. Open tables are searched before registered
	 * queries.
	 */
	public static final boolean updateFieldValue( int rubriqueId, int value ) {
		HFDataSource sourceDonnees = null;
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		HFKeyInfo cleRubriqueHF = null;
		final Integer nRubriqueId = new Integer( rubriqueId );
		Iterator<HFDataSource> iter = hfSession.getTableIterator();
		while( iter.hasNext() ) {
			sourceDonnees = iter.next();
			cleRubriqueHF = sourceDonnees.getItemById( nRubriqueId );
			if( cleRubriqueHF != null ) {
				break;
			}
		}

		// Queries are searched only when no open table holds the id.
		if( cleRubriqueHF == null ) {
			Iterator<HFFileSource> iterFiles = hfSession.requestIterator();
			while( iterFiles.hasNext() ) {
				sourceDonnees = iterFiles.next();
				cleRubriqueHF = sourceDonnees.getItemById( nRubriqueId );
				if( cleRubriqueHF != null ) {
					break;
				}
			}
		}

		if( cleRubriqueHF == null || sourceDonnees == null ) {
			WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( CHAINES_CRYPTEES[0] ) );
		}

		// Receives the id, the key info found for it and the new value.
		return sourceDonnees.open( nRubriqueId, cleRubriqueHF, value );
	}

	public static final boolean isSourceAtEnd2( WDObjet sourceDonnees ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, true ).isEnd();
	}

	/**
	 * A non-empty file name is normalised through FileUtils.toFile and getPath. A non-null path
	 * adds bit 1 to the mode, and a null path becomes an empty string.
	 */
	public static final boolean openFileByPath( WDObjet fichierDonnees, int nMode, String chemin, String nomFichier ) {
		boolean bReponse = false;

		if( !ByteUtils.isEmpty( nomFichier ) ) {
			final File fichier = FileUtils.toFile( nomFichier );
			nomFichier = fichier.getPath();
		}
		if( chemin != null ) {
			// For example, nMode 4 with a path becomes 5, while nMode 5 stays 5.
			nMode |= 1;
		} else {
			chemin = "";
		}

		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		// An empty data-file name opens through the engine directly, and a failure goes through
		// handleConnectionError. Any other name opens through its data source.
		if( fichierDonnees.getString().equals( "" ) ) {
			try {
				final HyperFileRemote hfRemote = hfSession.getAnalyser();
				if( !( bReponse = hfRemote.openFile( nMode, chemin, nomFichier ) ) ) {
					handleConnectionError( hfRemote );
				}
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			}
		} else {
			bReponse = getDataSource( hfSession, fichierDonnees, true ).open( nMode, chemin, nomFichier );
		}
		return bReponse;
	}

	/**
	 * Delegates to goToRecord with mode 0. moveToWithMode passes the caller's mode instead.
	 */
	public static boolean moveTo( WDObjet sourceDonnees, long numEnr ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, true ).goToRecord( numEnr, 0L );
	}

	public static boolean moveToWithMode( WDObjet sourceDonnees, long numEnr, int mode ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, true ).goToRecord( numEnr, mode );
	}

	public static final boolean setRange( WDObjet sourceDonnees, long numEnrDep, long numEnrFin ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		// Both positions are narrowed to int, so values outside the int range wrap before
		// lockRange receives them.
		return getDataSource( hfSession, sourceDonnees, true ).lockRange( (int) numEnrDep, (int) numEnrFin );
	}

	public static final boolean setLink( WDObjet fichierDonnees, WDObjet fichierLie ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, fichierDonnees, true ).save( fichierLie );
	}

	public static final boolean readNextRecords( WDObjet pFichier, WDObjet propRubriqueOuIndex, long nbElements, int nMode ) {
		final HFSession hfSession = HFSession.getInstance();

		hfSession.checkInitialized();
		// A count of zero or less raises the message at index 4 before any record is fetched.
		if( nbElements <= 0 ) {
			WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( CHAINES_CRYPTEES[4] ) );
		}

		// The second and third arguments to fetchRows are false and true; readPreviousRecords
		// passes true and true.
		return getDataSource( hfSession, pFichier, true ).fetchRows( resolveField( hfSession, propRubriqueOuIndex, true ), false, true, nbElements, nMode );
	}

	public static final boolean readRecordsWithFilter( WDObjet pFichier, WDObjet propRubriqueOuIndex, WDObjet keyword, boolean bExact, long nModeSuite ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, pFichier, true ).writeElement( resolveField( hfSession, propRubriqueOuIndex, true ), keyword, false, bExact, nModeSuite );
	}

	public static final boolean compareField( WDObjet rubriqueRacine, WDObjet rubrique, String operateur ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		final HFDataSource hfDataSource = getDataSource( hfSession, rubriqueRacine, true );
		Column colonne = resolveField( hfSession, rubrique, false );
		// The field must have access type 30, otherwise the message at index 8 is raised with the
		// field and source names. The field value is then written to the path given in operateur.
		if( colonne.getAccessType() != 30 ) {
			WDErreurManager.throwMessage( WDMSG.formatMessage2( CHAINES_CRYPTEES[8], colonne.getName(), hfDataSource.getName() ) );
		}
		return writeBinaryToFile( colonne.getValeur(), operateur );
	}

	public static final boolean saveFile( WDObjet propRubriqueOuIndex, WDObjet fichierBinaire, String nomFichier, int i, String nCodePageOEM ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		File fichier = null;
		// An empty file name leaves fichier null, and assignFile receives that null.
		if( !nomFichier.equals( "" ) ) {
			fichier = FileUtils.toFile( nomFichier );
		}
		return getDataSource( hfSession, propRubriqueOuIndex, true ).assignFile( resolveField( hfSession, fichierBinaire, false ), fichier );
	}

	public static final boolean seekValue( WDObjet sourceDonnees, WDObjet sourceParam, String rubriqueOuIndex, String valeur, int relation ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		// Both arguments are resolved as data sources, and the second one is passed to copyFields
		// on the first. The second resolution runs last, so it leaves the second source as the
		// current table.
		return getDataSource( hfSession, sourceDonnees, true ).copyFields( getDataSource( hfSession, sourceParam, true ), rubriqueOuIndex, valeur, relation );
	}

	public static final boolean readRecordsBack( WDObjet pFichier, WDObjet propRubriqueOuIndex, boolean bExact, long nModeSuite ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		return getDataSource( hfSession, pFichier, true ).fetchRows( resolveField( hfSession, propRubriqueOuIndex, true ), false, bExact, 1L, nModeSuite );
	}

	public static final boolean isTagged( WDObjet fichierDonnees, String uid ) {
		boolean bRet = false;
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		// An empty name asks the engine's isTagged; any other source goes to its removeKey.
		if( fichierDonnees.getString().equals( "" ) ) {
			try {
				bRet = hfSession.getAnalyser().isTagged( uid );
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			}
		} else {
			bRet = getDataSource( hfSession, fichierDonnees, true ).removeKey( uid );
		}
		return bRet;
	}

	/**
	 * Runs a query named after propSource, reusing any query already registered under that name.
	 */
	public static final boolean seekRecord( WDObjet propSource, String keyword, int mode, String sourceOuFormule ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		HFFileSource fichier = hfSession.getRequestByName( propSource.getString() );
		boolean bReponse = false;
		try {
			if( fichier != null ) {
				// The existing query is re-executed with the last flag true only when both its
				// source and its query text match, ignoring case. Any difference cancels and
				// clears it and sets the new source before executing.
				if( sourceOuFormule.equalsIgnoreCase( fichier.getSource() ) && keyword.equalsIgnoreCase( fichier.getQueryText() ) ) {
					bReponse = fichier.execute( keyword, mode, null, true );
				} else {
					fichier.cancel( true );
					fichier.clear();
					fichier.setSource( sourceOuFormule );
					bReponse = fichier.execute( keyword, mode, null, false );
				}
			} else {
				// A new query is registered and made the current table before its source is set
				// and it is executed.
				fichier = new HFFileSource( propSource.getString() );
				hfSession.addRequest( fichier );
				hfSession.setCurrentTable( fichier, true );
				fichier.setSource( sourceOuFormule );
				bReponse = fichier.execute( keyword, mode, null, false );
			}
		} finally {
			// Runs even when execution throws, so a WDSourceDonnees argument is always bound to
			// the query object that was used.
			if( propSource instanceof WDSourceDonnees ) {
				( ( WDSourceDonnees ) propSource ).setValeur( fichier );
			}
		}
		return bReponse;
	}

	/**
	 * A registered query that has already run is cancelled and reused. Otherwise resolveFileSource
	 * finds the query, makes it current, or raises error 70018.
	 */
	public static final boolean invokeSource( WDObjet source, String keyword, int mode, WDObjet[] parametres ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		HFFileSource oFichier = hfSession.getRequestByName( source.getString() );
		if( oFichier != null && oFichier.isExecuted() ) {
			oFichier.cancel( true );
		} else {
			oFichier = resolveFileSource( hfSession, source );
		}
		return oFichier.execute( keyword, mode, parametres, false );
	}

	/**
	 * An empty connection label leaves its id at -1L, which is passed to the engine as is.
	 */
	public static final boolean connectDatabase( WDObjet libelleConnexion,
                                                 String libelleFichierSortant,
                                                 WDObjet libelleBaseEntrante,
                                                 String libelleFichierEntrant,
                                                 int nStructure,
                                                 String nomEditeur,
                                                 String motCle ) {
		boolean bReponse = false;
		final HFSession oHFSession = HFSession.getInstance();
		oHFSession.checkInitialized();
		long idConnexionHF = -1;
		if( !ByteUtils.isEmpty( libelleConnexion.getString() ) ) {
			WDHF_Connexion connexion;
			connexion = getConnection( oHFSession, libelleConnexion );
			// A connection that is not an HyperFile connection stores error 73001 on the session
			// and returns false without raising it.
			if( connexion.isConnexionHyperFile() ) {
				idConnexionHF = connexion.getIdConnexionHF();
			} else {
				oHFSession.setProjectData(
						new HFErrorInfo( 73001, WDMSG.formatMessageAlt( CHAINES_CRYPTEES[18], WDMSG.getMessage( CHAINES_CRYPTEES[26] ) ), "" ) );
				return false;
			}
		}
		long idConnexionHFEntrant = -1;
		if( !ByteUtils.isEmpty( libelleBaseEntrante.getString() ) ) {
			WDHF_Connexion connexion;
			connexion = getConnection( oHFSession, libelleBaseEntrante );
			if( connexion.isConnexionHyperFile() ) {
				idConnexionHFEntrant = connexion.getIdConnexionHF();
			} else {
				oHFSession.setProjectData(
						new HFErrorInfo( 73001, WDMSG.formatMessageAlt( CHAINES_CRYPTEES[18], WDMSG.getMessage( CHAINES_CRYPTEES[26] ) ), "" ) );
				return false;
			}
		}
		try {
			final HyperFileRemote hfrHyperFileRemote = oHFSession.getAnalyser();
			// The transfer runs on the engine even when both ids are still -1L.
			bReponse = hfrHyperFileRemote.transferFile( idConnexionHF, libelleFichierSortant, idConnexionHFEntrant, libelleFichierEntrant, nStructure,
					nomEditeur, motCle );
			if( !bReponse ) {
				handleConnectionError( hfrHyperFileRemote );
			}
		} catch( WDIOException e ) {
			WDErreurManager.reportException( e );
			bReponse = false;
		}
		return bReponse;
	}

	/**
	 * Resolves the source without the execution step that getDataSource performs for queries, then
	 * calls setLock with false. lockRecord passes true.
	 */
	public static final boolean unlockRecord( WDObjet connexion,
                                              String libelleBase,
                                              String sourceDonnees,
                                              String infoSauvegarde,
                                              int decalage ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		final HFDataSource source = getDataSource( hfSession, connexion, false );
		return source.setLock( libelleBase, sourceDonnees, infoSauvegarde, decalage, false );
	}

	public static final boolean createConnection( WDObjet connexion,
                                                  String utilisateur,
                                                  String motDePasse,
                                                  String source,
                                                  String base,
                                                  String provider,
                                                  int nCodePageOEM,
                                                  String infosEtendues,
                                                  int nFuseauHoraire ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		boolean bRet = false;
		// An existing WDHF_Connexion argument is updated in place, with its base type set to
		// provider. Otherwise a new connection is created under the argument's name.
		WDHF_Connexion cnxDynamique = connexion.checkType( WDHF_Connexion.class );
		if( cnxDynamique == null ) {
			cnxDynamique = new WDHF_Connexion( connexion.getString(), provider );
		} else {
			cnxDynamique.setTypeBase( provider );
		}
		cnxDynamique._setNomUtilisateur( utilisateur );
		cnxDynamique._setMotDePasseConnexion( motDePasse );
		cnxDynamique._setSourceConnexion( source );
		cnxDynamique._setBaseDeDonneesConnexion( base );
		cnxDynamique._setInfosEtendues( infosEtendues );
		cnxDynamique.setDynamique( true );
		// Providers at index 19 and 24 are opened through the engine. Providers at index 20 and 21
		// connect through connecte. Any other provider raises the message at index 22.
		if( provider.equalsIgnoreCase( CHAINES_CRYPTEES[19] ) || provider.equalsIgnoreCase( CHAINES_CRYPTEES[24] ) ) {
			String stMotCleHFSQL = "";
			if( infosEtendues != null && infosEtendues.length() > 0 ) {
				String[] pstParam = infosEtendues.split( "" );
				for( int i = 0; i < pstParam.length; i++ ) {
					String param = pstParam[i].trim();
					// For a parameter that starts with the key at index 23, the text after its
					// first four characters, trimmed, becomes the keyword for getOrOpenAnalyser.
					// That parameter is then removed from infosEtendues before the string goes to
					// the engine.
					if( param.trim().startsWith( CHAINES_CRYPTEES[23] ) ) {
						stMotCleHFSQL = param.substring( 4, param.length() ).trim();
						infosEtendues = ByteUtils.replace( infosEtendues, param, "" );
					}
				}
			}
			final HyperFileRemote hfRemote = hfSession.getOrOpenAnalyser( stMotCleHFSQL );
			try {
				long idConnexionHF = cnxDynamique.getIdConnexionHF();
				bRet = hfRemote.openConnection( idConnexionHF, utilisateur, motDePasse, source, base, provider, nCodePageOEM, infosEtendues,
						nFuseauHoraire );
				// After a failed open, the engine-side connection id is closed once the error has
				// been handled.
				if( !bRet ) {
					handleConnectionError( hfRemote );
					hfRemote.closeConnection( idConnexionHF );
				}
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			} catch( SerializableWDException e ) {
				WDErreurManager.reportException( e );
			}
		} else if( provider.equalsIgnoreCase( CHAINES_CRYPTEES[21] ) || provider.equalsIgnoreCase( CHAINES_CRYPTEES[20] ) ) {
			bRet = cnxDynamique.connecte( true, null );
		} else {
			WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( CHAINES_CRYPTEES[22] ) );
		}
		// Only a connection that opened successfully is added to the session.
		if( bRet ) {
			hfSession.addConnection( cnxDynamique );
		}
		return bRet;
	}

	public static final boolean resetCurrent( WDObjet fichier, boolean bConnexion ) {
		final HFSession hfSession = HFSession.getInstance();
		boolean bRet = true;
		hfSession.checkInitialized();
		if( fichier != null && fichier.getString().equals( "" ) ) {
			// When no connection is open, an empty name returns true without touching the engine.
			if( hfSession.isConnectionOpen() == false ) {
				return bRet;
			}
			try {
				HyperFileRemote hfRemote = hfSession.getAnalyser();
				bRet = hfRemote.resetCurrent( bConnexion );
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
				bRet = false;
			}
		} else {
			// A null fichier also reaches this branch, and getDataSource then resolves the
			// session's default table.
			HFDataSource hfDataSource = getDataSource( hfSession, fichier, true );
			bRet = hfDataSource.reset();
		}
		return bRet;
	}

	public static final boolean isSourceAtStart( String mFichierDonnees ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		boolean bReponse = false;
		try {
			final HyperFileRemote hfRemote = hfSession.getAnalyser();
			// Takes a plain file name rather than a WDObjet, and there is no data-source branch.
			if( !( bReponse = hfRemote.checkSource( mFichierDonnees ) ) ) {
				handleConnectionError( hfRemote );
			}
		} catch( WDIOException e ) {
			WDErreurManager.reportException( e );
		}
		return bReponse;
	}

	public static boolean removeRemoteFile( String chemin, String nom ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		boolean bReponse = false;
		try {
			final HyperFileRemote hfRemote = hfSession.getAnalyser();
			// A false result from removeFile is passed to handleConnectionError, and a
			// WDIOException leaves the result false.
			if( !( bReponse = hfRemote.removeFile( chemin, nom ) ) ) {
				handleConnectionError( hfRemote );
			}
		} catch( WDIOException e ) {
			WDErreurManager.reportException( e );
		}
		return bReponse;
	}

	public static WDChaine buildChaine( WDObjet fichierDonnees, WDObjet destination, String[] clause ) {
		final HFSession oHFSession = HFSession.getInstance();

		oHFSession.checkInitialized();
		HFDataSource oFichierDonnees = getDataSource( oHFSession, fichierDonnees, true );

		Column rubrique = resolveField( oHFSession, destination, false );
		WDChaine cha = null;
		// A non-array field accepts exactly one clause and wraps it as a WDChaine. More than one
		// clause raises the message at index 3. Array fields collect every clause through
		// fetchValues.
		if( !rubrique.isArray() ) {
			if( clause.length == 1 ) {
				cha = new WDChaine( clause[0] );
			} else {
				WDErreurManager.throwMessage( WDMSG.formatMessage3( CHAINES_CRYPTEES[3], rubrique.getName(),
						getDataSource( oHFSession, oFichierDonnees, true ).getName(), "" ) );
				cha = oFichierDonnees.fetchValues( rubrique, clause );
			}
		} else {
			cha = oFichierDonnees.fetchValues( rubrique, clause );
		}
		return cha;
	}

	/**
	 * Checks that the session is ready before anything else. A connection object is returned as
	 * is, and any other object is looked up by the string of its value among the session's
	 * connections.
	 */
	public static final WDHF_Connexion getConnection( HFSession hfSession, WDObjet connexion ) {
		checkConnectionReady( hfSession );
		if( connexion.isConnexion() ) {
			return ( WDHF_Connexion ) connexion;
		} else {
			final String connectionName = connexion.getValeur().getString();
			final WDHF_Connexion cnxHF = hfSession.getConnection( connectionName );
			if( cnxHF == null ) {
				WDErreurManager.throwMessage( WDMSG.formatMessageAlt( CHAINES_CRYPTEES[7], connectionName ) );
			}
			return cnxHF;
		}
	}

	/**
	 * Skips the readiness check that getConnection makes and takes a plain name.
	 */
	public static final WDHF_Connexion getConnectionByName( String pName ) {
		final HFSession hfSession = HFSession.getInstance();
		final WDHF_Connexion cnxHF = hfSession.getConnection( pName );
		if( cnxHF == null ) {
			WDErreurManager.throwMessage( WDMSG.formatMessageAlt( CHAINES_CRYPTEES[7], pName ) );
			return null;
		}
		return cnxHF;
	}

	/**
	 * Shared resolver used by almost every method. Its flag decides whether a query source is
	 * executed before use; callers that pass false get the query as it stands.
	 */
	public static HFDataSource getDataSource( HFSession hfSession, WDObjet src, boolean bEnGestionErreur ) {

		// A null source falls back to the session's default table, or raises when there is none.
		if( src == null ) {
			src = getCurrentDataSource( hfSession );
		}

		HFDataSource hfDataSource = null;
		// A source holder counts only when it wraps an HFDataSource. Any other object is looked up
		// in the session's tables by its string.
		if( src.isSourceDonnees() ) {
			final Object obj = ( ( HFSourceHolder ) src ).getSourceDonnees();
			if( obj instanceof HFDataSource ) {
				hfDataSource = ( HFDataSource ) obj;
			}
		} else {
			hfDataSource = hfSession.getTable( src.getString(), false );
		}
		// Each successful resolution becomes the session's current table, which resolveFieldByName
		// relies on afterwards.
		if( hfDataSource != null ) {
			hfSession.setCurrentTable( hfDataSource, true );
		} else {
			// Stores error 70018 with the source name on the session before raising it.
			final HFErrorInfo infoErreur = new HFErrorInfo( 70018, WDMSG.formatMessageAlt( CHAINES_CRYPTEES[1], src.getString() ), 0, "", "", "", "", "" );
			hfSession.setProjectData( infoErreur );
			WDErreurManager.throwWithSourceAndCode( infoErreur.getMessage(), "", 70018 );
		}
		// Queries that have not run yet are executed here, so the caller sees their result rows.
		if( hfDataSource.isRequete() && bEnGestionErreur ) {
			( ( HFFileSource ) hfDataSource ).ensureExecuted();
		}
		return hfDataSource;
	}

	public static final String listConnectionNames( int nFiltres ) {
		final HFSession oHFSession = HFSession.getInstance();
		oHFSession.checkInitialized();

		final StringBuffer result = new StringBuffer( "" );
		// Decodes the filter bits. 0x80 lists each connection as name, user, source and provider
		// joined by tabs. 0x10000 keeps only active connections, and 0x20 keeps dynamic ones. 0x40
		// sorts the result.
		boolean bJoindreSrc = ( nFiltres & 0x80 ) == 128;
		boolean bActivesUniquement = ( nFiltres & 0x10000 ) == 65536;
		boolean bListerDynamique = ( nFiltres & 0x20 ) == 32;
		boolean bTrier = ( nFiltres & 0x40 ) == 64;

		final List<String> vSort = new ArrayList<String>();

		final Iterator iter = oHFSession.getConnectionIterator();
		while( iter.hasNext() ) {
			final WDHF_Connexion cnx = ( WDHF_Connexion ) iter.next();

			// Without 0x20: only active connections when 0x10000 is set, otherwise only non-dynamic ones
			if( !bListerDynamique ) {
				if( bActivesUniquement ) {
					if( !cnx.isConnexionActive() ) {
						continue;
					}
				} else if( cnx.isDynamique() ) {
					continue;
				}
			}

			if( bJoindreSrc ) {
				final StringBuffer buff = new StringBuffer( cnx._getNomConnexion() ).append( "\t" );
				buff.append( cnx._getNomUtilisateur() ).append( "\t" );
				buff.append( cnx._getSourceConnexion() ).append( "\t" );
				buff.append( cnx._getNomProvider() );
				vSort.add( buff.toString() );
			} else {
				vSort.add( cnx._getNomConnexion() );
			}
		}

		Object[] monTableauTrie = vSort.toArray();
		if( bTrier ) {
			// The sort uses the natural String order of the whole entry, so tab-joined entries are
			// ordered by connection name first.
			Arrays.sort( monTableauTrie );
		}
		for( int i = 0; i < monTableauTrie.length; i++ ) {
			if( i > 0 ) {
				// The separator at index 25 goes between entries only, never before the first or
				// after the last.
				result.append( CHAINES_CRYPTEES[25] );
			}
			result.append( monTableauTrie[i] );
		}
		return result.toString();
	}

	public static final String getConnectionString( WDObjet connection ) {
		final HFSession hfSession = HFSession.getInstance();
		final WDHF_Connexion hfCnx = getConnection( hfSession, connection );
		// A connection that is not an HyperFile connection stores error 73001 and returns an empty
		// string without raising.
		if( !hfCnx.isConnexionHyperFile() ) {
			hfSession
					.setProjectData( new HFErrorInfo( 73001, WDMSG.formatMessageAlt( CHAINES_CRYPTEES[18], WDMSG.getMessage( CHAINES_CRYPTEES[17] ) ), "" ) );
			return "";
		}

		String stringFichier;
		try {
			final HyperFileRemote hfRemote = hfSession.getAnalyser();
			stringFichier = hfRemote.getConnectionString( hfCnx.getIdConnexionHF() );
			// A null string from the engine goes through handleConnectionError and is then
			// returned as null.
			if( stringFichier == null ) {
				handleConnectionError( hfRemote );
			}
		} catch( WDIOException e ) {
			WDErreurManager.reportException( e );
			stringFichier = "";
		}
		return stringFichier;
	}

	/**
	 * Same routing as queryStringOfRecord, but with mode 2 instead of mode 1.
	 */
	public static final String queryStringWithMemo( WDObjet sourceDonnees, WDObjet propRubrique, WDObjet rangCol ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		if( rangCol.isMemoBinaire() ) {
			return getDataSource( hfSession, sourceDonnees, true ).assignValue( resolveField( hfSession, propRubrique, true ), 2, rangCol );
		}
		return getDataSource( hfSession, sourceDonnees, true ).executeWithValues( resolveField( hfSession, propRubrique, true ), 2,
				new String[]{ rangCol.getString() } );
	}

	/**
	 * Loads the project's analysis into the session and displays any WDException rather than
	 * passing it on.
	 */
	public static void loadProjectAnalysis( HFSession hfSession ) {
		try {
			final String nomAnalyse = WDProjet.getInstance().getNomAnalyseProjet();
			// With no analysis name set, only a debug error is logged and the session is left
			// unloaded.
			if( nomAnalyse.equals( "" ) ) {
				DebugLog.logError( CHAINES_CRYPTEES[16] );
				return;
			}
			final InputStream inputStream = WDProjet.getInstance().ouvrirFluxAnalyseProjet();
			try {
				if( inputStream != null ) {
					HFAnalysisReader.read( hfSession, inputStream );
				}
				// The readiness check runs even when no stream was opened, so a missing stream
				// raises the message at index 15.
				if( !hfSession.isReady() ) {
					WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( CHAINES_CRYPTEES[15] ) );
				}
			} finally {
				if( inputStream != null ) {
					try {
						// Closing happens in finally, so the stream is released even when reading
						// or the readiness check raises. A failed close is only logged as a
						// warning.
						inputStream.close();
					} catch( IOException ioex ) {
						DebugLog.logWarning( CHAINES_CRYPTEES[14], ioex );
					}
				}
			}
		} catch( WDException e ) {
			e.afficher();
		}
	}

	public static final boolean isHFConnected() {
		boolean bDejaConnecte = false;
		final HFSession oHFSession = HFSession.getInstance();
		oHFSession.checkInitialized();
		try {
			// Unlike isHFActive, this method calls the engine without checking that a connection
			// is open. A false result goes through handleConnectionError.
			final HyperFileRemote hfRemote = oHFSession.getAnalyser();
			if( !( bDejaConnecte = hfRemote.isConnected() ) ) {
				handleConnectionError( hfRemote );
			}
		} catch( WDIOException e ) {
			WDErreurManager.reportException( e );
		}
		return bDejaConnecte;
	}

	public static final boolean isConnectionAvailable( WDObjet connexion, int nModeTest ) {

		boolean bReponse = false;
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		final WDHF_Connexion hfCnx = getConnection( hfSession, connexion );

		// HyperFile connections are tested by the engine, using the mode and the connection name.
		if( hfCnx.isConnexionHyperFile() ) {
			try {
				bReponse = hfSession.getAnalyser().testConnection( nModeTest, hfCnx._getNomConnexion() );
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			} catch( SerializableWDException e ) {
				WDErreurManager.reportException( e );
			}
			return bReponse;
		}

		// An inactive connection is only opened for mode 1
		if( !hfCnx.isConnexionActive() && ( nModeTest != 1 || !( bReponse = hfCnx.connecte( true, null ) ) ) ) {
			return bReponse;
		}

		// Modes 1, 2 and 3 ask the connection's database access whether it is accessible, readable
		// or writable. Any other mode logs the message at index 5 and returns false.
		switch( nModeTest ) {
			case 1:
				bReponse = hfCnx.getDBAccess().isAccessible();
				break;
			case 2:
				bReponse = hfCnx.getDBAccess().isReadable();
				break;
			case 3:
				bReponse = hfCnx.getDBAccess().isWritable();
				break;
			default:
				DebugLog.logError( CHAINES_CRYPTEES[5] );
				break;
		}
		return bReponse;
	}

	public static final boolean isPositionValid( WDObjet sourceDonnees, long nPos ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		// Answers through the source's isLocked for the given position.
		return getDataSource( hfSession, sourceDonnees, true ).isLocked( nPos );
	}

	public static final boolean isRangeValid( WDObjet sourceDonnees, long nPosDep, long nPosFin ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, true ).isRangeValid( nPosDep, nPosFin );
	}

	public static final boolean isLinked( WDObjet sourceDonnees, WDObjet rubrique ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, true ).isLinked( resolveField( hfSession, rubrique, false ) );
	}

	public static final boolean isSourceAtMode( WDObjet sourceDonnees, WDObjet rubrique, int mode ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		boolean bTous = false;
		String colonne = null;
		if( rubrique != null )
			colonne = rubrique.getString();
		// Only a non-null source with an empty name selects all tables. A null source resolves the
		// default table instead.
		if( sourceDonnees != null && sourceDonnees.getString().equals( "" ) )
			bTous = true;

		// Stops at the first table whose openOrCreate fails, so tables after it are not processed.
		if( bTous ) {
			final Iterator<HFDataSource> vueHFIter = hfSession.getTableIterator();
			while( vueHFIter.hasNext() ) {
				if( !vueHFIter.next().openOrCreate( colonne, mode ) )
					return false;
			}
			return true;
		}
		// Resolves without executing a query source.
		return getDataSource( hfSession, sourceDonnees, false ).openOrCreate( colonne, mode );
	}

	public static final boolean readPreviousRecords( WDObjet sourceDonnees, WDObjet propRubriqueOuIndex, long nbEnr, int nModeSuite ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		if( nbEnr <= 0 ) {
			WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( CHAINES_CRYPTEES[4] ) );
		}
		// Same checks as readNextRecords, but the second flag passed to fetchRows is true.
		return getDataSource( hfSession, sourceDonnees, true ).fetchRows( resolveField( hfSession, propRubriqueOuIndex, true ), true, true, nbEnr, nModeSuite );
	}

	public static final boolean readRecordsWithFilterBack( WDObjet sourceDonnees, WDObjet propRubriqueOuIndex, WDObjet mot, boolean bExact, long nbEnr ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		// Same as readRecordsWithFilter, except that the third argument to writeElement is true.
		return getDataSource( hfSession, sourceDonnees, true ).writeElement( resolveField( hfSession, propRubriqueOuIndex, true ), mot, true, bExact, nbEnr );
	}

	public static final boolean readRecordsByIndex( WDObjet sourceDonnees, WDObjet propRubriqueOuIndex, boolean nbEnr, long nModeSuite ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		// The boolean nbEnr is passed in the flag slot that other callers fill with bExact, and
		// the count is fixed at 1.
		return getDataSource( hfSession, sourceDonnees, true ).fetchRows( resolveField( hfSession, propRubriqueOuIndex, true ), true, nbEnr, 1L, nModeSuite );
	}

	public static final boolean hasKey( WDObjet fichierDonnees, String key ) {
		final HFSession hfSession = HFSession.getInstance();
		boolean bReponse = false;
		hfSession.checkInitialized();
		// An empty name asks the engine's hasKey, with errors handled. Any other source goes to
		// its deleteRecord.
		if( fichierDonnees.getString().equals( "" ) ) {
			try {
				final HyperFileRemote hfRemote = hfSession.getAnalyser();
				if( !( bReponse = hfRemote.hasKey( key ) ) ) {
					handleConnectionError( hfRemote );
				}
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			}
		} else {
			bReponse = getDataSource( hfSession, fichierDonnees, true ).deleteRecord( key );
		}
		return bReponse;
	}

	public static final boolean lockRecord( WDObjet pFichier,
                                            String strBase,
                                            String selection,
                                            String stInfoSauvegarde,
                                            int nOffsetMinutes ) {
		boolean bRet = true;
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		// A non-null source with an empty name locks every table in turn and stops at the first
		// failure. Tables already locked stay locked.
		if( pFichier != null && pFichier.getString().equals( "" ) ) {
			final Iterator<HFDataSource> vueHFIter = hfSession.getTableIterator();
			while( vueHFIter.hasNext() ) {
				if( !( vueHFIter.next().setLock( strBase, selection, stInfoSauvegarde, nOffsetMinutes, true ) ) ) {
					bRet = false;
					break;
				}
			}
		} else {
			bRet = getDataSource( hfSession, pFichier, false ).setLock( strBase, selection, stInfoSauvegarde, nOffsetMinutes, true );
		}
		return bRet;
	}

	public static final boolean updateConnection( WDObjet connexion,
                                                  String utilisateur,
                                                  String motDePasse,
                                                  String source,
                                                  String base,
                                                  String provider,
                                                  int nCodePageOEM,
                                                  String infosEtendues,
                                                  int nFuseauHoraire ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		// Fills and marks the connection exactly as createConnection does. The engine branch here
		// describes the connection instead of opening it.
		WDHF_Connexion cnxDynamique = connexion.checkType( WDHF_Connexion.class );
		if( cnxDynamique == null ) {
			cnxDynamique = new WDHF_Connexion( connexion.getString(), provider );
		} else {
			cnxDynamique.setTypeBase( provider );
		}
		cnxDynamique._setNomUtilisateur( utilisateur );
		cnxDynamique._setMotDePasseConnexion( motDePasse );
		cnxDynamique._setSourceConnexion( source );
		cnxDynamique._setBaseDeDonneesConnexion( base );
		cnxDynamique._setInfosEtendues( infosEtendues );
		cnxDynamique.setDynamique( true );
		if( provider.equalsIgnoreCase( CHAINES_CRYPTEES[19] ) || provider.equalsIgnoreCase( CHAINES_CRYPTEES[24] ) ) {
			String stMotCleHFSQL = "";
			if( infosEtendues != null && infosEtendues.length() > 0 ) {
				String[] pstParam = infosEtendues.split( "" );
				for( int i = 0; i < pstParam.length; i++ ) {
					String param = pstParam[i].trim();
					if( param.trim().startsWith( CHAINES_CRYPTEES[23] ) ) {
						stMotCleHFSQL = param.substring( 4, param.length() ).trim();
						infosEtendues = ByteUtils.replace( infosEtendues, param, "" );
					}
				}
			}
			final HyperFileRemote hfRemote = hfSession.getOrOpenAnalyser( stMotCleHFSQL );
			try {
				if( !hfRemote.describeConnection( cnxDynamique._getNomConnexion(), utilisateur, motDePasse, source, base, provider, nCodePageOEM, infosEtendues,
						nFuseauHoraire ) ) {
					handleConnectionError( hfRemote );
				}
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			} catch( SerializableWDException e ) {
				WDErreurManager.reportException( e );
			}
		} else if( !provider.equalsIgnoreCase( CHAINES_CRYPTEES[21] ) && !provider.equalsIgnoreCase( CHAINES_CRYPTEES[20] ) ) {
			WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( CHAINES_CRYPTEES[22] ) );
		}
		// The connection is registered and true is returned even when describeConnection failed or
		// threw.
		hfSession.addConnection( cnxDynamique );
		return true;
	}

	public static final boolean deleteFile( String nomComplet, String nomBase ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		boolean bFin = false;
		try {
			final HyperFileRemote hfRemote = hfSession.getAnalyser();
			// A false result from the engine goes through handleConnectionError, and a
			// WDIOException forces false.
			if( !( bFin = hfRemote.deleteFile( nomComplet, nomBase ) ) ) {
				handleConnectionError( hfRemote );
			}
		} catch( WDIOException e ) {
			WDErreurManager.reportException( e );
			bFin = false;
		}
		return bFin;
	}

	public static final long queryLongOfObject( WDObjet fichierDonnees, int nIndInfo ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		// Calls lookupId with nIndInfo plus fixed empty, null and false arguments.
		return getDataSource( hfSession, fichierDonnees, true ).lookupId( nIndInfo, "", null, false );
	}

	/**
	 * Looks up a registered query first and loads it through the session only if none is found.
	 * The query found becomes the current table.
	 */
	public static final HFFileSource getFileSource( String nomFichier ) {
		final HFSession oHFSession = HFSession.getInstance();
		HFFileSource oFichier = oHFSession.getRequestByName( nomFichier );
		if( oFichier == null ) {
			oFichier = oHFSession.loadRequest( nomFichier );
		}
		if( oFichier != null ) {
			oHFSession.setCurrentTable( oFichier );
		} else {
			WDErreurManager.throwMessage( WDMSG.formatMessageAlt( CHAINES_CRYPTEES[1], nomFichier ) );
			return null;
		}
		return oFichier;
	}

	/**
	 * Resolves the default field through resolveFieldByName, so it depends on the current table
	 * chosen by an earlier resolution.
	 */
	private static final Column getCurrentField( HFSession hfSession ) {
		return resolveFieldByName( hfSession, "" );
	}

	/**
	 * Sends the key's string with mode 64.
	 */
	public static final String queryStringOfKey( WDObjet fichierDonnees, WDObjet propRubriqueOuIndex, WDObjet keyword ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, fichierDonnees, true ).executeWithValues( resolveField( hfSession, propRubriqueOuIndex, true ), 64,
				new String[]{ keyword.getString() } );
	}

	public static final String queryStringsByKey( WDObjet sourceDonnees, WDObjet propRubriqueOuIndex, String[] valider ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, true ).executeWithValues( resolveField( hfSession, propRubriqueOuIndex, true ), 2, valider );
	}

	public static final boolean isConnectionsReady() {
		final HFSession oHFSession = HFSession.getInstance();
		if( oHFSession.isConnectionOpen() ) {
			try {
				// Returns true only when a connection is open and the engine reports ready.
				// Otherwise the session's own isActive decides.
				if( oHFSession.getAnalyser().isReady() ) {
					return true;
				}
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			} catch( WDException e ) {
				// A WDException from the engine is raised again as a plain message, carrying only
				// its text.
				WDErreurManager.throwMessage( e.getMessage() );
			}
		}
		return oHFSession.isActive();
	}

	/**
	 * Searches only open tables for the item id, unlike updateFieldValue, which also searches
	 * queries.
	 */
	public static final boolean clearSourceFields( int id ) {
		HFDataSource sourceDonnees = null;
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		HFKeyInfo cleRubriqueHF = null;
		final Integer nRubriqueId = new Integer( id );
		Iterator<HFDataSource> iter = hfSession.getTableIterator();
		while( iter.hasNext() ) {
			sourceDonnees = iter.next();
			cleRubriqueHF = sourceDonnees.getItemById( nRubriqueId );
			if( cleRubriqueHF != null ) {
				break;
			}
		}

		if( cleRubriqueHF == null || sourceDonnees == null ) {
			WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( CHAINES_CRYPTEES[0] ) );
		}

		// Releases the id on the source that holds it, passing whether that source is remote.
		sourceDonnees.release2( nRubriqueId, sourceDonnees.isRemote(), true );

		// Removes the id from the key index of every column of that source, skipping columns
		// without an index.
		Iterator<Column> iterRubR = sourceDonnees.getFields().values().iterator();
		while( iterRubR.hasNext() ) {
			final Column rubrique = iterRubR.next();
			if( rubrique.getKeyIndex() != null ) {
				rubrique.getKeyIndex().remove( nRubriqueId );
			}
		}
		return true;
	}

	public static final boolean disconnect( WDObjet connexion ) {
		final HFSession oHFSession = HFSession.getInstance();
		oHFSession.checkInitialized();
		// Requires the connection to be resolvable; a named connection missing from the session
		// raises the message at index 7.
		return getConnection( oHFSession, connexion ).deconnecte();
	}

	public static final boolean isPositionAtBound( WDObjet sourceDonnees, long nPosition ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		// Resolves without executing a query source, unlike isRangeAtBound.
		return getDataSource( hfSession, sourceDonnees, false ).isPositionAtBound( nPosition );
	}

	public static final boolean isRangeAtBound( WDObjet sourceDonnees, long nPosDep, long nPosFin ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, true ).isRangeAtBound( nPosDep, nPosFin );
	}

	/**
	 * The first argument is resolved as the data source and the second as the field. An empty
	 * field name releases with a null column.
	 */
	public static final boolean setFieldLink( WDObjet propRubriqueOuIndex, WDObjet sourceDonnees ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		if( sourceDonnees.getString().equals( "" ) ) {
			return getDataSource( hfSession, propRubriqueOuIndex, true ).releaseElement( ( Column ) null );
		}
		return getDataSource( hfSession, propRubriqueOuIndex, true ).releaseElement( resolveField( hfSession, sourceDonnees, false ) );
	}

	public static final boolean setFieldMode( WDObjet sourceDonnees, WDObjet propRubriqueOuIndex, int mode ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		// The field is resolved with bReportError true, so it becomes current before updateField
		// runs.
		return getDataSource( hfSession, sourceDonnees, true ).updateField( resolveField( hfSession, propRubriqueOuIndex, true ), mode );
	}

	public static final boolean readRecordsWithOffset( WDObjet pFichier,
                                                       WDObjet propRubriqueOuIndex,
                                                       WDObjet mot,
                                                       boolean bExact,
                                                       long nModeSuite ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		long nModeSuiteTmp = nModeSuite;
		// Flag 0x80000 is removed when present, otherwise 0x1000 is added
		if( ( nModeSuite & 0x80000L ) == 524288L ) {
			// For example, 0x80001 (524289) becomes 1, and 2 becomes 4098.
			nModeSuiteTmp = nModeSuite - 524288L;
		} else {
			nModeSuiteTmp = nModeSuite + 4096L;
		}

		return getDataSource( hfSession, pFichier, true ).writeElement( resolveField( hfSession, propRubriqueOuIndex, true ), mot, true, bExact, nModeSuiteTmp );
	}

	public static final boolean readRecordsInOrder( WDObjet pFichier, WDObjet propRubriqueOuIndex, boolean bExact, long nModeSuite ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		// Passes true as the direction flag to fetchRow; readRecordsForward passes false.
		return getDataSource( hfSession, pFichier, true ).fetchRow( resolveField( hfSession, propRubriqueOuIndex, true ), true, bExact, nModeSuite );
	}

	public static final boolean renameSource( WDObjet sourceDonnees, String nom ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		// Hands the new name to the source's find.
		return getDataSource( hfSession, sourceDonnees, true ).find( nom );
	}

	/**
	 * Raises the message at index 12 unless the session reports ready. getConnection calls this
	 * before every lookup.
	 */
	private static final void checkConnectionReady( HFSession hfSession ) {
		if( !hfSession.isReady() ) {
			WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( CHAINES_CRYPTEES[12] ) );
		}
	}

	public static final boolean isFileOpenedFlag() {
		boolean bDejaOuvert = false;
		final HFSession oHFSession = HFSession.getInstance();
		if( oHFSession.isConnectionOpen() ) {
			try {
				// Returns false without calling the engine when no connection is open.
				bDejaOuvert = oHFSession.getAnalyser().isFileOpened();
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			}
		}
		return bDejaOuvert;
	}

	public static final boolean connectSource( WDObjet connexion ) {
		final HFSession oHFSession = HFSession.getInstance();
		oHFSession.checkInitialized();
		return getConnection( oHFSession, connexion ).connecte( true, null );
	}

	/**
	 * The first argument is resolved as the data source and the second as the connection. An empty
	 * name on either side selects all of them.
	 */
	public static final boolean disconnectSource( WDObjet connexion, WDObjet source ) {
		boolean bReponse = false;

		final WDProjet wdProjet = WDProjet.getInstance();
		final boolean bCreationAutoFichierDonnees = wdProjet.isCreationAutoFichierDonnees();
		// Automatic data-file creation is turned off for the whole operation, and the finally
		// block restores the previous setting.
		wdProjet.setCreationAutomatiqueFichierDonnees( false );

		try {
			final HFSession oHFSession = HFSession.getInstance();
			oHFSession.checkInitialized();
			HFDataSource hfDataSource = null;
			WDObjet cnxParam = source;
			boolean bToutesSources = false;
			if( source.getString().equals( "" ) ) {
				bToutesSources = true;
			} else {
				cnxParam = getConnection( oHFSession, source );
			}
			final boolean bTousFichiers = connexion.getString().equals( "" );
			if( bTousFichiers ) {
				bReponse = true;
				Iterator<HFDataSource> fichierHFIter = oHFSession.getTableIterator();
				while( fichierHFIter.hasNext() ) {
					hfDataSource = fichierHFIter.next();
					// Each table is saved before being reconnected. The first save that fails
					// stops the loop with false, and the tables after it keep their old
					// connection.
					if( hfDataSource.save() ) {
						if( bToutesSources ) {
							hfDataSource.connect( "" );
						} else {
							hfDataSource.connect( ( ( WDHF_Connexion ) cnxParam )._getNomConnexion() );
						}
					} else {
						bReponse = false;
						break;
					}
				}
				// Every query that has already run is cancelled, so it has to execute again on its
				// next use.
				final Iterator<HFFileSource> iFichierHF = oHFSession.requestIterator();
				while( iFichierHF.hasNext() ) {
					final HFFileSource fichier = iFichierHF.next();
					if( fichier.isExecuted() ) {
						fichier.cancel( true );
					}
				}
			} else {
				hfDataSource = getDataSource( oHFSession, connexion, true );
				if( hfDataSource.save() ) {
					if( bToutesSources ) {
						hfDataSource.connect( "" );
					} else {
						hfDataSource.connect( ( ( WDHF_Connexion ) cnxParam )._getNomConnexion() );
					}
					bReponse = true;
				}
			}
			// The engine is told about the change only for an HyperFile connection. The switch is
			// global when all files were selected and per source record id otherwise.
			if( bReponse && cnxParam.isConnexion() && ( ( WDHF_Connexion ) cnxParam ).isConnexionHyperFile() ) {
				try {
					final HyperFileRemote hfRemote = oHFSession.getAnalyser();
					if( bTousFichiers ) {
						bReponse = hfRemote.changeConnection( ( ( WDHF_Connexion ) cnxParam ).getIdConnexionHF() );
					} else if( hfDataSource != null ) {
						bReponse = hfRemote.changeSourceConnection( hfDataSource.getRecordId(), ( ( WDHF_Connexion ) cnxParam ).getIdConnexionHF() );
					}
					if( !bReponse ) {
						handleConnectionError( hfRemote );
					}
				} catch( WDIOException e ) {
					WDErreurManager.reportException( e );
				} catch( SerializableWDException e ) {
					WDErreurManager.reportException( e );
				}
			}
		} finally {
			wdProjet.setCreationAutomatiqueFichierDonnees( bCreationAutoFichierDonnees );
		}
		return bReponse;
	}

	public static final boolean readRecordsForward( WDObjet pFichier, WDObjet propRubriqueOuIndex, boolean bExact, long nModeSuite ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, pFichier, true ).fetchRow( resolveField( hfSession, propRubriqueOuIndex, true ), false, bExact, nModeSuite );
	}

	/**
	 * Writes a binary memo or string value to a file, copying it in 4096-byte chunks.
	 */
	@SuppressWarnings( "resource" )
	public static final boolean writeBinaryToFile( WDObjet rubBinaire, String cheminFichier ) {
		InputStream inStream = null;
		FileOutputStream outputStream = null;
		if( cheminFichier == null || cheminFichier.equals( "" ) ) {
			WDErreurManager.throwMessage( WDMSG.getFormattedMessage3( CHAINES_CRYPTEES[11] ) );
		}
		final File sortie = FileUtils.toFile( cheminFichier );
		// A path that names an existing directory, or whose parent directory does not exist,
		// raises the message at index 9 before anything is written.
		if( ( sortie.exists() && sortie.isDirectory() ) || !sortie.getAbsoluteFile().getParentFile().exists() ) {
			WDErreurManager.throwMessage( WDMSG.formatMessageAlt( CHAINES_CRYPTEES[9], cheminFichier ) );
		}
		// Values that are neither binary memos nor strings return false, after the path checks
		// above have already run.
		if( !rubBinaire.isMemoBinaire() && !rubBinaire.isChaine() ) {
			return false;
		}
		byte[] donneeBinaire;
		try {
			if( !sortie.exists() ) {
				sortie.createNewFile();
			}
			// When there are no binary bytes, the value's text is encoded with
			// ValueConverter.getBytesDefault.
			donneeBinaire = rubBinaire.getDonneeBinaire();
			if( donneeBinaire == null ) {
				donneeBinaire = ValueConverter.getBytesDefault( rubBinaire.toString() );
			}
			outputStream = new FileOutputStream( sortie );
			inStream = new ByteArrayInputStream( donneeBinaire );
			byte pByte[] = new byte[4096];
			int nNbLu = 0;
			while( ( nNbLu = inStream.read( pByte, 0, 4096 ) ) != -1 ) {
				outputStream.write( pByte, 0, nNbLu );
			}
			return true;
		} catch( IOException exp ) {
			// An IOException is logged with the path and gives false. Both streams are closed in
			// the finally block whatever the outcome.
			DebugLog.logException( CHAINES_CRYPTEES[10] + cheminFichier + "", exp );
			return false;
		} finally {
			if( outputStream != null ) {
				try {
					outputStream.close();
				} catch( IOException e ) {
					// closing errors are ignored
				}
			}
			if( inStream != null ) {
				try {
					inStream.close();
				} catch( IOException e ) {
					// closing errors are ignored
				}
			}
		}
	}

	public static final boolean removeFile( String nomComplet ) {
		final HFSession oHFSession = HFSession.getInstance();
		oHFSession.checkInitialized();
		final HFDataSource hfDataSource = oHFSession.findTable( nomComplet );
		// Only a temporary table found under the full name is handed to lookup. Otherwise error
		// 70500 is stored on the session and false is returned without raising.
		if( hfDataSource != null && hfDataSource.isTemporary() ) {
			return hfDataSource.lookup( nomComplet );
		}
		oHFSession.setProjectData( new HFErrorInfo( 70500, WDMSG.formatMessageAlt( CHAINES_CRYPTEES[13], nomComplet ), 0, "", "", "", "", "" ) );
		return false;
	}

	public static final int getIndexOfObject( WDObjet sourceDonnees, WDObjet propRubriqueOuIndex ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		WDObjet rubrique = null;
		// A null field stays null, and getRecordIndex receives a null column.
		if( propRubriqueOuIndex != null ) {
			rubrique = resolveField( hfSession, propRubriqueOuIndex, false );
		} else {
			rubrique = propRubriqueOuIndex;
		}

		return getDataSource( hfSession, sourceDonnees, true ).getRecordIndex( ( Column ) rubrique );
	}

	public static final long getRecordCountOf( WDObjet sourceDonnees ) {
		final HFSession oHFSession = HFSession.getInstance();
		oHFSession.checkInitialized();
		return getDataSource( oHFSession, sourceDonnees, true ).getRecordCount();
	}

	public static final HFDataSource getDataSourceByName( String nom ) {
		final HFSession oHFSession = HFSession.getInstance();

		// Tries an open table first, then a registered query, then getTable. The first match
		// becomes the current table.
		HFDataSource oFichier = oHFSession.findTable( nom );
		if( oFichier == null ) {
			oFichier = oHFSession.getRequestByName( nom );
			if( oFichier == null ) {
				oFichier = oHFSession.getTable( nom, false );
			}
		}
		if( oFichier != null ) {
			oHFSession.setCurrentTable( oFichier );
		} else {
			WDErreurManager.throwMessage( WDMSG.formatMessageAlt( CHAINES_CRYPTEES[1], nom ) );
			return null;
		}
		return oFichier;
	}

	public static final boolean isHFOpened() {
		boolean bDejaConnecte = false;
		final HFSession oHFSession = HFSession.getInstance();
		if( oHFSession.isConnectionOpen() ) {
			try {
				// Returns false without calling the engine when no connection is open.
				bDejaConnecte = oHFSession.getAnalyser().isOpened();
			} catch( WDIOException e ) {
				WDErreurManager.reportException( e );
			}
		}
		return bDejaConnecte;
	}

	public static final boolean isSourceEmpty( WDObjet sourceDonnees ) {
		final HFSession hfSession = HFSession.getInstance();
		// Makes no checkInitialized call, unlike most methods here.
		return getDataSource( hfSession, sourceDonnees, true ).isEmpty();
	}

	public static final boolean isSourceReadOnly( WDObjet sourceDonnees ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, false ).isReadOnly();
	}

	public static final boolean isSourceClosed( WDObjet sourceDonnees ) {
		final HFSession hfSession = HFSession.getInstance();
		// Resolves without executing a query source and negates isOpen.
		return !getDataSource( hfSession, sourceDonnees, false ).isOpen();
	}

	public static final boolean isSourceSynchronized( WDObjet sourceOuDest ) {
		boolean bReponse = false;
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		// Both comparisons test for an empty name, so only an empty name selects all tables.
		final boolean bTous = sourceOuDest.getString().equals( "" ) || sourceOuDest.getString().equals( "" );

		if( bTous ) {
			bReponse = true;
			final Iterator<HFDataSource> vueHFIter = hfSession.getTableIterator();
			while( vueHFIter.hasNext() ) {
				final HFDataSource sourceDonnees = vueHFIter.next();
				if( sourceDonnees != null && sourceDonnees.isRemote() ) {
					// remote sources that cannot be synchronized are skipped entirely
					if( !sourceDonnees.isSynchronizable() ) {
						continue;
					}
					try {
						if( !( bReponse = sourceDonnees.getSession().synchronize( sourceDonnees.getRecordId() ) ) ) {
							handleConnectionError( sourceDonnees.getSession() );
						}
					} catch( WDIOException e ) {
						WDErreurManager.reportException( e );
					} catch( SerializableWDException e ) {
						WDErreurManager.reportException( e );
					}
				}
				// bReponse carries over between tables. A save happens only while it is true, and
				// a failed save ends the loop. After a failed synchronisation, later local tables
				// are not saved unless another remote table synchronises successfully.
				if( bReponse ) {
					bReponse = sourceDonnees.save();
					if( !bReponse ) {
						break;
					}
				}
			}
		} else {
			final HFDataSource sourceDonnees = getDataSource( hfSession, sourceOuDest, false );

			// For one source: a local or non-synchronisable source counts as synchronised, and a
			// remote synchronisable one is synchronised first.
			if( sourceDonnees != null && sourceDonnees.isRemote() && sourceDonnees.isSynchronizable() ) {
				bReponse = true;
				try {
					bReponse = sourceDonnees.getSession().synchronize( sourceDonnees.getRecordId() );
					if( !bReponse ) {
						handleConnectionError( sourceDonnees.getSession() );
					}
				} catch( WDIOException e ) {
					WDErreurManager.reportException( e );
				} catch( SerializableWDException e ) {
					WDErreurManager.reportException( e );
				}
			} else {
				bReponse = true;
			}
			// A local source is always saved. A remote source is saved only after synchronisation
			// succeeded.
			if( !sourceDonnees.isRemote() || bReponse )
				bReponse = sourceDonnees.save();
		}

		return bReponse;
	}

	public static final boolean isSourceCompleted( WDObjet sourceDonnees ) {
		boolean bReponse = true;
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		if( sourceDonnees.getString().equals( "" ) ) {
			// Starts from the session's file sources and adds every open table that is modified
			// and not temporary. Each source is then saved in turn until the first failure.
			final List<HFDataSource> fichiersHF = new ArrayList<HFDataSource>( hfSession.getFileSources() );
			final Iterator<HFDataSource> vueHFIter = hfSession.getTableIterator();
			while( vueHFIter.hasNext() ) {
				final HFDataSource sourceDonneesTmp = vueHFIter.next();
				if( !sourceDonneesTmp.isTemporary() && sourceDonneesTmp.isModified() ) {
					fichiersHF.add( sourceDonneesTmp );
				}
			}

			if( !fichiersHF.isEmpty() ) {
				Iterator<HFDataSource> iterFic = fichiersHF.iterator();
				bReponse = true;
				while( iterFic.hasNext() ) {
					if( !iterFic.next().save( ( WDObjet ) null ) ) {
						bReponse = false;
						break;
					}
				}
			}
		} else {
			// A named source is resolved with query execution and then saved.
			bReponse = getDataSource( hfSession, sourceDonnees, true ).save( ( WDObjet ) null );
		}
		return bReponse;
	}

	public static final void closeSource( WDObjet sourceDonnees ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();

		// A non-null source with an empty name closes every engine source through
		// closeSource(-1L), but only while a connection is open. A null source closes the default
		// table.
		if( sourceDonnees != null && sourceDonnees.getString().equals( "" ) ) {
			if( hfSession.isConnectionOpen() ) {
				try {
					hfSession.getAnalyser().closeSource( -1L );
				} catch( WDIOException e ) {
					WDErreurManager.reportException( e );
				}
			}
		} else {
			getDataSource( hfSession, sourceDonnees, true ).close();
		}
	}

	public static final boolean isSourceIndexed( WDObjet sourceDonnees ) {
		final HFSession hfSession = HFSession.getInstance();
		// Resolves without executing a query source before asking isIndexed.
		return getDataSource( hfSession, sourceDonnees, false ).isIndexed();
	}

	public static final int getSourceCount( WDObjet source ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		// Resolves with query execution, so a query source is executed first and then counted.
		return getDataSource( hfSession, source, true ).getCount();
	}

	public static final boolean isSourceOpen( WDObjet sourceDonnees ) {
		final HFSession hfSession = HFSession.getInstance();
		hfSession.checkInitialized();
		return getDataSource( hfSession, sourceDonnees, true ).isOpen();
	}

	// XOR with a 5-character rotating key
	private static String decode( char[] s ) {
		// Works on the given array in place: position l is XORed with one of five fixed keys
		// chosen by l % 5, so positions 2 and 7 share a key. The result is interned.
		int lenStr = s.length;
		int lenKey = 5;
		int key;
		for( int l = 0; lenStr > l; l++ ) {
			switch( l % lenKey ) {
				case 0:
					key = 29;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 88;
			}
			s[l] = ( char ) ( key ^ s[l] );
		}
		return new String( s ).intern();
	}

	/**
	 * Copies the characters of s. A single character is also XORed with 0x58 before decode applies
	 * its own key.
	 */
	private static char[] prepare( String s ) {
		char[] cs = s.toCharArray();
		if( cs.length == 1 ) {
			cs[0] ^= 0x58;
		}
		return cs;
	}
}
