package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDReel;

/**
 * Réel lu dans une chaîne.
 */
final class RealFromString extends WDReel implements TypedValue {

    RealFromString(String valeur) {
        setValeur(valeur);
    }
}
