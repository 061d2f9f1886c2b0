/*
 * WLanguage functions that open, close and query windows. Each function opens a context named
 * after the WLanguage function and closes it in finally. Windows are opened with
 * ouvrir(parameters, false) and closed with ferme(true, true, null). getFenetre accepts either a
 * window object or a window name, which is resolved through the WDProjet instance.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.util.ArrayList;

/**
 * Fonctions d'ouverture, de fermeture et d'état des fenêtres.
 */
public class WDAPIFenetre_Commun
{
	/** Ouvre la fenêtre en fenêtre soeur (non modale). */
	public static WDBooleen ouvreSoeur(WDFenetre fenetre)
	{
		// No parameters are sent: an empty array is passed, not null.
		return ouvreSoeur(fenetre, new WDObjet[0]);
	}

	/**
	 * Ouvre la fenêtre en fenêtre soeur (non modale).
	 *
	 * @param parametres paramètres transmis à la fenêtre.
	 */
	public static WDBooleen ouvreSoeur(WDFenetre fenetre, WDObjet[] parametres)
	{
		WDContexte ctx = ContextRegistry.openContext("OUVRESOEUR");
		try
		{
			fenetre.ouvrir(parametres, false);
			// Always returns true once ouvrir returns.
			return new WDBooleen(true);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/**
	 * Ouvre la fenêtre et ferme toutes les autres fenêtres ouvertes.
	 */
	public static void utilise(WDFenetre fenetre)
	{
		WDContexte ctx = ContextRegistry.openContext("UTILISE");
		try
		{
			// The target is opened before the others are closed.
			fenetre.ouvrir(new WDObjet[0], false);
			// Looping over a copy means changes that ferme may make to the project's window list
			// cannot disturb the loop. Closed windows and the target itself are skipped.
			for (WDFenetre autre : new ArrayList<WDFenetre>(WDProjet.getInstance().getFenetres()))
			{
				if (autre != fenetre && autre.estOuverte())
				{
					autre.ferme(true, true, null);
				}
			}
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Ferme la fenêtre en cours. */
	public static void ferme()
	{
		WDContexte ctx = ContextRegistry.openContext("FERME");
		try
		{
			WDFenetre fenetre = ctx.getFenetreEnCours();
			// With no current window the call does nothing and reports no error.
			if (fenetre != null)
			{
				fenetre.ferme(true, true, null);
			}
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/**
	 * Ferme une fenêtre.
	 *
	 * @param fenetre la fenêtre, ou son nom.
	 */
	public static void ferme(WDObjet fenetre)
	{
		WDContexte ctx = ContextRegistry.openContext("FERME");
		try
		{
			getFenetre(fenetre).ferme(true, true, null);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/**
	 * État de la fenêtre : 0 active, 1 grisée, 4 inactive, 8 si elle n'est pas ouverte.
	 */
	public static WDEntier fenEtat(WDFenetre fenetre)
	{
		WDContexte ctx = ContextRegistry.openContext("FENETAT");
		try
		{
			// Returns 0, 1 or 4 for an open window and 8 when the window is not open.
			return new WDEntier(fenetre._getEtat());
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/**
	 * Change l'état de la fenêtre ouverte : 0 active, 1 grisée, 4 inactive (elle ne réagit plus au
	 * toucher).
	 */
	public static void fenEtat(WDFenetre fenetre, WDObjet etat)
	{
		WDContexte ctx = ContextRegistry.openContext("FENETAT");
		try
		{
			// The new state is read from the WLanguage value with getInt().
			fenetre.setEtat(etat.getInt());
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Fenêtre désignée par l'objet ou par son nom. */
	private static WDFenetre getFenetre(WDObjet objet)
	{
		WDFenetre fenetre = objet.checkType(WDFenetre.class);
		// The name lookup is skipped when there is no project instance, which leads to the
		// unknown-window message.
		if (fenetre == null && WDProjet.getInstance() != null)
		{
			// The false argument is fixed for every lookup made here.
			fenetre = WDProjet.getInstance().getFenetre(objet.getString(), false);
		}
		if (fenetre == null)
		{
			WDErreurManager.throwMessage("La fenêtre " + objet.getString() + " est inconnue.");
		}
		return fenetre;
	}
}
