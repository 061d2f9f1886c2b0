/*
 * Builds a champ's main view when the object is constructed and attaches touch, click and
 * double-tap handling to it. Subclasses supply another main view through creerCompPrincipal and
 * may wrap it, with a separate label TextView, in a WDLayout via creerConteneur. Setters called by
 * the declaration code then style, align and place these views, with positions and sizes given in
 * dp and converted by dpVersPixel. Touch handling records the last touch position in each champ
 * and the last champ touched, shared by all champs.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.cadre.Cadre;
import fr.pcsoft.wdjava.framework.ihm.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.font.FontInfo;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Champ libellé : un texte (sa valeur est son libellé). C'est aussi la base des autres champs : police,
 * couleurs, cadrage, cadre, clic et double tape sur la vue principale.
 * <p>
 * La vue est créée avec le champ, dans l'activité en cours (celle de la fenêtre qui crée ses champs).
 */
public class WDLibelle extends AltitudeItem
{
	/** Pcode de double clic (double tape). */
	public static final int PCODE_DOUBLE_CLIC = 19;
	/** Pcode de sélection d'une ligne (listes, combos). */
	public static final int PCODE_SELECTION_LIGNE = 20;

	/**
	 * Kept so that views created later (container, label, gesture detector) use the same context
	 * as the main view.
	 */
	protected final Context contexte;
	/**
	 * Created once by the constructor; subclasses cast it to their own view type.
	 */
	protected final View vuePrincipale;
	/** Vue qui affiche le libellé, ou <em>null</em> si le champ ne l'affiche pas. */
	protected TextView vueLibelle;
	/** Vue qui contient le libellé et la vue principale (champs avec libellé séparé), ou <em>null</em>. */
	protected WDLayout conteneur = null;

	/** Dernier champ touché par l'utilisateur. */
	private static java.lang.ref.WeakReference<WDLibelle> dernierChampTouche = null;

	private GestureDetector detecteurDoubleTape = null;
	/**
	 * Stored in dp, not pixels; -1 until the first touch.
	 */
	private float dernierToucherX = -1;
	private float dernierToucherY = -1;
	private WDGroupe groupe = null;
	private int cadrageHorizontal = 0;
	private int cadrageVertical = 0;
	private int typeSaisie = 0;
	private String masqueSaisie = "";
	private int ellipse = 0;
	protected boolean presenceLibelle = true;

	public WDLibelle()
	{
		// creerCompPrincipal is called from this constructor, before a subclass's own field
		// initializers run, so overrides must not depend on the subclass's fields.
		contexte = getContexteCreation();
		View vue = creerCompPrincipal(contexte);
		vuePrincipale = vue;
		// When the main view is text it also shows the libellé; creerConteneur later swaps in a
		// separate TextView.
		vueLibelle = (vue instanceof TextView) ? (TextView) vue : null;
		vue.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent evenement)
			{
				float densite = v.getResources().getDisplayMetrics().density;
				// Pixels are converted to dp: at density 2.0, a touch at x 150 px is stored as 75.
				dernierToucherX = evenement.getX() / densite;
				dernierToucherY = evenement.getY() / densite;
				// A weak reference, so this static field, shared by all champs, does not keep a
				// released champ alive.
				dernierChampTouche = new java.lang.ref.WeakReference<WDLibelle>(WDLibelle.this);
				// The detector's onDown returns true, so a down event counts as handled; returning
				// true here on the down keeps the rest of the gesture coming to a non-clickable
				// view, which otherwise could not detect a double tap. A clickable view gets
				// false, so its own handling and its click listener still run.
				boolean traite = detecteurDoubleTape != null && detecteurDoubleTape.onTouchEvent(evenement);
				return traite && !v.isClickable();
			}
		});
	}

	/**
	 * Crée la vue principale du champ (appelée par le constructeur) ; si c'est un texte, il affiche le
	 * libellé.
	 */
	protected View creerCompPrincipal(Context contexte)
	{
		return new TextView(contexte);
	}

	/**
	 * Contexte des vues des champs : l'activité en cours, sinon l'application.
	 */
	protected static Context getContexteCreation()
	{
		Activity activite = ActivityHolder.getActivity();
		return (activite != null) ? activite : WDAppManager.getCtxAndroid();
	}

	/**
	 * Place le libellé et la vue principale dans un conteneur (champs qui ont un libellé à côté de leur
	 * zone de saisie) ; leur position est donnée par {@link #setRectLibelle(int, int, int, int)} et
	 * {@link #setRectCompPrincipal(int, int, int, int)}.
	 */
	protected void creerConteneur()
	{
		// Both views start at size 0 at 0, 0 and stay invisible until setRectLibelle and
		// setRectCompPrincipal place them; the main view must not already have a parent when this
		// runs.
		conteneur = new WDLayout(contexte);
		vueLibelle = new TextView(contexte);
		conteneur.addView(vueLibelle, new WDLayout.LayoutParams(0, 0, 0, 0));
		conteneur.addView(vuePrincipale, new WDLayout.LayoutParams(0, 0, 0, 0));
	}

	@Override
	public View getCompPrincipal()
	{
		return vuePrincipale;
	}

	@Override
	public View getCompConteneur()
	{
		// The container when there is one, so a window adds label and zone together.
		return (conteneur != null) ? conteneur : vuePrincipale;
	}

	// ---------------------------------------------------------------- déclaration (code généré)

	@Override
	public void setLibelle(String libelle)
	{
		super.setLibelle(libelle);
		if (vueLibelle != null)
		{
			// Without a container, vueLibelle is the main text view, so setting the libellé
			// replaces the displayed value.
			vueLibelle.setText(libelle);
		}
	}

	/** Position et taille du libellé dans le champ. */
	public void setRectLibelle(int x, int y, int largeur, int hauteur)
	{
		if (conteneur != null)
		{
			placer(vueLibelle, x, y, largeur, hauteur);
		}
	}

	/** Position et taille de la zone principale (saisie, liste...) dans le champ. */
	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
		if (conteneur != null)
		{
			placer(vuePrincipale, x, y, largeur, hauteur);
		}
	}

	private static void placer(View vue, int x, int y, int largeur, int hauteur)
	{
		// Arguments are reordered: this method takes x, y, width, height, while LayoutParams takes
		// width, height, x, y; all four are converted from dp.
		vue.setLayoutParams(new WDLayout.LayoutParams(dpVersPixel(largeur), dpVersPixel(hauteur), dpVersPixel(x), dpVersPixel(y)));
	}

	/** Le libellé est affiché (vrai) ou masqué. */
	public void setPresenceLibelle(boolean presence)
	{
		presenceLibelle = presence;
		if (conteneur != null && vueLibelle != null)
		{
			// GONE rather than INVISIBLE, so WDLayout gives the label no space in measure and
			// layout; without a container only the flag is kept.
			vueLibelle.setVisibility(presence ? View.VISIBLE : View.GONE);
		}
	}

	/** Type de saisie (0 texte, 1 numérique, 2 date, 3 heure...). */
	public void setTypeSaisie(int typeSaisie)
	{
		this.typeSaisie = typeSaisie;
	}

	public int _getTypeSaisie()
	{
		return typeSaisie;
	}

	/** Masque de saisie (ou d'affichage) du champ. */
	public void setMasqueSaisie(WDObjet masque)
	{
		masqueSaisie = masque.getString();
	}

	public String _getMasqueSaisie()
	{
		return masqueSaisie;
	}

	/** Cadrage horizontal du texte : 0 à gauche, 1 centré, 2 à droite. */
	public void setCadrageHorizontal(int cadrage)
	{
		cadrageHorizontal = cadrage;
		appliquerCadrage();
	}

	/** Cadrage vertical du texte : 0 en haut, 1 centré, 2 en bas. */
	public void setCadrageVertical(int cadrage)
	{
		cadrageVertical = cadrage;
		appliquerCadrage();
	}

	protected void appliquerCadrage()
	{
		TextView texte = getVueTexte();
		if (texte != null)
		{
			// Codes other than 1 and 2 fall back to left and top; horizontal 2 with vertical 1
			// gives RIGHT | CENTER_VERTICAL.
			int h = (cadrageHorizontal == 1) ? Gravity.CENTER_HORIZONTAL : (cadrageHorizontal == 2) ? Gravity.RIGHT : Gravity.LEFT;
			int v = (cadrageVertical == 1) ? Gravity.CENTER_VERTICAL : (cadrageVertical == 2) ? Gravity.BOTTOM : Gravity.TOP;
			texte.setGravity(h | v);
		}
	}

	/** Texte trop long : 0 coupé, sinon terminé par des points de suspension. */
	public void setEllipse(int ellipse)
	{
		this.ellipse = ellipse;
		TextView texte = getVueTexte();
		if (texte != null)
		{
			texte.setEllipsize(ellipse != 0 ? android.text.TextUtils.TruncateAt.END : null);
		}
	}

	/** Vue qui affiche le texte (la valeur) du champ. */
	protected TextView getVueTexte()
	{
		return (vuePrincipale instanceof TextView) ? (TextView) vuePrincipale : null;
	}

	/**
	 * Style du texte d'un libellé.
	 *
	 * @param couleur couleur du texte.
	 * @param couleurFond couleur du fond (-1 : transparent).
	 * @param police police du texte.
	 * @param ombre effet du texte.
	 */
	public void setStyleLibelle(int couleur, int couleurFond, FontInfo police, int ombre)
	{
		appliquerStyle(vueLibelle, couleur, police);
		// With -1 no background is set, so the current one stays.
		if (couleurFond != -1 && vueLibelle != null)
		{
			vueLibelle.setBackgroundColor(ColorUtils.getColorValue(couleurFond));
		}
	}

	/**
	 * Style du libellé d'un champ.
	 *
	 * @param couleur couleur du texte.
	 * @param police police du texte.
	 * @param ombre effet du texte.
	 */
	public void setStyleLibelle(int couleur, FontInfo police, int ombre)
	{
		appliquerStyle(vueLibelle, couleur, police);
	}

	/** Applique la couleur (WLangage) et la police au texte. */
	protected static void appliquerStyle(TextView texte, int couleur, FontInfo police)
	{
		if (texte == null)
		{
			return;
		}
		texte.setTextColor(ColorUtils.getColorValue(couleur));
		appliquerPolice(texte, police);
	}

	protected static void appliquerPolice(TextView texte, FontInfo police)
	{
		if (texte == null || police == null)
		{
			return;
		}
		texte.setTypeface(police.getTypeface());
		// Size is in pixels here, while setPoliceTaille uses points.
		texte.setTextSize(TypedValue.COMPLEX_UNIT_PX, police.getSize());
		// The three style flags are cleared before being set from the font, so a bold, underline
		// or strike-through from an earlier font does not remain.
		int drapeaux = texte.getPaintFlags() & ~(Paint.FAKE_BOLD_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		if (police.isBold())
		{
			drapeaux |= Paint.FAKE_BOLD_TEXT_FLAG;
		}
		if (police.isUnderline())
		{
			drapeaux |= Paint.UNDERLINE_TEXT_FLAG;
		}
		if (police.isStrikeThrough())
		{
			drapeaux |= Paint.STRIKE_THRU_TEXT_FLAG;
		}
		texte.setPaintFlags(drapeaux);
	}

	/** Taille (en points) de la police du texte du champ (..PoliceTaille). */
	public void setPoliceTaille(int taille)
	{
		// Falls back to the label when the main view shows no text, as with a gauge.
		TextView texte = (getVueTexte() != null) ? getVueTexte() : vueLibelle;
		if (texte != null)
		{
			texte.setTextSize(TypedValue.COMPLEX_UNIT_PT, taille);
		}
	}

	@Override
	protected void appliquerCouleur(int couleur)
	{
		TextView texte = getVueTexte();
		// -1 leaves the text colour unchanged.
		if (texte != null && couleur != -1)
		{
			texte.setTextColor(ColorUtils.getColorValue(couleur));
		}
	}

	/**
	 * Cadre extérieur du champ (dessiné en fond du champ).
	 *
	 * @param type forme du cadre.
	 * @param couleurCadre couleur de la bordure.
	 * @param couleurSecondaire couleur secondaire.
	 * @param couleurFond couleur de remplissage.
	 * @param rx rayon horizontal des coins.
	 * @param ry rayon vertical des coins.
	 */
	public void setCadreExterieur(int type, int couleurCadre, int couleurSecondaire, int couleurFond, int rx, int ry)
	{
		// Without a container this and setCadreInterne draw on the same view, so the later call
		// wins.
		setFond(getCompConteneur(), WDCadreFactory.creerCadre_GEN(type, couleurCadre, couleurSecondaire, couleurFond, rx, ry));
	}

	/** Cadre de la zone principale du champ (zone de saisie, jauge...). */
	public void setCadreInterne(int type, int couleurCadre, int couleurSecondaire, int couleurFond, int rx, int ry)
	{
		setFond(vuePrincipale, WDCadreFactory.creerCadre_GEN(type, couleurCadre, couleurSecondaire, couleurFond, rx, ry));
	}

	/** Dessine le cadre en fond de la vue. */
	protected static void setFond(View vue, Cadre cadre)
	{
		if (vue != null && cadre != null)
		{
			vue.setBackground(new CadreDrawable(cadre));
		}
	}

	/** Range le champ dans un groupe de champs. */
	public void setGroupe(WDGroupe groupe)
	{
		this.groupe = groupe;
		// The group ignores a champ it already holds, so calling this twice keeps one entry.
		groupe.ajouterChamp(this);
	}

	public WDGroupe getGroupe()
	{
		return groupe;
	}

	// ---------------------------------------------------------------- valeur, propriétés

	/** La valeur d'un libellé est son texte affiché. */
	@Override
	public WDObjet getValeur()
	{
		TextView texte = getVueTexte();
		// When the main view is not text, the stored libellé is returned instead.
		return new WDChaine(texte != null ? texte.getText().toString() : libelle);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		TextView texte = getVueTexte();
		// A main view that is not text ignores the value; WDJauge and WDInterrupteur override this
		// to store theirs.
		if (texte != null)
		{
			texte.setText(valeur.getString());
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_VALEUR:
				return getValeur();
			case PROP_LARGEUR:
				return new WDEntier(_getLargeur());
			case PROP_HAUTEUR:
				return new WDEntier(_getHauteur());
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_VALEUR:
				setValeur(valeur);
				break;
			case PROP_LARGEUR:
				// Changing one dimension passes the current other one, so only that dimension
				// changes.
				setTailleChamp(valeur.getInt(), _getHauteur());
				break;
			case PROP_HAUTEUR:
				setTailleChamp(_getLargeur(), valeur.getInt());
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}

	/** Abscisse du dernier toucher dans le champ (unités de la fenêtre), -1 si aucun. */
	public int _getSourisPosX()
	{
		// Math.round keeps -1 as -1 before any touch; 75.6 dp gives 76.
		return Math.round(dernierToucherX);
	}

	/** Ordonnée du dernier toucher dans le champ (unités de la fenêtre), -1 si aucun. */
	public int _getSourisPosY()
	{
		return Math.round(dernierToucherY);
	}

	/** Dernier champ touché par l'utilisateur, ou <em>null</em>. */
	public static WDLibelle getDernierChampTouche()
	{
		// Also null once the last champ touched has been garbage collected.
		return (dernierChampTouche != null) ? dernierChampTouche.get() : null;
	}

	// ---------------------------------------------------------------- évènements

	/** Un clic sur le champ exécute {@link #clicSurBoutonGauche()}. */
	public void activerEcouteurClic()
	{
		// Setting a click listener makes the view clickable, which makes the touch listener above
		// leave the gesture to the view's own handling.
		vuePrincipale.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// PCODE_CLIC is the id that executerPCode below maps to clicSurBoutonGauche.
				appelPCode(PCODE_CLIC);
			}
		});
	}

	/** Une double tape sur le champ exécute {@link #doubleClicSurBoutonGauche()}. */
	public void activerEcouteurDoubleTape()
	{
		detecteurDoubleTape = new GestureDetector(contexte, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent evenement)
			{
				// Returning true on down lets the detector follow the gesture up to the second
				// tap.
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent evenement)
			{
				appelPCode(PCODE_DOUBLE_CLIC);
				return true;
			}
		});
	}

	/** Traitement de clic. Redéfini par le code généré. */
	public void clicSurBoutonGauche()
	{
	}

	/** Traitement de double clic. Redéfini par le code généré. */
	public void doubleClicSurBoutonGauche()
	{
	}

	@Override
	protected void executerPCode(int idPCode)
	{
		// Ids not handled here go to the parent class's handling.
		switch (idPCode)
		{
			case PCODE_CLIC:
				clicSurBoutonGauche();
				break;
			case PCODE_DOUBLE_CLIC:
				doubleClicSurBoutonGauche();
				break;
			default:
				super.executerPCode(idPCode);
				break;
		}
	}

	@Override
	protected boolean isChampFocusable()
	{
		return vuePrincipale.isFocusable();
	}

	@Override
	public void release()
	{
		if (!(vuePrincipale instanceof android.widget.AdapterView))
		{
			// une liste (zone répétée) n'accepte pas d'écouteur de clic
			vuePrincipale.setOnClickListener(null);
		}
		// Dropping the listeners and the detector removes the view's references back to this
		// champ, which their anonymous classes hold.
		vuePrincipale.setOnTouchListener(null);
		detecteurDoubleTape = null;
		groupe = null;
		super.release();
	}

	/**
	 * Fond d'une vue dessiné par un cadre.
	 */
	protected static class CadreDrawable extends Drawable
	{
		private final Cadre cadre;

		public CadreDrawable(Cadre cadre)
		{
			this.cadre = cadre;
		}

		@Override
		public void draw(Canvas canvas)
		{
			Rect r = getBounds();
			// Draws the frame over the whole bounds the view gives its background.
			cadre.drawRectWithPath(canvas, r.left, r.top, r.width(), r.height(), null);
		}

		/**
		 * Alpha and colour filters are ignored; the frame draws with its own colours.
		 */
		@Override
		public void setAlpha(int alpha)
		{
		}

		@Override
		public void setColorFilter(ColorFilter filtre)
		{
		}

		@Override
		public int getOpacity()
		{
			// Reported as translucent so Android does not assume the frame covers the view, for
			// example around rounded corners.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
