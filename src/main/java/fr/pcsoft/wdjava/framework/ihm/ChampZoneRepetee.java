/*
 * Holds the data side of a repeated zone: the ordered attribute list, the row model and the
 * container of child controls, while subclasses supply layout and drawing through the abstract
 * install, refresh and repaint methods. Generated declaration code adds controls and attributes,
 * creerAttributAuto then gives every control without a value attribute one, and
 * terminerInitialisation records each attribute's default. Rows store values by attribute index,
 * and affecterAttributVersPropChamp copies one row's values into the single shared control
 * instances. ZR[i] returns a Ligne whose field access yields a ProxyAttributCellule bound to row
 * i-1.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.zr.ModeleDonneesZR;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Zone répétée, côté données : les champs de la zone (un exemplaire de chaque champ sert à toutes les
 * lignes), ses attributs (une valeur par ligne, donnée à une propriété d'un champ) et ses lignes.
 * <p>
 * ZR[i] désigne la ligne i (à partir de 1) ; ZR[i].Champ est le champ dans cette ligne
 * ({@link ProxyAttributCellule}).
 */
public abstract class ChampZoneRepetee extends WDLibelle
{
	/**
	 * Order matters: each attribute's index into a LigneZoneRepetee value array is its position
	 * here, set by ajouterAttributZR, so reordering or removing entries would misalign stored row
	 * values.
	 */
	protected final List<WDAttributZR> attributs = new ArrayList<WDAttributZR>();
	protected final ModeleDonneesZR modele = new ModeleDonneesZR();
	/**
	 * Holds one instance of each control, reused for every row of the zone.
	 */
	protected WDConteneurManager champs = new WDConteneurManager(this);

	// ---------------------------------------------------------------- déclaration (code généré)

	/**
	 * Ajoute un attribut ; son indice est sa position dans l'ordre des ajouts.
	 */
	public void ajouterAttributZR(WDAttributZR attribut)
	{
		// The index is taken before the add: with three attributes already present, the new one
		// gets 3, which is its slot in every row's value array.
		attribut.setIndiceAttribut(attributs.size());
		attribut.setPere(this);
		attributs.add(attribut);
	}

	/**
	 * Ajoute un champ de la zone répétée.
	 */
	public void ajouterChamp(String nom, AltitudeItem champ)
	{
		// Registered by name first so lookups such as getChampLigne and getFils find it, then
		// handed to the subclass for layout.
		champs.ajouterObjetAPCode(nom, champ);
		installerChamp(champ);
	}

	/** Place la vue du champ dans la disposition des lignes. */
	protected abstract void installerChamp(AltitudeItem champ);

	/**
	 * Crée l'attribut automatique de la valeur de chaque champ qui n'a pas d'attribut pour sa valeur :
	 * chaque ligne a ainsi sa propre valeur pour chaque champ. Ces attributs suivent les attributs
	 * déclarés.
	 */
	public void creerAttributAuto()
	{
		// Only AltitudeItem children get an automatic attribute; other objects in the container
		// are skipped.
		for (Iterator it = champs.getIterateurObjet(); it.hasNext();)
		{
			Object objet = it.next();
			if (objet instanceof AltitudeItem)
			{
				AltitudeItem champ = (AltitudeItem) objet;
				// Controls that already have a value attribute are skipped, so a second call
				// creates no duplicates.
				if (getAttribut(champ, EWDPropriete.PROP_VALEUR) == null)
				{
					// The attribute name joins the control name and the value property's name.
					creerAttribut(champ._getNom() + EWDPropriete.PROP_VALEUR.getNom(), EWDPropriete.PROP_VALEUR, champ);
				}
			}
		}
	}

	/**
	 * Crée un attribut de zone répétée pour une propriété d'un champ de la zone ; sa valeur par défaut
	 * est la valeur actuelle de la propriété.
	 */
	public WDAttributZR creerAttribut(String nom, EWDPropriete propriete, AltitudeItem champ)
	{
		WDAttributZR attribut = new WDAttributZR();
		attribut.setNom(nom);
		attribut.setChampAssocie(champ);
		attribut.setProprieteAssocie(propriete);
		// The default is recorded only after ajouterAttributZR has given the attribute its index
		// and parent.
		ajouterAttributZR(attribut);
		attribut.memoriserValeurDefaut();
		return attribut;
	}

	/** Mémorise la valeur par défaut de chaque attribut (fin de l'initialisation de la zone). */
	@Override
	public void terminerInitialisation()
	{
		// Base initialisation runs first, then memoriserValeurDefaut is called again for every
		// attribute, including those already handled in creerAttribut.
		super.terminerInitialisation();
		for (WDAttributZR attribut : attributs)
		{
			attribut.memoriserValeurDefaut();
		}
	}

	/** Attribut de la zone qui porte la propriété du champ, ou <em>null</em>. */
	public WDAttributZR getAttribut(AltitudeItem champ, EWDPropriete propriete)
	{
		for (WDAttributZR attribut : attributs)
		{
			// Both control and property are compared by identity; the first match wins, so a later
			// attribute for the same pair is never returned.
			if (attribut.getChampAssocie() == champ && attribut.getProprieteAssociee() == propriete)
			{
				return attribut;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- lignes

	public ModeleDonneesZR getModeleDonnees()
	{
		return modele;
	}

	/** Nombre de lignes. */
	public int _getOccurrence()
	{
		return modele.getNbLignes();
	}

	@Override
	public WDEntier getOccurrence()
	{
		// A new WDEntier wrapping the row count is built on each call.
		return new WDEntier(_getOccurrence());
	}

	/**
	 * Ajoute une ligne ; les valeurs sont données aux attributs dans leur ordre (les valeurs en trop
	 * sont ignorées, les attributs sans valeur gardent leur valeur par défaut).
	 *
	 * @return l'indice (à partir de 1) de la ligne ajoutée.
	 */
	public int ajouterLigne(WDObjet[] valeurs)
	{
		// The row is sized to the current attribute count; attributes added later grow it through
		// setValeurAttribut.
		LigneZoneRepetee ligne = new LigneZoneRepetee(attributs.size());
		// The loop stops at the shorter length: with 4 attributes and 2 values, slots 2 and 3 stay
		// null and fall back to defaults; with 5 values the fifth is dropped.
		for (int i = 0; i < valeurs.length && i < attributs.size(); i++)
		{
			ligne.setValeurAttribut(i, valeurs[i].getValeur().getClone());
		}
		// The model's index is shifted by one to give the documented 1-based result.
		int indice = modele.ajouterLigne(ligne);
		// majLignes runs after every change to the model so the subclass display follows it.
		majLignes();
		return indice + 1;
	}

	/** Supprime toutes les lignes. */
	public void supprimerTout()
	{
		modele.supprimerTout();
		majLignes();
	}

	/** Les lignes ont changé : l'affichage suit. */
	protected abstract void majLignes();

	/** Les lignes s'affichent dans l'ordre du modèle. */
	public int convertirIndiceVueVersModele(int indiceVue)
	{
		// Identity mapping, used by RuptureRowAdapter to fetch the model row for a list position.
		return indiceVue;
	}

	public int convertirIndiceModeleVersVue(int indiceModele)
	{
		return indiceModele;
	}

	/**
	 * Donne aux propriétés des champs les valeurs des attributs de la ligne (la valeur par défaut de
	 * l'attribut si la ligne n'en a pas).
	 *
	 * @param seul attribut à affecter seul, <em>null</em> pour tous.
	 */
	public void affecterAttributVersPropChamp(RowItem ligne, WDAttribut seul)
	{
		// Only LigneZoneRepetee rows are accepted; another RowItem subclass fails this cast.
		LigneZoneRepetee l = (LigneZoneRepetee) ligne;
		for (WDAttributZR attribut : attributs)
		{
			// When seul is given, every other attribute is skipped, so only that attribute's
			// control is updated.
			if (seul != null && attribut != seul)
			{
				continue;
			}
			// An index beyond the row's array reads as null, which is how a row created before an
			// attribute falls back to the attribute default.
			WDObjet valeur = l.getValeurAttribut(attribut.getIndiceAttribut());
			if (valeur == null)
			{
				valeur = attribut.getValeurDefautAttribut();
			}
			// Nothing is assigned when both row value and default are null, or when the attribute
			// has no control; the control then keeps whatever value it last received.
			if (valeur != null && attribut.getChampAssocie() != null)
			{
				attribut.getChampAssocie().affecterPropriete(attribut.getProprieteAssociee(), valeur);
			}
		}
	}

	/**
	 * Ligne d'une zone répétée (ZR[i]) : ses éléments sont les champs de la zone dans cette ligne.
	 */
	public final class Ligne extends WDObjet
	{
		/**
		 * Row index from 0, already converted from the 1-based ZR[i] index.
		 */
		private final int indiceVue;

		Ligne(int indiceVue)
		{
			this.indiceVue = indiceVue;
		}

		/** ZR[i].Champ : le champ de ce nom dans la ligne. */
		@Override
		public WDProxyChampAvecAttribut get(String nomChamp)
		{
			return getChampLigne(nomChamp, indiceVue);
		}

		@Override
		public WDProxyChampAvecAttribut get(WDObjet nomChamp)
		{
			return get(nomChamp.getString());
		}
	}

	/** ZR[i] : la ligne i (à partir de 1). */
	@Override
	public Ligne get(WDObjet indice)
	{
		// Converted to a 0-based row: ZR[1] gives row 0.
		return new Ligne(indice.getInt() - 1);
	}

	@Override
	public Ligne get(int indice)
	{
		return new Ligne(indice - 1);
	}

	/** Champ de la zone dans la ligne d'indice donné (à partir de 0). */
	WDProxyChampAvecAttribut getChampLigne(String nomChamp, int indiceVue)
	{
		ObjetAPCode champ = champs.getObjAPCodeByName(nomChamp, false);
		// A missing name or a child that is not an AltitudeItem raises the error; the null return
		// is reached only if throwMessage returns.
		if (!(champ instanceof AltitudeItem))
		{
			WDErreurManager.throwMessage("Le champ " + nomChamp + " n'existe pas dans la zone répétée " + _getNom() + ".");
			return null;
		}
		// A new proxy is built on each access, binding the zone, the shared control and the row
		// index.
		return new ProxyAttributCellule(this, (AltitudeItem) champ, indiceVue);
	}

	/** Une modification de ces propriétés demande de replacer le champ. */
	public boolean isPropNeedUpdateLayout(EWDPropriete propriete)
	{
		// Only width and height changes require placing the control again.
		return propriete == EWDPropriete.PROP_LARGEUR || propriete == EWDPropriete.PROP_HAUTEUR;
	}

	/** Redessine la ligne d'indice donné (à partir de 0). */
	public abstract void redessinerCellule(int indiceVue);

	/** Redessine toutes les lignes. */
	public abstract void repeindreChamp();

	// ---------------------------------------------------------------- champs fils

	@Override
	public boolean isZoneRepetee()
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
		return champs.getObjAPCodeByName(nom, true);
	}

	@Override
	public ObjetAPCode getFilsDirect(String nom)
	{
		return champs.getObjAPCodeByName(nom, false);
	}

	@Override
	public Iterator getLstFils()
	{
		return champs.getIterateurObjet();
	}

	@Override
	public void parcourirChamp(VisiteurChamp visiteur, boolean recursif)
	{
		champs.parcourirChamp(visiteur, recursif);
	}

	@Override
	public void release()
	{
		// Attributes are released and dropped before rows and controls are cleared, and the base
		// release runs last.
		for (WDAttributZR attribut : attributs)
		{
			attribut.release();
		}
		attributs.clear();
		modele.supprimerTout();
		champs.release();
		super.release();
	}
}
