/*
 * Named objects get value persistence here. A persistent object writes and rereads its value
 * through the shared PersistenceManager, with getValeurPersistante and setValeurPersistante
 * converting the value to and from a string; subclasses may override that pair.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.persistence.PersistenceManager;

/**
 * Objet de l'interface persistant : fenêtre ou champ dont la valeur peut être mémorisée
 * ({@link #setPersistant(boolean)}), et qui a une position et une taille.
 */
public abstract class WDObjetAPCodeExtended extends WDNamedControl implements ChampPersistant
{
	protected boolean persistant = false;
	private String nomNoeudPersistance = "";
	/**
	 * The type stays -1, with an empty node name, until setNomNoeudPersistance sets both together.
	 */
	private int typeSupportPersistance = -1;

	/** Rend la valeur de l'objet persistante. */
	protected void setPersistant(boolean persistant)
	{
		this.persistant = persistant;
	}

	public boolean isPersistant()
	{
		return persistant;
	}

	@Override
	public String getNomNoeudPersistance()
	{
		return nomNoeudPersistance;
	}

	@Override
	public int getTypeSupportPersistance()
	{
		return typeSupportPersistance;
	}

	@Override
	public void setNomNoeudPersistance(String nomNoeud, int typeSupport)
	{
		nomNoeudPersistance = nomNoeud;
		typeSupportPersistance = typeSupport;
	}

	@Override
	public ChampPersistant getSuperChamp()
	{
		// The walk goes up from the parent and stops before the window, so only containers inside
		// the same window are tested and the window itself is never returned.
		WDNamedControl p = getPere();
		while (p != null && !p.isFenetre())
		{
			if (p.isSuperChamp())
			{
				return (ChampPersistant) p;
			}
			p = p.getPere();
		}
		return null;
	}

	/** Nom de la fenêtre pour la persistance. */
	public String getNomFenetre()
	{
		return _getNom();
	}

	/** Une colonne (de table) est mémorisée sous le noeud de sa table. */
	public boolean isColonne()
	{
		return false;
	}

	/**
	 * Mémorise la valeur de l'objet persistant.
	 */
	public void sauverValeur()
	{
		// A non-persistent object writes nothing, and restaurerValeur likewise reads nothing for
		// it.
		if (persistant)
		{
			PersistenceManager.getManager().writeValue(this, getValeurPersistante());
		}
	}

	/**
	 * Relit la valeur mémorisée de l'objet persistant.
	 *
	 * @return vrai si une valeur a été relue.
	 */
	public boolean restaurerValeur()
	{
		if (persistant)
		{
			String valeur = PersistenceManager.getManager().readValue(this);
			// A null from readValue means nothing was stored: the object keeps its current value
			// and the method returns false.
			if (valeur != null)
			{
				setValeurPersistante(valeur);
				return true;
			}
		}
		return false;
	}

	/** Valeur mémorisée de l'objet. */
	protected String getValeurPersistante()
	{
		return getValeur().getString();
	}

	/** Remet la valeur mémorisée dans l'objet. */
	protected void setValeurPersistante(String valeur)
	{
		setValeur(valeur);
	}
}
