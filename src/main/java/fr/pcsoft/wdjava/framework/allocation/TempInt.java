package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Entier temporaire.
 */
final class TempInt extends WDEntier implements TypedValue {

    TempInt() {
        super();
    }
}
