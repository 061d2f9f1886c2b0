/*
 * Real read from a string through setValeur; WDReel handles the parsing.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDReel;

/**
 * Réel lu dans une chaîne.
 */
final class RealFromString extends WDReel implements InternalValue {

    RealFromString(String valeur) {
        setValeur(valeur);
    }
}
