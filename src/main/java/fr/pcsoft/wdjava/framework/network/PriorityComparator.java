/*
 * Orders WifiConfiguration objects by descending priority: priorities 5 and 2 give 2 - 5 = -3, so
 * 5 sorts first.
 */
package fr.pcsoft.wdjava.framework.network;

import android.net.wifi.WifiConfiguration;

import java.util.Comparator;

final class PriorityComparator implements Comparator<WifiConfiguration>
{
	@Override
	public int compare(WifiConfiguration lhs, WifiConfiguration rhs)
	{
		return rhs.priority - lhs.priority;
	}
}
