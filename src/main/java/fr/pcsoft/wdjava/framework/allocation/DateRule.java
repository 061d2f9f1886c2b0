package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Date convertie d'une variable.
 */
final class DateRule extends WDDate implements TypedValue {

    DateRule(WDObjet valeur) {
        setValeur(valeur);
    }
}
