/*
 * Contract for a single iteration over a source WDObjet, plus the option bits used by the
 * factory's flag argument.
 */
package fr.pcsoft.wdjava.framework.pourtout;

import fr.pcsoft.wdjava.framework.WDObjet;

public interface IWDParcours {

    public final static int FLAG_4 = 0x00000004;

    public final static int FLAG_0 = 0x00000000;
    /**
     * FLAG_0 means no options; FLAG_1 and FLAG_2 are separate bits combined with OR.
     */
    public final static int FLAG_1 = 0x00000001;
    public final static int FLAG_2 = 0x00000002;
    public abstract void finParcours();

    public abstract Object getElementCourant();

    public abstract WDObjet getSource();

    public abstract boolean testParcours();

    public abstract WDObjet getVariableParcours();

    public abstract void release();

}
