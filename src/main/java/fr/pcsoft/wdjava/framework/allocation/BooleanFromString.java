package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDBooleen;

/**
 * Booléen lu dans une chaîne.
 */
final class BooleanFromString extends WDBooleen implements TypedValue {

    BooleanFromString(String valeur) {
        setValeur(valeur);
    }
}
