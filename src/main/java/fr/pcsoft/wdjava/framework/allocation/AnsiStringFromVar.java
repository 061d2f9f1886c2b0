/*
 * ANSI string value filled through setValeur from another variable, which converts it to a string.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Chaîne ANSI convertie d'une variable.
 */
final class AnsiStringFromVar extends WDChaineA implements InternalValue {

    AnsiStringFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
