/*
 * Dynamic variant of the weak-reference wrapper: it starts with no object and defaults its class
 * to MembersStringConvertible.
 */
package fr.pcsoft.wdjava.framework.poo;

public class WDInstanceDynamiqueRF extends WDInstanceFD {

	public WDInstanceDynamiqueRF() {
		this(MembersStringConvertible.class);
	}

	public WDInstanceDynamiqueRF( Class p_refClasse ) {
		super(null, p_refClasse);
	}

	protected final boolean isInstanceDynamique() {
		return true;
	}
}
