/*
 * Shows WLanguage information and error message boxes through the shared MsgBoxManager, each call
 * wrapped in a context that is closed in finally.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.dialogue.MsgBoxManager;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Boîtes de message : information et erreur, affichées par le gestionnaire des boîtes de dialogue.
 */
public class WDAPIDialogue
{
	/** Affiche un message d'erreur et attend sa validation. */
	public static void erreur(String message)
	{
		WDContexte ctx = ContextRegistry.openContext("ERREUR");
		try
		{
			// The two trailing arguments are always null and 0 here, so only the dialog kind and
			// the message vary.
			MsgBoxManager.getInstance().showDialog(MsgBoxManager.DIALOG_ERREUR, message, null, 0);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Affiche un message d'information et attend sa validation. */
	public static void info(String message)
	{
		WDContexte ctx = ContextRegistry.openContext("INFO");
		try
		{
			MsgBoxManager.getInstance().showDialog(MsgBoxManager.DIALOG_INFO, message, null, 0);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}
}
