package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;

public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase {
   private static final String[] STRINGS;
   protected LinkedHashMap columns = new LinkedHashMap();
   protected int position = 0;
   protected boolean recordLoaded = false;
   protected boolean readOnly = false;
   protected boolean active2 = true;
   protected Object[] values = null;
   protected Object[] results = null;
   protected Object[] cache2 = null;
   protected DisplayLabels cachedResult = null;
   protected boolean autoIncrement;

   /**
    * Fills the row buffer lazily on first use. Only type code 30 columns are accepted. A null file
    * resets the column to its default value. A missing file raises a message and returns false.
    */
   public boolean assignFile(Column field, File file) {
      if (results == null) {
         results = getValues();
      }

      if (field.getType() != 30) {
         WDErreurManager.throwMessage(
            WDMSG.formatMessage2(STRINGS[83], field.getName(), this.getName())
         );
      }

      if (file == null) {
         results[field.getIndex()] = field.getDefaultValue();
         return true;
      } else {
         try {
            BufferedInputStream stream = FileUtils.openBuffered(file);
            WDChaine value = new WDChaine(stream);
            results[field.getIndex()] = value;
            return true;
         } catch (FileNotFoundException exception) {
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(STRINGS[82], file.getPath()));
            return false;
         }
      }
   }

   /**
    * A null criteria fails at once. An open source delegates to fetchRowDirect, with the options
    * narrowed to int.
    */
   public boolean fetchRow(Column criteria, boolean sequential, boolean append, long options) {
      // 0x2000: reuse the rows already loaded in the cursor when possible
      boolean useLoadedRows = (options & 8192L) == 8192L;
      // 0x4000: link the search to the current result even when the key differs
      boolean forceLink = (options & 16384L) == 16384L;
      if (criteria == null) {
         return false;
      } else if (this.isOpen()) {
         return this.fetchRowDirect(criteria, sequential, append, (int)options);
      }

      Callback cursor = criteria.getCallback();
      if (cursor != null) {
         if (useLoadedRows) {
            // Loaded rows are reused only without a filter, in the same direction, and once the
            // whole result has been loaded.
            if (cursor.getFilter() == null && sequential == cursor.isSequential() && cursor.isFlushed()) {
               Object[] row;
               if (sequential == cursor.isSequential()) {
                  row = cursor.moveToFirst(this);
               } else {
                  row = cursor.moveToLast(this);
               }

               if (row != null) {
                  this.setParams(row, append);
                  return true;
               }

               return false;
            }
         } else {
            // Without the reuse flag the old cursor is reset and detached, so a fresh query
            // replaces it.
            cursor.reset(this.position);
            criteria.setCallback((Callback)null);
         }
      }

      WDHF_Connexion connection = this.getConnection("", true, true);
      if (connection == null) {
         return false;
      }

      String selectList = connection.getDBAccess().buildSelectList(this);
      String fieldName = this.getFieldName(criteria, sequential);
      String condition = "";
      String orderBy = "";
      Object[] keyItems = this.getRubriquesOrdonnees(criteria);
      if (keyItems != null && keyItems.length > 0) {
         if (this.isActive() && (this.cachedResult.getCaption().equals(criteria.getName()) || forceLink)) {
            criteria.setLinked(true);
            condition = STRINGS[18] + this.cachedResult.getName();
         } else if (this.cachedResult != null && !criteria.getName().equals(this.cachedResult.getCaption())) {
            criteria.setLinked(false);
         }

         orderBy = joinValues(keyItems, sequential);
      }

      cursor = new Callback(criteria, this.position);
      int capacity = cursor.getCapacity();
      int limit;
      // With autoIncrement the query is limited to one cursor block. Otherwise -1 is passed
      // instead of the capacity.
      if (this.autoIncrement) {
         limit = capacity;
      } else {
         limit = -1;
      }

      String query = connection.getDBAccess().buildQuery(selectList, fieldName, condition, orderBy, limit);
      if (!this.dropTable(query, connection, true)) {
         return false;
      }

      criteria.setCallback(cursor);
      cursor.setSequential(sequential);
      int expected = cursor.getCapacity();
      int loaded = connection.getDBAccess().loadRows(this, cursor);
      // Zero or fewer rows loaded means an empty result or a failure. Only -1 is reported as a
      // connection error.
      if (loaded < expected && loaded <= 0) {
         if (loaded == -1) {
            this.reportConnectionError(connection, "");
         }

         this.readOnly = false;
         this.active2 = true;
         return false;
      }

      // Marked as flushed only when the query was not limited to one block.
      cursor.setFlushed(!this.autoIncrement);

      Object[] row = cursor.moveToFirst(this);
      if (row == null) {
         return false;
      } else {
         this.setParams(row, append);
         return this.readOnly;
      }
   }

   public boolean fetchRows(Column criteria, boolean sequential, boolean append, long searchDirection, long maxNumResults1) {
      if (criteria != null) {
         if (this.isOpen()) {
            return this.fetchRowsDirect(criteria, sequential, append, searchDirection, (int)maxNumResults1);
         }
      } else {
         return false;
      }

      // fetchRows needs a cursor created by an earlier fetchRow on the same criteria.
      Callback cursor = criteria.getCallback();
      if (cursor == null) {
         this.raise(WDMSG.formatMessage2(STRINGS[17], criteria.getName(), this.getName()));
      }

      // true when the requested direction is the one the cursor was loaded in
      boolean forward;
      if (cursor.isSequential()) {
         forward = sequential;
      } else {
         forward = !sequential;
      }

      // The cursor is kept only while its base index is at or past the current position. Otherwise
      // it is rebuilt from the current record.
      if (cursor.getBaseIndex() >= this.position) {
         Object[] row;
         // A step of 1 moves one row. Larger steps skip within the loaded block.
         if (searchDirection == 1L) {
            if (forward) {
               row = cursor.moveToNext(this);
            } else {
               row = cursor.moveToPrevious(this);
            }
         } else if (forward) {
            row = cursor.skipForward((int)searchDirection, this);
         } else {
            row = cursor.skipBackward((int)searchDirection, this);
         }

         if (row != null) {
            this.setParams(row, append);
            return true;
         }

         if (cursor.isAtEnd() && cursor.isFlushed()) {
            return false;
         }

         // Stops only when no further rows can come from the database. That is a flushed cursor
         // going forward, the start going backward, or a partial cursor with nothing more to read.
         boolean exhausted = forward && cursor.isFlushed()
            || !forward && cursor.getPosition() == 0
            || cursor.isPartial() && !cursor.hasMoreRows();
         if (exhausted && cursor.getFilter() == null && (!cursor.isPartial() || !cursor.hasMoreRows())) {
            return false;
         }

         cursor.reset(this.position);
         cursor.setPosition(-1);
         cursor.setSequential(sequential);
      } else {
         cursor.reset(this.position);
         cursor.setPosition(-1);
         cursor.setSequential(sequential);
         // Seeds the reload from cache2 when present, otherwise from values, so the new block
         // starts relative to the loaded record.
         if (this.recordLoaded) {
            if (this.cache2 != null) {
               cursor.setCurrentRow(this.cache2);
            } else {
               cursor.setCurrentRow(this.values);
            }
         }
      }

      cursor.setModified(false);
      WDHF_Connexion connection = this.getConnection("", true, true);
      if (connection == null) {
         return false;
      } else {
         String selectList = connection.getDBAccess().buildSelectList(this);
         String fieldName = this.getFieldName(criteria, cursor.isSequential());
         String condition = "";
         String orderBy = "";
         Object[] keyItems = this.getRubriquesOrdonnees(criteria);
         if (keyItems != null && keyItems.length > 0) {
            // Without any current row no key condition can be built, so the search fails.
            Object[] currentRow = cursor.getCurrentRow() == null ? this.values : cursor.getCurrentRow();
            if (currentRow == null) {
               return false;
            }

            condition = this.buildExpression(keyItems, cursor.isSequential(), currentRow);
            if (this.isActive() && criteria.isLinked()) {
               condition = condition + STRINGS[7] + this.cachedResult.getName();
            }

            orderBy = joinValues(keyItems, cursor.isSequential());
         }

         // rows skipped inside the loaded block (at most 100)
         long skipped;
         // Splits a multi-row step into rows skipped inside the loaded block and an offset before
         // it. A step of 5 gives skipped 4 and offset 0. A step of 250 gives skipped 100 and
         // offset 250 - 100 - 1 = 149.
         if (searchDirection > 1L) {
            cursor.setCacheable(false);
            if (searchDirection <= 100L) {
               skipped = searchDirection - 1L;
            } else {
               skipped = 100L;
            }
         } else {
            skipped = 0L;
         }

         String query;
         if (searchDirection > 1L) {
            long offset = searchDirection - skipped - 1L;
            long capacity = cursor.getCapacity();
            Database dbAccess = connection.getDBAccess();
            // Paging databases take the offset and capacity in a single query.
            if (dbAccess.supportsPaging()) {
               query = dbAccess.buildPagedQuery(
                  selectList, fieldName, condition, orderBy, offset, capacity, this.getCurrentRecord().toSql(true, dbAccess), sequential
               );
            } else if (offset != 0L) {
               // read the key values of the row at the offset, then restart from them
               StringBuffer columnList = new StringBuffer(" ");

               for (int i = 0; i < keyItems.length; i++) {
                  if (i > 0) {
                     columnList.append(STRINGS[13]);
                  }

                  columnList.append(((Column)keyItems[i]).toSql(true, dbAccess));
               }

               String keyQuery = dbAccess.buildQuery(columnList.toString(), fieldName, condition, orderBy, (int)offset);
               if (!this.dropTable(keyQuery, connection, true)) {
                  return false;
               }

               Object[] keyValues = dbAccess.readKeyValues(keyItems, this.columns.size(), (int)offset);
               if (keyValues == null) {
                  this.readOnly = false;
                  this.active2 = true;
                  if (dbAccess.getErrorCode() != 0) {
                     this.reportConnectionError(connection, "");
                  }

                  return false;
               }

               query = dbAccess.buildQuery(selectList, fieldName, this.buildExpression(keyItems, sequential, keyValues), orderBy, (int)capacity);
            } else {
               query = dbAccess.buildQuery(selectList, fieldName, condition, orderBy, (int)capacity);
            }
         } else {
            query = connection.getDBAccess().buildQuery(selectList, fieldName, condition, orderBy, cursor.getCapacity());
         }

         if (!this.dropTable(query, connection, true)) {
            return false;
         } else {
            int expected = cursor.getCapacity();
            int loaded = connection.getDBAccess().loadRows(this, cursor);
            if (loaded < expected) {
               if (loaded <= 0) {
                  if (loaded == -1) {
                     this.reportConnectionError(connection, "");
                  }

                  this.readOnly = false;
                  this.active2 = true;
                  return false;
               }

               // A short block is accepted as long as it still holds the target row, which needs
               // at least skipped + 1 rows. A step of 5 needs 5 rows.
               if (skipped == 0L) {
                  if (loaded <= 0) {
                     this.active2 = true;
                     return false;
                  }
               } else if (loaded < 1L + skipped) {
                  this.active2 = true;
                  return false;
               }
            }

            if (skipped > 0L) {
               // Sets the position one before the target, so moveToNext lands on block index
               // skipped. For a step of 250 that is index 100, the 101st row after the 149 offset
               // rows.
               int newPosition = (int)(skipped - 1L);
               cursor.setPosition(newPosition);
            }

            Object[] row = cursor.moveToNext(this);
            if (row == null) {
               return false;
            } else {
               this.setParams(row, append);
               return this.readOnly;
            }
         }
      }
   }
}
