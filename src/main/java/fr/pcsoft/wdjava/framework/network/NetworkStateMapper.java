/*
 * Builds a table indexed by NetworkInfo.DetailedState ordinal that maps DISCONNECTED to 1,
 * DISCONNECTING to 2 and SCANNING to 3; every other state keeps 0.
 */
package fr.pcsoft.wdjava.framework.network;

import android.net.NetworkInfo;

class NetworkStateMapper
{
	static final int DETAILED_STATE_MAP[] = new int[NetworkInfo.DetailedState.values().length];

	static
	{
		// Each entry sits in its own try block, so a NoSuchFieldError for one constant leaves the
		// other entries set.
		try
		{
			DETAILED_STATE_MAP[NetworkInfo.DetailedState.DISCONNECTED.ordinal()]= 1;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{
			DETAILED_STATE_MAP[NetworkInfo.DetailedState.DISCONNECTING.ordinal()]= 2;
		}
		catch (NoSuchFieldError e)
		{}
		try
		{
			DETAILED_STATE_MAP[NetworkInfo.DetailedState.SCANNING.ordinal()]= 3;
		}
		catch (NoSuchFieldError e)
		{}
	}
}
