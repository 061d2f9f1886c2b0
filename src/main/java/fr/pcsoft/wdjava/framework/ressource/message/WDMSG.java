/*
 * Looks up localized text by key in six ResourceBundles, each loaded the first time one of its
 * static getters needs it. The bundle base names and the default language are constants built at
 * class initialization by running char arrays through prepareKey and then decode. The static block
 * then picks the locale from a build property. Each getter loads its bundle if needed, reads the
 * key, optionally fills MessageFormat placeholders, and returns an empty string when the bundle or
 * the key is missing. Several getters share one cached bundle field, so whichever runs first loads
 * it for the others.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import fr.pcsoft.wdjava.framework.projet.WDPropManager;
import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * All state is static and kept for the life of the class; a bundle field stays null after a failed
 * load, so the next call tries getBundle again.
 */
public class WDMSG  {
   private static ResourceBundle instBundleOne = null;
   private static ResourceBundle messageBundle = null;
   private static ResourceBundle messageBundle1 = null;
   private static ResourceBundle messageBundle2 = null;
   private static ResourceBundle instResourceBundle2 = null;
   private static ResourceBundle resTypeBundle = null;
   /**
    * Getters use these base names by index: 0 resTypeBundle, 1 instBundleOne, 2 messageBundle2, 3
    * instResourceBundle2, 4 messageBundle, 5 messageBundle1; reordering entries silently redirects
    * every getter.
    */
   private static final String[] instStringArray = {decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey("")), decode(prepareKey(""))};
   /**
    * This locale only lasts until the static block below, which runs after these field
    * initializers in textual order and replaces it.
    */
   private static Locale instLocale = new Locale(decode(prepareKey("")));

   static {
      // A null result means the build property is absent; it is logged and a built-in language
      // constant is used, so the Locale is never built from null.
      String language = WDPropManager.getValeurString(WDPropManager.PropType.BUILD, decode(prepareKey("")));
      if(language == null) {
         DebugLog.log(decode(prepareKey("")));
         language = decode(prepareKey(""));
      }

      // Only a language code is given, no country, so lookups go straight from that language to
      // the base bundle in getBundle's candidate chain.
      instLocale = new Locale(language);
   }

   public static String getMessage(String key) {
      String res = "";

      try {
         if(messageBundle == null) {
            // getBundle throws MissingResourceException when no bundle exists for the base name;
            // the catch below then returns "" and leaves the field null.
            messageBundle = ResourceBundle.getBundle(instStringArray[4], instLocale);
         }

         // An unknown key also throws MissingResourceException and gives ""; the text is returned
         // raw, with no placeholder or quote processing.
         res = messageBundle.getString(key);
      } catch (MissingResourceException e) {
         ;
      }

      return res;
   }

   public static String formatMessage(String key, String val) {
      Object[] arg = new Object[1];
      String res = "";
      arg[0] = val;

      try {
         if(messageBundle2 == null) {
            messageBundle2 = ResourceBundle.getBundle(instStringArray[2], instLocale);
         }

         // val fills {0}, and MessageFormat also turns doubled single quotes into one; a malformed
         // pattern throws IllegalArgumentException, which this catch does not handle.
         res = MessageFormat.format(messageBundle2.getString(key), arg);
      } catch (MissingResourceException e) {
         ;
      }

      return res;
   }

   /**
    * formatMessage2, formatMessage3, formatMessage4, formatMessageAlt and getFormattedMessage3 all
    * share instResourceBundle2, base name index 3.
    */
   public static String formatMessage2(String key, String val1, String val2) {
      Object[] arg = new Object[2];
      String res = "";
      arg[0] = val1;
      arg[1] = val2;

      try {
         if(instResourceBundle2 == null) {
            instResourceBundle2 = ResourceBundle.getBundle(instStringArray[3], instLocale);
         }

         // Arguments go by position, e.g. pattern "{1} of {0}" with val1 "a" and val2 "b" yields
         // "b of a".
         res = MessageFormat.format(instResourceBundle2.getString(key), arg);
      } catch (MissingResourceException e) {
         ;
      }

      return res;
   }

   public static String formatMessage3(String key, String val1, String val2, String val3) {
      Object[] arg = new Object[3];
      String res = "";
      arg[0] = val1;
      arg[1] = val2;
      arg[2] = val3;

      try {
         if(instResourceBundle2 == null) {
            instResourceBundle2 = ResourceBundle.getBundle(instStringArray[3], instLocale);
         }

         res = MessageFormat.format(instResourceBundle2.getString(key), arg);
      } catch (MissingResourceException e) {
         ;
      }

      return res;
   }

   public static String formatMessage4(String key, String val1, String val2, String val3, String val4) {
      Object[] arg = new Object[4];
      String res = "";
      arg[0] = val1;
      arg[1] = val2;
      arg[2] = val3;
      arg[3] = val4;

      try {
         if(instResourceBundle2 == null) {
            instResourceBundle2 = ResourceBundle.getBundle(instStringArray[3], instLocale);
         }

         // A placeholder beyond {3} has no argument and stays in the output as written, e.g.
         // "{4}".
         res = MessageFormat.format(instResourceBundle2.getString(key), arg);
      } catch (MissingResourceException e) {
         ;
      }

      return res;
   }

   public static String getFormattedMessage(String key) {
      String res = "";

      try {
         if(instBundleOne == null) {
            instBundleOne = ResourceBundle.getBundle(instStringArray[1], instLocale);
         }

         // With a null argument array, MessageFormat writes every {n} back out as "{n}" but still
         // applies quote rules, so "it''s" becomes "it's".
         res = MessageFormat.format(instBundleOne.getString(key), (Object[])null);
      } catch (MissingResourceException e) {
         ;
      }

      return res;
   }

   /**
    * Same as formatMessage except that the pattern comes from base name index 3
    * (instResourceBundle2) instead of index 2.
    */
   public static String formatMessageAlt(String val1, String val) {
      Object[] obj = new Object[1];
      String str = "";
      obj[0] = val;

      try {
         if(instResourceBundle2 == null) {
            instResourceBundle2 = ResourceBundle.getBundle(instStringArray[3], instLocale);
         }

         str = MessageFormat.format(instResourceBundle2.getString(val1), obj);
      } catch (MissingResourceException e) {
         ;
      }

      return str;
   }

   /**
    * val1 is the key and val2, val3 fill {0} and {1}; reads the same bundle as formatMessage and
    * getFormattedText.
    */
   public static String formatMessageAlt2(String val1, String val2, String val3) {
      Object[] arg = new Object[2];
      String str = "";
      arg[0] = val2;
      arg[1] = val3;

      try {
         if(messageBundle2 == null) {
            messageBundle2 = ResourceBundle.getBundle(instStringArray[2], instLocale);
         }

         str = MessageFormat.format(messageBundle2.getString(val1), arg);
      } catch (MissingResourceException e) {
         ;
      }

      return str;
   }

   public static String getFormattedMessage3(String key) {
      String res = "";

      try {
         if(instResourceBundle2 == null) {
            instResourceBundle2 = ResourceBundle.getBundle(instStringArray[3], instLocale);
         }

         res = MessageFormat.format(instResourceBundle2.getString(key), (Object[])null);
      } catch (MissingResourceException e) {
         ;
      }

      return res;
   }

   public static String getVariableText(String key) {
      String str = "";

      try {
         if(messageBundle1 == null) {
            messageBundle1 = ResourceBundle.getBundle(instStringArray[5], instLocale);
         }

         // messageBundle1 is read only here; like getMessage, the value is returned without
         // MessageFormat processing.
         str = messageBundle1.getString(key);
      } catch (MissingResourceException e) {
         ;
      }

      return str;
   }

   public static String getFormattedText(String key) {
      String str = "";

      try {
         if(messageBundle2 == null) {
            messageBundle2 = ResourceBundle.getBundle(instStringArray[2], instLocale);
         }

         str = MessageFormat.format(messageBundle2.getString(key), (Object[])null);
      } catch (MissingResourceException e) {
         ;
      }

      return str;
   }

   public static String getResTypeText(String key) {
      String res = "";

      try {
         if(resTypeBundle == null) {
            resTypeBundle = ResourceBundle.getBundle(instStringArray[0], instLocale);
         }

         // resTypeBundle serves only this method and, like getMessage, returns the stored text
         // unformatted.
         res = resTypeBundle.getString(key);
      } catch (MissingResourceException e) {
         ;
      }

      return res;
   }

   // XOR-decodes an obfuscated string with a five-step key
   private static String decode(char[] key) {
      // The argument array is overwritten in place and the result is interned, so equal decoded
      // texts share one String instance.
      char[] program = key;
      int keyLength = key.length;

      for(int i = 0; keyLength > i; ++i) {
         char program1 = program[i];
         char keyChar;
         // The XOR value cycles every five characters: index i uses entry i % 5, so index 7 uses 7
         // % 5 = 2, value 97; XOR is its own inverse.
         switch(i % 5) {
         case 0:
            keyChar = 32;
            break;
         case 1:
            keyChar = 15;
            break;
         case 2:
            keyChar = 97;
            break;
         case 3:
            keyChar = 20;
            break;
         default:
            keyChar = 44;
         }

         program[i] = (char)(program1 ^ keyChar);
      }

      return (new String(program)).intern();
   }

   private static char[] prepareKey(String keyString) {
      char[] keyChars = keyString.toCharArray();
      // A one-character array is XORed with 44 here, and decode then XORs index 0 with 32, for a
      // net 44 ^ 32 = 12; longer arrays pass through unchanged.
      if(keyChars.length == 1) {
         keyChars[0] ^= 44;
      }

      return keyChars;
   }
}
