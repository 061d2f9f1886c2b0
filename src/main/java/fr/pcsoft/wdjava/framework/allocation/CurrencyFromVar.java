/*
 * Currency value filled through setValeur from another variable, which is converted by
 * WDMonetaire.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Monétaire converti d'une variable.
 */
final class CurrencyFromVar extends WDMonetaire implements InternalValue {

    CurrencyFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
