/*
 * Runs the message-box contract without a screen: plain messages go to System.out or System.err.
 * Interactive dialogs write an aChaine entry to DebugLog and return a fixed value instead of
 * waiting for input: "", 0, -1 or null. displayTitled prints its text and then ends the
 * application. aChaine is built at class load by prepareKey and decode, as in the Android variant
 * but with its own key and its own XOR character.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.File;

public class ConsoleDialogue extends MsgBoxManager {

	    /**
	     * Must stay above aChaine, because static fields initialize in textual order and decode
	     * reads this array while aChaine is built.
	     */
	    private static final int[] xorkey = new int[]{ 53, 84, 8, 84, 62 }; 

	/**
	 * Index 0 is shared by askOkCancel, askYesNo, askConfirm and showFileDialog; every other index
	 * is logged by exactly one method.
	 */
	private final static String[]	aChaine	= new String[]{
		decode(prepareKey("")),
		decode(prepareKey("")),
		decode(prepareKey("")),
		decode(prepareKey("")),
		decode(prepareKey("")), 
		decode(prepareKey("")),
		decode(prepareKey("")),
		decode(prepareKey("")),
		decode(prepareKey("")),
		decode(prepareKey("")), };

	@Override
	public String showConfirmDialog(DialogFactory dialogFactory, String texte, String message, String valeurDef, String titreFenetre, String fichierIcone, int format) {
		DebugLog.log( aChaine[5] );
		return "";
	}

	@Override
	public String showInputDialog(DialogFactory dialogFactory, String texte, String message, String valeurDef, String titreFenetre) {
		DebugLog.log( aChaine[2] );
		return "";
	}

	@Override
	public int showFileDialog(DialogFactory dialogFactory, File titreFichier, File titreFenetre) {
		DebugLog.log( aChaine[0] );
		return 0;
	}

	@Override
	public String showTextDialog(DialogFactory dialogFactory, String texte, String titre, String nomFichier, String repertoireDef, String titreFenetre, int styleModal) {
		DebugLog.log( aChaine[4] );
		return "";
	}

	@Override
	public WDDate showDateDialog(WDDate dateDft, String titreFenetre) {
		DebugLog.log( aChaine[1] );
		return null;
	}

	@Override
	public WDHeure	showTimeDialog( WDHeure heureDft, boolean gererAMPM, String titreFenetre ) {
		DebugLog.log( ConsoleDialogue.aChaine[3] );
		return null;
	}
	
	@Override
	public WDObjet showObjectDialog( String titreFichier, WDObjet objetDefaut ) {
		DebugLog.log( aChaine[9] );
		return null;
	}

	@Override
	public int	showChoiceDialog( String pCaption, WDObjet pResult, String[] pLibelles, int[] pReturns, int pDft, int pXcoord, int pYcoord, String pIcon ) {
		DebugLog.log( aChaine[6] );
		// Returns the code at the index passed as the sixth argument, without showing anything. An
		// index outside pReturns throws ArrayIndexOutOfBoundsException.
		return pReturns[pXcoord];
	}

	@Override
	public int	showListDialog( String[] pTexte ) {
		DebugLog.log( aChaine[7] );
		return -1;
	}
	
	@Override
	protected void displayInfo( String pMessage ) {
		// Info and error text go to standard output, while warnings, timed messages and
		// displayTitled go to standard error.
		System.out.println( pMessage );
	}

	@Override
	protected void displayTitled( String message, String integer, String defaut, String modal )
	{
		// Prints the message and then terminates the application, because there is no dialog to
		// acknowledge.
		System.err.println( integer );
		WDProjet.getInstance().terminerApplication();
	}

	@Override
	public void displayMessage( String titreFenetre, String texte, String nodal )
	{
		DebugLog.log( aChaine[8] );
	}

	@Override
	public void displayTimed( String pTexte, int pDuree ) {
		// pDuree is not used; the text is printed once.
		System.err.println( pTexte );		
	}

	@Override
	protected boolean askOkCancel( String texte, int defaut ) {
		DebugLog.log( aChaine[0] );
		return false;
	}

	@Override
	protected void displayError( String texte ) {
		System.out.println( texte );		
	}

	@Override
	protected int askYesNo( String texte, int defaut ) {
		DebugLog.log( aChaine[0] );
		return 0;
	}

	@Override
	protected void displayWarning( String texte ) {
		System.err.println( texte );
	}

	@Override
	protected int askConfirm( String defaut, int texte ) {
		DebugLog.log( aChaine[0] );
		return 0;
	}

	    /**
	     * XORs each character in place with xorkey[i % 5] and returns the interned string.
	     */
	    private static String decode(char[] cles) {
	        for (int i = 0, len = cles.length; i < len; i++) {
	            cles[i] = (char) ((char) xorkey[i % xorkey.length] ^ cles[i]);
	        }
	        return new String(cles).intern();
	    }

	  /**
	   * A one-character input is XORed with '>' first; other lengths are returned unchanged.
	   */
	  private static char[] prepareKey(String secret) {
	      char[] prepare = secret.toCharArray();
	      if( prepare.length==1 ) {
	    	  int x = ( int )prepare[0];
	    	  x = x^'>';
	    	  prepare[0] = (char)x;
	      }
	      return prepare;
	    }
}
