/*
 * Keeps a process-wide static record of the last non-fatal error, its detail, its source and a
 * detected flag. reset restores every field to empty or false and also clears the shared
 * WDObjet.ErreurDetectee flag.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

public class NonFatalErrorState {
	
	static private String erreur = "";
	static private String detail = "";
	static private String source = "";
	static private boolean erreurDetectee = false;
	
	public static String getDetail() {
		return detail;
	}
	/**
	 * Sets the shared flag and the last error, then passes a new non-fatal error with empty detail
	 * to the current call context. The local erreurDetectee field changes only through setDetected
	 * or reset.
	 */
	public static void signalError(String pErreur)
	{
		WDObjet.ErreurDetectee.setValeur(true);
		erreur = pErreur;
		WDAppelContexte.getContexte().executerTraitementErreurNonFatale(new WDErreurNonFatale(pErreur, ""),0);
	}
	public static void setDetected(boolean b) {
		erreurDetectee=b;
		
	}
	public static String getSource() {
		return source;
	}
	public static void setDetail(String pDetail) {
		detail=pDetail;
		
	}
	public static void reset()
	{
		erreur = "";
		detail = "";
		source = "";
		erreurDetectee = false;
		WDObjet.ErreurDetectee.setValeur(false);
	}
	public static void setSource(String pSource) {
		source=pSource;
		
	}
	public static boolean isDetected() {
		return erreurDetectee;
	}
	public static String getLastError() {
		return erreur;
	}

}
