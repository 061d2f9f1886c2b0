/*
 * WLanguage drawing functions for image controls. dDebutDessin stores the target control in the
 * static champEnCours. Every later drawing call goes through getDessin(), which reads the renderer
 * of that control and reports an error when no drawing is in progress, so dDebutDessin must come
 * before any drawing call. dFinDessin clears the current control. Each public function opens a
 * context and closes it in finally.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.ContextRegistry;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;
import fr.pcsoft.wdjava.framework.ihm.dessin.IDessinRenderer;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Fonctions de dessin dans un champ image : le dessin commence par dDebutDessin, les fonctions suivantes
 * dessinent dans ce champ. Les coordonnées sont dans les unités de la fenêtre ; les couleurs sont des
 * couleurs WLangage (-1 : transparent).
 */
public class WDAPIDessin
{
	/** Option de dDebutDessin : le dessin existant est conservé. */
	private static final int SANS_EFFACER = 1;

	/** Couleur "non précisée" du moteur de dessin. */
	private static final int COULEUR_DEFAUT = -9999;

	/** Champ image du dessin en cours, ou <em>null</em>. */
	private static WDChampImage champEnCours = null;

	/** Commence un dessin dans le champ image (le champ est effacé en blanc). */
	public static void dDebutDessin(WDObjet champ)
	{
		dDebutDessin(champ, 0);
	}

	/**
	 * Commence un dessin dans le champ image.
	 *
	 * @param champ le champ, ou son nom.
	 * @param option {@link #SANS_EFFACER} pour conserver le dessin existant.
	 */
	public static void dDebutDessin(WDObjet champ, int option)
	{
		WDContexte ctx = ContextRegistry.openContext("DDEBUTDESSIN");
		try
		{
			WDChampImage image = getChampImage(champ);
			// With option 0 the flag passed is true (erase); with option 1 or 3 it is false
			// (keep).
			image.debutDessin((option & SANS_EFFACER) == 0);
			// The field is set only after debutDessin returns, so a failing start leaves the
			// previous target in place.
			champEnCours = image;
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Termine le dessin dans le champ image ; le dessin reste affiché. */
	public static void dFinDessin(WDObjet champ)
	{
		WDContexte ctx = ContextRegistry.openContext("DFINDESSIN");
		try
		{
			WDChampImage image = getChampImage(champ);
			image.finDessin();
			// Ending a drawing on a different control calls finDessin on it but leaves the current
			// target unchanged.
			if (image == champEnCours)
			{
				champEnCours = null;
			}
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Couleur de fond (remplissage) des figures suivantes ; -1 : pas de remplissage. */
	public static void dFond(int couleur)
	{
		WDContexte ctx = ContextRegistry.openContext("DFOND");
		try
		{
			// The second argument is 1 only for colour -1 and 0 for any other colour.
			getDessin().setFillStyle(couleur, couleur == -1 ? 1 : 0, 0, 100);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Couleur du trait des figures suivantes. */
	public static void dStylo(int couleur)
	{
		WDContexte ctx = ContextRegistry.openContext("DSTYLO");
		try
		{
			getDessin().drawPixel(couleur, 0, 1, 0);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Dessine une ligne de (x1, y1) à (x2, y2). */
	public static void dLigne(int x1, int y1, int x2, int y2, int couleur)
	{
		WDContexte ctx = ContextRegistry.openContext("DLIGNE");
		try
		{
			// The trailing 0 is a fixed argument that is never taken from the caller.
			getDessin().drawThickLine(x1, y1, x2, y2, couleur, 0);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Dessine un rectangle (fond -1 : non rempli). */
	public static void dRectangle(int x1, int y1, int x2, int y2, int couleurFond, int couleurBord)
	{
		WDContexte ctx = ContextRegistry.openContext("DRECTANGLE");
		try
		{
			getDessin().drawRectangle(x1, y1, x2, y2, couleurFond, couleurBord);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Dessine l'ellipse (le cercle) inscrite dans le rectangle. */
	public static void dCercle(int x1, int y1, int x2, int y2, int couleurFond, int couleurBord)
	{
		WDContexte ctx = ContextRegistry.openContext("DCERCLE");
		try
		{
			getDessin().fillRect(x1, y1, x2, y2, couleurFond, couleurBord);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/**
	 * Dessine un polygone de <tt>nbPoints</tt> points : (x1, y1), (x2, y2), puis les coordonnées des
	 * autres points, éventuellement suivies de la couleur de fond et de la couleur du bord.
	 */
	public static void dPolygone(int nbPoints, int x1, int y1, int x2, int y2, int... suite)
	{
		WDContexte ctx = ContextRegistry.openContext("DPOLYGONE");
		try
		{
			// Each point takes two coordinates; four of them come from x1, y1, x2 and y2, so suite
			// must hold at least 2 * nbPoints - 4 values.
			int nbCoordonnees = 2 * nbPoints;
			if (suite.length < nbCoordonnees - 4)
			{
				WDErreurManager.throwMessage("dPolygone : " + nbPoints + " points attendus.");
			}
			int[] coordonnees = new int[nbCoordonnees];
			coordonnees[0] = x1;
			coordonnees[1] = y1;
			coordonnees[2] = x2;
			coordonnees[3] = y2;
			System.arraycopy(suite, 0, coordonnees, 4, nbCoordonnees - 4);
			// Values in suite beyond the coordinates are optional colours. For example, with
			// nbPoints = 3 the array needs 6 coordinates and suite needs 2; if suite has 4 values,
			// reste = 2, couleurFond = suite[2] and couleurBord = suite[3].
			int reste = suite.length - (nbCoordonnees - 4);
			int couleurFond = reste > 0 ? suite[nbCoordonnees - 4] : COULEUR_DEFAUT;
			// When the border colour or both colours are missing, COULEUR_DEFAUT is passed in
			// their place.
			int couleurBord = reste > 1 ? suite[nbCoordonnees - 3] : COULEUR_DEFAUT;
			getDessin().drawPolygon(nbPoints, coordonnees, couleurFond, couleurBord);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Dessine un point. */
	public static void dPoint(int x, int y, int couleur)
	{
		WDContexte ctx = ContextRegistry.openContext("DPOINT");
		try
		{
			getDessin().drawDot(x, y, couleur, 0);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Écrit un texte à partir du point (x, y) (coin haut gauche). */
	public static void dTexte(int x, int y, String texte, int couleur)
	{
		WDContexte ctx = ContextRegistry.openContext("DTEXTE");
		try
		{
			// The final true is fixed for every call made from this function.
			getDessin().drawText(x, y, texte, couleur, true);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Police des textes suivants. */
	public static void dPolice(String nom, int taille)
	{
		// Attributes 0 select a plain font, with no underline, italic, bold or strike-through.
		dPolice(nom, taille, 0);
	}

	/**
	 * Police des textes suivants.
	 *
	 * @param attributs 2 souligné, 4 italique, 8 gras, 16 barré.
	 */
	public static void dPolice(String nom, int taille, int attributs)
	{
		WDContexte ctx = ContextRegistry.openContext("DPOLICE");
		try
		{
			getDessin().setFont(nom, taille, attributs, 0);
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Couleur du point (x, y) du champ image ; -1 hors de l'image. */
	public static WDEntier dPixelCouleur(WDObjet champ, int x, int y)
	{
		WDContexte ctx = ContextRegistry.openContext("DPIXELCOULEUR");
		try
		{
			// Takes a control argument and does not use champEnCours, so it works outside
			// dDebutDessin and dFinDessin.
			return new WDEntier(getChampImage(champ).getCouleurPixel(x, y));
		}
		finally
		{
			ctx.finExecFoncWL();
		}
	}

	/** Couleur WLangage de composantes rouge, vert, bleu (0 à 255). */
	public static WDEntier rvb(int rouge, int vert, int bleu)
	{
		// Red goes in the low byte, green in the next byte and blue in the third. For example
		// rvb(255, 128, 0) gives 0xFF | 0x8000 = 33023. Each component is masked to 8 bits, so 256
		// becomes 0.
		return new WDEntier((rouge & 0xFF) | ((vert & 0xFF) << 8) | ((bleu & 0xFF) << 16));
	}

	/** Texte à ajouter à un élément de liste pour qu'il mémorise la valeur. */
	public static WDChaine gLien(String valeur)
	{
		return new WDChaine(WDCombo.lien(valeur));
	}

	/** Champ image désigné par l'objet ou par son nom. */
	private static WDChampImage getChampImage(WDObjet champ)
	{
		// checkType gives null when the object is not an image control; only then is its string
		// value used as a control name.
		WDChampImage image = champ.checkType(WDChampImage.class);
		if (image == null)
		{
			image = WDIndirection.get(champ.getString(), WDIndirection.IND_CHAMP).checkType(WDChampImage.class);
		}
		if (image == null)
		{
			WDErreurManager.throwMessage("Le champ " + champ.getString() + " n'est pas un champ image.");
		}
		return image;
	}

	/** Moteur du dessin en cours ; erreur s'il n'y a pas de dessin en cours. */
	private static IDessinRenderer getDessin()
	{
		// A target whose getDessin() returns null is treated the same as having no target.
		IDessinRenderer dessin = (champEnCours != null) ? champEnCours.getDessin() : null;
		if (dessin == null)
		{
			WDErreurManager.throwMessage("Aucun dessin en cours : dDebutDessin doit être appelée.");
		}
		return dessin;
	}
}
