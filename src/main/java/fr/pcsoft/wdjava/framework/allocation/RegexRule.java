package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDDateHeure;

/**
 * Date-heure lue dans une chaîne "AAAAMMJJHHMMSSmmm".
 */
final class RegexRule extends WDDateHeure implements TypedValue {

    RegexRule(String valeur) {
        setValeur(valeur);
    }
}
