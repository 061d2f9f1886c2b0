/*
 * Base of a tab page: it keeps the page's label, image, state, visibility and position in its tab
 * control, plus a container manager for its own controls, while subclasses apply the image and
 * report the page offset. The fields are set through plain setters, except setImageVolet, which
 * also calls the subclass hook. Child listing and traversal go through the page's container
 * manager, and release empties it and drops the link to the tab control.
 */
package fr.pcsoft.wdjava.framework.ihm;

import java.util.Iterator;

/**
 * Volet d'un champ onglet : un libellé, une image, un état, une visibilité, et les champs qu'il
 * contient.
 */
public abstract class VoletOngletBase extends WDNamedControl
{
	/** Champ onglet du volet (<em>null</em> tant que le volet n'y est pas ajouté). */
	protected WDOnglet onglet = null;
	/** Position (à partir de 0) du volet dans son onglet, -1 tant qu'il n'y est pas ajouté. */
	protected int indice = -1;
	protected String libelle = "";
	protected String imageId = "";
	protected int etat = AltitudeItem.ETAT_ACTIF;
	/**
	 * Initial state and visibility are kept apart from the current values; nothing in this class
	 * assigns them after construction.
	 */
	protected int etatInitial = AltitudeItem.ETAT_ACTIF;
	protected boolean visible = true;
	protected boolean visibleInitial = true;
	protected WDConteneurManager champs = new WDConteneurManager(this);

	/** Applique l'image du volet à son onglet. */
	protected abstract void appliquerImageVolet(String image);

	/** Position du volet dans l'onglet (décalage horizontal et vertical de ses champs). */
	public abstract int[] getPositionVolet();

	/** Champ onglet du volet. */
	public WDOnglet getOnglet()
	{
		return onglet;
	}

	public String _getLibelle()
	{
		return libelle;
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
	}

	/** Image de l'onglet du volet ("" : aucune). */
	public void setImageVolet(String image)
	{
		// The image is stored in imageId first, then applied by the subclass hook.
		imageId = image;
		appliquerImageVolet(image);
	}

	public int getIndiceVolet()
	{
		return indice;
	}

	public void setIndice(int indice)
	{
		this.indice = indice;
	}

	public boolean _isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public void setEtat(int etat)
	{
		this.etat = etat;
	}

	/** Déclare un champ du volet. */
	public void ajouterFils(String nom, AltitudeItem champ)
	{
		champs.ajouterObjetAPCode(nom, champ);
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
	public boolean isVoletOnglet()
	{
		return true;
	}

	@Override
	public void release()
	{
		champs.release();
		// The link to the tab control is cleared before the base release runs.
		onglet = null;
		super.release();
	}
}
