package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.TypedValue;
import fr.pcsoft.wdjava.framework.WDReel;

/**
 * Réel temporaire.
 */
final class TempReal extends WDReel implements TypedValue {

    TempReal() {
        super();
    }
}
