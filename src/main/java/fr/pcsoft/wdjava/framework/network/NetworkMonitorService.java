/*
 * Runs as a started Android service that, while alive, listens for broadcasts matching
 * networkAction and hands them to a NetworkStateReceiver bound to this instance. The receiver
 * reads and sets the stopping flag through the static accessors, so its teardown runs once. onBind
 * returns null, so clients cannot bind to the service.
 */
package fr.pcsoft.wdjava.framework.network;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/** Service à l'écoute des changements d'état de la connexion réseau. */
public class NetworkMonitorService extends Service
{
	private static final String networkAction = xorDecode(toXorChars(""));
	/**
	 * Set by the receiver before it stops the service, and never cleared here.
	 */
	private boolean stopping = false;

	private final BroadcastReceiver receiver = new NetworkStateReceiver(this);

	static boolean isStopping(NetworkMonitorService service)
	{
		return service.stopping;
	}

	/**
	 * Returns the value just stored.
	 */
	static boolean setStopping(NetworkMonitorService service, boolean stopping)
	{
		service.stopping = stopping;
		return stopping;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Registration lasts from onCreate to onDestroy. The same receiver object is used for both
		// calls, as unregisterReceiver requires.
		this.registerReceiver(this.receiver, new IntentFilter(networkAction));
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		this.unregisterReceiver(this.receiver);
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
		       case 0:  key = 6; break;
		       case 1:  key = '0'; break;
		       case 2:  key = 50;  break;
		       case 3:  key = 118; break;
		       default: key = '+'; break;
			}
			char deChar = (char) (currentChar ^ key);
			encodedChars[m] = deChar;
		}
		return new String(encodedChars).intern();
	}
	
	private static char[] toXorChars(String rawChars) {
		final char[] encodedChars = rawChars.toCharArray();
		if(encodedChars.length == 1) {
			encodedChars[0] ^= '+';
		}
		return encodedChars;
	}


}
