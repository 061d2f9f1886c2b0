package fr.pcsoft.wdjava.framework.hf;

/** Mémorise la position et la ligne courante d'un {@link Callback}. */
class CursorSnapshot {

   final Callback owner;
   private int position = 0;
   private Object[] rows = null;

   protected CursorSnapshot(final Callback owner1, final Object[] resultingRows, final int index) {
      this.owner = owner1;
      rows = resultingRows;
      position = index;
   }

   public int getPosition() {
      return position;
   }

   public Object[] getRows() {
      return rows;
   }
}
