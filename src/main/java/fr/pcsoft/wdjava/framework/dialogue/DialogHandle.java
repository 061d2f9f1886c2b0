/*
 * Common handle to a built dialog: show it, dismiss it, and read back its result code or entered
 * text.
 */
package fr.pcsoft.wdjava.framework.dialogue;

public interface DialogHandle
{

	public int getResult() ;
	
	public void dismiss() ;
	
	public void show() ;
	
	public String getText() ;

}
