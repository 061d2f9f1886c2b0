/*
 * Abstract factory whose subclasses build file, text-input, confirmation and plain dialogs, each
 * returned as a DialogHandle that the caller shows, dismisses and queries for its result or text.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.ihm.ThemedWindow;

import java.io.File;

public abstract class DialogFactory
{

	public DialogFactory()
	{
		super() ;
	}

	public abstract DialogHandle createFileDialog( File initialPath, File selectedFile ) ;

	public abstract DialogHandle createTextDialog( String title, String message, String defaultText, String positiveButton, String negativeButton, int inputType ) ;

	public abstract DialogHandle createConfirmDialog( String title, String message, String positiveButton, String neutralButton, String negativeButton, int exitResult ) ;

	/**
	 * Only this builder receives the window the dialog belongs to; the other builders take no
	 * window argument.
	 */
	public abstract DialogHandle createDialog( ThemedWindow activity, String title, String msg, String sOkBtnTxt, String sCancelBtnTxt ) ;

}
