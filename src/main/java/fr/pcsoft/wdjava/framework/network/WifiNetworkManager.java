/*
 * Wraps the Android WifiManager to add, list, remove and connect to Wi-Fi networks, scan for them,
 * and read connection details and radio state. Failures are reported as WDErreurException, with
 * message keys taken from the strings table. Each public entry point first obtains the manager
 * through getWifiManager, and most refuse to run while Wi-Fi is off. Networks are found either by
 * numeric id (findNetworkById) or by SSID, optional BSSID and optional security label
 * (findNetwork). Shared static state (callback, two receivers, switching flag) lives across calls
 * until reset() releases it.
 */
package fr.pcsoft.wdjava.framework.network;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDErreurException;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.BackgroundTask;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WifiNetworkManager
{
   /**
    * Message keys, a field separator (index 2) and security-type labels, all looked up by index
    * throughout the class; each entry is produced during class initialisation by toXorChars
    * followed by xorDecode.
    */
   private static final String[] strings = new String[]
   {xorDecode(toXorChars("")), // 0
         xorDecode(toXorChars("")), // 1
         xorDecode(toXorChars("")), // 2
         xorDecode(toXorChars("")), // 3
         xorDecode(toXorChars("")), // 4
         xorDecode(toXorChars("")), // 5
         xorDecode(toXorChars("")), // 6
         xorDecode(toXorChars("")), // 7
         xorDecode(toXorChars("")), // 8 
         xorDecode(toXorChars("")), // 9
         xorDecode(toXorChars("")), // 10
         xorDecode(toXorChars("")), // 11
         xorDecode(toXorChars("")), // 12
         xorDecode(toXorChars("")), // 13
         xorDecode(toXorChars("")), // 14
         xorDecode(toXorChars("")), // 15
         xorDecode(toXorChars("")), // 16
         xorDecode(toXorChars("")), // 17
         xorDecode(toXorChars("")), // 18
         xorDecode(toXorChars("")), // 19
         xorDecode(toXorChars("")) // 20
   };

   /**
    * Ceiling for a network priority; when raising a priority would pass it, connectNetwork
    * renumbers every configured network from 1 instead.
    */
   private static final int MAX_PRIORITY = 99999;

   /**
    * Procedure located by setCallback; null whenever no callback is registered.
    */
   static WDCallback procedureCallback = null;
   /**
    * Non-null exactly while registered by setCallback, so the receiver is never registered twice.
    */
   private static BroadcastReceiver actionReceiver = null;
   /**
    * This class only unregisters and clears this receiver, through unregisterNetworkReceiver.
    */
   static BroadcastReceiver stateReceiver = null;
   /**
    * Set by connectNetwork just before it forces an exclusive connection; when true, reset passes
    * every configured network through disableAllNetworks.
    */
   private static boolean switching = false;

   /**
    * Returns the id of an existing configuration matching ssid, bssid and security without
    * touching its key, or otherwise creates, adds and optionally saves a new one.
    */
   public final static int addNetwork(String ssid, String bssid, String security, String key, boolean save)
         throws WDErreurException
   {
      WifiManager wifiManager = getWifiManager();
      // An empty bssid becomes null so that findNetwork and the new configuration ignore BSSID.
      if (bssid.equals(""))
         bssid = null;
      if (!wifiManager.isWifiEnabled())
         throw new WDErreurException(WDMSG.getMessage(strings[1]));

      WifiConfiguration conf = findNetwork(wifiManager, ssid, bssid, security);

      int r;
      if (conf != null)
      {
         r = conf.networkId;
      }
      else
      {
         conf = new WifiConfiguration();
         conf.SSID = addQuotes(ssid);
         conf.BSSID = bssid;
         // Marking the network hidden makes the system probe for it even when its SSID is not
         // broadcast.
         conf.hiddenSSID = true;
         setSecurity(conf, security, key);
         r = wifiManager.addNetwork(conf);
         // WifiManager.addNetwork returns -1 on failure, hence the negative check.
         if (r < 0)
            throw new WDErreurException(WDMSG.getMessage(strings[3]));
         // After saving, the list is searched again to confirm the new entry persisted; a missing
         // entry raises the same error as a failed add.
         if (save)
         {
            wifiManager.saveConfiguration();
            if (findNetwork(wifiManager, ssid, bssid, security) == null)
               throw new WDErreurException(WDMSG.getMessage(strings[3]));
         }
      }
      return r;
   }

   /**
    * Requests a change only when the radio is neither in nor moving towards the target state, then
    * maps the state read immediately afterwards; because the switch is asynchronous the result may
    * be the transitional 2 (enabling) or 3 (disabling).
    */
   public final static int setWifiEnabled(boolean enabled) throws WDErreurException
   {
      WifiManager localWifiManager = getWifiManager();
      int curWifiState = localWifiManager.getWifiState();
      if (enabled && curWifiState != WifiManager.WIFI_STATE_ENABLED && curWifiState != WifiManager.WIFI_STATE_ENABLING)
         localWifiManager.setWifiEnabled(true);
      if (!enabled && curWifiState != WifiManager.WIFI_STATE_DISABLED
            && curWifiState != WifiManager.WIFI_STATE_DISABLING)
         localWifiManager.setWifiEnabled(false);
      return mapWifiState(localWifiManager.getWifiState());
   }

   /**
    * Keeps the first configuration with the strictly greatest priority, so ties keep the earlier
    * entry; an empty list yields null.
    */
   private final static WifiConfiguration findHighestPriority(WifiManager wifiManager)
   {
      WifiConfiguration highest = null;
      for (WifiConfiguration current : wifiManager.getConfiguredNetworks())
      {
         if (highest == null || current.priority > highest.priority)
            highest = current;
      }
      return highest;
   }

   /**
    * Returns the configuration whose networkId equals id, or null when the configured list is null
    * or no entry matches.
    */
   private final static WifiConfiguration findNetworkById(WifiManager wifiManager, int id)
   {
      List networks = wifiManager.getConfiguredNetworks();
      if (networks == null)
         return null;
      Iterator iterator = networks.iterator();
      for (;;)
      {
         if (!iterator.hasNext())
            return null;
         WifiConfiguration conf = (WifiConfiguration) iterator.next();
         if (conf.networkId == id)
            return conf;
      }
   }

   /**
    * Returns the first configured network whose stored SSID equals the quoted ssid ignoring case,
    * where a null BSSID on either side matches any BSSID. A null security skips the type check;
    * otherwise getSecurityType must match it ignoring case. The loop ends at the first match, or
    * returns null once the list is exhausted.
    */
   final static WifiConfiguration findNetwork(WifiManager wifiManager, String ssid, String bssid,
         String security)
   {
      WifiConfiguration result = null;
      Iterator iterator = wifiManager.getConfiguredNetworks().iterator();
      do
      {
         WifiConfiguration conf;
         if (!iterator.hasNext())
            return result;

         conf = (WifiConfiguration) iterator.next();
         if (conf.SSID != null && conf.SSID.equalsIgnoreCase(addQuotes(ssid))
               && (conf.BSSID == null || bssid == null || conf.BSSID.equalsIgnoreCase(bssid)))
         {
            // S'il y a un filtre sur un type de sécurité, on ne le retient que si c'est bien ce type de sécurité
            if (security == null || getSecurityType(conf).equalsIgnoreCase(security))
            {
               result = conf;
            }
         }
      }
      while (result==null);
      return result;
   }

   /**
    * Appends fields in a fixed order chosen by bit flags: 0x1 unquoted SSID, 0x2 BSSID, 0x4 IP
    * address, 0x8 MAC, 0x10 link speed, 0x20 configured network id. A separator is added only when
    * the buffer already holds text, so flags 0x5 give SSID, separator, IP. Throws unless the
    * supplicant state maps to connected, connecting or obtaining an address.
    */
   public static String getConnectionInfo(int flags) throws WDErreurException
   {
      WifiManager wifiManager = getWifiManager();
      WifiInfo wifiInfo = wifiManager.getConnectionInfo();
      // Defaulting to DISCONNECTED sends a null WifiInfo into the error branch.
      NetworkInfo.DetailedState detailedState = NetworkInfo.DetailedState.DISCONNECTED;
      if (wifiInfo != null)
         detailedState = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
      if ((detailedState == NetworkInfo.DetailedState.CONNECTED)
            || (detailedState == NetworkInfo.DetailedState.CONNECTING)
            || (detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR))
         ;
      else
         throw new WDErreurException(WDMSG.getMessage(strings[4]));

      StringBuffer buffer = new StringBuffer();
      if ((flags & 0x1) == 1)
         buffer.append(removeQuotes(wifiInfo.getSSID()));
      if ((flags & 0x2) == 2)
      {
         if (buffer.length() > 0)
            buffer.append(strings[2]);
         buffer.append(wifiInfo.getBSSID());
      }
      if ((flags & 0x4) == 4)
      {
         if (buffer.length() > 0)
            buffer.append(strings[2]);
         buffer.append(Formatter.formatIpAddress(wifiInfo.getIpAddress()));
      }
      if ((flags & 0x8) == 8)
      {
         if (buffer.length() > 0)
            buffer.append(strings[2]);
         buffer.append(wifiInfo.getMacAddress());
      }
      if ((flags & 0x10) == 16)
      {
         if (buffer.length() > 0)
            buffer.append(strings[2]);
         buffer.append(wifiInfo.getLinkSpeed());
      }
      if ((flags & 0x20) == 32)
      {
         if (buffer.length() > 0)
            buffer.append(strings[2]);
         // Looks up the configured entry for the current SSID and BSSID with no security filter;
         // an empty field is appended when none matches.
         WifiConfiguration conf = findNetwork(wifiManager, wifiInfo.getSSID(),
               wifiInfo.getBSSID(), null);
         buffer.append(conf != null ? String.valueOf(conf.networkId)
               : "");
      }
      return buffer.toString();
   }

   /**
    * Searches the upper-cased capabilities string for each label in turn; the first label found is
    * returned, and strings[12] is the fallback when none appears.
    */
   final static String getSecurityType(ScanResult scanResult)
   {
      String capa = scanResult.capabilities.toUpperCase();
      return capa.contains(strings[10]) ? strings[10]
            : capa.contains(strings[13]) ? strings[13] : capa.contains(strings[15]) ? strings[15] : capa.contains(strings[10]) ? strings[10]
                  : capa.contains(strings[9]) ? strings[9] : capa.contains(strings[16]) ? strings[16] : strings[12];
   }

   /**
    * With key management NONE, a WEP-only group cipher set or shared-key authentication gives
    * strings[10], anything else strings[12]. Otherwise EAP, 802.1X, RSN and WPA are tested in that
    * order, giving strings[9], [16], [15] and [13]; an unrecognised mix is logged and reported as
    * strings[12].
    */
   private final static String getSecurityType(WifiConfiguration wifiConfiguration)
   {
      String str;
      if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE))
      {
         if ((!wifiConfiguration.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.CCMP))
               && (!wifiConfiguration.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.TKIP))
               && (wifiConfiguration.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP40) || wifiConfiguration.allowedGroupCiphers
                     .get(WifiConfiguration.GroupCipher.WEP104)))
            str = strings[10];
         else if (wifiConfiguration.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED))
            str = strings[10];
         else
            str = strings[12];
      }
      else
      {
         if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP))
            str = strings[9];
         else if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X))
            str = strings[16];
         else if (wifiConfiguration.allowedProtocols.get(WifiConfiguration.Protocol.RSN))
            str = strings[15];
         else if (wifiConfiguration.allowedProtocols.get(WifiConfiguration.Protocol.WPA))
            str = strings[13];
         else
         {
            DebugLog.log(strings[19]);
            str = strings[12];
         }
      }
      return str;
   }

   /**
    * Clears the field after unregistering so a second call does nothing.
    */
   static final void unregisterNetworkReceiver()
   {
      if (stateReceiver != null)
      {
         WDAppManager.getCtxAndroid().unregisterReceiver(stateReceiver);
         stateReceiver = null;
      }
   }

   /**
    * Stores password in the field for the security label, inferring the label from the
    * configuration when none is given. For the strings[13] and strings[15] labels, a passphrase of
    * 8 to 63 characters is quoted and a 64-digit hex string is stored raw; anything else is
    * rejected, e.g. 7 characters or 64 non-hex characters.
    */
   private final static void setKey(WifiConfiguration wifiConfiguration, String security, String password)
         throws WDErreurException
   {
      if (security == null || security.equals(""))
         security = getSecurityType(wifiConfiguration);
      if ((security.equals(strings[13])) || (security.equals(strings[15])))
      {
         int i = password.length();
         boolean j = ByteUtils.isHexString(password);
         // a 64 digit key is accepted as is
         if ((i < 8) || (i > 63 && !(i == 64 && j)))
            throw new WDErreurException(WDMSG.getMessage(strings[14]));
         if (j && (i == 64))
            wifiConfiguration.preSharedKey = password;
         else
            wifiConfiguration.preSharedKey = addQuotes(password);
      }
      else if (security.equals(strings[10]))
      {
         int len = password.length();
         boolean j = ByteUtils.isHexString(password);

         // length == 10 or 26 or 58 digits depending on whether the key is a 64-bit, 128-bit or 256-bit key
         if (j && ((len != 10) && (len != 26) && (len != 58)))
            j = false;
         // A 26-digit hex key goes in unquoted, while a 12-character hex string fails the length
         // test and is quoted as text.
         wifiConfiguration.wepKeys[0] = j ? password : addQuotes(password);
      }
      else if ((security.equals(strings[9])) || (security.equals(strings[16])))
         wifiConfiguration.preSharedKey = addQuotes(password);
   }

   /**
    * The ssid argument is parsed as a numeric network id; an unknown id is reported with the
    * original text. Either a failed removal or a failed save raises the same error.
    */
   public final static void removeNetwork(String ssid) throws WDErreurException
   {
      WifiManager wifiManager = getWifiManager();
      int id = ValueConverter.parseInt(ssid);
      WifiConfiguration conf = findNetworkById(wifiManager, id);
      if (conf == null)
         throw new WDErreurException(WDMSG.formatMessage(strings[7], ssid));
      if (!wifiManager.removeNetwork(id) || !wifiManager.saveConfiguration())
         throw new WDErreurException(WDMSG.getMessage(strings[20]));
   }

   /**
    * ssid is a numeric network id. An optional password is applied first. The network is then
    * lifted above the current highest priority, enabled without disabling others and saved; it is
    * looked up again and finally enabled exclusively and reassociated.
    */
   public final static void connectNetwork(String ssid, String password) throws WDErreurException
   {
      WifiManager wifiManager = getWifiManager();
      if (!wifiManager.isWifiEnabled())
         throw new WDErreurException(WDMSG.getMessage(strings[1]));

      WifiConfiguration network = findNetworkById(wifiManager, ValueConverter.parseInt(ssid));
      if (network == null)
         throw new WDErreurException(WDMSG.formatMessage(strings[7], ssid));
      if (password != null && !password.equals(""))
      {
         setKey(network, null, password);
         if (wifiManager.updateNetwork(network) == -1)
            throw new WDErreurException(WDMSG.getMessage(strings[8]));
      }

      // Kept so the local object can be given back its old priority if enabling or saving fails;
      // that restore is not sent to WifiManager.
      int priority = network.priority;
      int r = network.networkId;

      WifiConfiguration highest = findHighestPriority(wifiManager);
      // The priority is raised unless the network already is the highest one with a non-zero priority
      if (!((highest == null || highest == network) && network.priority != 0))
      {
         int priorityToSet = (highest == null ? 0 : highest.priority) + 1;
         if (priorityToSet > MAX_PRIORITY)
         {
            // The renumbered list runs from 1 to n and the network is then given n, the count
            // returned by reassignPriorities.
            priorityToSet = reassignPriorities(wifiManager);
            // reloads the configuration once all priorities have been reassigned
            network = findNetwork(wifiManager, network.SSID, network.BSSID, null);
            if (network == null)
               throw new WDErreurException(WDMSG.getMessage(strings[8]));
         }
         network.priority = priorityToSet;
         // updateNetwork returns the network id used by enableNetwork, or -1 on failure.
         r = wifiManager.updateNetwork(network);
         if (r == -1)
            throw new WDErreurException(WDMSG.getMessage(strings[8]));
      }
      if (!wifiManager.enableNetwork(r, false))
      {
         network.priority = priority;
         throw new WDErreurException(WDMSG.getMessage(strings[8]));
      }
      if (!wifiManager.saveConfiguration())
      {
         network.priority = priority;
         throw new WDErreurException(WDMSG.getMessage(strings[8]));
      }

      // La configuration a-t-elle été créée ?
      WifiConfiguration cfg = findNetwork(wifiManager, network.SSID, network.BSSID, null);
      if (cfg == null)
         throw new WDErreurException(WDMSG.getMessage(strings[8]));
      int networkId = cfg.networkId;
      // Set before the exclusive enable so reset still acts if that call or reassociate fails.
      switching = true;
      // Passing true disables every other configured network so the system associates with this
      // one.
      if (!wifiManager.enableNetwork(networkId, true))
         throw new WDErreurException(WDMSG.getMessage(strings[8]));
      if (!wifiManager.reassociate())
         throw new WDErreurException(WDMSG.getMessage(strings[8]));
   }

   /**
    * Reads the radio state without changing it.
    */
   public final static int getWifiState2() throws WDErreurException
   {
      return mapWifiState(getWifiManager().getWifiState());
   }

   /**
    * Sorts the configurations with WifiPriorityComparator, numbers them 1 to n in that order,
    * updates each and saves once. Three networks get 1, 2 and 3 and the method returns 3; an empty
    * list returns 0.
    */
   private final static int reassignPriorities(WifiManager wifiManager)
   {
      List wiconfList = wifiManager.getConfiguredNetworks();
      Collections.sort(wiconfList, new WifiPriorityComparator());
      int i = 0;

      for (Object item : wiconfList)
      {
         WifiConfiguration conf = (WifiConfiguration) item;
         i++;
         conf.priority = i;
         wifiManager.updateNetwork(conf);
      }
      wifiManager.saveConfiguration();
      return i;
   }

   public final static String scanWifi(int duration) throws WDErreurException
   {
      WifiManager wifiManager = getWifiManager();
      if (!wifiManager.isWifiEnabled())
         throw new WDErreurException(WDMSG.getMessage(strings[1]));
      String result = "";
      BackgroundTask es = new WifiScanner(wifiManager);
      try
      {
         // duration is scaled by 10 and clamped at zero: 5 gives 50, -2 gives 0.
         es.execute(3, "", Math.max(0, duration * 10));
      }
      catch (Exception ex)
      {
         // Any failure from the task is rethrown with the strings[0] message and the original
         // exception text.
         throw new WDErreurException(WDMSG.getMessage(strings[0]), ex.getMessage());
      }
      finally
      {
         // Runs on success and failure alike, so no network receiver outlives a scan.
         unregisterNetworkReceiver();
      }
      // The task result is expected to be a StringBuffer; null gives an empty string.
      StringBuffer scanResult = (StringBuffer) es.getResult();
      result = scanResult != null ? scanResult.toString() : "";
      return result;
   }

   /**
    * Null or empty input gives an empty result; any other name is wrapped in the delimiter
    * literals unless it already starts and ends with them.
    */
   private final static String addQuotes(String name)
   {
      if (name == null || name.equals(""))
         name = "";
      else if (!name.startsWith("") || !name.endsWith(""))
         name = "" + name + "";
      return name;
   }

   /**
    * Clears all five bit sets, then sets them for the given label; security must be non-null.
    * Unknown labels are rejected with the label in the message. A non-empty key is finally handed
    * to setKey.
    */
   private final static void setSecurity(WifiConfiguration wificonf, String security, String key)
         throws WDErreurException
   {
      // Whether a key was given
      boolean hasSomething = key != null && !key.equals("");

      wificonf.allowedAuthAlgorithms.clear();
      wificonf.allowedGroupCiphers.clear();
      wificonf.allowedKeyManagement.clear();
      wificonf.allowedPairwiseCiphers.clear();
      wificonf.allowedProtocols.clear();

      if (!security.equals(strings[13]) && !security.equals(strings[15]))
      {
         if (security.equals(strings[10]))
         {
            if (hasSomething)
            {
               int len = key.length();
               boolean f = ByteUtils.isHexString(key);
               // length == 10 or 26 or 58 digits depending on whether the key is a 64-bit, 128-bit or 256-bit
               // key
               if (f && ((len != 10) && (len != 26) && (len != 58)))
                  f = false;
               wificonf.wepKeys[0] = f ? key : addQuotes(key);
            }
            wificonf.wepTxKeyIndex = 0;
            // Raw indices 0 and 1 are KeyMgmt.NONE, GroupCipher WEP40 and WEP104, and
            // AuthAlgorithm OPEN and SHARED, which getSecurityType reads back as strings[10].
            wificonf.allowedKeyManagement.set(0);
            wificonf.allowedGroupCiphers.set(0);
            wificonf.allowedGroupCiphers.set(1);
            wificonf.allowedAuthAlgorithms.set(0);
            wificonf.allowedAuthAlgorithms.set(1);
         }
         else if (security.equals(strings[9]) || security.equals(strings[16]))
         {
            // The quoted key stored here is written again by setKey at the end of this method.
            if (hasSomething)
               wificonf.preSharedKey = addQuotes(key);
            wificonf.allowedKeyManagement
                  .set(security.equals(strings[9]) ? WifiConfiguration.KeyMgmt.WPA_EAP : WifiConfiguration.KeyMgmt.IEEE8021X);
            wificonf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wificonf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
         }
         else if (security.equals(strings[12]))
         {
            wificonf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
         }
         else
            throw new WDErreurException(WDMSG.formatMessage(strings[11], security));
      }
      else
      {
         // getSecurityType reads WPA_PSK with RSN back as strings[15] and with WPA as strings[13],
         // matching the label given here.
         wificonf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
         wificonf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
         wificonf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
         wificonf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
         wificonf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
         wificonf.allowedProtocols.set(security.equals(strings[15]) ? WifiConfiguration.Protocol.RSN
               : WifiConfiguration.Protocol.WPA);
         // A key is mandatory for these labels; the check follows the bit settings, which stay set
         // on the configuration when the error is thrown.
         if (!hasSomething)
            throw new WDErreurException(WDMSG.getMessage(strings[14]));
      }
      if (hasSomething)
         setKey(wificonf, security, key);
   }

   /**
    * Maps Android states to 1 enabled, 2 enabling, 3 disabling, 4 disabled, and -1 for any other
    * value.
    */
   static int mapWifiState(int wifiState)
   {
      switch (wifiState)
      {
         case WifiManager.WIFI_STATE_DISABLING:
            return 3;
         case WifiManager.WIFI_STATE_ENABLED:
            return 1;
         case WifiManager.WIFI_STATE_ENABLING:
            return 2;
         case WifiManager.WIFI_STATE_DISABLED:
            return 4;
         default:
         {
            return -1;
         }
      }
   }

   /**
    * Sorts configured networks with PriorityComparator and emits one record per network, records
    * joined by strings[2]. Each record is id, tab, unquoted SSID, tab, security label; an empty
    * list gives an empty string.
    */
   public final static String listNetworks() throws WDErreurException
   {
      WifiManager wifiManager = getWifiManager();
      if (!wifiManager.isWifiEnabled())
         throw new WDErreurException(WDMSG.getMessage(strings[1]));

      StringBuffer result = new StringBuffer();
      List networks = wifiManager.getConfiguredNetworks();
      Collections.sort(networks, new PriorityComparator());
      Iterator iterator = networks.iterator();
      while (iterator.hasNext())
      {
         if (result.length() > 0)
            result.append(strings[2]);

         WifiConfiguration network = (WifiConfiguration) iterator.next();
         result.append(network.networkId);
         result.append("\t").append(removeQuotes(network.SSID));
         result.append("\t").append(getSecurityType(network));
      }
      return result.toString();
   }

   /**
    * A null manager is ignored; otherwise each configured network id is passed to enableNetwork
    * with disableOthers false.
    */
   final static void disableAllNetworks(WifiManager wifiManager)
   {
      if (wifiManager != null)
      {
         List networks = wifiManager.getConfiguredNetworks();
         for (Iterator iterator = networks.iterator(); iterator.hasNext();)
         {
            WifiConfiguration conf = (WifiConfiguration) iterator.next();
            wifiManager.enableNetwork(conf.networkId, false);
         }
      }
   }

   /**
    * An empty name removes the callback and its receiver. Otherwise the procedure is looked up and
    * an unknown name raises a message. The receiver for action strings[17] is registered only
    * once; later calls just replace the procedure.
    */
   public final static void setCallback(String callback) throws WDErreurException
   {
      if (callback.equals(""))
      {
         unregisterCallback();
         return;
      }

      procedureCallback = WDCallback.chercherProcedure(callback, -1);
      if (procedureCallback == null)
         WDErreurManager.throwMessage(WDMSG.formatMessage(strings[18], callback));

      if (actionReceiver == null)
      {
         IntentFilter intentfilter = new IntentFilter();
         intentfilter.addAction(strings[17]);
         actionReceiver = new CallbackReceiver();
         WDAppManager.getCtxAndroid().registerReceiver(actionReceiver, intentfilter);
      }
   }

   /**
    * Strips the first and last characters only when the name starts and ends with the delimiter
    * literal; null or empty gives an empty string.
    */
   private final static String removeQuotes(String name)
   {
      if (name == null || name.equals(""))
         name = "";
      else if (name.startsWith("") && name.endsWith(""))
         name = name.substring(1, name.length() - 1);
      return name;
   }

   /**
    * Unregisters the receiver if present, then always drops the procedure.
    */
   private final static void unregisterCallback()
   {
      if (actionReceiver != null)
      {
         WDAppManager.getCtxAndroid().unregisterReceiver(actionReceiver);
         actionReceiver = null;
      }
      procedureCallback = null;
   }

   /**
    * Releases both receivers, then, if connectNetwork has switched networks, passes them all
    * through disableAllNetworks. Any error there, such as a missing manager, is swallowed.
    */
   final static void reset()
   {
      unregisterCallback();
      unregisterNetworkReceiver();
      if (switching)
      {
         try
         {
            disableAllNetworks(getWifiManager());
         }
         catch (Exception e)
         {
         }
      }
   }

   final static WifiManager getWifiManager() throws WDErreurException
   {
      // Looks up the system service named by strings[6]; a null service raises the strings[5]
      // message.
      WifiManager wifiManager = (WifiManager) WDAppManager.getCtxAndroid().getSystemService(strings[6]);
      if (wifiManager == null)
         throw new WDErreurException(WDMSG.getMessage(strings[5]));
      return wifiManager;
   }

   static
   {
      // Runs once at class load, registering a ProjectListener with the project instance.
      WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
   }

   /**
    * XORs each character in place with a key cycling every five positions, so index 7 uses the key
    * for position 2. The result is interned.
    */
   private static String xorDecode(char[] chars)
   {
      int length = chars.length;
      for (int i = 0; length > i; i++)
      {
         int ch = chars[i];
         int key;
         switch (i % 5)
         {
            case 0:
               key = 115;
               break;
            case 1:
               key = 29;
               break;
            case 2:
               key = 117;
               break;
            case 3:
               key = 5;
               break;
            default:
               key = 38;
               break;
         }
         chars[i] = (char) (ch ^ key);
      }
      return new String(chars).intern();
   }

   /**
    * A one-character string has that character XORed with 0x26; any other length is returned
    * unchanged.
    */
   private static char[] toXorChars(String str)
   {
      char[] chars = str.toCharArray();
      if (chars.length == 1)
      {
         chars[0] = (char) (chars[0] ^ (char) 0x26);
      }
      return chars;
   }

}
