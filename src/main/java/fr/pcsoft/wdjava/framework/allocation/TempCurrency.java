package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDMonetaire;

/**
 * Monétaire temporaire.
 */
final class TempCurrency extends WDMonetaire implements TypedValue {

    TempCurrency() {
        super();
    }
}
