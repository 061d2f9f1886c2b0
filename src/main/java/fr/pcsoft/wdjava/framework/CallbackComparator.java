/*
 * Delegates each comparison to a WLangage procedure through WDCallback.executerProcWL and reads
 * its result as an int, so the ordering is whatever that procedure returns.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.indirection.WDCallback;

import java.util.Comparator;

/**
 * Compare deux éléments avec une procédure WLangage qui reçoit les deux éléments et renvoie un entier
 * négatif, nul ou positif.
 */
class CallbackComparator implements Comparator<WDObjet> {

    private final WDCallback procedure;

    CallbackComparator(WDCallback procedure) {
        this.procedure = procedure;
    }

    @Override
    public int compare(WDObjet premier, WDObjet second) {
        return WDCallback.executerProcWL(procedure, premier, second).getInt();
    }
}
