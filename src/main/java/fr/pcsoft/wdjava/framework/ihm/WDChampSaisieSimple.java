/*
 * Single-line EditText field. Declaration setters translate options onto the edit view: keyboard
 * input type, hint, length filter, select-on-focus, soft keyboard and IME action. The value reads
 * and writes the edit text directly. The DisplayField methods expose the shown text, the selection
 * and the automatic end-of-input flag to their callers. Some options are only stored.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.laf.font.FontInfo;

/**
 * Champ de saisie d'une ligne : un libellé et une zone de saisie. Sa valeur est le texte saisi.
 */
public class WDChampSaisieSimple extends WDLibelle implements DisplayField
{
	private boolean motDePasse = false;
	private boolean finSaisieAutomatique = false;
	private boolean effacementAutomatique = false;
	private boolean selectionEnAffichage = false;
	private boolean clavierEnSaisie = true;
	private String masqueAffichage = "";
	private String formatMemorise = "";
	private String indication = "";
	private int taille = 0;

	public WDChampSaisieSimple()
	{
		// Single-line by default; a subclass constructor runs afterwards and can undo this.
		getSaisie().setSingleLine(true);
		getSaisie().setPadding(0, 0, 0, 0);
		creerConteneur();
	}

	@Override
	protected View creerCompPrincipal(Context contexte)
	{
		return new EditText(contexte);
	}

	protected EditText getSaisie()
	{
		return (EditText) vuePrincipale;
	}

	@Override
	protected TextView getVueTexte()
	{
		return getSaisie();
	}

	// ---------------------------------------------------------------- déclaration (code généré)

	/** Saisie masquée (mot de passe). */
	public void setMotDePasse(boolean motDePasse)
	{
		this.motDePasse = motDePasse;
		appliquerTypeClavier();
	}

	@Override
	public void setTypeSaisie(int typeSaisie)
	{
		super.setTypeSaisie(typeSaisie);
		appliquerTypeClavier();
	}

	/**
	 * Rebuilt from the input type and the password flag whenever either one changes, so the two
	 * setters can be called in any order.
	 */
	protected void appliquerTypeClavier()
	{
		// Input type 1 selects the numeric keyboard; any other value selects text.
		int type = (_getTypeSaisie() == 1) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
		if (motDePasse)
		{
			type = (type == InputType.TYPE_CLASS_NUMBER) ? type | InputType.TYPE_NUMBER_VARIATION_PASSWORD
					: type | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}
		// Only the multi-line flag of the current input type is kept, so a multi-line subclass
		// survives the rebuild. Example: a multi-line password text gives TYPE_CLASS_TEXT |
		// TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_MULTI_LINE.
		getSaisie().setInputType(type | (getSaisie().getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE));
	}

	/** Masque d'affichage (hors saisie). */
	public void setMasqueAffichage(WDObjet masque)
	{
		masqueAffichage = masque.getString();
	}

	/** Format de la valeur mémorisée (dates et heures : "AAAAMMJJ", "HHMMSS"...). */
	public void setFormatMemorise(String format)
	{
		formatMemorise = format;
	}

	/** Texte d'indication affiché quand le champ est vide. */
	public void setIndication(String indication)
	{
		this.indication = indication;
		getSaisie().setHint(indication);
	}

	/** Taille maximale du texte saisi (0 : illimitée). */
	public void setTaille(int taille)
	{
		this.taille = taille;
		// Zero or a negative size leaves the existing filters alone. A positive size replaces
		// every filter with a single length filter.
		if (taille > 0)
		{
			getSaisie().setFilters(new android.text.InputFilter[] { new android.text.InputFilter.LengthFilter(taille) });
		}
	}

	/** Passe au champ suivant quand la saisie est complète. */
	public void setFinSaisieAutomatique(boolean fin)
	{
		finSaisieAutomatique = fin;
	}

	/** Le texte est remplacé par la frappe à l'entrée dans le champ. */
	public void setEffacementAutomatique(boolean effacement)
	{
		effacementAutomatique = effacement;
		// Select-on-focus is the OR of both options, so turning one off does not cancel the other.
		getSaisie().setSelectAllOnFocus(effacement || selectionEnAffichage);
	}

	/** Le texte est sélectionné à l'entrée dans le champ. */
	public void setSelectionEnAffichage(boolean selection)
	{
		selectionEnAffichage = selection;
		getSaisie().setSelectAllOnFocus(effacementAutomatique || selection);
	}

	/** Le clavier virtuel s'affiche quand le champ prend le focus. */
	public void setClavierEnSaisie(boolean clavier)
	{
		clavierEnSaisie = clavier;
		getSaisie().setShowSoftInputOnFocus(clavier);
	}

	/**
	 * Mode des ascenseurs.
	 *
	 * @param horizontal mode de l'ascenseur horizontal.
	 * @param vertical mode de l'ascenseur vertical.
	 */
	public void setModeAscenseur(int horizontal, int vertical)
	{
		getSaisie().setVerticalScrollBarEnabled(vertical != 0);
		getSaisie().setHorizontalScrollBarEnabled(horizontal != 0);
	}

	/**
	 * Bouton d'action du clavier virtuel.
	 *
	 * @param action action du bouton (0 : automatique).
	 * @param libelle libellé du bouton.
	 */
	public void setParamBtnActionClavier(int action, String libelle)
	{
		if (action != 0)
		{
			// Action 0 keeps the current IME options.
			getSaisie().setImeOptions(action);
		}
		if (libelle.length() > 0)
		{
			// An empty label leaves the existing label. A new label is paired with the current IME
			// action id.
			getSaisie().setImeActionLabel(libelle, getSaisie().getImeOptions());
		}
	}

	/** Style du texte saisi. */
	public void setStyleSaisie(int couleur, int couleurFond, FontInfo police)
	{
		appliquerStyle(getSaisie(), couleur, police);
		// -1 keeps the current background.
		if (couleurFond != -1)
		{
			getSaisie().setBackgroundColor(fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils.getColorValue(couleurFond));
		}
	}

	// ---------------------------------------------------------------- valeur

	@Override
	public WDObjet getValeur()
	{
		return new WDChaine(getSaisie().getText().toString());
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		getSaisie().setText(valeur.getString());
	}

	@Override
	protected boolean isChampFocusable()
	{
		return true;
	}

	// ---------------------------------------------------------------- DisplayField

	@Override
	public String getTexteAffiche()
	{
		return getSaisie().getText().toString();
	}

	@Override
	public int getDebutSelection()
	{
		// getSelectionStart returns -1 when there is no selection, so the result is clamped to 0.
		return Math.max(0, getSaisie().getSelectionStart());
	}

	@Override
	public int getFinSelection()
	{
		return Math.max(0, getSaisie().getSelectionEnd());
	}

	@Override
	public void selectionnerTout()
	{
		getSaisie().selectAll();
	}

	@Override
	public void modifValeurInterne(String valeur)
	{
		// Same effect as setValeur, but it takes a raw String.
		getSaisie().setText(valeur);
	}

	@Override
	public boolean isFinSaisieAutomatique()
	{
		return finSaisieAutomatique;
	}
}
