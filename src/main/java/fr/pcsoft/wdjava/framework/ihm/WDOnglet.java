/*
 * Tab panes are held in an ordered model shared with a flipper container view. ajouterVolet
 * appends panes to the model and terminerInitialisation builds the view. The container reports
 * pane changes back through onSelectionVolet, which runs the modification treatment. The control's
 * value maps the container's zero-based index to a one-based position. Child fields are declared
 * and looked up through a WDConteneurManager.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.tab.FlipperTabContainer;
import fr.pcsoft.wdjava.framework.ihm.tab.SelectionListener;
import fr.pcsoft.wdjava.framework.ihm.tab.TabContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Champ onglet : ses volets sont affichés un à la fois dans un conteneur d'onglets ({@link TabContainer})
 * qui lit les volets dans le modèle de l'onglet ({@link ModeleDonneesOnglet}). La valeur du champ est la
 * position (à partir de 1) du volet affiché ; changer de volet exécute le traitement de modification.
 */
public class WDOnglet extends AltitudeItem implements ConteneurOnglet, SelectionListener
{
	/**
	 * Volets d'un champ onglet, dans l'ordre de leur ajout (indices du modèle à partir de 0). Les indices
	 * de vue ne comptent que les volets visibles.
	 */
	public static class ModeleDonneesOnglet implements Iterable<WDVoletOnglet>
	{
		/** Écouteur des changements du modèle. */
		public interface IModelListener
		{
			void onDataSetChanged();
		}

		private final List<WDVoletOnglet> volets = new ArrayList<WDVoletOnglet>();
		private IModelListener ecouteur = null;

		public int getNbVolets()
		{
			return volets.size();
		}

		/** Volet d'indice donné du modèle. */
		public WDVoletOnglet get(int indice)
		{
			return volets.get(indice);
		}

		public int getNbVoletsVisibles()
		{
			int nb = 0;
			for (WDVoletOnglet volet : volets)
			{
				if (volet._isVisible())
				{
					nb++;
				}
			}
			return nb;
		}

		/** Indice de vue (parmi les volets visibles) du volet d'indice donné du modèle. */
		public int convertIndexModelToView(int indiceModele)
		{
			// This counts the visible panes before the given model index: with panes [visible,
			// hidden, visible, visible], model index 3 gives view index 2. For a hidden pane the
			// result is the view index of the next visible one, and indices past the end count
			// every visible pane.
			int indiceVue = 0;
			for (int i = 0; i < indiceModele && i < volets.size(); i++)
			{
				if (volets.get(i)._isVisible())
				{
					indiceVue++;
				}
			}
			return indiceVue;
		}

		/** Indice du modèle du volet visible d'indice de vue donné (-1 s'il n'existe pas). */
		public int convertIndexViewToModel(int indiceVue)
		{
			// n is incremented only for visible panes, so hidden ones are skipped: with the same
			// list, view index 1 gives model index 2, and a view index beyond the visible count
			// gives -1.
			int n = -1;
			for (int i = 0; i < volets.size(); i++)
			{
				if (volets.get(i)._isVisible() && ++n == indiceVue)
				{
					return i;
				}
			}
			return -1;
		}

		public void setModelListener(IModelListener ecouteur)
		{
			this.ecouteur = ecouteur;
		}

		/** Prévient l'écouteur que les volets ont changé. */
		public void notifyDataSetChanged()
		{
			if (ecouteur != null)
			{
				ecouteur.onDataSetChanged();
			}
		}

		@Override
		public Iterator<WDVoletOnglet> iterator()
		{
			return volets.iterator();
		}

		void ajouter(WDVoletOnglet volet)
		{
			// Each addition notifies the listener registered with setModelListener, if there is
			// one.
			volets.add(volet);
			notifyDataSetChanged();
		}
	}

	private final ModeleDonneesOnglet modele = new ModeleDonneesOnglet();
	private final TabContainer conteneur;
	protected WDConteneurManager conteneurManager = new WDConteneurManager(this);

	public WDOnglet()
	{
		// The container is built from the activity held at construction time, receives the model
		// before any pane is added, and gets this object as selection listener.
		conteneur = new FlipperTabContainer(ActivityHolder.getActivity());
		conteneur.setModel(modele);
		conteneur.addSelectionListener(this, -1);
	}

	@Override
	public View getCompPrincipal()
	{
		return conteneur;
	}

	/** Ajoute un volet au champ. */
	public void ajouterVolet(WDVoletOnglet volet)
	{
		volet.onglet = this;
		// The index is the pane count before the addition, so panes get 0, 1, 2 and so on in
		// declaration order, matching their model indices.
		volet.setIndice(modele.getNbVolets());
		modele.ajouter(volet);
	}

	/** Déclare un champ de l'onglet. */
	@Override
	public void ajouter(String nom, ObjetAPCode champ)
	{
		conteneurManager.ajouterObjetAPCode(nom, champ);
	}

	/** Construit la vue de l'onglet une fois ses volets ajoutés. */
	@Override
	public void terminerInitialisation()
	{
		super.terminerInitialisation();
		// The view is built after the super call, once the generated code has declared the panes.
		conteneur.buildView();
	}

	/** Indice (à partir de 0) du volet affiché. */
	public int getVoletCourant()
	{
		return conteneur.getCurrentIndex();
	}

	/** Indique si la fenêtre du champ est créée. */
	public boolean isFenetreCree()
	{
		return fenetre != null && fenetre.isFenetreCree();
	}

	@Override
	public void onSelectionVolet(int indice)
	{
		appelPCode(PCODE_MODIFICATION);
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(getVoletCourant() + 1);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Positions outside 1 to the number of panes are ignored without error: with four panes, 3
		// selects model index 2, while 0 or 5 leaves the current pane.
		int position = valeur.getValeur().getInt();
		if (position >= 1 && position <= modele.getNbVolets())
		{
			conteneur.selectVolet(position - 1, false);
		}
	}

	/** Onglet[i] : le volet i (à partir de 1). */
	@Override
	public WDObjet get(int position)
	{
		if (position < 1 || position > modele.getNbVolets())
		{
			// An out-of-range position reports an error naming the pane and the control; null is
			// returned if execution continues.
			WDErreurManager.throwMessage("Le volet " + position + " n'existe pas dans l'onglet " + _getNom() + ".");
			return null;
		}
		return modele.get(position - 1);
	}

	@Override
	public WDEntier getOccurrence()
	{
		// This counts every pane, hidden ones included.
		return new WDEntier(modele.getNbVolets());
	}

	@Override
	public WDObjet getVoletFromChamp(IChamp champ)
	{
		for (WDVoletOnglet volet : modele)
		{
			if (volet.isChampDuVolet((AltitudeItem) champ))
			{
				return volet;
			}
		}
		return null;
	}

	@Override
	public boolean isOnglet()
	{
		return true;
	}

	@Override
	public boolean isConteneur()
	{
		return true;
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

	@Override
	public void release()
	{
		// The panes are released first, then the container view and the manager; super.release
		// comes last and clears the parent link.
		for (WDVoletOnglet volet : modele)
		{
			volet.release();
		}
		conteneur.release();
		conteneurManager.release();
		super.release();
	}
}
