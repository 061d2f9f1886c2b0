/*
 * Maps EWDPropriete ordinals to switch case numbers: PROP_ADRESSE gets 1, PROP_PORT gets 2 and all
 * others stay 0. A constant absent at run time is skipped.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.EWDPropriete;

class PropertyIndex {
	static final int[] SWITCH_MAP = new int[EWDPropriete.values().length];

	static {
		try {
			SWITCH_MAP[EWDPropriete.PROP_ADRESSE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			SWITCH_MAP[EWDPropriete.PROP_PORT.ordinal()] = 2;
		} catch (NoSuchFieldError e2) {
		}
	}
}
