/*
 * Instance wrapper that holds a strong reference to its Referencable; creerInstanceNonAllouee
 * returns an empty wrapper bound to the same class.
 */
package fr.pcsoft.wdjava.framework.poo;

public class WDInstance extends WDInstanceAbstraite {
	protected Referencable		refObjetBase;

	public WDInstance( Referencable p_referenceObjet ) {
		// The argument must not be null, since its class is read here; the protected constructor
		// builds an empty wrapper.
		this(p_referenceObjet, p_referenceObjet.getClass());
	}

	protected WDInstance( Referencable p_referenceObjet, Class p_class ) {
		super(p_referenceObjet, p_class);
	}

	protected WDInstanceAbstraite creerInstanceNonAllouee() {
		return new WDInstance(null, classeObjet);
	}

	protected Referencable getReference() {
		return refObjetBase;
	}

	public void setReference( Referencable p_referenceObjet ) {
		refObjetBase=p_referenceObjet;
	}
	
}
