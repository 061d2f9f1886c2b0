package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Durée convertie d'une variable.
 */
final class TwoCharRule extends WDDuree implements TypedValue {

    TwoCharRule(WDObjet valeur) {
        setValeur(valeur);
    }
}
