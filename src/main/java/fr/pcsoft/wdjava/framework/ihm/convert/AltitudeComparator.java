/*
 * Orders AltitudeItem objects by ascending altitude, accepting either the items themselves or
 * WeakReference wrappers around them.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;

import java.util.Comparator;

class AltitudeComparator implements Comparator {
	final ChildIndex	this$0;

	AltitudeComparator(ChildIndex childindex) {
		this$0 = childindex;
	}

	@Override
	public int compare(Object objet1, Object objet2) {
		// A cleared WeakReference yields null here, so wrapped items must still be reachable while
		// they are compared.
		AltitudeItem f1 = (AltitudeItem) (objet1 instanceof java.lang.ref.WeakReference ? ((java.lang.ref.WeakReference) objet1).get() : objet1);
		AltitudeItem f2 = (AltitudeItem) (objet2 instanceof java.lang.ref.WeakReference ? ((java.lang.ref.WeakReference) objet2).get() : objet2);
		int alt1 = f1._getAltitude();
		int alt2 = f2._getAltitude();
		if (alt1 > alt2)
			return 1;
		return alt1 >= alt2 ? 0 : -1;
	}
}
