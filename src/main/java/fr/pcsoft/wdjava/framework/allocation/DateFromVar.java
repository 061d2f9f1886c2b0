/*
 * Date value filled through setValeur from another variable, converted by WDDate.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Date convertie d'une variable.
 */
final class DateFromVar extends WDDate implements InternalValue {

    DateFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
