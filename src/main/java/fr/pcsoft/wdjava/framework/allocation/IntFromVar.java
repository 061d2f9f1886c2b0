package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Entier converti d'une variable.
 */
final class IntFromVar extends WDEntier implements TypedValue {

    IntFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
