/*
 * Runs a Wi-Fi scan as a BackgroundTask. process drops any receiver stored in
 * WifiNetworkManager.stateReceiver, starts the scan, and registers a new ScanResultsReceiver for
 * wifiAction on the application context. That receiver later cancels this task and delivers the
 * result text through setResult.
 */
package fr.pcsoft.wdjava.framework.network;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.util.BackgroundTask;

final class WifiScanner extends BackgroundTask
{	
	private static final String wifiAction = xorDecode(toXorChars(""));
	
	/**
	 * Read by ScanResultsReceiver to fetch the scan results.
	 */
	final WifiManager wifiManager;

	WifiScanner(WifiManager wifiManager)
	{
		this.wifiManager = wifiManager;
	}

	@Override
	public void process()
	{
		// Unregistering first means the shared static field holds only one live receiver before it
		// is overwritten.
		WifiNetworkManager.unregisterNetworkReceiver();
		this.wifiManager.startScan();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(wifiAction);
		WifiNetworkManager.stateReceiver = new ScanResultsReceiver(this);
		WDAppManager.getCtxAndroid().registerReceiver(WifiNetworkManager.stateReceiver, intentFilter);
	}
	
	/**
	 * Cycling five-key XOR over the chars, with this class's own keys, interned.
	 */
	private static String xorDecode(char[] encodedChars) {
		int length = encodedChars.length;
		for (int m = 0; length > m; m++) {
			char currentChar = encodedChars[m];
			char key;
			switch(m%5) {
		       case 0:  key = 72; break;
		       case 1:  key = 87; break;
		       case 2:  key = ' ';  break;
		       case 3:  key = 92; break;
		       default: key = 'I'; break;
			}
			char deChar = (char) (currentChar ^ key);
			encodedChars[m] = deChar;
		}
		return new String(encodedChars).intern();
	}
	
	private static char[] toXorChars(String rawChars) {
		final char[] encodedChars = rawChars.toCharArray();
		if(encodedChars.length == 1) {
			encodedChars[0] ^= 'I';
		}
		return encodedChars;
	}
}
