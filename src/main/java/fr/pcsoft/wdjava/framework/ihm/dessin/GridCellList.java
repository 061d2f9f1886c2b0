/*
 * Presents the pixels of a PixelGrid as a read-only collection of PixelColor cells. Indexing by
 * column hands out one shared CellCursor, which is then indexed by row. A flat index walks the
 * cells column by column, and iteration goes through CellParcours. Size comes from the owner's
 * width and height, with negatives counted as 0. Every call that would add, insert, remove, search
 * or sort only reports an error naming the type.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

class GridCellList extends fr.pcsoft.wdjava.framework.collection.ElementCollection {
   private static final String[] messageKeys = new String[]{decode(decodeToChars("")), decode(decodeToChars("")), decode(decodeToChars(""))};
   final PixelGrid owner;
   /**
    * Created on first use and reused by every get call, so a cursor obtained earlier follows the
    * column of the latest call.
    */
   private CellCursor cursor = null;

   GridCellList(final PixelGrid owner) {
      this.owner = owner;
   }

   public PixelColor getCell(int column, int row) {
      final int width = Math.max(0, owner.getWidth());
      final int height = Math.max(0, owner.getHeight());
      // Both indices are zero-based but are reported 1-based. For example, column 5 in a grid 5
      // wide reports 6 against 5.
      if (column < 0 || column >= width) {
         WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage2(messageKeys[2], String.valueOf(column + 1), String.valueOf(width))});
      }

      if (row < 0 || row >= height) {
         WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage2(messageKeys[1], String.valueOf(row + 1), String.valueOf(height))});
      }

      return new PixelColor(this.owner, column, row);
   }

   @Override
   public int ajouterElement(final WDObjet newElement) {
      // The grid's shape follows its owner, so every mutating or searching call reports the same
      // error with the type name and changes nothing.
      WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(messageKeys[0], this.getNomType())});
      return 0;
   }

   @Override
   public int chercher(final int mode, final WDObjet[] values) {
      WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(messageKeys[0], this.getNomType())});
      return 0;
   }

   @Override
   public IWDParcours creerParcours(final WDObjet variable, final WDObjet start, final WDObjet end, final WDObjet step, final boolean descending, final boolean byReference) {
      return new CellParcours(this, this, variable, start, end, descending, byReference);
   }

   @Override
   public WDObjet creerVariableParcours() {
      return new PixelColor(this.owner);
   }

   @Override
   public WDObjet get(final int column) {
      if (this.cursor == null) {
         this.cursor = new CellCursor(this);
      }

      // The column arrives 1-based. get(1) points the cursor at column 0.
      this.cursor.index = column - 1;
      return this.cursor;
   }

   @Override
   public Class getClasseType() {
      return WDCouleurWL.class;
   }

   @Override
   public WDObjet getElementByIndice(final long n) {
      final int width = this.owner.getWidth();
      final int height = this.owner.getHeight();
      // Cells are numbered column by column. For example, with height 3, n=7 gives column 2, row
      // 1. An n at or beyond the total returns null.
      return n >= height * width ? null : this.getCell((int)(n / height), (int)(n % height));
   }

   @Override
   public WDObjet getElementByName(final String value) {
      // The name is parsed as an integer and treated as a flat index.
      return this.getElementByIndice(ValueConverter.parseInt(value));
   }

   @Override
   public long getNbElementTotal() {
      // The product is computed in int before widening to long.
      return Math.max(0, this.owner.getWidth()) * Math.max(0, this.owner.getHeight());
   }

   @Override
   public int getTypeElement() {
      return 2025;
   }

   @Override
   public boolean isAlloue() {
      return true;
   }

   @Override
   public void insererElement(final WDObjet element, final WDObjet position) {
      WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(messageKeys[0], this.getNomType())});
   }

   @Override
   public void razVariable() {
   }

   @Override
   public void release() {
   }

   @Override
   public void supprimerElement(final WDObjet element) {
      WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(messageKeys[0], this.getNomType())});
   }

   @Override
   public void supprimerTout() {
      WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(messageKeys[0], this.getNomType())});
   }

   @Override
   public void trier(final int mode, final WDObjet key) {
      WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(messageKeys[0], this.getNomType())});
   }

   private static String decode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         byte key = 0;
         switch(i % 5) {
         case 0:
            key = 124;
            break;
         case 1:
            key = 108;
            break;
         case 2:
            key = 76;
            break;
         case 3:
            key = 31;
            break;
         default:
            key = 56;
         }

         chars[i] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }

   /**
    * A one-character input is XORed with the last key here, and then with the first key in decode.
    */
   private static char[] decodeToChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 56);
      }

      return chars;
   }
}
