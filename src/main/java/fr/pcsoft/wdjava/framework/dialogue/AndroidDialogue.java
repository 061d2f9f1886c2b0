/*
 * Shows the framework's message boxes as Android AlertDialog and picker dialogs, and makes each
 * one a blocking call. Each ask or display method builds its dialog through createAlert, then
 * attaches button listeners. Those listeners write the choice into a holder (WDEntier, WDBooleen
 * or a one-element array) and dismiss the dialog. showDialog then installs a DismissListener and,
 * for modal dialogs, pumps messages until that listener posts the dialog's message id. The holder
 * is therefore read only after the dialog has closed. Button captions and the fixed title come
 * from the aChaine table, which is built once at class load by prepareKey and decode.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.LinearLayout;

import fr.pcsoft.wdandroid.looper.MessagePump;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.image.ImageLoader;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.io.File;

class AndroidDialogue extends MsgBoxManager {

    /**
     * Must stay declared above aChaine: static fields initialize in textual order and decode reads
     * this array while aChaine is being built, so moving it below would leave it null at that
     * point.
     */
    private static final int[] xorkey = new int[]{ 32, 28, 35, 13, 85 }; 

	/**
	 * Indexes 0, 2, 3 and 4 become button captions through WDMSG.getFormattedText. Index 5 is the
	 * displayTitled title and index 6 its quit button. Index 1 is handed to ByteUtils.wrap in
	 * createAlert.
	 */
	private final static String[]	aChaine	= new String[]{
		decode(prepareKey("")),
		decode(prepareKey("")),
		decode(prepareKey("")),
		decode(prepareKey("")), 
		decode(prepareKey("")),
		decode(prepareKey("")),
		decode(prepareKey("")) };

	/**
	 * Displays the dialog and, when modal, returns only after it has been dismissed, so result
	 * holders filled by button listeners are already set.
	 */
	private void showDialog( Dialog alerteAffichee, boolean modal )
	{
		// The id is held in a one-element array so the very same value reaches both the
		// DismissListener and the pump below.
		int[] msg = new int[1];
		msg[0] = MessagePump.nextMessageId();
		// Attached before show() so that a dismissal at any moment after display reaches the pump;
		// with modal false nothing waits and the caller continues at once.
		alerteAffichee.setOnDismissListener( new DismissListener( this, modal, msg ) );

		alerteAffichee.show();
		if( modal )
		{
			// Pump messages until the dismiss listener posts msg[0]
			MessagePump.dispatchMessages( 0, msg[0], 3, null );
		}
	}
	
	/**
	 * Builds the base AlertDialog shared by every message method: wrapped and possibly padded
	 * text, the current window's title, and cancelable set to true.
	 */
	private AlertDialog createAlert(String texte)
	{
	
		// Called first so MessagePump is ready on this thread before showDialog pumps messages for
		// the dialog built here.
		MessagePump.prepareLooper();
		
		// The text is reflowed by ByteUtils.wrap using aChaine[1], with "\n" as the line
		// separator.
		texte = ByteUtils.wrap( texte, aChaine[1], "\n");

		AlertDialog.Builder	builder = new AlertDialog.Builder(ActivityHolder.getActivity(true));
				
		// The title comes from the window active in the current call context; when there is none
		// the builder gets no title at all.
		WDFenetre fenetre = (WDFenetre)WDAppelContexte.getContexte().getFenetreEnCours();
						
	 	if( fenetre!=null ) {
	 		String titreFenetre = MsgBoxManager.getInstance().getWindowTitle( fenetre );
	 		// An empty window title is replaced by a single space rather than passed through as
	 		// empty.
	 		builder.setTitle( titreFenetre.equals("")?" ":titreFenetre );
	 	}
		
		// Texts of 14 characters or fewer go through ByteUtils.pad with 15 and a space; texts of
		// 15 characters or more are left unchanged.
		if( texte.length() < 15 ){
			texte = ByteUtils.pad(texte, 15, " ");
		}
		builder.setMessage(texte);
    	// Cancelable lets the back key close the dialog without any button, and the
    	// DismissListener still fires. The caller then gets its holder's initial value, such as 0,
    	// false or -1.
    	builder.setCancelable(true);
    	
    	return builder.create();
	}
	
	/**
	 * Shows up to three buttons and an optional edit field, and returns the code of the button
	 * pressed.
	 */
	@Override
	public int	showChoiceDialog( String titre, WDObjet capture, String[] rcLibelle, int[] rcCode, int dft, int captureLen, int iconStyle, String customIconPath )
	{		
		// Starts at 0, so closing the dialog without a button returns 0.
		final WDEntier	btnClick = new WDEntier( 0 );
		AlertDialog 	alerteAffichee = createAlert(titre);

		// iconStyle 1 and 3 give the info icon and 2 the alert icon. Any other value uses
		// customIconPath when it is non-empty, and no icon is set if the drawable fails to load.
		switch (iconStyle) {
			default:
				if( customIconPath!=null && !customIconPath.equals("") ) {
					Drawable dr = ImageLoader.loadDrawable( customIconPath );
					if( dr!=null ) {
						alerteAffichee.setIcon(dr);
					}
				}
				break;
			case 1:
				alerteAffichee.setIcon(android.R.drawable.ic_dialog_info);
				break;
			case 2:
				alerteAffichee.setIcon(android.R.drawable.ic_dialog_alert);
				break;
			case 3:
				alerteAffichee.setIcon(android.R.drawable.ic_dialog_info);
				break;
		}
		
		// Labels are unescaped in place, so the caller's rcLibelle array holds the unescaped text
		// afterwards.
		for( int i=0; i<rcLibelle.length; i++ ) {
			StringBuffer sb = new StringBuffer();
			ByteUtils.unescape( rcLibelle[i].toString(), sb );
			rcLibelle[i] = sb.toString();
		}
				
		// AlertDialog has only three button slots, so any labels after the third are dropped.
		int nbBtn = Math.min( 3, rcLibelle.length );
		for( int i=0; i<nbBtn; i++ ) {
			int which = -3;
			// One button maps to positive. Two buttons map to positive and negative. Three map to
			// positive, neutral and negative.
			switch( i ) {
			case 0:
				which = DialogInterface.BUTTON_POSITIVE;
				break;
			case 1:
				which = ( nbBtn>2 ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_NEGATIVE );
				break;
			case 2:
				which = DialogInterface.BUTTON_NEGATIVE;
				break;
			}
			// A button without a matching code gets 0; for example, three labels with rcCode {6,
			// 7} give the third button code 0.
			int code = ( i<rcCode.length ? rcCode[i] : 0 );
			alerteAffichee.setButton( which, rcLibelle[i], new ResultValueListener( this, btnClick, code ) );
		}
		
		EditText edittext = null;
		// With a capture object, an edit field prefilled with its current text is placed in a
		// horizontal layout with margins 8, 2, 8, 2. Select-all-on-focus makes typing replace that
		// text.
		if( capture!=null ) {
			LinearLayout ll = new LinearLayout( alerteAffichee.getContext() );
			ll.setOrientation( LinearLayout.HORIZONTAL );
			edittext = new EditText( alerteAffichee.getContext() );
			edittext.setText( capture.getString() );
			edittext.setSelectAllOnFocus( true );
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
			lp.setMargins( 8, 2, 8, 2 );
			ll.addView( edittext, lp );
						
			alerteAffichee.setView( ll );
		}
		
		showDialog( alerteAffichee, true );
		
		int code = btnClick.getInt();
		// The typed text is copied back only when the returned code belongs to the button at index
		// dft. With codes {1, 2} and dft 0, pressing the first button stores the text and pressing
		// the second leaves capture unchanged. Because a cancel returns 0, a default button whose
		// code is 0 also stores the text when the dialog is cancelled.
		if( capture!=null ){
			for( int i=0; i<nbBtn; i++ ) {
				if( ( i<rcCode.length ? rcCode[i] : 0 )==code ) {
					if( i==dft ) {
						capture.setValeur( edittext!=null ? edittext.getText().toString() : "" );
						break;
					}					
				}
			}
		}
		
		return code;
	}

	/**
	 * Lists rcTableau and returns the tapped item's index, or -1 when the dialog is closed without
	 * a choice.
	 */
	@Override
	public int	showListDialog( String[] rcTableau )
	{
		final int[]		indexSelected = new int[1];
		indexSelected[0] = -1;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHolder.getActivity());
	    builder.setItems(rcTableau, new ItemSelectListener( this, indexSelected ) );
	    
	    showDialog( builder.create(), true );
	    
	    return indexSelected[0];
	}

	@Override
	public String showConfirmDialog(DialogFactory dialogFactory, String texte, String message, String valeurDef, String titreFenetre, String fichierIcone, int format) {
		return null;
	}

	@Override
	public String showInputDialog(DialogFactory dialogFactory, String texte, String message, String valeurDef, String titreFenetre) {
		return null;
	}

	@Override
	public int showFileDialog(DialogFactory dialogFactory, File titreFichier, File titreFenetre) {
		return 1;
	}

	@Override
	public String showTextDialog(DialogFactory dialogFactory, String texte, String titre, String nomFichier, String repertoireDef, String titreFenetre, int styleModal) {
		return null;
	}

	/**
	 * A null default becomes a new WDDate. The month is passed minus one because DatePickerDialog
	 * counts months from 0, so March (3) is passed as 2. The result stays null unless onDateSet
	 * runs before dismissal.
	 */
	@Override
	public WDDate showDateDialog(WDDate dateDft, String titreFenetre) {
		if( dateDft==null ) {
			dateDft = new WDDate();
		}
		 
        final WDDate[] aDate = new WDDate[1];
        showDialog( new TitledDatePickerDialog( this, ActivityHolder.getActivity(), new DateSetListener( this, aDate ), dateDft._getAnnee(), dateDft._getMois()-1, dateDft._getJour(), titreFenetre), true );
        
		return aDate[0];
	}
	
	/**
	 * A null default becomes a new WDHeure. gererAMPM is passed where TimePickerDialog expects its
	 * 24-hour flag. The result stays null unless the time listener runs before dismissal.
	 */
	@Override
	public WDHeure	showTimeDialog( WDHeure heureDft, boolean gererAMPM, String titreFenetre )
	{
		if( heureDft==null ) {
			heureDft = new WDHeure();
		}
		final WDHeure[]	aHeure = new WDHeure[1];
		showDialog( new TitledTimePickerDialog( this, ActivityHolder.getActivity(), new TimeSetListener( this, aHeure ), heureDft._getHeure(), heureDft._getMinute(), gererAMPM, titreFenetre ), true );		
       
		return aHeure[0];
	}
	
	@Override
	public WDObjet showObjectDialog( String titreFichier, WDObjet objetDefaut ) {
		return null;
	}
  
	/**
	 * Info messages reuse the warning dialog, alert icon included.
	 */
	@Override
	protected void displayInfo( String pMessage ) {
		displayWarning( pMessage );
	}

	/**
	 * Shows integer as the message under a fixed title. Its only button ends the application, and
	 * setCancelable(false) stops the back key from closing it without that button.
	 */
	@Override
	protected void displayTitled( String message, String integer, String defaut, String modal )
	{
		final AlertDialog alerteAffichee = createAlert( integer );		
		alerteAffichee.setTitle(WDMSG.getFormattedText( aChaine[5] ));
		alerteAffichee.setCancelable(false);
		alerteAffichee.setIcon(android.R.drawable.ic_dialog_alert);
        alerteAffichee.setButton(DialogInterface.BUTTON_POSITIVE, WDMSG.getFormattedText( aChaine[6] ), new QuitClickListener( this ) );

		showDialog( alerteAffichee, true );
	}
	
	@Override
	public void displayMessage( String titreFenetre, String texte, String nodal ) {
		
	}

	@Override
	public void displayTimed( String pTexte, int pDuree ) {
		
	}

	/**
	 * res starts false and only TrueClickListener sets it to true, so a cancel returns false.
	 */
	@Override
	protected boolean askOkCancel( String texte, int defaut )
	{
		final AlertDialog 	alerteAffichee = createAlert(texte);
		alerteAffichee.setIcon(android.R.drawable.ic_dialog_info);
		
		final WDBooleen	res = new WDBooleen( false );
		alerteAffichee.setButton(DialogInterface.BUTTON_POSITIVE, WDMSG.getFormattedText( aChaine[0] ), new TrueClickListener( this, res));
        alerteAffichee.setButton(DialogInterface.BUTTON_NEGATIVE, WDMSG.getFormattedText( aChaine[3] ) , new NegativeClickListener( this, res ));

        showDialog( alerteAffichee, true );
        
		return res.getBoolean();
	}

	@Override
	protected void displayError( String texte )
	{
		final AlertDialog 	alerteAffichee = createAlert(texte);
		
		alerteAffichee.setIcon(android.R.drawable.ic_dialog_info);
        alerteAffichee.setButton(DialogInterface.BUTTON_POSITIVE, WDMSG.getFormattedText( aChaine[0] ), new DismissClickListener( this ) );

        showDialog( alerteAffichee, true );
	}

	/**
	 * btnClick starts at 0 and is returned as the listeners left it once the dialog is closed.
	 */
	@Override
	protected int askYesNo( String texte, int defaut )
	{
		final AlertDialog 	alerteAffichee = createAlert(texte);
		alerteAffichee.setIcon(android.R.drawable.ic_dialog_info);
		final WDEntier btnClick = new WDEntier( 0 );
		alerteAffichee.setButton(DialogInterface.BUTTON_POSITIVE, WDMSG.getFormattedText( aChaine[2] ), new OkEntierListener( this, btnClick ) );
		alerteAffichee.setButton(DialogInterface.BUTTON_NEGATIVE, WDMSG.getFormattedText( aChaine[4] ), new CancelResultListener( this, btnClick ) );

        showDialog( alerteAffichee, true );
        
        return btnClick.getInt();
	}

	@Override
	protected void displayWarning( String texte )
	{
		final AlertDialog 	alerteAffichee = createAlert(texte);
		
		alerteAffichee.setIcon(android.R.drawable.ic_dialog_alert);
        alerteAffichee.setButton(DialogInterface.BUTTON_POSITIVE, WDMSG.getFormattedText( aChaine[0] ), new DismissClickListener2( this ) );

        showDialog( alerteAffichee, true );
	}

	/**
	 * Positive stores 1, negative stores 0 and neutral goes through CancelEntierListener. A
	 * back-key cancel leaves 0, the same as negative.
	 */
	@Override
	protected int askConfirm( String defaut, int texte )
	{
		final AlertDialog 	alerteAffichee = createAlert(defaut);
		
		alerteAffichee.setIcon(android.R.drawable.ic_dialog_info);
		final WDEntier btnClick = new WDEntier( 0 );
		alerteAffichee.setButton(DialogInterface.BUTTON_POSITIVE, WDMSG.getFormattedText( aChaine[2] ), new ResultOneListener( this, btnClick ) );
		alerteAffichee.setButton(DialogInterface.BUTTON_NEGATIVE, WDMSG.getFormattedText( aChaine[4] ), new ResultZeroListener( this, btnClick ) );
        alerteAffichee.setButton(DialogInterface.BUTTON_NEUTRAL, WDMSG.getFormattedText( aChaine[3] ), new CancelEntierListener( this, btnClick ) );

        showDialog( alerteAffichee, true );
		
		return btnClick.getInt();
	}

    /**
     * XORs each character in place with xorkey[i % 5], so character 7 uses xorkey[2], then returns
     * the interned result. The passed array is overwritten.
     */
    private static String decode(char[] cles) {
        for (int i = 0, len = cles.length; i < len; i++) {
            cles[i] = (char) ((char) xorkey[i % xorkey.length] ^ cles[i]);
        }
        return new String(cles).intern();
    }

  /**
   * Turns the input into a char array. Only a one-character input is first XORed with 'U'; other
   * lengths pass unchanged.
   */
  private static char[] prepareKey(String secret) {
      char[] prepare = secret.toCharArray();
      if( prepare.length==1 ) {
    	  int x = ( int )prepare[0];
    	  x = x^'U';
    	  prepare[0] = (char)x;
      }
      return prepare;
    }
}
