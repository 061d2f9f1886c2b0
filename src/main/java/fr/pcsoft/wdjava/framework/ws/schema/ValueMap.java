/*
 * Wraps a map from qualified names to qualified names, used as a facet by content models. The map
 * is set from outside, looked up by full qualified name or by a plain string key, and cleared on
 * release.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.Map;

public class ValueMap implements Releasable
{
   /**
    * Debug message passed to the log when the map is set.
    */
   private static final String message = decode(prepare(""));
   private Map<QualifiedName, QualifiedName> map = null;

   // Decodes the obfuscated string constants.
   private static String decode(char[] chars)
   {
      int length = chars.length;
      for (int i = 0; length > i; i++)
      {
         char c = chars[i];
         int key;
         switch (i % 5)
         {
            case 0:
               key = 5;
               break;
            case 1:
               key = 119;
               break;
            case 2:
               key = 43;
               break;
            case 3:
               key = 3;
               break;
            default:
               key = 89;
               break;
         }
         chars[i] = (char)(key ^ c);
      }
      return new String(chars).intern();
   }

   private static char[] prepare(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length == 1)
      {
         chars[0] ^= 0x59;
      }
      return chars;
   }

   public final QualifiedName lookupName(String valeur)
   {
      QualifiedName ret = null;
      // The string becomes a QualifiedName through its one-argument constructor, so it only finds
      // keys built the same way.
      ret = lookup(new QualifiedName(valeur));
      return (ret);
   }

   public final void setMap(Map<QualifiedName, QualifiedName> map)
   {
      // Passes the debug log whether no map was set yet; a later call still replaces the map.
      DebugLog.logWithFlag(this.map == null, message);
      this.map = map;
   }

   public final QualifiedName lookup(QualifiedName valeur)
   {
      QualifiedName ret = null;
      ret = (map != null) ? (map.get(valeur)) : (null);
      return (ret);
   }

   @Override
   public void release()
   {
      if (map != null)
      {
         // The map is the caller's object held by reference, so this empties it for the caller
         // too.
         map.clear();
         map = null;
      }
   }
}
