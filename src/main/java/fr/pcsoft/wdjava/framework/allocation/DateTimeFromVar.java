/*
 * Date-time value filled through setValeur from another variable, which is converted by
 * WDDateHeure.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Date-heure convertie d'une variable.
 */
final class DateTimeFromVar extends WDDateHeure implements InternalValue {

    DateTimeFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
