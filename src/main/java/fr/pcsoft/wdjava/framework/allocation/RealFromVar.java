/*
 * Real filled through setValeur from another variable, which is converted by WDReel.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

/**
 * Réel converti d'une variable.
 */
final class RealFromVar extends WDReel implements InternalValue {

    RealFromVar(WDObjet valeur) {
        setValeur(valeur);
    }
}
