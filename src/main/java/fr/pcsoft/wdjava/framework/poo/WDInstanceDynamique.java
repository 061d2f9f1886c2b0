/*
 * Dynamic instance wrapper that starts with no object, defaults its class to
 * MembersStringConvertible, and frees itself on reset.
 */
package fr.pcsoft.wdjava.framework.poo;

public class WDInstanceDynamique extends WDInstance {

	public WDInstanceDynamique() {
		this(MembersStringConvertible.class);
	}

	public WDInstanceDynamique( Class p_refClasse ) {
		super(null, p_refClasse);
	}

	protected WDInstanceAbstraite creerInstanceNonAllouee() {
		return new WDInstanceDynamique(classeObjet);
	}

	protected final boolean isInstanceDynamique() {
		return true;
	}

	/**
	 * A reset releases the held object instead of clearing members.
	 */
	public void razVariable() {
		liberer();
	}
}
