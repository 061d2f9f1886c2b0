/*
 * Currency built with the default WDMonetaire constructor and marked InternalValue.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.InternalValue;
import fr.pcsoft.wdjava.framework.WDMonetaire;

/**
 * Monétaire temporaire.
 */
final class TempCurrency extends WDMonetaire implements InternalValue {

    TempCurrency() {
        super();
    }
}
