/*
 * Binds a value to one property of an associated item. The item and the property are set first.
 * memoriserValeurDefaut then takes a snapshot of that property's current value, and
 * getValeurDefautAttribut returns that snapshot until the next call. The default stays null if no
 * item is set when the snapshot is taken.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Attribut : lie une valeur à une propriété d'un champ (le champ associé). La valeur par défaut de
 * l'attribut est celle de la propriété du champ au moment où l'attribut est mémorisé.
 */
public abstract class WDAttribut extends WDNamedControl
{
	protected AltitudeItem champAssocie = null;
	protected EWDPropriete proprieteAssociee = EWDPropriete.PROP_VALEUR;
	private WDObjet valeurDefaut = null;

	/** Champ dont l'attribut porte une propriété. */
	public void setChampAssocie(AltitudeItem champ)
	{
		champAssocie = champ;
	}

	/** Propriété du champ que l'attribut porte. */
	public void setProprieteAssocie(EWDPropriete propriete)
	{
		proprieteAssociee = propriete;
	}

	public AltitudeItem getChampAssocie()
	{
		return champAssocie;
	}

	public EWDPropriete getProprieteAssociee()
	{
		return proprieteAssociee;
	}

	/**
	 * Mémorise la valeur actuelle de la propriété du champ comme valeur par défaut de l'attribut.
	 */
	public void memoriserValeurDefaut()
	{
		WDObjet valeur = champAssocie != null ? champAssocie.getValeurPropriete(proprieteAssociee) : null;
		// The value is cloned so that later changes to the item's property do not alter the saved
		// default. A missing item, or a property that reads as null, leaves the default null.
		valeurDefaut = valeur != null ? valeur.getClone() : null;
	}

	/** Valeur de l'attribut quand aucune valeur ne lui a été donnée, ou <em>null</em>. */
	public WDObjet getValeurDefautAttribut()
	{
		return valeurDefaut;
	}

	@Override
	public void release()
	{
		// The item and the default are dropped before the parent release runs, so the attribute
		// keeps no reference to either.
		champAssocie = null;
		valeurDefaut = null;
		super.release();
	}
}
