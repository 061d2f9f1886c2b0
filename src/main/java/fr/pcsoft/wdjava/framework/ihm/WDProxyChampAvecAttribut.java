/*
 * This proxy stands for one field in one row. Every read or write of the value or of a property is
 * forwarded to the abstract lirePropriete and affecterPropriete, which subclasses implement for
 * row indice of the field champ.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Champ d'une ligne d'un champ à occurrences (par exemple ZR[i].Champ) : la valeur et les propriétés lues
 * ou modifiées par ce proxy sont celles de la ligne <tt>indice</tt> (à partir de 0).
 */
public abstract class WDProxyChampAvecAttribut extends WDObjet
{
	protected final AltitudeItem champ;
	protected final int indice;

	public WDProxyChampAvecAttribut(AltitudeItem champ, int indice)
	{
		this.champ = champ;
		this.indice = indice;
	}

	/** Modifie la propriété du champ pour la ligne. */
	protected abstract void affecterPropriete(EWDPropriete propriete, WDObjet valeur);

	/** Valeur de la propriété du champ pour la ligne. */
	protected abstract WDObjet lirePropriete(EWDPropriete propriete);

	/** Champ à occurrences qui contient le champ. */
	public abstract WDNamedControl getConteneur();

	public String _getNom()
	{
		// The name is the field's own, and it is the same for every row.
		return champ._getNom();
	}

	@Override
	public WDObjet getValeur()
	{
		return lirePropriete(EWDPropriete.PROP_VALEUR);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// The argument is resolved with getValeur and getClone before being forwarded; setProp
		// does the same, while reads go straight to lirePropriete.
		affecterPropriete(EWDPropriete.PROP_VALEUR, valeur.getValeur().getClone());
	}

	/** ..Visible du champ dans la ligne. */
	public void setVisible(boolean visible)
	{
		affecterPropriete(EWDPropriete.PROP_VISIBLE, new WDBooleen(visible));
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		return lirePropriete(propriete);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		affecterPropriete(propriete, valeur.getValeur().getClone());
	}
}
