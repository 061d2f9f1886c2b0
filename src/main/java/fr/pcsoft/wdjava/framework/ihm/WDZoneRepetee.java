/*
 * A repeated zone is shown as a ListView whose rows come from a RuptureRowAdapter. Each row's
 * content view paints its background, then lays out and draws one shared template holding the
 * zone's field views, then draws the bottom separator. Selection is a single index kept in
 * GestionSelection; row clicks, setValeur and majLignes all update it, and repainting the visible
 * rows refreshes the highlight. Of the declaration setters, only those for row height, colours,
 * separator, scrollbar and fast scroll change anything here.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor;
import fr.pcsoft.wdjava.framework.ihm.zr.WDRuptureZR;

import java.util.ArrayList;
import java.util.List;

/**
 * Zone répétée (looper) : une liste verticale de lignes ({@link ListView}) ; chaque ligne affiche les
 * champs de la zone avec les valeurs des attributs de la ligne. Les champs de la zone sont placés dans
 * une disposition modèle (une ligne) qui est dessinée dans chaque ligne après avoir reçu les valeurs de
 * la ligne.
 * <p>
 * La valeur de la zone est l'indice (à partir de 1) de la ligne sélectionnée, -1 si aucune. Un clic sur
 * une ligne la sélectionne, puis exécute le traitement de sélection ({@link #selectionLigne()}) si la
 * zone l'écoute ({@link #activerEcouteurSelection()}).
 */
public class WDZoneRepetee extends ChampZoneRepetee
{
	/** Cache des images des lignes ; <em>null</em> : les lignes sont dessinées directement. */
	interface CacheLignes
	{
		/** Vrai quand les images ne sont pas utilisées (les lignes sont dessinées directement). */
		boolean isSuspended();

		/** Image de la ligne d'indice donné (à partir de 0), ou <em>null</em>. */
		RowCache getCacheAt(int indiceVue);
	}

	/** Disposition particulière du contenu des lignes ; <em>null</em> : le contenu occupe la ligne. */
	interface DispositionLigne
	{
		/** Champ pour lequel la disposition est définie. */
		Object getOwner();

		/** Alignement vertical du contenu (1 : en bas). */
		int getAlignment();
	}

	/** Éditeur d'une cellule en saisie dans une ligne. */
	interface EditeurCellule
	{
		ViewParent getParent();

		/** Ligne (indice de vue) de la cellule en saisie. */
		int getIndiceCelluleEnEdition();

		void stopEdition();
	}

	/** Mode de sélection et ligne sélectionnée. */
	static final class GestionSelection
	{
		private int mode = 0;
		/**
		 * This is the zero-based view index of the selected row, -1 for none; isSelected rejects
		 * negatives, so -1 never matches a row.
		 */
		private int selection = -1;

		/** Mode de sélection (3, 4 : la ligne sélectionnée est mise en évidence ; 99 : seule la ligne touchée l'est). */
		int getSelectionMode()
		{
			return mode;
		}

		/** Indique si la ligne d'indice donné (à partir de 0) est sélectionnée. */
		boolean isSelected(int indiceVue)
		{
			return indiceVue >= 0 && indiceVue == selection;
		}
	}

	/** Haut et bas d'une même rupture. */
	static final class LiaisonRupture
	{
		private final WDRuptureZR haut;
		private final WDRuptureZR bas;

		LiaisonRupture(WDRuptureZR haut, WDRuptureZR bas)
		{
			this.haut = haut;
			this.bas = bas;
		}

		WDRuptureZR getHautRupture()
		{
			return haut;
		}

		WDRuptureZR getBasRupture()
		{
			return bas;
		}
	}

	final ListView listView;
	final RuptureRowAdapter rowItems;
	final GestionSelection selectionHandler = new GestionSelection();
	/** Vue qui dessine le fond des lignes. */
	final View backgroundView;
	/** Disposition modèle d'une ligne : contient les vues des champs de la zone. */
	private final WDLayout gabarit;
	/** Les lignes ne sont pas mises en cache. */
	final CacheLignes cacheManager = null;
	/** Le contenu des lignes occupe toute la ligne. */
	final DispositionLigne layoutInfo = null;
	/** Les champs des zones répétées ne se saisissent pas dans la ligne. */
	final EditeurCellule cellEditor = null;
	/**
	 * Pairs of top and bottom break rows are searched by getLiaisonRupture, and a break matches a
	 * pair through either end.
	 */
	private final List<LiaisonRupture> liaisonsRupture = new ArrayList<LiaisonRupture>();

	LafColor evenRowStyle = null;
	LafColor oddRowStyle = null;
	/** Couleur de fond de la ligne en cours de dessin. */
	LafColor currentRowStyle = null;
	private LafColor couleurFondSelection = null;
	private int epaisseurSeparateur = 0;
	private int couleurSeparateur = 0;
	private final Paint peintureSeparateur = new Paint();
	/**
	 * The height is in pixels and stays 0 until setParamAffichage is called; every row built by
	 * creerLigne takes it.
	 */
	private int hauteurLigne = 0;
	private boolean avecBtnEnrouleDeroule = false;
	private boolean ecouteurSelection = false;

	public WDZoneRepetee()
	{
		// The cast requires vuePrincipale to be a ListView, which is what creerCompPrincipal
		// returns.
		listView = (ListView) vuePrincipale;
		// The ListView's own dividers and selector are turned off because dessinerSeparateurs
		// draws the separators and backgroundView draws the selection colour.
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setSelector(android.R.color.transparent);
		gabarit = new WDLayout(contexte);
		backgroundView = new View(contexte)
		{
			@Override
			protected void onDraw(Canvas canvas)
			{
				// isSelected is the view's own selected state: a selected view uses the selection
				// colour, any other uses the colour of the row being drawn, and a null colour
				// leaves the background unpainted.
				LafColor couleur = isSelected() ? couleurFondSelection : currentRowStyle;
				if (couleur != null)
				{
					canvas.drawColor(couleur.getColor());
				}
			}
		};
		rowItems = new RuptureRowAdapter(this);
		listView.setAdapter(rowItems);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				onClicLigne(position);
			}
		});
	}

	/** La vue principale est la liste des lignes. */
	@Override
	protected View creerCompPrincipal(Context contexte)
	{
		return new ListView(contexte);
	}

	// ---------------------------------------------------------------- vues

	@Override
	protected void installerChamp(AltitudeItem champ)
	{
		View vue = champ.getCompConteneur();
		// In Android a view can have only one parent, so a field view already attached elsewhere
		// is not moved into the template.
		if (vue != null && vue.getParent() == null)
		{
			gabarit.addView(vue);
		}
	}

	/** Crée la vue d'une ligne : son contenu dessine le fond, les champs et le séparateur. */
	RepeteeRowView creerLigne(Context context)
	{
		final RepeteeRowView ligne = new RepeteeRowView(this, context);
		FrameLayout contenu = new FrameLayout(context)
		{
			@Override
			protected void dispatchDraw(Canvas canvas)
			{
				// Overriding dispatchDraw replaces normal child drawing: row content, template and
				// separator are painted in that order, so the separator lies on top of the fields.
				ligne.drawRowContent(canvas);
				dessinerGabarit(canvas, getWidth(), getHeight());
				dessinerSeparateurs(canvas, getWidth(), getHeight());
			}
		};
		ligne.addView(contenu, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _getHauteurLigne()));
		return ligne;
	}

	/** Dessine les champs de la zone (avec les valeurs qu'ils ont reçues) dans la surface d'une ligne. */
	void dessinerGabarit(Canvas canvas, int largeur, int hauteur)
	{
		// The single template is measured and laid out to the exact row size on every draw,
		// because the same views serve every row; it shows whatever values the fields hold at that
		// moment.
		gabarit.measure(View.MeasureSpec.makeMeasureSpec(largeur, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(hauteur, View.MeasureSpec.EXACTLY));
		gabarit.layout(0, 0, largeur, hauteur);
		gabarit.draw(canvas);
	}

	/** Dessine le séparateur horizontal en bas d'une ligne. */
	void dessinerSeparateurs(Canvas canvas, int largeur, int hauteur)
	{
		if (epaisseurSeparateur > 0)
		{
			peintureSeparateur.setColor(couleurSeparateur);
			// The band covers the last epaisseur pixels of the row: with a 60-pixel row and a
			// thickness of 2, it spans y 58 to 60.
			canvas.drawRect(0, hauteur - epaisseurSeparateur, largeur, hauteur, peintureSeparateur);
		}
	}

	int _getHauteurLigne()
	{
		return hauteurLigne;
	}

	boolean isEnEdition()
	{
		// cellEditor is always null here, so this always returns false.
		return cellEditor != null && cellEditor.getParent() != null;
	}

	boolean isAvecBtnEnrouleDeroule()
	{
		return avecBtnEnrouleDeroule;
	}

	/** Liaison (haut et bas) de la rupture, ou <em>null</em>. */
	LiaisonRupture getLiaisonRupture(WDRuptureZR rupture)
	{
		for (LiaisonRupture liaison : liaisonsRupture)
		{
			if (liaison.getHautRupture() == rupture || liaison.getBasRupture() == rupture)
			{
				return liaison;
			}
		}
		return null;
	}

	@Override
	protected void majLignes()
	{
		// After a data change, a selection past the new last row is dropped: with 4 rows left, a
		// selected index of 4 becomes -1.
		if (selectionHandler.selection >= _getOccurrence())
		{
			selectionHandler.selection = -1;
		}
		rowItems.notifyDataSetChanged();
	}

	@Override
	public void redessinerCellule(int indiceVue)
	{
		// ListView children exist only for on-screen rows and are counted from the first visible
		// position: with first visible 10, view index 12 gives child 2. An off-screen row gives
		// null and is skipped.
		View ligne = listView.getChildAt(indiceVue - listView.getFirstVisiblePosition());
		if (ligne != null)
		{
			ligne.invalidate();
		}
	}

	@Override
	public void repeindreChamp()
	{
		// Only the attached children, which are the visible rows, are invalidated; other rows are
		// drawn when they scroll into view.
		for (int i = 0; i < listView.getChildCount(); i++)
		{
			listView.getChildAt(i).invalidate();
		}
	}

	// ---------------------------------------------------------------- sélection

	/** Active le traitement de sélection d'une ligne. */
	public void activerEcouteurSelection()
	{
		ecouteurSelection = true;
	}

	/** Traitement de sélection d'une ligne. Redéfini par le code généré. */
	public void selectionLigne()
	{
	}

	@Override
	protected void executerPCode(int idPCode)
	{
		// The row-selection pcode is handled here; all others go to the base class, which covers
		// the init pcodes.
		if (idPCode == PCODE_SELECTION_LIGNE)
		{
			selectionLigne();
		}
		else
		{
			super.executerPCode(idPCode);
		}
	}

	/** Un clic sur une ligne la sélectionne puis exécute le traitement de sélection. */
	void onClicLigne(int indiceVue)
	{
		// The selection is updated before the treatment runs, so getValeur inside selectionLigne
		// already returns the clicked row.
		selectionner(indiceVue);
		if (ecouteurSelection)
		{
			appelPCode(PCODE_SELECTION_LIGNE);
		}
	}

	private void selectionner(int indiceVue)
	{
		// Any index outside 0 to occurrences-1 clears the selection. All visible rows are then
		// repainted, so both the old and the new highlighted rows refresh.
		selectionHandler.selection = (indiceVue >= 0 && indiceVue < _getOccurrence()) ? indiceVue : -1;
		repeindreChamp();
	}

	/** Indice (à partir de 1) de la ligne sélectionnée, -1 si aucune. */
	@Override
	public WDObjet getValeur()
	{
		// The result is one-based: internal index 0 gives 1, and no selection gives -1.
		return new WDEntier(selectionHandler.selection >= 0 ? selectionHandler.selection + 1 : -1);
	}

	/** Sélectionne la ligne d'indice donné (à partir de 1) ; un autre indice enlève la sélection. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// A non-numeric value with blank text counts as 0. The one-based value is shifted down, so
		// 3 selects index 2, while 0 or -1 falls outside the range and clears the selection.
		int indice = (v.isNumerique() || !v.getString().trim().isEmpty()) ? v.getInt() : 0;
		selectionner(indice - 1);
	}

	// ---------------------------------------------------------------- déclaration (code généré)

	/**
	 * Disposition des lignes.
	 *
	 * @param sens sens de remplissage (0 : vertical).
	 * @param nbColonnes nombre de lignes côte à côte (1).
	 * @param largeurLigne largeur d'une ligne.
	 * @param hauteurLigne hauteur d'une ligne.
	 */
	public void setParamAffichage(int sens, int nbColonnes, int largeurLigne, int hauteurLigne)
	{
		// Only the row height is kept, converted with dpVersPixel; direction, column count and row
		// width have no effect here.
		this.hauteurLigne = dpVersPixel(hauteurLigne);
	}

	/** Mode de sélection des lignes. */
	public void setModeSelection(int mode)
	{
		// The mode is only stored; within this class it is read back only by getSelectionMode.
		selectionHandler.mode = mode;
	}

	/**
	 * Ascenseurs.
	 *
	 * @param vertical mode de l'ascenseur vertical (0 : aucun).
	 * @param horizontal mode de l'ascenseur horizontal (les lignes ont la largeur de la zone).
	 */
	public void setModeAscenseur(int vertical, int horizontal)
	{
		// Only the vertical mode is used: any non-zero value shows the scrollbar, and the
		// horizontal mode is ignored.
		listView.setVerticalScrollBarEnabled(vertical != 0);
	}

	/**
	 * Défilement rapide (poignée de défilement).
	 *
	 * @param image image de la poignée (<em>null</em> : poignée par défaut).
	 */
	public void setScrollRapide(boolean actif, String image)
	{
		listView.setFastScrollEnabled(actif);
	}

	/** Bouton pour enrouler et dérouler les ruptures. */
	public void setBtnEnrouleDeroule(boolean avecBouton)
	{
		avecBtnEnrouleDeroule = avecBouton;
	}

	/**
	 * Couleurs des lignes (couleurs WLangage 0xBBGGRR).
	 *
	 * @param couleurPaire fond des lignes paires (la première ligne est paire).
	 * @param couleurImpaire fond des lignes impaires.
	 * @param couleurTexteSelection texte de la ligne sélectionnée (les champs gardent leur couleur).
	 * @param couleurFondSelection fond de la ligne sélectionnée.
	 */
	public void setCouleurCellule(int couleurPaire, int couleurImpaire, int couleurTexteSelection, int couleurFondSelection)
	{
		// A negative colour becomes null through creerCouleur, and a null style paints no
		// background; the selected-text colour is not used.
		evenRowStyle = creerCouleur(couleurPaire);
		oddRowStyle = creerCouleur(couleurImpaire);
		this.couleurFondSelection = creerCouleur(couleurFondSelection);
	}

	/**
	 * Séparateur horizontal entre les lignes.
	 *
	 * @param epaisseur épaisseur en pixels (0 : aucun).
	 * @param couleur couleur WLangage (négative : aucun séparateur).
	 */
	public void setStyleSeparateurHorizontaux(int epaisseur, int couleur)
	{
		// A negative colour turns the separator off by forcing the thickness to 0, whatever
		// epaisseur says: thickness 2 with colour -1 draws nothing.
		epaisseurSeparateur = couleur < 0 ? 0 : epaisseur;
		couleurSeparateur = couleur < 0 ? 0 : convertirCouleur(couleur);
	}

	/** Séparateurs verticaux entre les colonnes de lignes : une seule colonne, aucun séparateur. */
	public void setStyleSeparateurVerticaux(boolean avecSeparateur, int couleur)
	{
	}

	/**
	 * Cadre de la ligne sélectionnée en image 9 parties. L'image n'est pas fournie par l'application :
	 * la ligne sélectionnée est peinte de sa couleur de fond ({@link #setCouleurCellule}).
	 */
	public void setCadreCelluleSelection9Images(String image, int[] modes, int[] decoupage, int modeAffichage, int etats)
	{
	}

	/** Saisie en cascade des champs de saisie de la ligne : pas de saisie dans les lignes. */
	public void setSaisieEnCascade(boolean enCascade)
	{
	}

	/** Enregistrement en sortie de ligne : pas de saisie dans les lignes. */
	public void setEnregistrementSortieLigne(boolean enregistrement)
	{
	}

	/** Déplacement des lignes par glisser-déplacer (0 : aucun). */
	public void setDeplacementParDnd(int mode)
	{
	}

	/** Action d'un balayage sur une ligne (0 : aucune). */
	public void setSwipe(int mode)
	{
	}

	/** Lignes vides dessinées sous la dernière ligne : la zone n'affiche que ses lignes. */
	public void setDessinerLigneVide(boolean dessiner)
	{
	}

	/** Menu contextuel du champ (<em>null</em> : aucun). */
	public void setMenuContextuel(String nomMenu)
	{
	}

	private static LafColor creerCouleur(int couleurWL)
	{
		// Negative WLangage colours map to null, meaning no fill; other colours are converted with
		// convertirCouleur and wrapped.
		return couleurWL < 0 ? null : new LafColor(convertirCouleur(couleurWL));
	}
}
