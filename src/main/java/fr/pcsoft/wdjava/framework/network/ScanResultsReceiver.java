/*
 * Collects the latest Wi-Fi scan results when its broadcast arrives and hands them, as one text,
 * to the WifiScanner that registered it. Each result becomes a tab-separated record: configured
 * network id (empty when none matches), SSID, BSSID, security type and signal level. Records are
 * joined by separator.
 */
package fr.pcsoft.wdjava.framework.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

class ScanResultsReceiver extends BroadcastReceiver
{
	private static final String separator = xorDecode(toXorChars(""));
	final WifiScanner owner;

	ScanResultsReceiver(WifiScanner owner)
	{
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		StringBuffer buffer = new StringBuffer();
		try
		{
			for (ScanResult scanResult : this.owner.wifiManager.getScanResults())
			{
				// The separator goes only between records, never before the first.
				if (buffer.length() != 0) buffer.append(separator);
				WifiConfiguration config = WifiNetworkManager.findNetwork(this.owner.wifiManager, scanResult.SSID, scanResult.BSSID, null);
				// For a configured match with id 3 and level -60, the record is 3, SSID, BSSID,
				// security type and -60, joined by tabs. Without a match, the record starts with a
				// tab.
				buffer.append(config != null ? config.networkId : "");
				buffer.append("\t").append(scanResult.SSID);
				buffer.append("\t").append(scanResult.BSSID);
				buffer.append("\t").append(WifiNetworkManager.getSecurityType(scanResult));
				buffer.append("\t").append(scanResult.level);
			}
		}
		finally
		{
			// Runs even if a lookup throws, so the scanner is cancelled and receives whatever
			// records were built so far.
			this.owner.cancel();
			this.owner.setResult(buffer);
		}
	}
	
	private static String xorDecode(char[] encodedChars) {
		int length = encodedChars.length;
		for (int m = 0; length > m; m++) {
			char currentChar = encodedChars[m];
			char key;
			switch(m%5) {
		       case 0:  key = 27; break;
		       case 1:  key = 'm'; break;
		       case 2:  key = 29;  break;
		       case 3:  key = '8'; break;
		       default: key = 'z'; break;
			}
			char deChar = (char) (currentChar ^ key);
			encodedChars[m] = deChar;
		}
		return new String(encodedChars).intern();
	}
	
	private static char[] toXorChars(String rawChars) {
		final char[] encodedChars = rawChars.toCharArray();
		if(encodedChars.length == 1) {
			encodedChars[0] ^= 'z';
		}
		return encodedChars;
	}
}
