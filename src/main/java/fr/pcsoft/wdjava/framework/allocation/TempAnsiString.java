package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDChaineA;

/**
 * Chaîne ANSI temporaire.
 */
final class TempAnsiString extends WDChaineA implements TypedValue {

    TempAnsiString() {
        super();
    }
}
