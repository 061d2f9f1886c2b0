package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

/**
 * Réel converti d'une variable.
 */
final class RealFromVar extends WDReel implements TypedValue {

    RealFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
