/*
 * The principal view is a ViewPager fed by a PagesAdapter built over this field. The adapter is
 * attached in terminerInitialisation, so pages declared before that are all present when the pager
 * first asks for them. Public page methods take 1-based positions and pass 0-based indices to the
 * model. Package-visible helpers load a page's internal window, add or remove its view in the
 * pager, and record the shown page. The page-change listener records each newly shown page and may
 * run the selection process.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Champ fenêtre interne à pages : chaque page affiche une fenêtre interne ; on passe d'une page à l'autre
 * en balayant l'écran ({@link ViewPager}). La fenêtre interne d'une page est chargée quand la page est
 * créée et déchargée quand elle est détruite. La première page affiche la fenêtre interne déclarée
 * ({@link #setFenetreInterne(String)}).
 * <p>
 * La valeur du champ est la position (à partir de 1) de la page affichée. Changer de page exécute le
 * traitement de sélection ({@link #selectionLigne()}) si le champ l'écoute.
 */
public class WDChampFenetreInterneExt extends WDLibelle implements ChampFenetreInterne
{
	/**
	 * Page du champ : le nom de la fenêtre interne à afficher, ses paramètres, et la fenêtre interne
	 * chargée (<em>null</em> si la page n'est pas créée).
	 */
	public static class Page
	{
		private final String nomFenetreInterne;
		private final WDObjet[] params;
		private WDFenetreInterne fenetreInterne = null;
		/**
		 * Stays at -1 until a position is assigned with setIndice.
		 */
		private int indice = -1;

		public Page(String nomFenetreInterne, WDObjet[] params)
		{
			this.nomFenetreInterne = nomFenetreInterne;
			this.params = params;
		}

		public String getNomFenetreInterne()
		{
			return nomFenetreInterne;
		}

		public WDObjet[] getParams()
		{
			return params;
		}

		public WDFenetreInterne getFenetreInterne()
		{
			return fenetreInterne;
		}

		public void setFenetreInterne(WDFenetreInterne fenetreInterne)
		{
			this.fenetreInterne = fenetreInterne;
		}

		/** Position (à partir de 0) de la page dans le champ. */
		public int getIndice()
		{
			return indice;
		}

		public void setIndice(int indice)
		{
			this.indice = indice;
		}

		/** La page est retirée du champ : sa fenêtre interne est déchargée. */
		public void release()
		{
			// Clearing the reference after unloading means a second release does nothing.
			if (fenetreInterne != null)
			{
				fenetreInterne.decharger();
				fenetreInterne = null;
			}
		}
	}

	/**
	 * Pages du champ (indices à partir de 0).
	 */
	public interface IModeleDonnees
	{
		void ajouter(Page page);

		void clear();

		int getNbElement();

		Page getPageAt(int indice);

		/** Page affichée, ou <em>null</em>. */
		Page getPageCourante();

		void setPageAt(int indice, Page page);

		/** @return faux si l'indice est hors des bornes. */
		boolean supprimer(int indice);

		/** Met à jour l'affichage après un changement des pages. */
		void updateUI();

		/** La dernière page est sélectionnée. */
		void onSelectDernierePage();

		/** La première page est sélectionnée. */
		void onSelectPremierePage();

		void release();
	}

	final ViewPager viewPager;
	private final PagesAdapter pages;
	/** Vrai pendant une modification des pages par programmation : l'affichage est mis à jour. */
	boolean forcerMiseAJour = false;
	private Page pageCourante = null;
	private boolean ecouteurSelection = false;

	public WDChampFenetreInterneExt()
	{
		// The cast relies on creerCompPrincipal returning a ViewPager and on vuePrincipale already
		// being set when this constructor body runs.
		viewPager = (ViewPager) vuePrincipale;
		pages = new PagesAdapter(this);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// The pager reports a 0-based position. Changement is always true here, so swipes
				// and setCurrentItem calls both trigger the selection process when it is enabled.
				onPageAffichee(pages.getPageAt(position), true);
			}
		});
	}

	/** La vue principale fait défiler les pages. */
	@Override
	protected View creerCompPrincipal(Context contexte)
	{
		return new ViewPager(contexte);
	}

	// ---------------------------------------------------------------- déclaration (code généré)

	/** La fenêtre interne affichée par la première page. */
	public void setFenetreInterne(String nomFenetreInterne)
	{
		// Clears every existing page, so the declared internal window becomes the only page, with
		// no parameters.
		pages.clear();
		pages.ajouter(new Page(nomFenetreInterne, new WDObjet[0]));
	}

	/**
	 * Nombre de fenêtres internes gardées chargées de part et d'autre de la page affichée : les pages plus
	 * éloignées sont déchargées.
	 */
	public void setNbFenetreAvantRecyclage(int nbFenetres)
	{
		// Keeps (n−1)/2 pages on each side, with a minimum of 1. Example: 5 gives 2 pages, while
		// 3, 2, 1 or 0 all give 1.
		viewPager.setOffscreenPageLimit(Math.max(1, (nbFenetres - 1) / 2));
	}

	/** La vue d'une fenêtre interne plus haute que le champ défile. */
	protected boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public void terminerInitialisation()
	{
		super.terminerInitialisation();
		// The adapter is attached only here, after the declaration setters have filled the pages.
		viewPager.setAdapter(pages);
	}

	// ---------------------------------------------------------------- pages

	/** Pages du champ. */
	public IModeleDonnees getModeleDonnees()
	{
		return pages;
	}

	/** Indique si la fenêtre du champ est créée. */
	public boolean isFenetreCree()
	{
		return fenetre != null && fenetre.isFenetreCree();
	}

	/** Ajoute une page qui affiche la fenêtre interne ; retourne la position (à partir de 1) de la page. */
	public int ajouterPage(String nomFenetreInterne, WDObjet[] params)
	{
		forcerMiseAJour = true;
		try
		{
			pages.ajouter(new Page(nomFenetreInterne, params));
		}
		finally
		{
			forcerMiseAJour = false;
		}
		// The count after the addition, which is the new page's 1-based position when the model
		// appends it last.
		return pages.getNbElement();
	}

	/** Remplace la fenêtre interne affichée par la page (position à partir de 1). */
	public void modifierPage(int position, String nomFenetreInterne, WDObjet[] params)
	{
		forcerMiseAJour = true;
		try
		{
			// Converts the 1-based position to the model's 0-based index. Out-of-range handling is
			// left to setPageAt.
			pages.setPageAt(position - 1, new Page(nomFenetreInterne, params));
		}
		finally
		{
			forcerMiseAJour = false;
		}
	}

	/** Supprime la page (position à partir de 1) ; faux si elle n'existe pas. */
	public boolean supprimerPage(int position)
	{
		forcerMiseAJour = true;
		try
		{
			// Position 0 or less becomes a negative index, which the model reports as out of
			// bounds by returning false.
			return pages.supprimer(position - 1);
		}
		finally
		{
			forcerMiseAJour = false;
		}
	}

	/** Position (à partir de 1) de la page affichée, 0 si le champ n'a pas de page. */
	public int getPosition()
	{
		// Example: with 3 pages and current item 2, this returns 3. With no pages it returns 0,
		// whatever the pager's current item is.
		return pages.getNbElement() == 0 ? 0 : viewPager.getCurrentItem() + 1;
	}

	/** Affiche la page (position à partir de 1). */
	public void setPosition(int position)
	{
		// An out-of-range position is ignored. False disables the scroll animation; the page
		// listener still fires if the page actually changes.
		if (position >= 1 && position <= pages.getNbElement())
		{
			viewPager.setCurrentItem(position - 1, false);
		}
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(getPosition());
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// Numeric values, and strings that are not blank, are converted with getInt. An empty or
		// blank string leaves the page unchanged. Example: "2" shows the second page, while " "
		// does nothing.
		if (v.isNumerique() || !v.getString().trim().isEmpty())
		{
			setPosition(v.getInt());
		}
	}

	// ---------------------------------------------------------------- fenêtres internes des pages

	/**
	 * Charge la fenêtre interne et place sa vue dans le champ ; <em>null</em> si le projet ne déclare pas
	 * de fenêtre interne de ce nom.
	 */
	WDFenetreInterne chargerFenetreInterne(String nomFenetreInterne, WDObjet[] params)
	{
		// Looks the window up by name. A null result means nothing is loaded and no view is added.
		WDFenetreInterne f = WDFenetreInterne.getFenetreInterne(nomFenetreInterne);
		if (f != null)
		{
			// charger must run before installerFenetreInterne, because the view placed in the
			// pager comes from the loaded window.
			f.charger(this, params);
			installerFenetreInterne(f);
		}
		return f;
	}

	/** Place la vue de la fenêtre interne (chargée) dans le champ. */
	void installerFenetreInterne(WDFenetreInterne f)
	{
		View vue = f.getCompConteneur();
		// False in this class. A subclass that returns true gets each window's view wrapped in a
		// ScrollView.
		if (isAvecAscenseurAuto())
		{
			ScrollView defilement = new ScrollView(viewPager.getContext());
			defilement.addView(vue);
			vue = defilement;
		}
		viewPager.addView(vue, new ViewPager.LayoutParams());
	}

	/** Retire la vue de la fenêtre interne du champ et la décharge. */
	void dechargerFenetreInterne(WDFenetreInterne f)
	{
		View vue = f.getCompConteneur();
		if (vue != null)
		{
			// If the view was installed inside a ScrollView, the wrapper is what the pager holds,
			// so the wrapper is removed.
			View page = (vue.getParent() instanceof ScrollView) ? (View) vue.getParent() : vue;
			// The view is removed only while it is still a child of this pager. The window is
			// unloaded either way.
			if (page.getParent() == viewPager)
			{
				viewPager.removeView(page);
			}
		}
		f.decharger();
	}

	/**
	 * Une page est affichée.
	 *
	 * @param changement vrai si la page affichée a changé (balayage ou programmation) : le traitement de
	 *            sélection s'exécute.
	 */
	void onPageAffichee(Page page, boolean changement)
	{
		pageCourante = page;
		// pageCourante is updated even when selection is not being listened to, so
		// getFenetreInterneChargee always follows the shown page.
		if (changement && ecouteurSelection)
		{
			appelPCode(PCODE_SELECTION_LIGNE);
		}
	}

	@Override
	public WDNamedControl getFenetreInterneChargee()
	{
		return (pageCourante != null) ? pageCourante.getFenetreInterne() : null;
	}

	// ---------------------------------------------------------------- sélection

	/** Active le traitement de sélection (changement de page). */
	public void activerEcouteurSelection()
	{
		ecouteurSelection = true;
	}

	/** Traitement de sélection (changement de page). Redéfini par le code généré. */
	public void selectionLigne()
	{
	}

	@Override
	protected void executerPCode(int idPCode)
	{
		// The selection id goes to selectionLigne; every other id goes to the parent.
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
		// The pages are released first, which unloads their windows, before the current page
		// reference is dropped and the parent releases.
		pages.release();
		pageCourante = null;
		super.release();
	}
}
