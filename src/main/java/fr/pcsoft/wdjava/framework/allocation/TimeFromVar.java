/*
 * Time filled through setValeur from another variable, which is converted by WDHeure.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Heure convertie d'une variable.
 */
final class TimeFromVar extends WDHeure implements InternalValue {

    TimeFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
