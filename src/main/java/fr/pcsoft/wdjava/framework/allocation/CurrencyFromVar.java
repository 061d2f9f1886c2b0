package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Monétaire converti d'une variable.
 */
final class CurrencyFromVar extends WDMonetaire implements TypedValue {

    CurrencyFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
