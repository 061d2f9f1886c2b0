/*
 * Builds error text and raises or displays framework errors. The throw helpers each build a
 * WDException from their arguments and throw it at once. The signalNonFatal variants build a
 * WDErreurNonFatale tagged with the running WL function, register it on the context, then run the
 * context's non-fatal error handling. handleThrowable routes any throwable by type: a WDException
 * is rethrown while the call stack is deeper than one frame and displayed otherwise. Message
 * fragments come from a static table decoded at class load by a repeating-key XOR.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.dialogue.MsgBoxManager;
import fr.pcsoft.wdjava.framework.hf.HFSession;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;

public class WDErreurManager {

	// Tableau des constantes de messages
	private static final String messages[]={
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			};
	
	/**
	 * Reads the context's last non-fatal error and returns text chosen by nIdMessage. Only 19, 2,
	 * 17, 4, 0 and 1 produce text; any other ID returns an empty string.
	 */
	public final static String describeError( WDContexte contexte, int nIdMessage) {
		WDErreurNonFatale err = contexte.getDerniereErreurNonFatale();
		
		// With no recorded error, a blank fallback keeps the getters usable, so ID 0 then gives
		// "0" and ID 2 gives an empty message.
		if ( err == null)
			err = new WDErreurNonFatale("", "");
		
		StringBuffer buf = new StringBuffer("");
		
		if ( nIdMessage == 19) {
			// For an error flagged as HF, the whole report is replaced by message 1089 from the HF
			// session.
			if ( err.isFonctionHF())
				return WDAppelContexte.getContexte( HFSession.class).getErrorMessage( 1089);
			
			buf.append( messages[ 12]).append( WDMSG.getFormattedText( messages[ 7])).append( messages[ 3]).append( err.getMessageTraduit()).append( messages[ 8]);
			
			buf.append( messages[ 12]).append( WDMSG.getFormattedText( messages[ 13])).append("\n");

			// getDetail maps a null detail to an empty string, so this comparison never sees null
			// and picks one of the two detail lines.
			if ( !err.getDetail().equals( "")) 
				buf.append( messages[ 12]).append( WDMSG.getFormattedText( messages[ 6])).append( messages[ 5]).append( err.getDetail()).append("\n");
			else
				buf.append( messages[ 12]).append( WDMSG.getFormattedText( messages[ 14])).append("\n");

			buf.append( messages[ 12]).append( WDMSG.getFormattedText( messages[ 4])).append( messages[ 11]).append( err.getMessage()).append("\n");
		} else
		if ( nIdMessage == 2) {
			buf.append( err.getMessage());
		} else
		if ( nIdMessage == 17) {
			buf.append( err.getDetail());
			
		} else 
		
		if ( nIdMessage == 4) {
			buf.append( err.getMessageTraduit());
		} else
		if ( nIdMessage == 0) {
			buf.append( err.getCode());
		} else 
		if ( nIdMessage == 1) {
			// Throwable.getMessage can be null, so it is replaced by an empty string before
			// appending.
			String sResum = err.getMessage();
			
			if ( sResum == null)
				sResum = "";
				
			buf.append( sResum);
			
			// A separator line and the detail are added only when a detail exists.
			if ( !err.getDetail().equals(""))
				buf.append( "\n").append( WDMSG.getFormattedText( messages[ 9])).append( messages[ 10]).append( err.getDetail());
		}

		return buf.toString();
	}

	/**
	 * Lancement d'une erreur avec un code.
	 * @param nIdMessage Code de l'erreur.
	 * @param vsMessage Eléments du message.
	 */
	public final static void throwErrorCode(int nIdMessage, String... vsMessage)
	{
		// The log flag is true only when message elements were passed.
		DebugLog.logWithFlag(( vsMessage.length > 0), messages[ 1]);

		// The elements are joined into one message by ByteUtils.join, and the ID is kept as the
		// exception code.
		WDException ex = new WDException( ByteUtils.join( vsMessage), nIdMessage);

		throw ex;
	}
	
	/**
	 * Signalement d'une exception WDException.
	 * @param ex Exception
	 */
	public static void reportException(WDException ex)	{
		throwMessage( WDMSG.getResTypeText( messages[ 2]) + "\n" + ex.getMessage());
	}

	/**
	 * Relancement d'une exception du framework sous forme de WDException.
	 * @param fex Exception du framework
	 */
	public final static void rethrow( WDFrameworkException fex)
	{
		// Keeps the framework exception's message and source and passes the same true flag as the
		// throwWith helpers.
		WDException ex = new WDException( fex.getMessage(), fex.getSource(), true);
		throw ex;		
	}

	/**
	 * The error is registered on the context before the context's non-fatal handling runs, and the
	 * three methods below repeat this order.
	 */
	public static void signalNonFatal( WDContexte ctx, String sMessage)
	{
		WDErreurNonFatale err = new WDErreurNonFatale( sMessage, ctx.getIdFonctionWLEnCours());

		ctx.notifErreurNonFatale( err);
	
		ctx.executerTraitementErreurNonFatale( err, 0);
	}

	public static void signalNonFatalWithCode( WDContexte ctx, String sMessage, int nCode)
	{
		WDErreurNonFatale err =new WDErreurNonFatale( sMessage, ctx.getIdFonctionWLEnCours(), nCode);
		
		ctx.notifErreurNonFatale( err);
		
		ctx.executerTraitementErreurNonFatale( err, 0);
	}
	
	public static void signalNonFatalWithContext( WDContexte ctx, String sMessage, String sDetail)
	{
		WDErreurNonFatale err = new WDErreurNonFatale( sMessage, ctx.getIdFonctionWLEnCours(), sDetail);
		
		ctx.notifErreurNonFatale( err);
	
		ctx.executerTraitementErreurNonFatale( err, 0);
	}
	
	public static void signalNonFatalIfHF( WDContexte ctx, String sMessage, boolean bHfOnly)
	{
		// When only HF errors are wanted and no HF function is running, nothing is recorded or
		// handled.
		if ( bHfOnly && !ctx.isFonctionHFEnCours()) 
			return;

		// fonctionHF takes bHfOnly, and that flag later makes describeError with ID 19 return the
		// HF session's message.
		WDErreurNonFatale err = new WDErreurNonFatale( sMessage, ctx.getIdFonctionWLEnCours(), null, bHfOnly);
		
		ctx.notifErreurNonFatale( err);
	
		ctx.executerTraitementErreurNonFatale( err, 0);
	}
	
	/*
	 * Signalement d'une exception Java : lance une WDException avec le message de l'exception.
	 */
	public static void reportException(Exception ex)
	{
		throwMessage( WDMSG.getResTypeText( messages[ 0]) + "\n" + ex.getMessage());
	}
	
	
	/**
	 * Lancement d'une exception.
	 * @param sMessage
	 * @throws WDException
	 *
	 */
	public static void throwMessage(String sMessage)
	{
		WDException ex = new WDException( sMessage);
		
		throw ex;
	}
	
	/**
	 * Lancement d'une exception avec une source principale.
	 * @param sMessage
	 * @param sSourcePrincipale
	 * @throws WDException
	 * 
	 */
	 public static void throwWithSource(String sMessage, String sSourcePrincipale) throws WDException {
		 throw new WDException( sMessage, sSourcePrincipale, true);
	}

	 /**
	  * Lancement d'une exception avec une source, un code et un message.
	  * @param sMessage
	  * @param sSource
	  * @param nCode
	  * @throws WDException
 	  */
	public static void throwWithSourceAndCode(String sMessage, String sSource, int nCode) throws WDException {
		throw new WDException( sMessage, sSource, nCode, true);
	}
	
	public static void throwWithSourceAndDetail(String sMessage, String sSource, String sDetail) throws WDException
	{
		throw new WDException( sMessage, sSource, sDetail, true);
	}
	
	public static void throwWithSourceDetailAndCode(String sMessage, String sSource, String sDetail, int nCode) throws WDException
	{
		throw new WDException( sMessage, sSource, sDetail, nCode, true);
	}
	
	/*
	 * Lancement d'une exception avec le détail des lignes sources au moment de l'exception
	 * param sMessage String : message de l'erreur
	 * param stack StackTraceElement[] : tableau de lignes sources correspondant à la pile d'appel
	 */
	public static void throwWithStack( String sMessage, StackTraceElement[] stack)
	{
		WDException ex = new WDException( sMessage, stack);
		
		throw ex; 
	}

	/*
	 * Lancement d'une exception avec une source et les éléments du message
	 */
	public static final void throwWithSources( String sMessage, String... vsSource)
	{
		DebugLog.logWithFlag(( vsSource.length > 0), messages[ 1]);

		WDException ex = new WDException( ByteUtils.join( vsSource), sMessage, true);

		throw ex;
	}
	
	/*
	 * Traitement centralisé d'une exception quelconque
	 */
	public final static void handleThrowable( Throwable e)
	{
		// A WDException goes through showIfTopLevel and is never shown twice.
		if ( e instanceof WDException)
		{
			showIfTopLevel(( WDException)e);
			return;
		}

		// At stack depth one or less, a WindowTargetError is dropped without display.
		if ( e instanceof WindowTargetError)
		{
			WDContexte ctx = WDAppelContexte.getContexte();

			if ( ctx.getTaillePileAppel() > 1)
			{
				WindowTargetError err = (WindowTargetError)e;

				WDContexte.PCode pc = ctx.getLastPCode();

				WDNamedControl ctrl = ( pc != null) ? pc.getObjetAPCode() : null;

				// Example: the last PCode's control is a button, the target is another window, and
				// the button is not released, so the error is dropped; if the target were the
				// button's parent window, it would be rethrown.
				WDNamedControl ctrlCible = err.getTarget();

				// Sans PCode, ou si le champ du PCode est la cible, l'erreur est relancée
				if (( ctrl != null) && ( ctrl != ctrlCible))
				{
					// L'erreur est ignorée si la cible n'est pas la fenêtre mère d'un champ encore actif
					if ( ctrl.getFenetreMere() != ctrlCible)
					{
						if ( !ctrl.isReleased()) return;
					}
				}

				throw err;
			}
			return;
		} else
		if ( e instanceof FocusRequestError)
		{
			((FocusRequestError)e).requestFocus();
			((FocusRequestError)e).clearTarget();
			// The focus request is carried out, then its target is cleared, and nothing is
			// displayed.
			return;

		} else
		if ( e instanceof InvocationTargetException)
		{
			// Unwraps reflective call failures so the real cause takes the typed routes above.
			handleThrowable(((InvocationTargetException)e).getTargetException());
			return;
			
		} else
		{
			Throwable ec = e.getCause();
	
			// A WDException cause is shown or rethrown first; when shown, execution continues and
			// the outer throwable is displayed as well.
			if (( ec != null) && ( e.getCause() instanceof WDException))
				showIfTopLevel((( WDException)e.getCause()));
		}
	
		// The text defaults to the class name and becomes a fixed prefix plus the message whenever
		// a message exists.
		String s = e.getClass().getName();
		
		if ( e.getMessage() != null)
			s = messages[ 10] + e.getMessage();
	
		showErrorWithStack( s, e.getStackTrace());
	}
	
	/*
	 * Lancement d'une erreur avec la liste des messages en entrée
	 */
	public final static void throwMessages( String... vsMessage)
	{
		throwErrorCode( 0, vsMessage);
	}
	/**
	 * Only the outermost call frame displays; deeper frames rethrow so the caller's handling sees
	 * the exception.
	 */
	private final static void showIfTopLevel(WDException e)
	{
		WDContexte ctx = WDAppelContexte.getContexte();

		if ( ctx.getTaillePileAppel() > 1) throw e;
		
		e.afficher();
	}

	public static void showErrorWithStack(String sMsg, StackTraceElement[] stack) throws WDException
	{
		StringBuffer bufMsg = new StringBuffer(0);
		
		// A fixed resource header comes first, then a line break and the caller's message.
		bufMsg.append( WDMSG.getResTypeText( messages[ 17]));
		bufMsg.append( "\n");
		bufMsg.append( sMsg);

		// The same text goes to the debug log with the stack before it is displayed.
		DebugLog.logStackTrace( bufMsg.toString(), stack);
		
		new WDException( bufMsg.toString(), stack).afficher();
	}
	
	/**
	 * With an error file configured, the title is written there and the application ends without a
	 * dialog. Otherwise a dialog is shown, unless the current window's name matches a fixed table
	 * entry.
	 */
	public static void erreurGeneration(String sTitre)
	{
		WDContexte ctx = WDAppelContexte.getContexte();
		
		File f = WDProjet.getInstance().getFichierErrWL();
		
		if ( f != null)
		{
			try
			{
				FileOutputStream os = new FileOutputStream( f);
				os.write(ValueConverter.getBytesDefault( sTitre));
				os.close();

				// Any exception from writing or terminating is ignored, and the method then
				// returns normally.
				WDProjet.getInstance().terminerApplication();
			}
			catch (Exception ex)
			{
			}
		} else
		{
			WDFenetre fen = ctx.getFenetreEnCours();
			
			if ( fen != null)
			{
				if ( fen.getNomFenetre().equals( messages[ 15]))
					return;
			}

			try
			{
				// Choice 0 from the dialog ends the application; any other choice returns to the
				// caller.
				int nRet = MsgBoxManager.getInstance().showDialog( 2, WDMSG.formatMessage( messages[ 16], sTitre), new String[0], 1);
			
				if ( nRet == 0)
					WDProjet.getInstance().terminerApplication();
			}
			catch (Exception ex)
			{
				// A dialog failure propagates unchanged to the caller.
				throw ex;
			}
		}
	}
	
	/*
	 * Décodage des chaînes de messages
	 */
	 private static String decodeChars( char[] av)
	{
		// Each character is XORed with key[i % 5]; for example, index 7 uses key[2] and index 10
		// uses key[0].
		final char[] key = new char[] {'x', '1', ' ', '4', '1'};
		int n1 = av.length;
		char c;
		
		for ( int i=0; n1 > i; i++)
		{
			c = av[ i];
			// The array is changed in place, which works because prepareChars hands over a fresh
			// array from toCharArray.
			av[ i] = ( char)( key[ i % key.length]  ^ c);
		}
		
		// Interning makes every table entry share the JVM's single copy of equal strings.
		return ( new String( av)).intern();
	}
	 
	private static char[] prepareChars( String str)
	{
		char[] av =  str.toCharArray();
		
		// Only a one-character string gets this extra XOR with 0x31 before the keyed pass; longer
		// strings pass through unchanged.
		if ( av.length == 1)
			av[ 0] = ( char)( av[ 0] ^ 0x0031);
		
		return av;
	}
}
