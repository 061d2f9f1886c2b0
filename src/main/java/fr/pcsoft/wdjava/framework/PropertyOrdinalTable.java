/*
 * Maps the ordinals of PROP_OCCURRENCE and PROP_VIDE to 1 and 2, others to 0; an absent constant
 * leaves its entry 0.
 */
package fr.pcsoft.wdjava.framework;

class PropertyOrdinalTable {
    static final int[] propertyOrdinals = new int[EWDPropriete.values().length];

    static {
        try {
            propertyOrdinals[EWDPropriete.PROP_OCCURRENCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            propertyOrdinals[EWDPropriete.PROP_VIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
