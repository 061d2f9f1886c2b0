/*
 * Base of generated windows. It builds a WDLayout holding the fields' views, runs the
 * initialization code, shows the layout in an Android activity and tears everything down on close.
 * Opening runs ouvrir, then creerFenetre (fields, globals, init code), then startActivity;
 * attacherActivite later puts the layout into the started activity. affichageEnAttente and
 * affichageAnnule cover a window closed between those two steps. Children live in
 * conteneurManager, which is replaced by an empty one at each close. Activity lifecycle callbacks
 * are relayed to the registered ActivityListener objects.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityListener;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.menu.MenuOption;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fenêtre. Chaque fenêtre générée en hérite : elle crée ses champs ({@link #creerChamps()}), les déclare
 * dans {@link #initialiserObjet()}, déclare ses variables globales ({@link #declarerGlobale(WDObjet[])})
 * et redéfinit son traitement d'initialisation ({@link #init()}).
 * <p>
 * Ouvrir la fenêtre ({@link #ouvrir(WDObjet[], boolean)}) la crée ({@link #creerFenetre(Context)}) : les
 * vues des champs sont placées dans une {@link WDLayout} à leur position et à leur taille, puis les
 * traitements d'initialisation s'exécutent ; la fenêtre s'affiche ensuite dans l'activité que déclare sa
 * classe ({@link WDActivite}, {@link #attacherActivite(Activity)}).
 */
public abstract class WDFenetre extends FenetreBase implements ChildContainer
{
	/** État de la fenêtre : active. */
	public static final int ETAT_ACTIF = 0;
	/** État de la fenêtre : grisée (ses champs ne réagissent pas). */
	public static final int ETAT_GRISE = 1;
	/** État de la fenêtre : inactive (ses champs ne réagissent pas). */
	public static final int ETAT_INACTIF = 4;
	/** État d'une fenêtre qui n'est pas ouverte. */
	public static final int ETAT_INEXISTANT = 8;

	private String titre = "";
	private int couleur = -1;
	/**
	 * -1 means no background color; appliquerCouleurFond then leaves the layout's background
	 * alone.
	 */
	private int couleurFond = -1;
	private String imageFond = "";
	private int x = 0;
	private int y = 0;
	private int largeur = 0;
	private int hauteur = 0;
	private int largeurMin = -1;
	private int hauteurMin = -1;
	private int largeurMax = Integer.MAX_VALUE;
	private int hauteurMax = Integer.MAX_VALUE;
	private boolean visibleInitial = true;
	private boolean gfi = false;
	private int animationFenetre = 0;
	/**
	 * Plan currently shown; creerFenetre reapplies it to the fields each time the window is built.
	 */
	private int planCourant = 1;

	/**
	 * Replaced by a new empty manager in libererChamps, so each creation starts with no children.
	 */
	protected WDConteneurManager conteneurManager = new WDConteneurManager(this);
	/**
	 * Names ignore case: "Total" and "TOTAL" are one variable, and declaring it again replaces the
	 * previous object.
	 */
	private final Map<String, WDObjet> variablesGlobales = new TreeMap<String, WDObjet>(String.CASE_INSENSITIVE_ORDER);
	private final List<FermetureListener> ecouteursFermeture = new ArrayList<FermetureListener>();
	private final List<ActivityListener> ecouteursActivite = new ArrayList<ActivityListener>();

	/**
	 * Set by attacherActivite. It is cleared on close, or when its activity is destroyed without
	 * finishing.
	 */
	private Activity activite = null;
	private WDLayout layout = null;
	private ProgressBar jauge = null;
	private boolean ouverte = false;
	private boolean bloqueTouchEvent = false;
	/**
	 * True from startActivity until attacherActivite when no activity showed the window yet. ferme
	 * copies it into affichageAnnule, so an activity that starts after the close finishes at once.
	 */
	private boolean affichageEnAttente = false;
	private boolean affichageAnnule = false;
	/**
	 * Kept while closed as well, but _getEtat reports ETAT_INEXISTANT as long as ouverte is false.
	 */
	private int etat = ETAT_ACTIF;
	private WDObjet[] parametres = null;
	private WDObjet valeurRenvoyee = null;

	// ---------------------------------------------------------------- code généré

	/**
	 * Crée les objets des champs de la fenêtre (l'activité de la fenêtre existe).
	 */
	protected void creerChamps()
	{
	}

	/**
	 * Déclare les variables globales de la fenêtre, à partir des paramètres d'ouverture.
	 */
	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	/**
	 * Déclare une variable globale de la fenêtre (accessible par son nom).
	 */
	public void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		variablesGlobales.put(nom, variable);
	}

	/**
	 * Variable globale de la fenêtre de ce nom, ou <em>null</em>.
	 */
	public WDObjet getVariableGlobale(String nom)
	{
		return variablesGlobales.get(nom);
	}

	/** Fenêtre maximisée (plein écran) ; sinon elle s'affiche comme une boîte de dialogue. */
	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public boolean isAvecBarreSysteme()
	{
		return true;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isAvecActionBar()
	{
		return false;
	}

	/** Barre d'action affichée : demandée et possible (fenêtre avec barre de titre). */
	public boolean isAvecActionBarExt()
	{
		// A window without a title bar never gets an action bar, whatever isAvecActionBar returns.
		return isAvecActionBar() && isAvecBarreDeTitre();
	}

	@Override
	public String getNomGabarit()
	{
		return "";
	}

	/** La fenêtre elle-même (pour les champs déclarés dans des classes internes). */
	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	public void setTitre(String titre)
	{
		this.titre = titre;
		// Before an activity is attached the title is only stored; attacherActivite applies it
		// later.
		if (activite != null)
		{
			activite.setTitle(titre);
		}
	}

	public void setCouleur(int couleur)
	{
		this.couleur = couleur;
	}

	public void setCouleurFond(int couleur)
	{
		couleurFond = couleur;
		appliquerCouleurFond();
	}

	/**
	 * Image de fond de la fenêtre.
	 *
	 * @param image nom de l'image ("" : aucune).
	 * @param mode mode d'affichage.
	 * @param x position horizontale.
	 * @param y position verticale.
	 */
	public void setImageFond(String image, int mode, int x, int y)
	{
		imageFond = image;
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
	}

	@Override
	public void setPersistant(boolean persistant)
	{
		super.setPersistant(persistant);
	}

	/** Grisage des fenêtres inaccessibles. */
	public void setGFI(boolean gfi)
	{
		this.gfi = gfi;
	}

	/** Animation d'ouverture et de fermeture de la fenêtre (0 : automatique). */
	public void setAnimationFenetre(int animation)
	{
		animationFenetre = animation;
	}

	public int getAnimationFenetre()
	{
		return animationFenetre;
	}

	/**
	 * Déclare un champ de la fenêtre ; sa vue est placée dans la vue de la fenêtre.
	 */
	@Override
	public void ajouter(String nom, ObjetAPCode champ)
	{
		conteneurManager.ajouterObjetAPCode(nom, champ);
		// When no layout exists, as after a close, the view is not placed here;
		// terminerInitialisation adds every view that still has no parent. The parent check avoids
		// adding a view twice, which Android refuses.
		if (champ instanceof AltitudeItem && layout != null)
		{
			View vue = ((AltitudeItem) champ).getCompConteneur();
			if (vue != null && vue.getParent() == null)
			{
				layout.addView(vue);
			}
		}
	}

	// ---------------------------------------------------------------- nature, identification

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	@Override
	public boolean isConteneur()
	{
		return true;
	}

	@Override
	public WDFenetre getFenetreMere()
	{
		return this;
	}

	@Override
	public String getNomFenetre()
	{
		return _getNom();
	}

	@Override
	public String getTitreFenetre()
	{
		return titre;
	}

	public WDChaine getTitre()
	{
		return new WDChaine(titre);
	}

	/** Affecter une valeur à la fenêtre change son titre. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		setTitre(valeur.getString());
	}

	@Override
	public ObjetAPCode getFils(String nom)
	{
		return conteneurManager.getObjAPCodeByName(nom, true);
	}

	@Override
	public ObjetAPCode getFilsDirect(String nom)
	{
		return conteneurManager.getObjAPCodeByName(nom, false);
	}

	@Override
	public Iterator getLstFils()
	{
		return conteneurManager.getIterateurObjet();
	}

	@Override
	public void parcourirChamp(VisiteurChamp visiteur, boolean recursif)
	{
		conteneurManager.parcourirChamp(visiteur, recursif);
	}

	/** Option de menu à ce rang (1 pour la première) parmi les options déclarées dans la fenêtre, ou <em>null</em>. */
	@Override
	public MenuOption chercherOptionMenu(int position)
	{
		int rang = 0;
		// Only menu options count toward the rank. With children [button, option A, label, option
		// B], position 2 gives option B, and a position below 1 never matches.
		for (Iterator it = getLstFils(); it.hasNext();)
		{
			Object fils = it.next();
			if (fils instanceof MenuOption && ++rang == position)
			{
				return (MenuOption) fils;
			}
		}
		return null;
	}

	/** Option de menu de ce nom déclarée dans la fenêtre, ou <em>null</em>. */
	@Override
	public MenuOption chercherOptionMenu(String nom)
	{
		ObjetAPCode fils = getFilsDirect(nom);
		return fils instanceof MenuOption ? (MenuOption) fils : null;
	}

	// ---------------------------------------------------------------- ouverture

	/**
	 * Ouvre la fenêtre. La fenêtre est créée tout de suite (ses champs existent et son initialisation
	 * a été exécutée au retour), avec l'activité en cours comme contexte de ses vues ; puis son activité
	 * démarre et l'affiche ({@link #attacherActivite(Activity)}).
	 *
	 * @param parametres paramètres passés à {@link #declarerGlobale(WDObjet[])}.
	 * @param modale vrai pour Ouvre, faux pour OuvreSoeur.
	 */
	public void ouvrir(WDObjet[] parametres, boolean modale)
	{
		// An already open window is not built again; its activity is only brought back to the
		// front.
		boolean dejaOuverte = ouverte;
		Activity courante = ActivityHolder.getActivity();
		// Without a current activity, the views are created with the application context.
		Context ctx = (courante != null) ? courante : WDAppManager.getCtxAndroid();
		if (!dejaOuverte)
		{
			this.parametres = parametres;
			this.modale = modale;
			valeurRenvoyee = null;
			creerFenetre(ctx);
			// The init code can close the window itself, which clears ouverte; no activity is
			// started then.
			if (!ouverte)
			{
				// fermée par son initialisation
				return;
			}
		}
		Intent intent = new Intent(ctx, WDActivite.getClasseActivite(this));
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
		// an Activity.
		if (!(ctx instanceof Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (dejaOuverte)
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		// With no activity attached, display stays pending until attacherActivite. A close before
		// then makes that activity finish on arrival.
		affichageEnAttente = (activite == null);
		affichageAnnule = false;
		ctx.startActivity(intent);
	}

	/**
	 * Crée la fenêtre : champs et vue (dans le contexte donné), variables globales, puis traitements
	 * d'initialisation des champs et de la fenêtre. La fenêtre est alors ouverte.
	 */
	public void creerFenetre(Context context)
	{
		// The layout exists before the fields are created, so ajouter can place each declared view
		// in it.
		layout = new WDLayout(context);
		creerChamps();
		initialiserObjet();
		etat = ETAT_ACTIF;
		appliquerBlocageToucher();
		// Marked open before the globals and the init code run, because ferme does nothing on a
		// window that is not open and that code may close it.
		ouverte = true;
		declarerGlobale(parametres);
		// The plan is applied and persistent values are reloaded before the init code, so that
		// code sees the restored values.
		majPlan(planCourant);
		conteneurManager.restaurerValeur();
		appelPCode(PCODE_INIT);
		finInit();
		postInit();
	}

	/**
	 * Affiche la fenêtre dans son activité, en la créant si elle ne l'est pas encore (première
	 * fenêtre, activité recréée par le système). Si la fenêtre a été fermée avant que son activité ne
	 * démarre, l'activité est terminée.
	 *
	 * @return vrai si la fenêtre est affichée dans l'activité.
	 */
	public boolean attacherActivite(Activity activite)
	{
		affichageEnAttente = false;
		// The window was closed while its activity was starting, so the activity finishes without
		// content.
		if (affichageAnnule)
		{
			affichageAnnule = false;
			activite.finish();
			return false;
		}
		this.activite = activite;
		// When the window is not open or its layout was released, it is built here with this
		// activity as context. If its init code closes it, the activity is finished.
		if (!ouverte || layout == null)
		{
			creerFenetre(activite);
			if (!ouverte)
			{
				activite.finish();
				return false;
			}
		}
		// A view can have only one parent. After the activity is recreated, the layout may still
		// belong to the previous content or ScrollView, so it is detached first.
		if (layout.getParent() instanceof ViewGroup)
		{
			((ViewGroup) layout.getParent()).removeView(layout);
		}
		View contenu = layout;
		if (isAvecAscenseurAuto())
		{
			ScrollView defilement = new ScrollView(activite);
			defilement.addView(layout);
			contenu = defilement;
		}
		activite.setContentView(contenu);
		activite.setTitle(titre);
		return true;
	}

	/** Fin de la déclaration de la fenêtre : couleur de fond, taille minimale, vues des champs déclarés. */
	@Override
	public void terminerInitialisation()
	{
		super.terminerInitialisation();
		appliquerCouleurFond();
		if (layout != null)
		{
			// Declared sizes are in dp and converted to pixels; a negative size counts as 0.
			layout.setMinimumWidth(AltitudeItem.dpVersPixel(Math.max(0, largeur)));
			layout.setMinimumHeight(AltitudeItem.dpVersPixel(Math.max(0, hauteur)));
		}
		// Places the fields declared while no layout existed; views that already have a parent are
		// skipped.
		for (Iterator it = conteneurManager.getIterateurObjet(); it.hasNext();)
		{
			Object champ = it.next();
			if (champ instanceof AltitudeItem && layout != null)
			{
				View vue = ((AltitudeItem) champ).getCompConteneur();
				if (vue != null && vue.getParent() == null)
				{
					layout.addView(vue);
				}
			}
		}
	}

	private void appliquerCouleurFond()
	{
		if (layout != null && couleurFond != -1)
		{
			layout.setBackgroundColor(AltitudeItem.convertirCouleur(couleurFond));
		}
	}

	/** Initialisation : traitements d'initialisation des champs. Redéfinie par le code généré. */
	@Override
	public void init()
	{
		conteneurManager.execPCodeInit();
	}

	@Override
	public void finInit()
	{
		conteneurManager.execPCodeFinInit();
		super.finInit();
	}

	@Override
	protected void postInit()
	{
		conteneurManager.execPCodePostInit();
		super.postInit();
	}

	@Override
	public boolean isFenetreCree()
	{
		return layout != null;
	}

	@Override
	public boolean estOuverte()
	{
		return ouverte;
	}

	@Override
	public void verifierOuverte()
	{
		if (!ouverte)
		{
			WDErreurManager.throwMessage("La fenêtre " + _getNom() + " n'est pas ouverte.");
		}
	}

	@Override
	public Object getUIComp()
	{
		return activite;
	}

	/** Activité qui affiche la fenêtre (null si elle n'est pas ouverte). */
	public Activity getActivite()
	{
		return activite;
	}

	/** Vue de la fenêtre qui contient les vues des champs. */
	public ViewGroup getCompConteneur()
	{
		return layout;
	}

	public int _getLargeur()
	{
		// Once the layout is measured, the width is its pixel width divided by the density and
		// rounded, so 1080 px at density 3 gives 360. Before that (width 0), the declared initial
		// width is returned.
		return (layout != null && layout.getWidth() > 0)
				? Math.round(layout.getWidth() / layout.getResources().getDisplayMetrics().density) : largeur;
	}

	public int _getHauteur()
	{
		return (layout != null && layout.getHeight() > 0)
				? Math.round(layout.getHeight() / layout.getResources().getDisplayMetrics().density) : hauteur;
	}

	public int _getX()
	{
		return x;
	}

	public int _getY()
	{
		return y;
	}

	// ---------------------------------------------------------------- plan, navigation

	public int getPlanCourant()
	{
		return planCourant;
	}

	/** Affiche le plan : seuls les champs du plan (et ceux du plan 0) sont visibles. */
	public void majPlan(int plan)
	{
		planCourant = plan;
		conteneurManager.majPlan(plan);
	}

	private List<AltitudeItem> getChampsNavigables()
	{
		List<AltitudeItem> champs = new ArrayList<AltitudeItem>();
		for (Iterator it = conteneurManager.getIterateurObjet(); it.hasNext();)
		{
			Object o = it.next();
			if (o instanceof AltitudeItem)
			{
				AltitudeItem champ = (AltitudeItem) o;
				// Only visible, active fields that accept navigation are kept, ordered by tab
				// number. The sort is stable, so equal numbers keep declaration order.
				if (champ.isNavigable() && champ._isVisible() && champ._getEtat() == AltitudeItem.ETAT_ACTIF)
				{
					champs.add(champ);
				}
			}
		}
		Collections.sort(champs, new Comparator<AltitudeItem>()
		{
			@Override
			public int compare(AltitudeItem a, AltitudeItem b)
			{
				return Integer.compare(a._getNumTab(), b._getNumTab());
			}
		});
		return champs;
	}

	private AltitudeItem getChampNavigable(int sens)
	{
		List<AltitudeItem> champs = getChampsNavigables();
		if (champs.isEmpty())
		{
			return null;
		}
		int courant = -1;
		View focus = (activite != null) ? activite.getCurrentFocus() : null;
		// The current field is the one whose main view is the activity's focused view. With no
		// match, or no activity, navigation starts from an end.
		for (int i = 0; i < champs.size(); i++)
		{
			View vue = champs.get(i).getCompPrincipal();
			if (vue != null && vue == focus)
			{
				courant = i;
			}
		}
		if (courant < 0)
		{
			// Example with fields sorted as [A, B, C]: with no focus, next gives A and previous
			// gives C. With focus on C, next gives null, since there is no wrap-around.
			return champs.get(sens > 0 ? 0 : champs.size() - 1);
		}
		int suivant = courant + sens;
		return (suivant >= 0 && suivant < champs.size()) ? champs.get(suivant) : null;
	}

	@Override
	public AltitudeItem getChampNavigableSuivant()
	{
		return getChampNavigable(1);
	}

	@Override
	public AltitudeItem getChampNavigablePrecedent()
	{
		return getChampNavigable(-1);
	}

	/**
	 * Traite la touche comme une lettre d'appel : clic sur le champ qui a cette lettre d'appel.
	 *
	 * @return vrai si un champ a traité la touche.
	 */
	public boolean traiterLettreAppel(KeyEvent evenement)
	{
		// getUnicodeChar returns 0 for keys that produce no character, so such keys are never call
		// letters.
		int lettre = Character.toUpperCase(evenement.getUnicodeChar());
		if (lettre == 0)
		{
			return false;
		}
		for (Iterator it = conteneurManager.getIterateurObjet(); it.hasNext();)
		{
			Object o = it.next();
			if (o instanceof AltitudeItem)
			{
				AltitudeItem champ = (AltitudeItem) o;
				// The first matching field in declaration order receives the click. Letters are
				// compared in upper case, and hidden or inactive fields are passed over.
				if (champ._getLettreAppel() != 65535 && Character.toUpperCase(champ._getLettreAppel()) == lettre
						&& champ._isVisible() && champ._getEtat() == AltitudeItem.ETAT_ACTIF)
				{
					champ.appelPCode(PCODE_CLIC);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Bouton d'abandon de la fenêtre (déclenché par la touche Retour), ou <em>null</em>.
	 */
	public AltitudeItem getBoutonAbandon()
	{
		return null;
	}

	// ---------------------------------------------------------------- jauge

	@Override
	public void afficherJauge(String message, int max, int valeur)
	{
		if (activite == null || layout == null)
		{
			return;
		}
		// The bar is created on first display and reused afterwards; masquerJauge only hides it.
		// Without an activity or a layout, nothing is shown.
		if (jauge == null)
		{
			jauge = new ProgressBar(activite, null, android.R.attr.progressBarStyleHorizontal);
			layout.addView(jauge, new WDLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
		}
		jauge.setMax(max);
		jauge.setProgress(valeur);
		jauge.setVisibility(View.VISIBLE);
	}

	@Override
	public void masquerJauge()
	{
		if (jauge != null)
		{
			jauge.setVisibility(View.GONE);
		}
	}

	// ---------------------------------------------------------------- évènements

	public boolean isBloqueTouchEvent()
	{
		return bloqueTouchEvent;
	}

	/** Ignore (vrai) ou traite les évènements tactiles de la fenêtre. */
	public void setBloqueTouchEvent(boolean bloque)
	{
		bloqueTouchEvent = bloque;
		appliquerBlocageToucher();
	}

	private void appliquerBlocageToucher()
	{
		if (layout != null)
		{
			// Touches are blocked when requested or when the state is not ETAT_ACTIF, so
			// ETAT_GRISE blocks them even when bloqueTouchEvent is false.
			layout.setToucherBloque(bloqueTouchEvent || etat != ETAT_ACTIF);
		}
	}

	/**
	 * État de la fenêtre ({@link #ETAT_ACTIF}, {@link #ETAT_GRISE}, {@link #ETAT_INACTIF}), ou
	 * {@link #ETAT_INEXISTANT} si elle n'est pas ouverte.
	 */
	public int _getEtat()
	{
		return ouverte ? etat : ETAT_INEXISTANT;
	}

	/**
	 * Change l'état de la fenêtre ouverte : une fenêtre qui n'est pas active ne reçoit plus les
	 * évènements tactiles.
	 */
	public void setEtat(int etat)
	{
		this.etat = etat;
		appliquerBlocageToucher();
	}

	/** Ajoute un écouteur prévenu quand la fenêtre se ferme. */
	public void ajouterEcouteurFermeture(FermetureListener ecouteur)
	{
		ecouteursFermeture.add(ecouteur);
	}

	public void supprimerEcouteurFermeture(FermetureListener ecouteur)
	{
		ecouteursFermeture.remove(ecouteur);
	}

	/**
	 * Procédure locale de la fenêtre : la fenêtre est l'objet en cours le temps de son exécution.
	 */
	public void initExecProcLocale(String nomProcedure)
	{
		// Must be paired with finExecProcLocale, which ends the execution started here.
		WDAppelContexte.getContexte().initPCodeExecProcLocale(nomProcedure, this);
	}

	/** Fin d'une procédure locale. */
	public void finExecProcLocale()
	{
		WDAppelContexte.getContexte().finPCode();
	}

	/**
	 * Ferme la fenêtre : traitement de fermeture, écouteurs de fermeture, fin de l'activité, libération
	 * des champs.
	 *
	 * @param executerFermeture vrai pour exécuter le traitement de fermeture.
	 * @param terminerActivite vrai pour terminer l'activité de la fenêtre.
	 * @param valeur valeur renvoyée par la fenêtre (<em>null</em> : aucune).
	 */
	public void ferme(boolean executerFermeture, boolean terminerActivite, WDObjet valeur)
	{
		// A second call returns at once, so the closing code and the listeners run only once per
		// opening.
		if (!ouverte)
		{
			return;
		}
		// A null value keeps any value set earlier with setValeurRenvoyee.
		if (valeur != null)
		{
			valeurRenvoyee = valeur;
		}
		if (executerFermeture)
		{
			appelPCode(PCODE_FERMETURE);
		}
		// Persistent values are saved while the fields still exist. Listeners then see a closed
		// window; they run over a copy and are dropped afterwards, so a reopened window starts
		// with none.
		conteneurManager.sauverValeur();
		ouverte = false;
		for (FermetureListener ecouteur : new ArrayList<FermetureListener>(ecouteursFermeture))
		{
			ecouteur.onFermeture(this);
		}
		ecouteursFermeture.clear();
		Activity a = activite;
		if (terminerActivite && a != null && !a.isFinishing())
		{
			a.finish();
		}
		// If no activity had attached yet, attacherActivite will finish it when it arrives.
		affichageAnnule = affichageEnAttente;
		libererChamps();
	}

	/** Valeur renvoyée par la fenêtre à sa fermeture, ou <em>null</em>. */
	public WDObjet getValeurRenvoyee()
	{
		return valeurRenvoyee;
	}

	public void setValeurRenvoyee(WDObjet valeur)
	{
		valeurRenvoyee = valeur;
	}

	private void libererChamps()
	{
		// The released manager is swapped for an empty one so a later ouvrir can build the window
		// again.
		conteneurManager.release();
		conteneurManager = new WDConteneurManager(this);
		variablesGlobales.clear();
		jauge = null;
		layout = null;
		activite = null;
	}

	// ---------------------------------------------------------------- activité

	/** Ajoute un écouteur du cycle de vie de l'activité de la fenêtre. */
	public void ajouterEcouteurActivite(ActivityListener ecouteur)
	{
		ecouteursActivite.add(ecouteur);
	}

	public void supprimerEcouteurActivite(ActivityListener ecouteur)
	{
		ecouteursActivite.remove(ecouteur);
	}

	private List<ActivityListener> getEcouteursActivite()
	{
		// A copy, so a listener can register or unregister during a callback.
		return new ArrayList<ActivityListener>(ecouteursActivite);
	}

	public void activity_onCreate(Activity activite, android.os.Bundle etat)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onCreate(activite, etat);
		}
	}

	public void activity_onStart(Activity activite)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onStart(activite);
		}
	}

	public void activity_onResume(Activity activite)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onResume(activite);
		}
	}

	public void activity_onPause(Activity activite)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onPause(activite);
		}
	}

	public void activity_onStop(Activity activite)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onStop(activite);
		}
	}

	/** L'activité de la fenêtre se termine. */
	public void activity_onFinish(Activity activite)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onFinish(activite);
		}
	}

	/**
	 * L'activité est détruite : la fenêtre encore ouverte est fermée si l'activité se termine ; sinon
	 * (activité recréée par le système) elle sera rattachée à la nouvelle activité.
	 */
	public void activity_onDestroy(Activity activite)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onDestroy(activite);
		}
		// Only the activity showing the window counts, and an older destroyed activity is ignored.
		// A finishing activity closes the window with its closing code but without finishing
		// again, while a recreated one only detaches.
		if (this.activite == activite)
		{
			if (ouverte && activite.isFinishing())
			{
				ferme(true, false, null);
			}
			else
			{
				this.activite = null;
			}
		}
	}

	public void activity_onLowMemory(Activity activite)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onLowMemory(activite);
		}
	}

	public void activity_onPrepareOptionsMenu(Activity activite, Menu menu)
	{
	}

	public void activity_onOptionsItemSelected(Activity activite, MenuItem item)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onSelectOption(activite, item);
		}
	}

	public void activity_onNewIntent(Activity activite, Intent intent)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onNewIntent(activite, intent);
		}
	}

	public void activity_OnConfigurationChanged()
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			// Passes the attached activity, which is null while none is attached.
			ecouteur.onConfigurationChanged(this.activite);
		}
	}

	public void activity_onSaveInstanceState(Activity activite, android.os.Bundle etat)
	{
		for (ActivityListener ecouteur : getEcouteursActivite())
		{
			ecouteur.onSaveInstanceState(activite, etat);
		}
	}
}
