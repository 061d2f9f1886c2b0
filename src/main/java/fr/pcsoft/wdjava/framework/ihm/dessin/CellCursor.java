/*
 * Lets one column of a GridCellList be indexed by row. GridCellList.get stores a zero-based column
 * in index and returns this cursor. get(row) then turns the 1-based row into a zero-based one and
 * asks the owner's getCell for the PixelColor at that column and row. Asking this cursor for a
 * reference reports an error instead.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.proxy.IndexedProxy;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

class CellCursor extends IndexedProxy {
   private static final String messageKey = decode(decodeToChars(""));
   final GridCellList owner;
   /**
    * Zero-based column. It starts at 0 and GridCellList.get overwrites it each time before handing
    * the cursor out.
    */
   int index = 0;

   CellCursor(GridCellList owner) {
      this.owner = owner;
   }

   @Override
   public void release() {
   }

   @Override
   public WDObjet get(final int row) {
      // Rows arrive 1-based. For example, get(1) with index 2 asks getCell for column 2, row 0,
      // and getCell range-checks both.
      return this.owner.getCell(this.index, row - 1);
   }

   @Override
   public WDObjet getRefProxy() {
      WDErreurManager.throwMessages(new String[]{WDMSG.getMessage(messageKey)});
      return null;
   }

   /**
    * XORs each character in place with one of five keys picked by its position modulo 5, then
    * interns the result.
    */
   private static String decode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         byte key = 0;
         switch(i % 5) {
         case 0:
            key = 2;
            break;
         case 1:
            key = 73;
            break;
         case 2:
            key = 4;
            break;
         case 3:
            key = 103;
            break;
         default:
            key = 120;
         }

         chars[i] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }

   private static char[] decodeToChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 120);
      }

      return chars;
   }
}
