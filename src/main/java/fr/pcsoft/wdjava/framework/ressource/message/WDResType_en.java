/*
 * Supplies a fixed table of key/value text pairs as a ListResourceBundle. The _en suffix makes
 * ResourceBundle.getBundle choose it for English-language locales when its base name is requested.
 * Each key and value is produced at class initialization by prepareKey followed by decode. That
 * step uses this class's own five-value XOR cycle, which differs from the cycles in the other
 * classes of this package. getContents hands the resulting array to ListResourceBundle, which
 * builds its lookup map from it on first use.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

/**
 * A key not found here is looked up in the parent bundle that getBundle links in, if any, before
 * MissingResourceException reaches the caller.
 */
public class WDResType_en extends ListResourceBundle {
   /**
    * Each inner array is {key, value}; ListResourceBundle needs a String key and throws
    * NullPointerException for a null key or value when it loads the table. If a key appears twice,
    * the later pair wins because entries are put into a map in order. The whole array is built
    * once, when the class initializes, before any lookup can run.
    */
   static final Object[][] contents = {{decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")),
         decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))},
         {decode(prepareKey("")), decode(prepareKey(""))}};

   // XOR-decodes an obfuscated string with a five-step key
   private static String decode(char[] key) {
      // chars aliases the argument, so the array from prepareKey is overwritten; toCharArray gives
      // each call a fresh array, so no constant is altered twice.
      char[] chars = key;
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         char keyChar;
         // The key cycle is 34, 58, 41, 78, 116, chosen by i % 5; e.g. index 6 uses 6 % 5 = 1, so
         // that character is XORed with 58.
         switch(i % 5) {
         case 0:
            keyChar = 34;
            break;
         case 1:
            keyChar = 58;
            break;
         case 2:
            keyChar = 41;
            break;
         case 3:
            keyChar = 78;
            break;
         default:
            keyChar = 116;
         }

         // XOR is its own inverse, so running the same cycle again over the result would give back
         // the stored form.
         chars[i] = (char)(c ^ keyChar);
      }

      // intern returns the canonical instance, so an equal key or value decoded here shares one
      // String with equal literals elsewhere in the JVM.
      return (new String(chars)).intern();
   }

   private static char[] prepareKey(String keyString) {
      char[] keyChars = keyString.toCharArray();
      // A single character is XORed with 116 before decode XORs index 0 with 34, for a net 116 ^
      // 34 = 86; longer input is left for decode alone.
      if(keyChars.length == 1) {
         keyChars[0] ^= 116;
      }

      return keyChars;
   }

   /**
    * Returns the static array itself rather than a copy; ListResourceBundle calls this when it
    * first builds its lookup map and reuses that map afterwards.
    */
   @Override
   public Object[][] getContents() {
      return contents;
   }
}
