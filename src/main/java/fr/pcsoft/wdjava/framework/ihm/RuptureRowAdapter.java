/*
 * Feeds a repeated zone's rows to an Android list: the count comes from the zone's occurrence, and
 * items come from its data model after the view-to-model index conversion. Row views are reused
 * when they are RepeteeRowView and created by the zone otherwise. Collapsed break headers are
 * tracked in a set toggled by basculerRupture.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Adaptateur de la liste d'une zone répétée : un élément par ligne (les lignes s'affichent dans l'ordre
 * du modèle) ; chaque ligne est une {@link RepeteeRowView}, réutilisée d'une ligne à l'autre.
 */
class RuptureRowAdapter extends BaseAdapter
{
	final WDZoneRepetee zone;
	private final Set<RuptureHeaderView> rupturesEnroulees = new HashSet<RuptureHeaderView>();

	RuptureRowAdapter(WDZoneRepetee zone)
	{
		this.zone = zone;
	}

	@Override
	public int getCount()
	{
		return zone._getOccurrence();
	}

	/** Ligne affichée à la position donnée. */
	@Override
	public Object getItem(int position)
	{
		return zone.getModeleDonnees().getLigne(zone.convertirIndiceVueVersModele(position));
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an id follows the position rather than the row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RepeteeCellContract ligne = (convertView instanceof RepeteeRowView) ? (RepeteeRowView) convertView
				: zone.creerLigne(parent.getContext());
		// The index is set and the view invalidated on every call because a reused view still
		// shows the row it last displayed.
		ligne.setRowIndex(position);
		((View) ligne).invalidate();
		return (View) ligne;
	}

	/** Enroule la rupture si elle est déroulée, la déroule sinon. */
	void basculerRupture(RuptureHeaderView entete)
	{
		// remove returns false when the header was not collapsed, so it is added; either way the
		// list is notified to redraw.
		if (!rupturesEnroulees.remove(entete))
		{
			rupturesEnroulees.add(entete);
		}
		notifyDataSetChanged();
	}
}
