/*
 * Miscellaneous WLanguage functions on controls. getParamAs turns an argument into a typed
 * control, either the object itself or, for a string, the control found by that name. The
 * touch-position functions read the position from the current object when it is a WDLibelle, and
 * otherwise from the last touched control. Each public function opens and always closes a context.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Fonctions diverses sur les champs : existence, focus, position du toucher.
 */
public class WDAPIDivers_Commun
{
	/**
	 * Paramètre d'une fonction, vu comme un objet du type demandé : l'objet lui-même, ou l'objet dont il
	 * contient le nom.
	 *
	 * @param numero numéro du paramètre (pour le message d'erreur).
	 * @throws IllegalArgumentException si le paramètre n'est pas un objet de ce type.
	 */
	protected static <T> T getParamAs(WDObjet parametre, int numero, Class<T> classe)
	{
		T objet = parametre.checkType(classe);
		// Only string arguments are looked up by name; an object of the wrong type that is not a
		// string fails at once.
		if (objet == null && parametre.isChaine())
		{
			WDObjet trouve = WDIndirection.get2(parametre.getString(), WDIndirection.IND_CHAMP);
			// get2 can return null for an unknown name, which then leads to the same type error as
			// a wrong type.
			objet = (trouve != null) ? trouve.checkType(classe) : null;
		}
		if (objet == null)
		{
			throw new IllegalArgumentException("Le paramètre n°" + numero + " n'est pas du type attendu.");
		}
		return objet;
	}

	/** Indique si un champ de ce nom existe (dans la fenêtre en cours ou dans une fenêtre ouverte). */
	public static WDBooleen champExiste(String nomChamp)
	{
		WDContexte ctx = ContextRegistry.openContext("CHAMPEXISTE");
		try
		{
			// An empty name returns false without a lookup; any other name is true only if get2
			// finds a control.
			return new WDBooleen(nomChamp.length() > 0 && WDIndirection.get2(nomChamp, WDIndirection.IND_CHAMP) != null);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Donne le focus au champ. */
	public static void donneFocus(WDObjet champ)
	{
		WDContexte ctx = ContextRegistry.openContext("DONNEFOCUS");
		try
		{
			getParamAs(champ, 1, WDNamedControl.class).prendreFocus();
		}
		catch (IllegalArgumentException e)
		{
			// The IllegalArgumentException from getParamAs, with its numbered parameter message,
			// is passed on as a WLanguage error message.
			WDErreurManager.throwMessage(e.getMessage());
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Abscisse du dernier toucher, dans le champ en cours (ou le dernier champ touché) ; -1 si aucun. */
	public static WDEntier sourisPosX()
	{
		WDContexte ctx = ContextRegistry.openContext("SOURISPOSX");
		try
		{
			WDLibelle champ = getChampSouris(ctx);
			// When neither the current object nor a last touched control is available, the result
			// is -1.
			return new WDEntier(champ != null ? champ._getSourisPosX() : -1);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Ordonnée du dernier toucher, dans le champ en cours (ou le dernier champ touché) ; -1 si aucun. */
	public static WDEntier sourisPosY()
	{
		WDContexte ctx = ContextRegistry.openContext("SOURISPOSY");
		try
		{
			WDLibelle champ = getChampSouris(ctx);
			return new WDEntier(champ != null ? champ._getSourisPosY() : -1);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	private static WDLibelle getChampSouris(WDContexte ctx)
	{
		WDNamedControl objet = ctx.getObjetEnCours();
		// The current object wins when it is a WDLibelle; in every other case the last touched
		// control is used, and it may be null.
		return (objet instanceof WDLibelle) ? (WDLibelle) objet : WDLibelle.getDernierChampTouche();
	}
}
