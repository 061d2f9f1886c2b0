/*
 * Defines the dialog service for the framework: one lazily created instance exposes message,
 * question, choice, input, file, date and time dialogs, all abstract here and supplied by
 * subclasses. getInstance picks the subclass once: ConsoleDialogue in test mode, AndroidDialogue
 * when no implementation class name is set, otherwise the named class loaded by reflection, with
 * ConsoleDialogue as fallback. showDialog is the concrete entry point that turns a type code into
 * calls to the protected display and ask methods and folds their answers into an int. The string
 * constants are built at class load by the private decode and prepareKey helpers.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ThemedWindow;
import fr.pcsoft.wdjava.framework.ihm.lookup.MainThreadRunner;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.io.File;

/**
 * Gestionnaire des boîtes de dialogue.
 */

public abstract class MsgBoxManager
{
	/**
	 * Instance unique du gestionnaire de dialogues.
	 */
	protected static MsgBoxManager	sInstance = null ;

	/**
	 * Tag passed to DebugLog when loading the configured implementation class fails.
	 */
	private final static String		LOG_TAG   = decode( prepareKey( "" ) ) ;

	public final static String		NOM_WD_DLGBOX = decode( prepareKey( "" ) ) ;

	public final static String		NOM_WD_MSGBOX_ALT = decode( prepareKey( "" ) ) ;

	public final static String		NOM_WD_MSGBOX	= decode( prepareKey( "" ) ) ;

	/**
	 * Constantes d'échec.
	 */
	public static final int ECHEC_WD_DLGBOX = 0x10000 ;
	public static final int ECHEC_WD_MSGBOX = 0x10000 ;

	/**
	 * Type Message.
	 */
	public static final int	DIALOG_INFO				= 0x0000 ;									// 1
																								// Bouton
																								// [OK]
	public static final int	DIALOG_ERREUR			= 0x0001 ;									// 1
																								// Bouton
																								// [OK]
	public static final int	DIALOG_OUI_NON			= 0x0002 ;									// 2
																								// Boutons
																								// :
																								// [Oui][Non]
	public static final int	DIALOG_CONFIRMER		= 0x0003 ;									// 3
																								// boutons
																								// :
																								// [Oui][Non][Annuler]
	public static final int	DIALOG_AVERTISSEMENT	= 0x0004 ;
	public static final int	DIALOG_OK_ANNULER		= 0x0005 ;									// 2
																								// Boutons
																								// :
																								// [OK][Annuler]

	/**
	 * Type Icône.
	 */
	public static final int	TYPE_MSG_INFO			= 0x0040 ;									// Le
																								// dialogue
																								// aura
																								// un
																								// type
																								// "Information"
																								// avec
																								// une
																								// icône
																								// associée.
	public static final int	TYPE_MSG_ERREUR			= 0x0030 ;									// Le
																								// dialogue
																								// aura
																								// un
																								// type
																								// "Erreur"
																								// avec
																								// une
																								// icône
																								// associée.
	public static final int	TYPE_MSG_QUESTION		= 0x0020 ;									// Le
																								// dialogue
																								// aura
																								// un
																								// type
																								// "Question"
																								// avec
																								// une
																								// icône
																								// associée.

	public final static int	DIALOG_ERREUR_FATALE	= 99 ;										// Dialogue
																								// de
																								// type
																								// Erreur
																								// fatale
																								// qui
																								// permet
																								// d'imposer
																								// un
																								// titre

	public final static int	DIALOG_INFO_EXPRESS		= 1111 ;

	/**
	 * Valeurs retournées par une confirmation
	 */
	public final static int	OUI						= 1 ;
	public final static int	NON						= 0 ;
	public final static int	ANNULER					= 2 ;
	public final static int	TOUS					= 4 ;

	/**
	 * Valeurs retournées par une boîte de message.
	 */
	public final static int	RETOUR_WD_MSGBOX_OK			= 1 ;
	/**
	 * These message-box codes run from 1 to 7 and differ from the confirmation codes above; for
	 * example NON is 0, but RETOUR_WD_MSGBOX_NON is 7.
	 */
	public final static int	RETOUR_WD_MSGBOX_ANNULE		= 2 ;
	public final static int	RETOUR_WD_MSGBOX_ABANDONNE	= 3 ;
	public final static int	RETOUR_WD_MSGBOX_REESSAYE	= 4 ;
	public final static int	RETOUR_WD_MSGBOX_IGNORE		= 5 ;
	public final static int	RETOUR_WD_MSGBOX_OUI		= 6 ;
	public final static int	RETOUR_WD_MSGBOX_NON		= 7 ;

	/**
	 * Name of the MsgBoxManager subclass that getInstance loads by reflection when the name is
	 * non-empty. It is public and not final, so it can be changed, but it is only read while
	 * sInstance is still null.
	 */
	public static String	ms_strClasseImpl = decode( prepareKey( "" ) ) ;

	/**
	 * Retourne l'instance singleton de gestion des dialog.
	 * 
	 * @return l'instance de gestion des dialog.
	 */
	public static synchronized MsgBoxManager getInstance()
	{
		// Synchronized so that concurrent first calls build a single instance; the choice is then
		// kept in sInstance.
		if( sInstance == null )
			if( MainThreadRunner.isTestMode() )
				sInstance = new ConsoleDialogue() ;
			else if( ms_strClasseImpl.length() == 0 )
				// nom de l'implémentation indisponible : boîtes de dialogue Android
				sInstance = new AndroidDialogue() ;
			else
			try
			{
				// newInstance needs a public no-argument constructor, and the cast needs a
				// MsgBoxManager subclass; any failure, such as a missing class or a wrong type, is
				// logged and replaced by ConsoleDialogue.
				sInstance = (MsgBoxManager)Class.forName( ms_strClasseImpl ).newInstance() ;
			}
			catch( Exception e )
			{
				DebugLog.logException( LOG_TAG, e ) ;
				sInstance = new ConsoleDialogue() ;
			}

		return sInstance ;
	}

	/**
	 * When button titles are given, they are joined with newlines and appended to the message on a
	 * new line, so the subclass shows them as part of the text.
	 */
	public final int showDialog( int _nDefautPar, String _sMessage, String[] _tsTitreBoutons, int _defautDefaultId )
	{
		String lsMessage;
		if( _tsTitreBoutons != null )
			lsMessage = _sMessage + "\n" + ByteUtils.join( _tsTitreBoutons, "\n" );
		else
			lsMessage = _sMessage;

		// Traitement selon le type de dialogue demandé.
		int liRes = 1 ;
		// Plain display types keep the default result 1; OK/Cancel becomes 1 or 0; yes/no and
		// confirm pass the subclass answer through unchanged; an unknown type shows nothing and
		// returns -1.
		switch( _nDefautPar )
		{
			case DIALOG_INFO_EXPRESS	:
			case DIALOG_INFO 			: displayError( lsMessage ) ; break ;
			case DIALOG_ERREUR 			: displayWarning( lsMessage ) ; break ;
			case DIALOG_AVERTISSEMENT 	: displayInfo( lsMessage ) ; break ;
			case DIALOG_OUI_NON 		: liRes = askYesNo( lsMessage , _defautDefaultId ) ; break ;
			// The boolean becomes 1 for OK and 0 otherwise, the same values as OUI and NON.
			case DIALOG_OK_ANNULER 		: if( askOkCancel( lsMessage, _defautDefaultId ) ) liRes= 1 ; else liRes = 0 ; break ;
			case DIALOG_CONFIRMER 		: liRes = askConfirm( lsMessage, _defautDefaultId ) ; break ;
			// This type uses the raw message with no titles appended, and it reads the title and
			// two button labels from positions 0, 1 and 2 of the array, using an empty string for
			// any missing position; a one-element array gives a title and two empty labels.
			case DIALOG_ERREUR_FATALE 	:
			{
				String lsTitre 		= ( _tsTitreBoutons.length > 0 ? _tsTitreBoutons[0] : "" ) ;
				String lsBouton1 	= ( _tsTitreBoutons.length > 1 ? _tsTitreBoutons[1] : "" ) ;
				String lsBouton2 	= ( _tsTitreBoutons.length > 2 ? _tsTitreBoutons[2] : "" ) ;
				displayTitled( lsTitre , _sMessage, lsBouton1, lsBouton2 ) ;
				break ;
			}
			default : liRes= -1 ; break;
		}

		return liRes ;

	}
	// ======================================================================
	public String getWindowTitle( final ThemedWindow activity )
	{
		// Titre imposé par le projet, sinon celui de la fenêtre.
		String lsTitreProjet = WDProjet.getInstance().getTitreSuivant() ;
		// A title queued by WDProjet takes priority; otherwise the window's own title is used, but
		// only once the window has been created, and an empty string is used before then.
		if( lsTitreProjet == null )
		{
			if( activity != null && activity.isFenetreCree() )
				lsTitreProjet = activity.getTitreFenetre() ;
			else
				lsTitreProjet = "" ;
		}

		return lsTitreProjet ;
	}
	
	public abstract int showChoiceDialog( final String _sTitre, final WDObjet _wdMessage, final String[] _tcourAllButtonTexts, final int[] _viAllButtonType,
			final int _nButtonIdOnCancel, final int _nDefaultButtonId, final int _nDefaultKeyId, String _sHelpFile ) ;

	public abstract int showFileDialog( final DialogFactory factory, final File initialPath, final File initialFile ) ;

	public abstract String showInputDialog( final DialogFactory factory, final String title, final String message, final String initialText, final String browseText ) ;

	public abstract WDHeure showTimeDialog( WDHeure _wdHeure, boolean _b24h, String _sTitle ) ;

	public abstract WDDate showDateDialog( WDDate _wdDate, String _wdTitle ) ;

	public abstract int showListDialog( String[] _arrayOptions ) ;

	public abstract String showTextDialog( final DialogFactory factory, final String title, final String text, final String defaultText, final String positiveButton, final String negativeButton, final int inputType ) ;

	public abstract String showConfirmDialog( final DialogFactory factory, final String title, final String positiveButton, final String neutralButton, final String negativeButton, final String messageText, final int exitResult ) ;

	public abstract WDObjet showObjectDialog( String _msg, WDObjet _object ) ;

	protected abstract boolean askOkCancel( final String _message, final int _defautDefaultId ) ;
	
	protected abstract int askYesNo( final String _message, final int _defautDefaultId ) ;

	protected abstract int askConfirm( final String _message, final int _defautDefaultId ) ;

	public abstract void displayMessage( final String _title, final String _message, final String _buttonLabel ) ;

	protected abstract void displayTitled( final String _sTitle, final String _sMessage, final String _sBouton1, final String _sBouton2 ) ;

	protected abstract void displayInfo( final String _message ) ;

	protected abstract void displayWarning( final String _message ) ;
	
	protected abstract void displayError( final String _message ) ;

	public abstract void displayTimed( final String _message, final int _viduree ) ;

	/**
	 * Rebuilds a constant by XORing each char with one of five fixed values picked by index mod 5,
	 * for example index 7 gives 7 % 5 = 2 and uses 102. The array is overwritten in place and the
	 * resulting string is interned.
	 */
	private static String decode( char[] b )
	{
		int length = b.length ;
		for( int i = 0 ; length > i ; i++ )
		{
			char c = b[i] ;
			switch( i % 5 )
			{
				case 0 :
					c ^= 106 ;
					break ;
				case 1 :
					c ^= 59 ;
					break ;
				case 2 :
					c ^= 102 ;
					break ;
				case 3 :
					c ^= 8 ;
					break ;
				default :
					c ^= 116 ;
					break ;
			}
			b[i] = c ;
		}
		return new String( b ).intern() ;
	}

	/**
	 * A one-char key is first XORed with the value decode uses at positions 4, 9 and so on, so
	 * that single char ends up XORed with both that value and the position-0 value.
	 */
	private static char[] prepareKey( String key )
	{
		char[] b = key.toCharArray() ;
		if( b.length == 1 )
			b[0] ^= 116 ;
		return b ;
	}
}
