package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Date convertie d'une variable.
 */
final class DateFromVar extends WDDate implements TypedValue {

    DateFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
