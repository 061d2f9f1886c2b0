/*
 * Unicode string filled through setValeur from another variable, which WDChaineU converts to a
 * string.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Chaîne Unicode convertie d'une variable.
 */
final class UnicodeStringFromVar extends WDChaineU implements InternalValue {

    UnicodeStringFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
