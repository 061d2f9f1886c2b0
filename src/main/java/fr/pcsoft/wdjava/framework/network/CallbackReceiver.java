/*
 * Forwards a received broadcast to the callback stored in WifiNetworkManager.procedureCallback. Up
 * to two integer extras are converted through mapWifiState into callback parameters. Nothing
 * happens while no callback is stored.
 */
package fr.pcsoft.wdjava.framework.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

final class CallbackReceiver extends BroadcastReceiver{
	/**
	 * Index 1 names the extra passed as the first parameter, and index 0 the extra passed as the
	 * second.
	 */
	private static final String[] extraKeys = { xorDecode(toXorChars("")),xorDecode(toXorChars("")) };
	@Override
	public void onReceive(Context context, Intent intent) {
	    if (WifiNetworkManager.procedureCallback != null)
	    {
	    	// A missing extra reads as 4 before mapping.
	    	int etatConnection = intent.getIntExtra(extraKeys[1], 4);
	        int nbParametre = WifiNetworkManager.procedureCallback.getNbParametre();
	        // The array follows the callback's declared parameter count: with 0 it is empty, and
	        // slots past the second stay null.
	        WDObjet[] tabParamCB = new WDObjet[nbParametre];
	        if (nbParametre >= 1) {
	          tabParamCB[0] = WDCallback.creerParamCallback(WifiNetworkManager.mapWifiState(etatConnection));
	        }
	        if (nbParametre >= 2) {
	          int autreEtat = intent.getIntExtra(extraKeys[0], 4);
	          tabParamCB[1] = WDCallback.creerParamCallback(WifiNetworkManager.mapWifiState(autreEtat));
	        }
	        try {
	          WifiNetworkManager.procedureCallback.executerProcedureCallback(tabParamCB, 0);
	        }
	        catch (Exception ce)
	        {
	          WDErreurManager.throwMessage(ce.getMessage());
	        }
	    }
	}
	
	private static String xorDecode(char[] encodedChars) {
		int length = encodedChars.length;
		for (int m = 0; length > m; m++) {
			char currentChar = encodedChars[m];
			char key;
			switch(m%5) {
		       case 0:  key = 18; break;
		       case 1:  key = 'Q'; break;
		       case 2:  key = 'u'; break;
		       case 3:  key = '_'; break;
		       default: key = 'H'; break;
			}
			char deChar = (char) (currentChar ^ key);
			encodedChars[m] = deChar;
		}
		return new String(encodedChars).intern();
	}

	private static char[] toXorChars(String rawChars) {
		final char[] encodedChars = rawChars.toCharArray();
		if(encodedChars.length == 1) {
			encodedChars[0] ^= 'H';
		}
		return encodedChars;
	}
	
}
