/*
 * Keeps a container's children in declaration order as two parallel lists, with the name and the
 * object at the same index, and relays container-wide operations to them. Lookups compare names
 * without case and, when recursive, then descend through each child's getFils. Lifecycle calls go
 * to WDNamedControl children, while layout and persistence calls go to AltitudeItem children, each
 * over a freshly filtered snapshot. release empties both lists and sets conteneur to null.
 */
package fr.pcsoft.wdjava.framework.ihm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Objets fils d'un conteneur (fenêtre, onglet...) : le conteneur les déclare sous leur nom, dans l'ordre
 * de déclaration, et leur transmet les traitements qui le concernent (initialisation, plan, ancrage,
 * persistance, RAZ, libération).
 */
public class WDConteneurManager
{
	protected WDNamedControl conteneur;
	private final List<ObjetAPCode> objets = new ArrayList<ObjetAPCode>();
	/**
	 * noms.get(i) is the name of objets.get(i). Duplicate names are accepted, and lookups return
	 * the first one declared.
	 */
	private final List<String> noms = new ArrayList<String>();

	public WDConteneurManager(WDNamedControl conteneur)
	{
		this.conteneur = conteneur;
	}

	/**
	 * Déclare un objet fils sous son nom ; le conteneur devient son père.
	 */
	public void ajouterObjetAPCode(String nom, ObjetAPCode objet)
	{
		noms.add(nom);
		objets.add(objet);
		// Only named controls get the container as their parent; other objects are merely listed.
		if (objet instanceof WDNamedControl)
		{
			((WDNamedControl) objet).setPere(conteneur);
		}
	}

	/**
	 * Retourne l'objet fils de ce nom (sans tenir compte de la casse), ou <em>null</em>.
	 *
	 * @param recursif vrai pour chercher aussi dans les fils des fils.
	 */
	public ObjetAPCode getObjAPCodeByName(String nom, boolean recursif)
	{
		// Every direct child is checked before any descent, so a direct child wins over a deeper
		// one with the same name. The descent then follows declaration order, depth first.
		for (int i = 0; i < noms.size(); i++)
		{
			if (noms.get(i).equalsIgnoreCase(nom))
			{
				return objets.get(i);
			}
		}
		if (recursif)
		{
			for (ObjetAPCode objet : objets)
			{
				if (objet instanceof WDNamedControl)
				{
					ObjetAPCode trouve = ((WDNamedControl) objet).getFils(nom);
					if (trouve != null)
					{
						return trouve;
					}
				}
			}
		}
		return null;
	}

	/** Itérateur sur les objets fils, dans l'ordre de déclaration. */
	public Iterator getIterateurObjet()
	{
		// Iterates over a copy, so children declared or released during the loop neither change it
		// nor raise ConcurrentModificationException.
		return new ArrayList<ObjetAPCode>(objets).iterator();
	}

	public int getNbObjet()
	{
		return objets.size();
	}

	private List<WDNamedControl> getControles()
	{
		List<WDNamedControl> controles = new ArrayList<WDNamedControl>();
		for (ObjetAPCode objet : objets)
		{
			if (objet instanceof WDNamedControl)
			{
				controles.add((WDNamedControl) objet);
			}
		}
		return controles;
	}

	private List<AltitudeItem> getChamps()
	{
		List<AltitudeItem> champs = new ArrayList<AltitudeItem>();
		for (ObjetAPCode objet : objets)
		{
			if (objet instanceof AltitudeItem)
			{
				champs.add((AltitudeItem) objet);
			}
		}
		return champs;
	}

	/**
	 * Applique le visiteur à chaque champ fils (et à leurs fils si <tt>recursif</tt>) ; il s'arrête dès
	 * que le visiteur retourne faux.
	 *
	 * @return faux si le parcours a été interrompu.
	 */
	public boolean parcourirChamp(VisiteurChamp visiteur, boolean recursif)
	{
		for (WDNamedControl controle : getControles())
		{
			if (!visiteur.visiter(controle))
			{
				return false;
			}
			if (recursif)
			{
				// Le parcours des fils ne retourne rien : le visiteur relayé note l'arrêt.
				final boolean[] interrompu = { false };
				controle.parcourirChamp(new VisiteurChamp()
				{
					@Override
					public boolean visiter(WDNamedControl champ)
					{
						interrompu[0] = !visiteur.visiter(champ);
						return !interrompu[0];
					}
				}, true);
				if (interrompu[0])
				{
					return false;
				}
			}
		}
		return true;
	}

	/** Exécute le traitement d'initialisation de chaque fils. */
	public void execPCodeInit()
	{
		for (WDNamedControl controle : getControles())
		{
			controle.appelPCode(WDNamedControl.PCODE_INIT);
		}
	}

	/** Fin de l'initialisation de chaque fils. */
	public void execPCodeFinInit()
	{
		for (WDNamedControl controle : getControles())
		{
			controle.finInit();
		}
	}

	/** Traitements qui suivent l'initialisation de chaque fils. */
	public void execPCodePostInit()
	{
		for (WDNamedControl controle : getControles())
		{
			controle.postInit();
		}
	}

	public void appliquerAncrage(int dx, int dy, int dxFils, int dyFils)
	{
		for (AltitudeItem champ : getChamps())
		{
			champ.appliquerAncrage(dx, dy, dxFils, dyFils);
		}
	}

	/** Le conteneur s'est déplacé : ses fils le suivent. */
	public void modifPositionChamp(int dx, int dy, boolean deplacerFils)
	{
		for (AltitudeItem champ : getChamps())
		{
			// Each child moves by the same offset: a child at (10, 20) with dx 5 and dy -3 goes to
			// (15, 17).
			champ.setPositionChamp(champ._getX() + dx, champ._getY() + dy, deplacerFils);
		}
	}

	public void majPlan(int plan)
	{
		for (AltitudeItem champ : getChamps())
		{
			champ.majPlan(plan);
		}
	}

	public void majOrdreNavigation(ThemedWindow fenetre)
	{
		for (AltitudeItem champ : getChamps())
		{
			champ.majOrdreNavigation(fenetre);
		}
	}

	public void ecranVersFichier(String nomFichier)
	{
		for (AltitudeItem champ : getChamps())
		{
			champ.ecranVersFichier(nomFichier);
		}
	}

	public void fichierVersEcran(String nomFichier)
	{
		for (AltitudeItem champ : getChamps())
		{
			champ.fichierVersEcran(nomFichier);
		}
	}

	public void raz(boolean avecValeurInitiale)
	{
		for (AltitudeItem champ : getChamps())
		{
			champ.raz(avecValeurInitiale);
		}
	}

	/** Mémorise la valeur des fils persistants. */
	public void sauverValeur()
	{
		for (AltitudeItem champ : getChamps())
		{
			champ.sauverValeur();
		}
	}

	/** Relit la valeur mémorisée des fils persistants. */
	public void restaurerValeur()
	{
		for (AltitudeItem champ : getChamps())
		{
			champ.restaurerValeur();
		}
	}

	public void release()
	{
		// Children are released before the lists are cleared. With conteneur null, any child added
		// afterwards would get a null parent.
		for (WDNamedControl controle : getControles())
		{
			controle.release();
		}
		objets.clear();
		noms.clear();
		conteneur = null;
	}
}
