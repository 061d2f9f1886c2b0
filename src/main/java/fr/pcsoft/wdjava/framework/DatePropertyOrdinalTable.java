/*
 * Builds a lookup from EWDPropriete ordinals to small codes, 1 for PROP_ANNEE up to 7 for
 * PROP_MILLISECONDE, with every other property left at 0.
 */
package fr.pcsoft.wdjava.framework;

class DatePropertyOrdinalTable {
    static final int[] dateOrdinals = new int[EWDPropriete.values().length];

    static {
        // Each entry sits in its own try, so a constant absent from the loaded enum raises
        // NoSuchFieldError only for that entry, which stays 0 while the others are still filled.
        try {
            dateOrdinals[EWDPropriete.PROP_ANNEE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            dateOrdinals[EWDPropriete.PROP_MOIS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            dateOrdinals[EWDPropriete.PROP_JOUR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            dateOrdinals[EWDPropriete.PROP_HEURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            dateOrdinals[EWDPropriete.PROP_MINUTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            dateOrdinals[EWDPropriete.PROP_SECONDE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            dateOrdinals[EWDPropriete.PROP_MILLISECONDE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
