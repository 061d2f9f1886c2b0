/*
 * Provides a five-entry key/value table as a ListResourceBundle for English-language locales. Each
 * string is built at class initialization by prepareKey and then decode, which uses the XOR cycle
 * 51, 23, 79, 58, 108.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

public class WDResVar_en extends ListResourceBundle {
   static final Object[][] contents = {{decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))}, {decode(prepareKey("")), decode(prepareKey(""))}};

   // XOR-decodes an obfuscated string with a five-step key
   private static String decode(char[] key) {
      char[] chars = key;
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         char keyChar;
         // Index i uses entry i % 5, so index 5 wraps back to 51 and index 9 uses 108.
         switch(i % 5) {
         case 0:
            keyChar = 51;
            break;
         case 1:
            keyChar = 23;
            break;
         case 2:
            keyChar = 79;
            break;
         case 3:
            keyChar = 58;
            break;
         default:
            keyChar = 108;
         }

         chars[i] = (char)(c ^ keyChar);
      }

      return (new String(chars)).intern();
   }

   private static char[] prepareKey(String keyString) {
      char[] keyChars = keyString.toCharArray();
      // A one-character input nets 108 ^ 51 = 95 once decode XORs index 0 with 51; longer input is
      // left for decode alone.
      if(keyChars.length == 1) {
         keyChars[0] ^= 108;
      }

      return keyChars;
   }

   @Override
   public Object[][] getContents() {
      return contents;
   }
}
