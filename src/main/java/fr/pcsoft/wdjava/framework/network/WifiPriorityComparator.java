package fr.pcsoft.wdjava.framework.network;

import android.net.wifi.WifiConfiguration;

import java.util.Comparator;

/**
 * Comparateur de priorité pour les Access Points Wifi connus.
 */
final class WifiPriorityComparator implements Comparator<WifiConfiguration>
{
    /**
     * Constructeur par défaut.
     */
    WifiPriorityComparator()
    {}

    @Override
    public int compare(WifiConfiguration config1, WifiConfiguration config2)
    {
        int liPriority1 = config1.priority ;
        int liPriority2 = config2.priority ;

        return liPriority1 - liPriority2 ;
    }
}
