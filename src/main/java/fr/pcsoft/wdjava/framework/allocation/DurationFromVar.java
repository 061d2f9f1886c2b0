/*
 * Duration value filled through setValeur from another variable, which is converted by WDDuree.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Durée convertie d'une variable.
 */
final class DurationFromVar extends WDDuree implements InternalValue {

    DurationFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
