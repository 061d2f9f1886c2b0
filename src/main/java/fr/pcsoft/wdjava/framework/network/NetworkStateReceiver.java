/*
 * Reacts to network state broadcasts for NetworkMonitorService by mapping the reported detailed
 * state through NetworkStateMapper. Mapped values 1 to 3 are ignored. Any other value disables all
 * configured networks and stops the owning service, at most once per service thanks to its
 * stopping flag.
 */
package fr.pcsoft.wdjava.framework.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import fr.pcsoft.wdjava.framework.exception.WDErreurException;

class NetworkStateReceiver extends BroadcastReceiver
{
	/**
	 * Index 0 is the accepted action, and index 1 is the extra that holds the NetworkInfo.
	 */
	private static final String[] keys = { xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
	
	final NetworkMonitorService owner;

	NetworkStateReceiver(NetworkMonitorService owner){
		this.owner = owner;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		try{
			if (keys[0].equals(intent.getAction()))
			{
				NetworkInfo networkInfo = intent.getParcelableExtra(keys[1]);
				NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
				// The table is indexed by the enum ordinal, so it needs an entry for every
				// DetailedState value.
				switch(NetworkStateMapper.DETAILED_STATE_MAP[detailedState.ordinal()]){
				case 1: case 2: case 3:
					break;
				default:
					// Setting stopping before the teardown makes any broadcast that arrives before
					// the service dies skip this branch.
					if(!NetworkMonitorService.isStopping(this.owner)){
						NetworkMonitorService.setStopping(this.owner, true);
						WifiManager wifiManager = null;
						// If the WifiManager cannot be obtained, the error is swallowed and
						// disableAllNetworks receives null.
						try{
							wifiManager = WifiNetworkManager.getWifiManager();
						}catch (WDErreurException e) {}
						WifiNetworkManager.disableAllNetworks(wifiManager);
						this.owner.stopSelf();
					}
					break;
				}
			}
			}catch (Throwable t) {
			 throw t;
			 }
	}
	
	private static String xorDecode(char[] encodedChars) {
		int length = encodedChars.length;
		for (int m = 0; length > m; m++) {
			char currentChar = encodedChars[m];
			char key;
			switch(m%5) {
		       case 0:  key = 'l'; break;
		       case 1:  key = 6; break;
		       case 2:  key = 30;  break;
		       case 3:  key = '1'; break;
		       default: key = 24; break;
			}
			char deChar = (char) (currentChar ^ key);
			encodedChars[m] = deChar;
		}
		return new String(encodedChars).intern();
	}
	
	private static char[] toXorChars(String rawChars) {
		final char[] encodedChars = rawChars.toCharArray();
		if(encodedChars.length == 1) {
			encodedChars[0] ^= 24;
		}
		return encodedChars;
	}
}
