/*
 * Maps PropType ordinals to 1 for BUILD, 2 for SYSTEM and 0 otherwise, skipping any constant that
 * is missing.
 */
package fr.pcsoft.wdjava.framework.projet;

class PropTypeMap {
	static final int[] ordinalMap = new int[WDPropManager.PropType.values().length];
	static {
		try {
			ordinalMap[ WDPropManager.PropType.BUILD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ WDPropManager.PropType.SYSTEM.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
