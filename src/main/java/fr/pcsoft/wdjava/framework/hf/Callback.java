/*
 * Caches the rows read for one traversal of a column's result and moves through them by position,
 * skipping positions recorded as removed. setRow fills the row array in index order, and the move
 * and skip methods read it back. They update position and the current row, and report end of file
 * and success on the HFDataSource passed in. The first, last, next and previous moves also test
 * the row's key value against the filter, and with the mandatory flag set a mismatch ends the
 * traversal. Snapshots keyed by Integer save a position and current row for later restoration, and
 * reset empties the cache while keeping the snapshots, filter and capacity.
 */
package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/** Cache des lignes lues pour un parcours, avec filtre et lignes supprimées. */
public class Callback implements HFOperationsBase , Cloneable {

   static public final float TAILLE_MAX_CACHE = 0.9f;
   /**
    * Entry 0 goes with the composite key part lookup, entries 1 and 2 are the texts matched for a
    * non-zero or zero number in a type 37 column, and entry 3 is logged when cloning fails.
    */
   private static final String[] messages = {
           decodeChars(toChars("")),
           decodeChars(toChars("")),
           decodeChars(toChars("")),
           decodeChars(toChars(""))};

   /**
    * Works in place: each character is XORed with a key chosen by its index modulo 5, so the
    * caller's array is modified, and the result is interned.
    */
   private static String decodeChars(final char[] pChars) {
      final int size = pChars.length;
      for (int i = 0; size > i; i++) {
         final char tmpChar = pChars[i];
         final int xor;
         switch (i % 5) {
            case 0: {
               xor = 21;
            }
            break;
            case 1: {
               xor = 29;
            }
            break;
            case 2: {
               xor = 67;
            }
            break;
            case 3: {
               xor = 17;
            }
            break;
            default: {
               xor = 38;
            }
            break;
         }
         pChars[i] = (char) (xor ^ tmpChar);
      }
      return new String(pChars).intern();
   }

   /**
    * A one-character string has that character XORed with 0x26 before decodeChars applies its own
    * key for index 0.
    */
   private static char[] toChars(final String pVal) {
      char[] result = pVal.toCharArray();
      if (result.length == 1) {
         result[0] = (char) (0x26 ^ result[0]);
      }
      return result;
   }


   /**
    * Slots are indexed by position and hold Object[] rows; slots past the last loaded row stay
    * null, and every move treats a null slot as end of file.
    */
   private Object[] rows = new Object[]{};
   private int position = 0;
   private boolean flushed = false;
   private Column source = null;
   private String filter = null;
   private boolean exactMatch = false;
   private boolean sequential = true;
   private boolean ended = false;
   private boolean mandatory = false;
   private HashMap snapshots = null;
   private Object[] currentRow = null;
   private int baseIndex = 0;
   /**
    * Sorted positions of removed rows, padded with Integer.MAX_VALUE so that a binary search over
    * the whole array stays valid; removedTop indexes the last real entry.
    */
   private int[] removed = null;
   private int removedTop = -1;
   private boolean cacheable = true;
   private boolean modified = false;
   /**
    * Size of the row array allocated when setRow receives index 0 and of the first removal array;
    * setRow doubles it in place, and reset does not restore it.
    */
   private int capacity = 50;
   /**
    * Key of the first snapshot saved since the last reset; restoreSnapshot rebuilds the cache
    * instead of restoring for a smaller key or while this is still -1.
    */
   private int anchorKey = -1;

   public Callback(final Column source1, final int baseIndex) {
      source = source1;
      this.baseIndex = baseIndex;
   }

   public Callback(final Column source1, final int baseIndex, final String filtre, final boolean exacte,
            final boolean impose) {
      source = source1;
      this.baseIndex = baseIndex;
      this.filter = filtre;
      this.exactMatch = exacte;
      this.mandatory = impose;
   }

   public int getBaseIndex() {
      return baseIndex;
   }

   /**
    * Arrays and the snapshot map are copied one level deep, so the copy gets its own slots and
    * marks but shares the row objects and snapshots with this instance.
    */
   public Callback copyWithSource(final Column source1) {
      Callback callBack2;
      try {
         callBack2 = (Callback) super.clone();
         // La nouvelle colonne est affectée à la copie, l'instance courante garde la sienne
         callBack2.source = source1;
         if (rows != null) {
            callBack2.rows = (Object[]) rows.clone();
         }
         if (snapshots != null) {
            callBack2.snapshots = (HashMap) snapshots.clone();
         }
         if (currentRow != null) {
            callBack2.currentRow = (Object[]) currentRow.clone();
         }
         if (removed != null) {
            callBack2.removed = (int[]) removed.clone();
         }
      } catch (final CloneNotSupportedException e) {
         DebugLog.logError(messages[3], e);
         // On failure the same instance is returned, so the caller then shares all of this cache's
         // state.
         callBack2 = this;
      }
      return callBack2;
   }

   public void setPosition(final int index) {
      position = index;
   }

   /**
    * Saving again under an existing key replaces that snapshot, but anchorKey keeps the first key
    * seen.
    */
   public void saveSnapshot(final Integer key) {
      CursorSnapshot snapshot;
      if (snapshots == null) {
         snapshots = new HashMap();
      }
      Object[] rows1 = currentRow != null ? currentRow : null;
      snapshot = new CursorSnapshot(this, rows1, position);
      if (anchorKey == -1) {
         anchorKey = key;
      }
      snapshots.put(key, snapshot);
   }

   /**
    * The flags argument becomes the new base index whenever a reset happens. Example: with
    * anchorKey 5, restoring key 3 resets the cache and keeps only the snapshot's row, while key 7
    * restores that snapshot's position and row as well.
    */
   public void restoreSnapshot(final Integer key, final int flags, final boolean keep) {
      if (snapshots == null) {
         reset(flags);
         currentRow = null;
      } else {
         final CursorSnapshot snapshot = (CursorSnapshot) snapshots.get(key);
         if (anchorKey == -1 || key < anchorKey || snapshot == null) {
            reset(flags);
            // Set after reset because reset clears the modified flag.
            setModified(true);
            if (snapshot == null || snapshot.getRows() == null) {
               currentRow = null;
            } else {
               currentRow = snapshot.getRows();
            }
            if (!keep) {
               removeSnapshot(key);
            }
            return;
         }
         position = snapshot.getPosition();
         currentRow = snapshot.getRows();
         if (!keep) {
            removeSnapshot(key);
         }
      }
   }

   public void setFilter(final String filter) {
      this.filter = filter;
   }

   public void setModified(final boolean modifie) {
      modified = modifie;
   }

   public void setCurrentRow(final Object[] row) {
      currentRow = row;
   }

   /**
    * Rows are expected at consecutive indices starting at 0, because each call doubles the
    * capacity at most once. Example with capacity 50: index 50 copies the array into 100 slots and
    * stores the row at 50, and a later index 0 allocates 100 fresh slots.
    */
   public void setRow(Object[] row, int index) {
      if (index == 0) {
         rows = new Object[capacity];
      }
      if (index >= capacity) {
         Object[] row2 = rows;
         capacity *= 2;
         Object[] row3 = new Object[capacity];
         System.arraycopy(row2, 0, row3, 0, row2.length);
         rows = row3;
      }
      rows[index] = row;
   }

   /**
    * A null value matches only when no filter is set. Otherwise the value is turned into text:
    * time only for a Timestamp in a type 11 column, date only for a Timestamp in a type 14 column,
    * and a message string for a number in a type 37 column.
    */
   public boolean matchesFilter(final Object value) {
      if (value == null) {
         return filter == null;
      }
      String str = value.toString();
      switch (source.getType()) {
         case 11: {
            if (value instanceof Timestamp) {
               str = new Time(((Timestamp) value).getTime()).toString();
            }
            break;
         }
         case 14: {
            if (value instanceof Timestamp) {
               str = new Date(((Timestamp) value).getTime()).toString();
            }
            break;
         }
         case 37: {
            if (value instanceof Number) {
               str = ((Number) value).intValue() == 0 ? messages[2] : messages[1];
            }
            break;
         }
      }
      // For a composite column, the result is key-like only if every named component is primary or
      // unique; the loop stops at the first component that is neither.
      boolean key = source.isPrimaryKey() || source.isUnique();
      if (source.isComposite()) {
         final Iterator colNames = source.getKeyNames();
         while (colNames.hasNext()) {
            final String s4 = colNames.next().toString();
            final Column el = source.getColumns().getItemByName(s4);
            DebugLog.logWithFlag(el != null, messages[0]);
            key = el.isPrimaryKey() || el.isUnique();
            if (!key) {
               break;
            }
         }
      }
      if (key) {
         if (filter != null) {
            // Example with filter "ab" and value "ABC": the exact test fails because
            // compareToIgnoreCase is non-zero, while the prefix test passes because "abc" starts
            // with "ab".
            if (exactMatch && str.compareToIgnoreCase(filter) != 0) {
               return false;
            }
            if (!exactMatch && !str.toLowerCase().startsWith(filter.toLowerCase())) {
               return false;
            }
         }
      } else if (filter != null && !str.equals(filter)) {
         return false;
      }
      return true;
   }

   /**
    * Unlike the move methods, no filter test is made, so success is true for any row reached.
    * Removed positions are scanned downward and the target widens as it goes. Example: position
    * 10, value 3, removed [6, 8] gives 7, then 6 at entry 8, then 5 at entry 6.
    */
   public Object[] skipBackward(final int value, final HFDataSource source1) {
      int nOffset = position - value;
      if (removed != null) {
         for (int n = removedTop; n >= 0; --n) {
            final int nn = removed[n];
            if (nn <= position && nn >= nOffset) {
               --nOffset;
            }
         }
      }
      if (nOffset >= 0 && nOffset < rows.length) {
         final Object[] res = (Object[]) rows[nOffset];
         if (res != null) {
            source1.setEndOfFile(false);
            source1.setSuccess(true);
            position = nOffset;
            currentRow = res;
            return res;
         }
      }
      source1.setEndOfFile(true);
      source1.setSuccess(false);
      return null;
   }

   /**
    * The first position that is not removed is used. Position is set before the filter test, so
    * under the mandatory flag a rejected row still becomes the current position.
    */
   public Object[] moveToFirst(final HFDataSource source1) {
      int nOffset = 0;
      while (isRemoved(nOffset)) {
         ++nOffset;
      }
      if (nOffset >= 0 && nOffset < rows.length) {
         final Object[] res = (Object[]) rows[nOffset];
         if (res != null) {
            source1.setEndOfFile(false);
            position = nOffset;
            // For a composite column, the key values of the row are joined into one string, which
            // is the text the filter is tested against.
            if (source.isComposite()) {
               source1.setSuccess(matchesFilter(HFOperations.buildChaine(source.getColumns(),
                       source, source.buildKeys(res))));
            } else {
               source1.setSuccess(matchesFilter(res[source.getIndex()]));
            }
            if (mandatory && !source1.isSuccess()) {
               source1.setEndOfFile(true);
               return null;
            }
            currentRow = res;
            return currentRow;
         }
      }
      source1.setEndOfFile(true);
      source1.setSuccess(false);
      return null;
   }

   /**
    * Sorting after each add keeps the real entries ahead of the MAX_VALUE padding, which isRemoved
    * needs. Example: a full array of 50 is copied to 101 slots, and slots 50 to 100 are padded.
    */
   public void markRemoved() {
      if (removed == null) {
         removed = new int[capacity];
         Arrays.fill(removed, Integer.MAX_VALUE);
         removedTop = -1;
      }
      if (removedTop + 1 == removed.length) {
         removed = Arrays.copyOf(removed, removed.length * 2 + 1);
         Arrays.fill(removed, removedTop + 1, removed.length, Integer.MAX_VALUE);
      }
      removed[++removedTop] = position;
      Arrays.sort(removed);
   }

   /**
    * Snapshots, filter, current row, capacity and the cacheable and mandatory flags are kept. Only
    * rows, removal marks, anchor, position and the state flags are cleared.
    */
   public void reset(final int baseIndex1) {
      if (rows != null) {
         // Slots are nulled before the array is replaced, so a caller still holding the array from
         // getRows also sees it emptied.
         for (int i = 0, n = rows.length; i < n; ++i) {
            rows[i] = null;
         }
         rows = new Object[]{};
      }
      removed = null;
      anchorKey = -1;
      position = 0;
      baseIndex = baseIndex1;
      ended = false;
      flushed = false;
      modified = false;
      sequential = true;
   }

   public void removeSnapshot(final Integer key) {
      if (snapshots != null) {
         snapshots.remove(key);
      }
   }

   public void setSequential(final boolean sequential1) {
      sequential = sequential1;
   }

   /**
    * Removed positions are scanned upward and the target grows by one for each one found. Example:
    * position 2, step 3, removed [4, 6] gives 5, then 6 at entry 4, then 7 at entry 6.
    */
   public Object[] skipForward(final int step, final HFDataSource hfDataSource) {
      int nOffset = position + step;
      if (removed != null) {
         for (int n = 0; n <= removedTop; ++n) {
            final int nn = removed[n];
            if (nn >= position && nn <= nOffset) {
               ++nOffset;
            }
         }
      }
      if (nOffset >= 0 && nOffset < rows.length) {
         final Object[] res = (Object[]) rows[nOffset];
         if (res != null) {
            hfDataSource.setEndOfFile(false);
            hfDataSource.setSuccess(true);
            position = nOffset;
            currentRow = res;
            return res;
         }
      }
      hfDataSource.setEndOfFile(true);
      hfDataSource.setSuccess(false);
      return null;
   }

   /**
    * Each removed slot skipped also lowers position, and a found row lowers it once more, so
    * position ends equal to nOffset. Example: position 5, removed [4] gives nOffset 3, and
    * position drops to 4 and then 3. If no row is found, the decrements from skipping are kept.
    */
   public Object[] moveToPrevious(final HFDataSource hfDataSource) {
      int nOffset = position - 1;
      while (isRemoved(nOffset)) {
         --nOffset;
         --position;
      }
      if (nOffset >= 0 && nOffset < rows.length) {
         final Object[] res = (Object[]) rows[nOffset];
         if (res != null) {
            hfDataSource.setEndOfFile(false);
            --position;
            if (source.isComposite()) {
               hfDataSource.setSuccess(matchesFilter(HFOperations.buildChaine(source.getColumns(),
                       source, source.buildKeys(res))));
            } else {
               hfDataSource.setSuccess(matchesFilter(res[source.getIndex()]));
            }
            if (mandatory && !hfDataSource.isSuccess()) {
               hfDataSource.setEndOfFile(true);
               return null;
            }
            currentRow = res;
            return res;
         }
      }
      hfDataSource.setEndOfFile(true);
      hfDataSource.setSuccess(false);
      return null;
   }

   public void setCapacity(final int capacite) {
      capacity = capacite;
   }

   public void setCacheable(final boolean cacheable1) {
      cacheable = cacheable1;
   }

   public Object[] getCurrentRow() {
      return currentRow;
   }

   /**
    * The mirror of moveToPrevious: position rises with each removed slot skipped and once more for
    * the row found. If the next slot is beyond the loaded rows, end of file is reported.
    */
   public Object[] moveToNext(final HFDataSource hfDataSource) {
      int nOffset = position + 1;
      while (isRemoved(nOffset)) {
         ++nOffset;
         ++position;
      }
      if (nOffset >= 0 && nOffset < rows.length) {
         final Object[] res = (Object[]) rows[nOffset];
         if (res != null) {
            hfDataSource.setEndOfFile(false);
            ++position;
            if (source.isComposite()) {
               hfDataSource.setSuccess(matchesFilter(HFOperations.buildChaine(source.getColumns(),
                       source, source.buildKeys(res))));
            } else {
               hfDataSource.setSuccess(matchesFilter(res[source.getIndex()]));
            }
            if (mandatory && !hfDataSource.isSuccess()) {
               hfDataSource.setEndOfFile(true);
               return null;
            }
            currentRow = res;
            return res;
         }
      }
      hfDataSource.setEndOfFile(true);
      hfDataSource.setSuccess(false);
      return null;
   }

   public int getPosition() {
      return position;
   }

   public void setBaseIndex(final int baseIndex1) {
      baseIndex = baseIndex1;
   }

   public void setFlushed(final boolean flushed1) {
      flushed = flushed1;
   }

   /**
    * The scan starts at the end of the array, so it first passes the trailing null slots left by
    * unused capacity and then any removed positions.
    */
   public Object[] moveToLast(final HFDataSource hfDataSource) {
      int nOffset = rows.length - 1;
      while (nOffset >= 0 && (rows[nOffset] == null || isRemoved(nOffset))) {
         --nOffset;
      }
      if (nOffset >= 0 && nOffset < rows.length) {
         final Object[] res = (Object[]) rows[nOffset];
         if (res != null) {
            hfDataSource.setEndOfFile(false);
            position = nOffset;
            if (source.isComposite()) {
               hfDataSource.setSuccess(matchesFilter(HFOperations.buildChaine(source.getColumns(),
                       source, source.buildKeys(res))));
            } else {
               hfDataSource.setSuccess(matchesFilter(res[source.getIndex()]));
            }
            if (mandatory && !hfDataSource.isSuccess()) {
               hfDataSource.setEndOfFile(true);
               return null;
            }
            currentRow = res;
            return currentRow;
         }
      }
      hfDataSource.setEndOfFile(true);
      hfDataSource.setSuccess(false);
      return null;
   }

   /**
    * Afterwards rows and source are null. isEmpty and hasMoreRows still handle that, but the move
    * methods read rows.length and the source column.
    */
   public void clear() {
      if (rows != null) {
         for (int i = 0; i < rows.length; ++i) {
            rows[i] = null;
         }
         rows = null;
      }
      source = null;
      filter = null;
      if (snapshots != null) {
         snapshots.clear();
         snapshots = null;
      }
      currentRow = null;
      removed = null;
   }

   /**
    * Only valid while the removal array stays sorted, which markRemoved ensures after each add.
    */
   public boolean isRemoved(int n) {
      return removed != null && Arrays.binarySearch(removed, n) >= 0;
   }

   public boolean isEnded() {
      return ended;
   }

   public boolean isSequential() {
      return sequential;
   }

   public boolean isCacheable() {
      return cacheable;
   }

   public boolean isEmpty() {
      return rows == null || rows.length == 0;
   }

   public String getFilter() {
      return filter;
   }

   public Object[] getRows() {
      return rows;
   }

   public boolean isMandatory() {
      return mandatory;
   }

   public boolean isModified() {
      return modified;
   }

   public boolean isExactMatch() {
      return exactMatch;
   }

   public int getCapacity() {
      return capacity;
   }

   public boolean isFlushed() {
      return flushed;
   }

   /** Le résultat entier est chargé : le parcours peut repartir de l'une ou l'autre extrémité. */
   public boolean isBidirectional() {
      return flushed;
   }

   /** Le cache ne contient qu'un bloc du résultat (requête limitée à la capacité). */
   public boolean isPartial() {
      return !flushed;
   }

   /** Le dernier bloc chargé est plein : la base peut encore fournir des lignes. */
   public boolean hasMoreRows() {
      // setRow sizes the array by capacity, so a filled last slot means the block is full. Example
      // with capacity 50: after 50 rows this is true, and after 30 rows it is false.
      return rows != null && rows.length > 0 && rows[rows.length - 1] != null;
   }

}
