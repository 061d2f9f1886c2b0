/*
 * Drop-down list backed by a Spinner. Its value is the 1-based position of the selected element,
 * or 0 when nothing is selected. Each added element is split into displayed text, kept in the
 * ArrayAdapter, and an optional stored value, kept at the same index in valeursMemorisees, so the
 * two lists always grow together. positionCourante records the last selection already handled. A
 * user choice that changes it runs selectionLigne through appelPCode and executerPCode. A change
 * made by code runs it only after setRetourneValeurProgrammation(true).
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.image.ImageLoader;
import fr.pcsoft.wdjava.framework.ihm.laf.font.FontInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Combo : liste déroulante. Sa valeur est l'indice (à partir de 1) de l'élément sélectionné (0 : aucun).
 * Un élément peut porter une valeur mémorisée, ajoutée à son texte par {@link #lien(String)} (gLien) :
 * seul le texte qui précède le lien est affiché.
 */
public class WDCombo extends WDLibelle
{
	/**
	 * Delimiter that brackets a stored value inside an element string; the text from its first
	 * occurrence onward is never displayed.
	 */
	private static final char LIEN = '\u001B';

	/**
	 * Holds one entry per element, at the same index as the adapter item. The entry is null when
	 * the element had no link, and its text then serves as stored value.
	 */
	private final List<String> valeursMemorisees = new ArrayList<String>();
	private final AdaptateurElements adaptateur;
	/**
	 * Last 0-based position whose selection was already handled, or -1 before the first element.
	 * The listener compares against it so selectionLigne runs only on a real change.
	 */
	private int positionCourante = -1;
	private boolean triee = false;
	private boolean retourneValeurProgrammation = false;
	private int couleurElement = 0;
	private int couleurFondElement = -1;
	private FontInfo policeElement = null;

	public WDCombo()
	{
		creerConteneur();
		adaptateur = new AdaptateurElements();
		getListe().setAdapter(adaptateur);
	}

	@Override
	protected View creerCompPrincipal(Context contexte)
	{
		return new Spinner(contexte);
	}

	protected Spinner getListe()
	{
		return (Spinner) vuePrincipale;
	}

	/** Texte à ajouter à un élément pour qu'il mémorise <tt>valeur</tt> (gLien). */
	public static String lien(String valeur)
	{
		// Example: "Paris" + lien("75") displays "Paris" and stores "75", since ajouterElement
		// cuts the string at the first delimiter.
		return LIEN + valeur + LIEN;
	}

	// ---------------------------------------------------------------- déclaration (code généré)

	/** Éléments de la combo, séparés par des retours à la ligne. */
	public void setContenuInitial(String contenu)
	{
		// The CRLF alternative comes first, so a Windows line end counts as one separator. Empty
		// lines are skipped, so "A\r\n\r\nB" adds only A and B.
		for (String element : contenu.split("\r\n|\n|\r"))
		{
			if (element.length() > 0)
			{
				ajouterElement(element);
			}
		}
	}

	/** La combo est triée. */
	public void setTriee(boolean triee)
	{
		this.triee = triee;
	}

	/** Une modification de la valeur par programmation exécute le traitement de sélection. */
	public void setRetourneValeurProgrammation(boolean retourne)
	{
		retourneValeurProgrammation = retourne;
	}

	/** Cadre de la liste, dessiné par une image découpée en 9 parties. */
	public void setCadreInterne9Images(String image, int[] modes, int[] marges, int transparence, int etats)
	{
		Drawable d = ImageLoader.loadDrawable(image);
		if (d != null)
		{
			getListe().setBackground(d);
		}
	}

	/** Style des éléments de la liste. */
	public void setStyleElement(int couleur, int couleurFond, FontInfo police, int hauteur)
	{
		couleurElement = couleur;
		couleurFondElement = couleurFond;
		policeElement = police;
		// Makes the adapter rebuild its views, which applies the new style through styler.
		adaptateur.notifyDataSetChanged();
	}

	/** Style de l'élément sélectionné dans la liste déroulée. */
	public void setStyleSelection(int couleur, int couleurFond, FontInfo police)
	{
	}

	// ---------------------------------------------------------------- éléments

	/**
	 * Ajoute un élément (son texte, suivi éventuellement d'un lien vers sa valeur mémorisée).
	 *
	 * @return indice de l'élément ajouté (à partir de 1).
	 */
	public int ajouterElement(String element)
	{
		int debut = element.indexOf(LIEN);
		String texte = element;
		String valeur = null;
		if (debut >= 0)
		{
			// The closing delimiter is searched after the opening one. When it is missing, fin is
			// -1 and the stored value runs to the end. Example: "Lyon"+LIEN+"69"+LIEN gives debut
			// 4 and fin 7, so the text is "Lyon" and the value "69". Anything after the closing
			// delimiter is dropped.
			int fin = element.indexOf(LIEN, debut + 1);
			texte = element.substring(0, debut);
			valeur = element.substring(debut + 1, fin > debut ? fin : element.length());
		}
		valeursMemorisees.add(valeur);
		adaptateur.add(texte);
		// Setting positionCourante to 0 along with the selection keeps the listener from treating
		// this automatic selection as a user change.
		if (valeursMemorisees.size() == 1)
		{
			// la liste affiche toujours un élément : le premier ajouté est sélectionné
			positionCourante = 0;
			getListe().setSelection(0);
		}
		return valeursMemorisees.size();
	}

	/** Nombre d'éléments. */
	public int _getNbElements()
	{
		return valeursMemorisees.size();
	}

	/** Élément d'indice <tt>indice</tt> (à partir de 1) : son texte et sa valeur mémorisée. */
	@Override
	public WDObjet get(WDObjet indice)
	{
		int i = indice.getInt();
		// Indices are 1-based: with 3 elements, only 1 to 3 are accepted and 0 or 4 are reported
		// as invalid.
		if (i < 1 || i > valeursMemorisees.size())
		{
			fr.pcsoft.wdjava.framework.exception.WDErreurManager.throwMessage("Indice " + i + " invalide pour le champ "
					+ _getNom() + ".");
		}
		return new Element(i - 1);
	}

	@Override
	public WDObjet get(int indice)
	{
		return get(new WDEntier(indice));
	}

	// ---------------------------------------------------------------- valeur

	@Override
	public WDObjet getValeur()
	{
		// getSelectedItemPosition gives -1 when nothing is selected, so the value is then 0.
		return new WDEntier(getListe().getSelectedItemPosition() + 1);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// An empty string maps to 0, which is outside 1..count, so assigning "" leaves the
		// selection as it is, like any other out-of-range number.
		int i = valeur.isChaine() && valeur.getString().length() == 0 ? 0 : valeur.getInt();
		if (i >= 1 && i <= valeursMemorisees.size())
		{
			// Updating positionCourante before setSelection makes the listener see no change and
			// skip selectionLigne. Leaving it untouched lets the listener run the selection code
			// as for a user choice.
			if (!retourneValeurProgrammation)
			{
				positionCourante = i - 1;
			}
			getListe().setSelection(i - 1);
		}
	}

	/** Valeur mémorisée de l'élément sélectionné. */
	@Override
	public WDObjet getValeurMemorisee()
	{
		int i = getListe().getSelectedItemPosition();
		return (i >= 0) ? new Element(i).getValeurMemorisee() : new WDChaine("");
	}

	@Override
	protected boolean isChampFocusable()
	{
		return true;
	}

	// ---------------------------------------------------------------- évènements

	/** La sélection d'un élément par l'utilisateur exécute {@link #selectionLigne()}. */
	public void activerEcouteurSelection()
	{
		getListe().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View vue, int position, long id)
			{
				if (position != positionCourante)
				{
					positionCourante = position;
					appelPCode(PCODE_SELECTION_LIGNE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
	}

	/** Traitement de sélection d'une ligne. Redéfini par le code généré. */
	public void selectionLigne()
	{
	}

	@Override
	protected void executerPCode(int idPCode)
	{
		if (idPCode == PCODE_SELECTION_LIGNE)
		{
			selectionLigne();
		}
		else
		{
			super.executerPCode(idPCode);
		}
	}

	@Override
	public void release()
	{
		// The listener is removed before the parent release so no selection callback reaches a
		// released field.
		getListe().setOnItemSelectedListener(null);
		super.release();
	}

	/**
	 * Élément de la combo : sa valeur est son texte ; sa valeur mémorisée est celle de son lien (son
	 * texte s'il n'en a pas).
	 */
	private final class Element extends WDObjet
	{
		private final int position;

		Element(int position)
		{
			this.position = position;
		}

		@Override
		public WDObjet getValeur()
		{
			return new WDChaine(adaptateur.getItem(position));
		}

		@Override
		public WDObjet getValeurMemorisee()
		{
			String valeur = valeursMemorisees.get(position);
			return new WDChaine(valeur != null ? valeur : adaptateur.getItem(position));
		}
	}

	/** Textes des éléments, affichés avec le style des éléments. */
	private final class AdaptateurElements extends ArrayAdapter<String>
	{
		AdaptateurElements()
		{
			super(contexte, android.R.layout.simple_spinner_item);
			setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}

		@Override
		public View getView(int position, View vue, ViewGroup parent)
		{
			return styler(super.getView(position, vue, parent));
		}

		@Override
		public View getDropDownView(int position, View vue, ViewGroup parent)
		{
			return styler(super.getDropDownView(position, vue, parent));
		}

		private View styler(View vue)
		{
			// Views that are not TextView are returned unstyled. The background is set only when a
			// color was given, that is when it is not -1.
			if (vue instanceof TextView)
			{
				appliquerStyle((TextView) vue, couleurElement, policeElement);
				if (couleurFondElement != -1)
				{
					vue.setBackgroundColor(ColorUtils.getColorValue(couleurFondElement));
				}
			}
			return vue;
		}
	}
}
