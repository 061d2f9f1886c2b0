/*
 * Base for window fields on Android. Generated declaration code fills the field's geometry, state,
 * visibility, plane and navigation settings through setters, and terminerInitialisation then
 * pushes them onto the Android view. Sizes are stored in density-independent units and converted
 * to pixels only when the view is placed. Visibility combines the field's own flag with whether
 * its plane is shown. Subclasses supply the main view and may override the empty hooks for colour,
 * child fields, file binding and change listeners.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.laf.font.Font;

/**
 * Champ d'une fenêtre. Le champ possède une vue Android ({@link #getCompPrincipal()}) ; sa vue conteneur
 * ({@link #getCompConteneur()}) est placée dans la vue de sa fenêtre (ou de son conteneur) à sa position
 * et à sa taille ({@link WDLayout.LayoutParams}). Les champs sont superposés selon leur altitude.
 * <p>
 * États ({@link #setEtat(int)}) : 0 actif, 1 grisé, 4 inactif (visible, non modifiable).
 */
public abstract class AltitudeItem extends WDObjetAPCodeExtended implements IChamp
{
	/** État actif. */
	public static final int ETAT_ACTIF = 0;
	/** État grisé. */
	public static final int ETAT_GRISE = 1;
	/** État inactif. */
	public static final int ETAT_INACTIF = 4;

	protected WDFenetre fenetre = null;
	/**
	 * Current state. setEtat keeps this value and the view in step; etatInitial reaches the view
	 * only through terminerInitialisation.
	 */
	protected int etat = ETAT_ACTIF;
	protected int etatInitial = ETAT_ACTIF;
	/**
	 * Copied into visible by terminerInitialisation, which replaces any visibility set before
	 * then.
	 */
	protected boolean visibleInitial = true;
	protected boolean visible = true;
	/**
	 * Position and size in density-independent units. appliquerPositionTaille converts them to
	 * pixels.
	 */
	protected int x = 0;
	protected int y = 0;
	protected int largeur = 0;
	protected int hauteur = 0;
	protected int largeurMin = 0;
	protected int hauteurMin = 0;
	/**
	 * Upper bounds default to Integer.MAX_VALUE, so setTailleChamp clamps nothing from above until
	 * setTailleMax is called.
	 */
	protected int largeurMax = Integer.MAX_VALUE;
	protected int hauteurMax = Integer.MAX_VALUE;
	/**
	 * Plan 0 keeps the field visible whatever plane the window shows (see majPlan).
	 */
	protected int plan = 0;
	protected int altitude = 0;
	protected int ancrage = 0;
	/**
	 * Per-mille rates in the order width, height, x, y. A rate of 1000 applies the whole change in
	 * container size.
	 */
	protected int[] tauxAncrage = new int[] { 1000, 1000, 1000, 1000 };
	protected int numTab = -1;
	protected int lettreAppel = 65535;
	protected boolean navigable = true;
	protected String libelle = "";
	protected int imageEtat = 1;
	protected WDObjet valeurInitiale = null;
	/**
	 * False while the window shows a plane other than the field's. It is set by majPlan and
	 * combined with visible in appliquerVisibilite.
	 */
	private boolean dansPlanCourant = true;
	/**
	 * The view's own focusability, captured by the first setEtat that finds a view so that later
	 * state changes can restore it. Null until then.
	 */
	private Boolean focusableOrigine = null;

	// ---------------------------------------------------------------- vues

	/**
	 * Vue principale du champ.
	 */
	public abstract View getCompPrincipal();

	/**
	 * Vue placée dans la vue du conteneur (par défaut la vue principale).
	 */
	public View getCompConteneur()
	{
		return getCompPrincipal();
	}

	/**
	 * Convertit une dimension de la description de la fenêtre (pixels indépendants de la densité) en
	 * pixels de l'écran.
	 */
	public static int dpVersPixel(int dp)
	{
		// Multiplies by the system display density and rounds to the nearest pixel. Example: 10 dp
		// at density 2.75 gives 27.5, rounded to 28.
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * Place la vue conteneur à la position et à la taille du champ.
	 */
	protected void appliquerPositionTaille()
	{
		View vue = getCompConteneur();
		// No view yet: the stored geometry is kept and applied on the next call.
		if (vue == null)
		{
			return;
		}
		int px = dpVersPixel(x);
		int py = dpVersPixel(y);
		int pl = dpVersPixel(largeur);
		int ph = dpVersPixel(hauteur);
		ViewGroup.LayoutParams params = vue.getLayoutParams();
		// Existing WDLayout params are reused so their other settings survive. Any other params
		// type is replaced by new WDLayout params.
		if (params instanceof WDLayout.LayoutParams)
		{
			WDLayout.LayoutParams lp = (WDLayout.LayoutParams) params;
			lp.x = px;
			lp.y = py;
			lp.width = pl;
			lp.height = ph;
			// Set again after mutation so the view is laid out with the new values.
			vue.setLayoutParams(lp);
		}
		else
		{
			vue.setLayoutParams(new WDLayout.LayoutParams(pl, ph, px, py));
		}
	}

	/** Applique la visibilité du champ (et de son plan) à la vue conteneur. */
	protected void appliquerVisibilite()
	{
		View vue = getCompConteneur();
		if (vue != null)
		{
			// GONE rather than INVISIBLE, so a hidden field takes no room. Both the field flag and
			// the plane flag must be true to show the view.
			vue.setVisibility((visible && dansPlanCourant) ? View.VISIBLE : View.GONE);
		}
	}

	// ---------------------------------------------------------------- déclaration (code généré)

	/** Fenêtre du champ. */
	public void setFenetre(WDFenetre fenetre)
	{
		this.fenetre = fenetre;
		// The window becomes the parent only when none is set, so a field inside a container keeps
		// that container as parent.
		if (pere == null)
		{
			pere = fenetre;
		}
	}

	/** Fenêtre interne du champ. */
	public void setFenetreInterne(WDFenetreInterne fenetreInterne)
	{
		setFenetre(fenetreInterne);
	}

	/** Attribut (de la zone répétée qui contient le champ) lié à la propriété, ou <em>null</em>. */
	public WDAttribut getAttribut(fr.pcsoft.wdjava.framework.EWDPropriete propriete)
	{
		// Only a field whose parent is a repeated zone has attributes. Any other parent gives
		// null.
		return (pere instanceof ChampZoneRepetee) ? ((ChampZoneRepetee) pere).getAttribut(this, propriete) : null;
	}

	/** Modifie la propriété du champ (..Valeur : la valeur du champ ; ..Visible : sa visibilité). */
	public void affecterPropriete(fr.pcsoft.wdjava.framework.EWDPropriete propriete, WDObjet valeur)
	{
		// Value and visibility go through setValeur and setVisible so the view is updated. Every
		// other property goes to setProp.
		if (propriete == fr.pcsoft.wdjava.framework.EWDPropriete.PROP_VALEUR)
		{
			setValeur(valeur);
		}
		else if (propriete == fr.pcsoft.wdjava.framework.EWDPropriete.PROP_VISIBLE)
		{
			// valeur must not be null here; getBoolean is called on it directly.
			setVisible(valeur.getBoolean());
		}
		else
		{
			setProp(propriete, valeur);
		}
	}

	/** Valeur de la propriété du champ (..Valeur : la valeur du champ ; ..Visible : sa visibilité). */
	public WDObjet getValeurPropriete(fr.pcsoft.wdjava.framework.EWDPropriete propriete)
	{
		if (propriete == fr.pcsoft.wdjava.framework.EWDPropriete.PROP_VISIBLE)
		{
			// Read from the field's own flag, not from the plane, so a field hidden only by
			// majPlan still reads as visible.
			return new WDBooleen(visible);
		}
		return (propriete == fr.pcsoft.wdjava.framework.EWDPropriete.PROP_VALEUR) ? getValeur() : getProp(propriete);
	}

	/** Replace la vue du champ après un changement de position ou de taille. */
	public void updateLayout()
	{
		appliquerPositionTaille();
	}

	public void setEtatInitial(int etat)
	{
		etatInitial = etat;
	}

	public void setPositionInitiale(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public void setTailleMin(int largeur, int hauteur)
	{
		largeurMin = largeur;
		hauteurMin = hauteur;
	}

	public void setTailleMax(int largeur, int hauteur)
	{
		largeurMax = largeur;
		hauteurMax = hauteur;
	}

	public void setVisibleInitial(boolean visible)
	{
		visibleInitial = visible;
		// Also sets the current flag, so visibility read before terminerInitialisation already
		// gives the declared value.
		this.visible = visible;
	}

	/** Plan du champ (0 : visible dans tous les plans). */
	public void setPlan(int plan)
	{
		this.plan = plan;
	}

	public void setAltitude(int altitude)
	{
		this.altitude = altitude;
	}

	/** Ancrage du champ dans son conteneur. */
	public void setAncrage(int ancrage)
	{
		this.ancrage = ancrage;
	}

	/** Taux d'ancrage (en millièmes) en largeur, hauteur, x et y. */
	public void setTauxAncrage(int largeur, int hauteur, int x, int y)
	{
		// Replaces the array instead of writing into it. The argument order matches the indexes
		// appliquerAncrage reads: 0 width, 1 height, 2 x, 3 y.
		tauxAncrage = new int[] { largeur, hauteur, x, y };
	}

	public void setNumTab(int numTab)
	{
		this.numTab = numTab;
	}

	public void setLettreAppel(int lettreAppel)
	{
		this.lettreAppel = lettreAppel;
	}

	public void setNavigable(boolean navigable)
	{
		this.navigable = navigable;
	}

	/** Couleur du texte (0xBBGGRR, -1 : couleur par défaut). */
	public void setCouleur(int couleur)
	{
		// The base appliquerCouleur is empty, so only subclasses that override it react to a text
		// colour.
		appliquerCouleur(couleur);
	}

	/** Couleur du fond (0xBBGGRR, -1 : transparent). */
	public void setCouleurFond(int couleur)
	{
		// -1 is routed to a separate hook that clears the background instead of converting the
		// value as a colour.
		if (couleur == -1)
		{
			appliquerCouleurFondTransparent();
		}
		else
		{
			appliquerCouleurFond(couleur);
		}
	}

	protected void appliquerCouleur(int couleur)
	{
	}

	protected void appliquerCouleurFond(int couleur)
	{
		View vue = getCompPrincipal();
		if (vue != null)
		{
			vue.setBackgroundColor(convertirCouleur(couleur));
		}
	}

	protected void appliquerCouleurFondTransparent()
	{
		View vue = getCompPrincipal();
		if (vue != null)
		{
			// 0 is 0x00000000, fully transparent in Android's ARGB.
			vue.setBackgroundColor(0);
		}
	}

	protected void appliquerTransparent()
	{
		appliquerCouleurFondTransparent();
	}

	/**
	 * Convertit une couleur WLangage (0xBBGGRR) en couleur Android opaque (0xAARRGGBB).
	 */
	public static int convertirCouleur(int couleurWL)
	{
		// Swaps the red and blue bytes and forces alpha to 0xFF. The top byte of the input is
		// dropped. Example: 0x0000FF gives r 0xFF, g 0, b 0, hence 0xFFFF0000.
		int r = couleurWL & 0xFF;
		int g = (couleurWL >> 8) & 0xFF;
		int b = (couleurWL >> 16) & 0xFF;
		return 0xFF000000 | (r << 16) | (g << 8) | b;
	}

	/**
	 * Crée la police d'un style.
	 *
	 * @param nom nom de la police.
	 * @param taille taille (négative : en points).
	 * @param attributs 1 gras, 2 italique, 4 souligné, 8 barré.
	 */
	public static Font creerPolice(String nom, double taille, int attributs)
	{
		// Delegates to ih with the same arguments.
		return ih.creerPolice(nom, taille, attributs);
	}

	@Override
	public void terminerInitialisation()
	{
		super.terminerInitialisation();
		// Order matters. Geometry is applied first, then the initial state, which also captures
		// the view's own focusability. The initial visibility comes last, and values set by
		// declaration code reach the view only here.
		appliquerPositionTaille();
		setEtat(etatInitial);
		visible = visibleInitial;
		appliquerVisibilite();
	}

	/**
	 * Installe un champ fils décrit par la description. Un champ qui n'est pas un conteneur l'ignore.
	 */
	public void installerChamp(DescriptionChamp description)
	{
	}

	// ---------------------------------------------------------------- nature

	@Override
	public boolean isChamp()
	{
		return true;
	}

	public boolean isZoneRepetee()
	{
		return false;
	}

	/** Indique si le champ fait partie de la navigation au clavier. */
	boolean isNavigable()
	{
		// Both conditions must hold. The base isChampFocusable returns false, so a field that does
		// not override it is never navigable.
		return navigable && isChampFocusable();
	}

	/** Indique si le champ peut prendre le focus. */
	protected boolean isChampFocusable()
	{
		return false;
	}

	// ---------------------------------------------------------------- propriétés

	@Override
	public WDFenetre getFenetreMere()
	{
		// Falls back to the superclass lookup while no window has been set.
		return (fenetre != null) ? fenetre : super.getFenetreMere();
	}

	public int _getEtat()
	{
		return etat;
	}

	public WDEntier getEtat()
	{
		return new WDEntier(etat);
	}

	/**
	 * Change l'état du champ (0 actif, 1 grisé, 4 inactif).
	 */
	public void setEtat(int etat)
	{
		this.etat = etat;
		View vue = getCompPrincipal();
		if (vue != null)
		{
			// Captured only once, before the view's focusability is first changed. Later calls
			// therefore restore the original value and not one this method set.
			if (focusableOrigine == null)
			{
				focusableOrigine = vue.isFocusable();
			}
			// Only GRISE disables the view; INACTIF keeps it enabled but not focusable. Example:
			// state 4 gives enabled true and focusable false, and state 0 restores the captured
			// focusability.
			vue.setEnabled(etat != ETAT_GRISE);
			vue.setFocusable(etat == ETAT_ACTIF && focusableOrigine);
		}
	}

	public boolean _isVisible()
	{
		return visible;
	}

	public WDBooleen isVisible()
	{
		return new WDBooleen(visible);
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
		appliquerVisibilite();
	}

	public int _getX()
	{
		return x;
	}

	public int _getY()
	{
		return y;
	}

	public int _getLargeur()
	{
		return largeur;
	}

	public int _getHauteur()
	{
		return hauteur;
	}

	public int _getAltitude()
	{
		return altitude;
	}

	public int _getPlan()
	{
		return plan;
	}

	@Override
	public int _getNumTab()
	{
		return numTab;
	}

	public int _getLettreAppel()
	{
		return lettreAppel;
	}

	/**
	 * Déplace le champ.
	 *
	 * @param deplacerFils vrai si les champs contenus suivent (conteneurs).
	 */
	public void setPositionChamp(int x, int y, boolean deplacerFils)
	{
		this.x = x;
		this.y = y;
		// Pushes the new position to the view immediately, using the current size.
		appliquerPositionTaille();
	}

	/** Change la taille du champ, dans les limites de sa taille minimale et maximale. */
	public void setTailleChamp(int largeur, int hauteur)
	{
		// Clamps each side into [min, max]; if min exceeds max, min wins because Math.max is
		// applied last. Example: min 50, max 200 and a request of 300 give 200.
		this.largeur = Math.max(largeurMin, Math.min(largeurMax, largeur));
		this.hauteur = Math.max(hauteurMin, Math.min(hauteurMax, hauteur));
		appliquerPositionTaille();
	}

	/**
	 * Applique l'ancrage du champ quand son conteneur change de taille.
	 *
	 * @param dx variation de largeur du conteneur.
	 * @param dy variation de hauteur du conteneur.
	 * @param dxFils décalage horizontal déjà appliqué au conteneur.
	 * @param dyFils décalage vertical déjà appliqué au conteneur.
	 */
	public void appliquerAncrage(int dx, int dy, int dxFils, int dyFils)
	{
		// Nothing moves when the field has no anchoring or the container size did not change.
		if (ancrage == 0 || (dx == 0 && dy == 0))
		{
			return;
		}
		// Integer division truncates toward zero. Example: dx 150 with an x rate of 500 moves the
		// field by 75, and dx -3 with rate 500 moves it by -1.
		int nx = x + (dx * tauxAncrage[2]) / 1000;
		int ny = y + (dy * tauxAncrage[3]) / 1000;
		int nl = largeur + (dx * tauxAncrage[0]) / 1000;
		int nh = hauteur + (dy * tauxAncrage[1]) / 1000;
		// x and y are written directly. setTailleChamp then clamps the size and applies position
		// and size to the view in one call.
		x = nx;
		y = ny;
		setTailleChamp(nl, nh);
	}

	/**
	 * Le plan affiché de la fenêtre change : le champ n'est visible que dans son plan (ou dans tous s'il
	 * est du plan 0).
	 */
	public void majPlan(int planCourant)
	{
		// Example: a field of plane 2 stays shown when plane 2 is current and is hidden when plane
		// 3 is; a plane 0 field stays shown in both.
		dansPlanCourant = (plan == 0 || plan == planCourant);
		appliquerVisibilite();
	}

	/**
	 * L'ordre de navigation de la fenêtre est recalculé.
	 */
	public void majOrdreNavigation(ThemedWindow fenetre)
	{
	}

	public WDChaine getLibelle()
	{
		return new WDChaine(libelle);
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
	}

	public WDEntier getImageEtat()
	{
		return new WDEntier(imageEtat);
	}

	public void setImageEtat(int imageEtat)
	{
		this.imageEtat = imageEtat;
	}

	public WDObjet getValeurInitiale()
	{
		return valeurInitiale;
	}

	public void setValeurInitiale(int valeur)
	{
		setValeurInitiale(new WDEntier(valeur));
	}

	public void setValeurInitiale(String valeur)
	{
		setValeurInitiale(new WDChaine(valeur));
	}

	public void setValeurInitiale(WDObjet valeur)
	{
		valeurInitiale = valeur;
		// setValeur is called too, so declaring an initial value also displays it.
		setValeur(valeur);
	}

	/**
	 * Volet d'onglet qui contient le champ, ou <em>null</em> (onglets).
	 */
	public WDObjet getVoletFromChamp(IChamp champ)
	{
		return null;
	}

	/**
	 * Applique le visiteur au champ fils (conteneurs) y compris les objets sans vue.
	 */
	public void parcourirObjetAPCode(VisiteurChamp visiteur, boolean recursif)
	{
		// Delegates to parcourirChamp with the same visitor and recursion flag.
		parcourirChamp(visiteur, recursif);
	}

	// ---------------------------------------------------------------- évènements

	/** Active l'écouteur de modification de la valeur (pcode de modification). */
	public void activerEcouteurModification()
	{
	}

	@Override
	public void prendreFocus()
	{
		View vue = getCompPrincipal();
		if (vue != null)
		{
			vue.requestFocus();
		}
	}

	/** Donne le focus au champ suivant dans l'ordre de navigation. */
	public void transfererFocus()
	{
		// The next navigable field comes from the window, not from this field. Nothing happens
		// without a window or a next field.
		WDFenetre f = getFenetreMere();
		if (f != null)
		{
			AltitudeItem suivant = f.getChampNavigableSuivant();
			if (suivant != null)
			{
				suivant.prendreFocus();
			}
		}
	}

	// ---------------------------------------------------------------- valeur

	/**
	 * Remet le champ à sa valeur initiale (RAZ).
	 *
	 * @param avecValeurInitiale vrai pour reprendre la valeur initiale, faux pour vider.
	 */
	public void raz(boolean avecValeurInitiale)
	{
		// Restores the stored initial value through setValeur. Nothing happens here when the flag
		// is false or no initial value was declared.
		if (avecValeurInitiale && valeurInitiale != null)
		{
			setValeur(valeurInitiale);
		}
	}

	/** Transfère la valeur du champ dans la rubrique liée (EcranVersFichier). */
	public void ecranVersFichier(String nomFichier)
	{
	}

	/** Affiche dans le champ la valeur de la rubrique liée (FichierVersEcran). */
	public void fichierVersEcran(String nomFichier)
	{
	}

	/**
	 * Crée une copie du champ (ChampClone). Seuls les champs qui le permettent le redéfinissent.
	 */
	public AltitudeItem clonerChamp(String nomClone, int collection, int occurrence)
	{
		// Throws for every field class that does not override it. The message names the WLangage
		// function.
		throw new UnsupportedOperationException("ChampClone");
	}

	@Override
	public void release()
	{
		// Drops the window and initial value references before the superclass releases the rest.
		fenetre = null;
		valeurInitiale = null;
		super.release();
	}
}
