/*
 * Resolves a dotted name at run time. The first part is searched among the controls of the current
 * object's window, then among the project's windows. Each following part is looked up as a child
 * of the previous result. get passes an unknown name to WDErreurManager, while get2 returns null.
 */
package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.ObjetAPCode;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Indirection ({nom, type}) : retrouve un objet d'après son nom calculé à l'exécution.
 * <p>
 * Pour un champ ({@link #IND_CHAMP}), le nom est celui d'un champ de la fenêtre en cours ou d'une fenêtre
 * du projet, éventuellement suivi des noms de ses champs séparés par des points ("FEN.CHAMP").
 */
public final class WDIndirection
{
	/** Type d'indirection : champ ou fenêtre. */
	public static final int IND_CHAMP = 4;

	private WDIndirection()
	{
	}

	/**
	 * Retourne l'objet de ce nom ; une erreur est déclenchée s'il n'existe pas.
	 */
	public static WDObjet get(String nom, int type)
	{
		WDObjet objet = get2(nom, type);
		if (objet == null)
		{
			WDErreurManager.throwMessage("L'élément " + nom + " est inconnu.");
		}
		return objet;
	}

	/**
	 * Retourne l'objet de ce nom, ou <em>null</em> s'il n'existe pas.
	 */
	public static WDObjet get2(String nom, int type)
	{
		// Surrounding spaces are trimmed first; "FEN.CHAMP" gives the parts FEN and CHAMP.
		String[] parties = nom.trim().split("\\.");
		WDNamedControl objet = null;
		WDNamedControl objetEnCours = WDAppelContexte.getContexte().getObjetEnCours();
		WDFenetre fenetreEnCours = (objetEnCours != null) ? objetEnCours.getFenetreMere() : null;
		if (fenetreEnCours != null)
		{
			// A control of the current window wins over a project window with the same name.
			objet = trouverFils(fenetreEnCours, parties[0]);
		}
		// When there is no project instance, only the current window is searched.
		if (objet == null && WDProjet.getInstance() != null)
		{
			objet = WDProjet.getInstance().getFenetre(parties[0], false);
		}
		// Stops as soon as a part is not found, leaving null.
		for (int i = 1; objet != null && i < parties.length; i++)
		{
			objet = trouverFils(objet, parties[i]);
		}
		return objet;
	}

	private static WDNamedControl trouverFils(WDNamedControl conteneur, String nom)
	{
		ObjetAPCode fils = conteneur.getFils(nom);
		// A child that is not a WDNamedControl counts as not found.
		return (fils instanceof WDNamedControl) ? (WDNamedControl) fils : null;
	}
}
