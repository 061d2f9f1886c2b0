/*
 * Instance wrapper that holds its object only through a WeakReference, so the wrapper alone does
 * not keep the object reachable.
 */
package fr.pcsoft.wdjava.framework.poo;

import java.lang.ref.WeakReference;

public class WDInstanceFD extends WDInstanceAbstraite {
	protected WeakReference<Referencable>	refObjetBase;

	public WDInstanceFD( Referencable p_referenceObjet ) {
		this(p_referenceObjet, p_referenceObjet.getClass());
	}


	protected WDInstanceFD( Referencable p_referenceObjet, Class p_class ) {
		super(p_referenceObjet, p_class);
	}

	protected WDInstanceAbstraite creerInstanceNonAllouee() {
		return new WDInstanceFD(null, classeObjet);
	}

	protected Referencable getReference() {
		// Returns null both when no object was set and when the referent has been
		// garbage-collected.
		return refObjetBase != null ? refObjetBase.get() : null;
	}

	public void setReference( Referencable p_referenceObjet ) {
		// A null argument clears the field rather than wrapping null, which keeps the null check
		// in getReference sufficient.
		refObjetBase = p_referenceObjet != null ? new WeakReference<Referencable>(p_referenceObjet)	: null;
	}
}
