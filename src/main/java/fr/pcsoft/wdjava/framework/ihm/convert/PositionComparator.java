/*
 * Orders fields by position, top row first and then left to right within a row. WeakReference
 * entries are unwrapped first, so lists of fields and lists of weak references sort the same way.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;

import java.lang.ref.WeakReference;
import java.util.Comparator;

/**
 * Ordre des champs fils d'un index par position : de haut en bas, puis de gauche à droite. Les
 * éléments comparés sont les champs ou les références faibles que l'index garde sur eux.
 */
class PositionComparator implements Comparator
{
	final ChildIndex index;

	PositionComparator(ChildIndex index)
	{
		this.index = index;
	}

	private static AltitudeItem champ(Object objet)
	{
		// Returns the referenced object for a WeakReference, and the object itself otherwise.
		return (AltitudeItem) ((objet instanceof WeakReference) ? ((WeakReference) objet).get() : objet);
	}

	@Override
	public int compare(Object objet1, Object objet2)
	{
		AltitudeItem c1 = champ(objet1);
		AltitudeItem c2 = champ(objet2);
		// y 10 against y 20 gives -1 whatever the x values; only equal y values go on to compare
		// x, and equal x and y give 0.
		if (c1._getY() != c2._getY())
		{
			return c1._getY() < c2._getY() ? -1 : 1;
		}
		if (c1._getX() != c2._getX())
		{
			return c1._getX() < c2._getX() ? -1 : 1;
		}
		return 0;
	}
}
