package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Columns are kept by name in insertion order. While the source is open, operations go through the
 * session using handle; otherwise they go through each column's RowState at position.
 */
public class HFDataSource extends WDDataAccess implements fr.pcsoft.wdjava.framework.hf.ItemLookup, HFOperationsBase {

    private static final String[] messages;
    protected LinkedHashMap columns = new LinkedHashMap();
    protected int position = 0;
    protected boolean readOnly = false;
    protected boolean active2 = true;
    protected DisplayLabels cachedResult = null;
    long handle;
    protected boolean autoIncrement;

    /**
     * Copies values from clientView's columns into this source's columns. It returns true only
     * when at least one value was copied; otherwise it raises an error message.
     */
    public boolean copyFields(HFDataSource clientView, String clientColumnNames, String targetColumnNames, int optionFlags) {
        boolean copied = false;
        // Bit 0x800 (2048) lets key columns be copied. Without it, keys are skipped when no names
        // are given and raise an error when named.
        boolean copyHiddenFields = (optionFlags & 0x800) == 2048;
        // Bit 0x20 (32) resets destination columns that got no source value to their own text
        // value.
        boolean nullifyExtraFields = (optionFlags & 0x20) == 32;
        if (clientColumnNames == null) {
            ArrayList<Column> extraFields = new ArrayList();
            for (Column d : (Collection<Column>) this.columns.values()) {
                Column h = (Column) clientView.getGroupByName(d.getName());
                if (h != null) {
                    if (d.isKey() && !copyHiddenFields) continue;
                    if (d.isComputed()) continue;
                    WDObjet value = h.getValeur();
                    // A null source value becomes an empty WDEntier or WDChaine when this source
                    // does not accept nulls.
                    if (value.isValeurNull() && !this.isNullAllowed()) {
                        value = d.isNumeric() ? new WDEntier() : new WDChaine();
                    }
                    d.setValeur(value);
                    copied = true;
                    continue;
                }
                if (!nullifyExtraFields) continue;
                extraFields.add(d);
            }
            // Copying nothing at all is an error, not a false result.
            if (!copied) {
                WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[35], WDMSG.getMessage(messages[36])) + "\n" + WDMSG.formatMessage2(messages[30], this.getName(), clientView.getName()));
            }
            if (nullifyExtraFields) {
                for (Column id : extraFields) {
                    id.setValeur(id.getValueText().toString());
                }
            }
        } else {
            ArrayList<Column> rubClients = null;
            ArrayList<Column> rubTargets = null;
            // An empty name list means every column of this source, in insertion order.
            if (clientColumnNames.equals("")) {
                rubClients = new ArrayList(this.columns.values());
            } else {
                String[] rubClientNames = ByteUtils.split(clientColumnNames, messages[34]);
                rubClients = new ArrayList(rubClientNames.length);
                for (int i = 0; i < rubClientNames.length; ++i) {
                    // Names are trimmed, lower-cased and normalized before lookup. A name that
                    // finds nothing still adds a list entry, so the positions stay aligned with
                    // the target names.
                    rubClients.add(this.findField(ByteUtils.normalizeName(rubClientNames[i].trim().toLowerCase())));
                }
            }
            if (targetColumnNames != null) {
                if (targetColumnNames.equals("")) {
                    rubClients = new ArrayList(clientView.getFields().values());
                    rubTargets = null;
                } else {
                    String[] rubTargetNames = ByteUtils.split(targetColumnNames, messages[34]);
                    rubTargets = new ArrayList<Column>(rubTargetNames.length);
                    for (int i = 0; i < rubTargetNames.length; ++i) {
                        rubTargets.add((Column) clientView.findField(ByteUtils.normalizeName(rubTargetNames[i].trim().toLowerCase())));
                    }
                }
                // Source and target lists are matched by position, so their sizes must be equal.
                if (rubTargets == null || rubClients.size() != rubTargets.size()) {
                    WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[35], WDMSG.getMessage(messages[36])) + "\n" + WDMSG.formatMessage2(messages[33], String.valueOf(rubClients.size()), String.valueOf(rubTargets.size())));
                }
            }
            for (int i = 0; i < rubClients.size(); ++i) {
                Column co = rubClients.get(i);
                if (co.isKey() && !copyHiddenFields) {
                    WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[35], WDMSG.getMessage(messages[36])) + "\n" + WDMSG.formatMessage2(messages[31], this.getName(), co.getName()));
                }
                if (co.isComputed()) {
                    WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[35], WDMSG.getMessage(messages[36])) + "\n" + WDMSG.formatMessageAlt(messages[32], co.getName()));
                }
                // Without a target list, the source column is looked up in clientView by the same
                // name.
                Column h = rubTargets == null ? (Column) clientView.getGroupByName(co.getName()) : (Column) rubTargets.get(i);
                if (h != null) {
                    WDObjet value = h.getValeur();
                    if (value.isValeurNull() && !this.isNullAllowed()) {
                        value = co.isNumeric() ? new WDEntier() : new WDChaine();
                    }
                    co.setValeur(value);
                    copied = true;
                    continue;
                }
                if (!nullifyExtraFields) continue;
                co.setValeur(co.getValueText().toString());
            }
            if (!copied) {
                WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[35], WDMSG.getMessage(messages[36])) + "\n" + WDMSG.formatMessage2(messages[30], this.getName(), clientView.getName()));
            }
            if (nullifyExtraFields) {
                for (Column id : (Collection<Column>) this.columns.values()) {
                    // Columns named in the list keep their values; only the remaining columns are
                    // reset.
                    if (rubClients != null && rubClients.contains(id)) continue;
                    id.setValeur(id.getValueText().toString());
                }
            }
        }
        return copied;
    }

    public boolean releaseElement(Column column) {
        boolean released = false;
        if (column != null) {
            if (this.isOpen()) {
                try {
                    // An IllegalArgumentException is taken as an unbound column. The column is
                    // bound to the session and the call is retried once; a second failure
                    // propagates.
                    try {
                        released = this.getSession().isReadyPair(this.handle, column.getOffset());
                    } catch (IllegalArgumentException ex) {
                        column.bindSession(this.getSession(), this.handle);
                        released = this.getSession().isReadyPair(this.handle, column.getOffset());
                    }
                    if (!released) {
                        DateRule.reportError(this.getSession());
                    }
                } catch (WDIOException io) {
                    WDErreurManager.handleThrowable(io);
                } catch (SerializableWDException e) {
                    WDErreurManager.reportException(e);
                }
            } else {
                // When the source is closed, the column's pending search state is cleared at the
                // current position and marked modified. A column without a state still counts as
                // released.
                RowState state = column.getState();
                if (state != null) {
                    try {
                        state.setFilter(null);
                        state.reset(this.position);
                        state.setModified(true);
                    } catch (IllegalArgumentException ex) {
                        throw ex;
                    }
                }
                released = true;
            }
        }
        return released;
    }

    public boolean updateField(Column column, int flag) {
        boolean success = true;
        // When the source is closed, the old state is reset first and then replaced by a fresh
        // RowState at the current position.
        if (!this.isOpen()) {
            if (column.getState() != null) {
                column.getState().reset(this.position);
            }
            RowState state = new RowState(column, this.position);
            column.setState(state);
            state.setModified(true);
            // Flag 16384 marks the column dirty only while a cached result exists.
            if (flag == 16384 && this.cachedResult != null) {
                column.setDirty(true);
            }
        } else {
            try {
                long offset = column.getOffset();
                // Same bind-and-retry-once rule as releaseElement.
                try {
                    success = this.getSession().isFlushedAt(this.handle, offset, flag);
                } catch (IllegalArgumentException ex) {
                    column.bindSession(this.getSession(), this.handle);
                    success = this.getSession().isFlushedAt(this.handle, offset, flag);
                }
            } catch (WDIOException io) {
                WDErreurManager.handleThrowable(io);
                success = false;
            } catch (SerializableWDException e) {
                WDErreurManager.reportException(e);
                success = false;
            }
            // Caught exceptions also set success to false, so they reach this session error report
            // as well.
            if (!success) {
                DateRule.reportError(this.getSession());
            }
        }
        return success;
    }

    public boolean writeElement(Column column, WDObjet value, boolean up, boolean refreshFields, long options) {
        // writeBlank is true only when bit 0x1000 (4096) is clear. When that bit is set and the
        // value equals "", the call goes to findRecord instead of a write.
        boolean writeBlank = (options & 0x1000L) != 4096L;
        boolean includeNull = (options & 0x200000L) == 2097152L;
        // A computed column's value is converted before it is compared or searched.
        if (column != null && column.isComputed()) {
            value = this.convertSerieValue(column, value);
        }
        if (!writeBlank && value.opEgal("")) {
            // Clears bits 0x200000 and 0x1000 when bit 0x200000 is set; the argument then clears
            // 0x1000 again in every case. For example, options 0x201001 becomes 0x1, and
            // findRecord never sees the 0x1000 bit.
            long newOption = includeNull ? options & (long) -2101249 : options;
            return this.findRecord(column, up, refreshFields, newOption &= (long) -4097);
        }
        if (column != null) {
            if (this.isOpen()) {
                // Options are narrowed to int here, so any bits above bit 31 are dropped.
                return this.writeValue(column, value, up, refreshFields, (int) options);
            }
            Object hashedValue = column.toSearchValue(value);
            boolean wildcardSearch = (options & 8192L) == 8192L;
            boolean includeNull2 = (options & 16384L) == 16384L;
            RowState state = column.getState();
            if (state != null) {
                if (wildcardSearch) {
                    // same search as the previous one: move within the rows already read
                    if (state.getFilter().equalsIgnoreCase(hashedValue.toString()) && state.isFlushed() && state.isExactMatch() == writeBlank && (up == state.isSequential() || state.isBidirectional())) {
                        Object[] rowValues;
                        // The move follows the direction the state was read in: the same direction
                        // starts from the first row, and the opposite one, allowed only for
                        // bidirectional states, starts from the last.
                        if (up == state.isSequential()) {
                            rowValues = state.moveToFirst(this);
                        } else {
                            rowValues = state.moveToLast(this);
                        }
                        if (rowValues != null) {
                            this.setParams(rowValues, refreshFields);
                            return true;
                        }
                        return false;
                    }
                } else {
                    // A search without bit 0x2000 discards the previous state, so a new query is
                    // always built.
                    state.reset(this.position);
                    column.setState(null);
                }
            }
            WDHF_Connexion wiConnection = this.getConnection("", true, true);
            if (wiConnection != null) {
                String humanCondition;
                String sttField = wiConnection.getDBAccess().getSourceName(this);
                String grField = this.getFieldName(column, up);
                StringBuffer query = new StringBuffer(messages[20]);
                if (column.isComputed()) {
                    // A value starting with SERIE_MARKER holds a list, so a list condition is
                    // built instead of a single comparison.
                    if (hashedValue.toString().startsWith(String.valueOf(SERIE_MARKER))) {
                        if (writeBlank) {
                            query.append("(").append(this.buildFormattedList(hashedValue.toString(), 1, up, true, null)).append(")");
                        } else {
                            query.append("(").append(this.buildFormattedList(hashedValue.toString(), 2, up, true, null)).append(")");
                        }
                        if (null != null) {
                            Column linkedColumn = (Column) this.getGroupByName((String) ((Object[]) null)[0]);
                            query.append(messages[41]).append(this.buildCondition(linkedColumn, ((Object[]) null)[1], 4, up, true, false));
                        }
                    } else {
                        Column linkedColumn = (Column) this.getGroupByName(column.getLinkName());
                        if (writeBlank) {
                            query.append(this.buildCondition(linkedColumn, hashedValue, 1, up, true, false));
                        } else {
                            query.append(this.buildCondition(linkedColumn, hashedValue, 2, up, true, false));
                        }
                        // The mode-4 condition on the same column is appended after the mode 1 or
                        // 2 condition.
                        query.append(messages[41]).append(this.buildCondition(linkedColumn, hashedValue, 4, up, true, false));
                    }
                } else {
                    if (writeBlank) {
                        query.append(this.buildCondition(column, hashedValue, 1, up, true, false));
                    } else {
                        query.append(this.buildCondition(column, hashedValue, 2, up, true, false));
                    }
                    query.append(messages[41]).append(this.buildCondition(column, hashedValue, 4, up, true, false));
                }
                query.append(")");
                if (this.isActive() && column.getName().equals(this.cachedResult.getCaption()) || includeNull2) {
                    column.setDirty(true);
                    query.append(messages[7]).append(this.cachedResult.getDirtyCondition());
                } else if (this.cachedResult != null && !column.getName().equals(this.cachedResult.getCaption())) {
                    column.setDirty(false);
                }
                Object[] additionalValues = this.getRubriquesOrdonnees(column);
                humanCondition = additionalValues == null ? "" : this.joinValues(additionalValues, up);
                // The state is created and attached to the column before the query runs, because
                // fetchRows fills this same state.
                RowState state2 = new RowState(column, this.position, hashedValue.toString(), writeBlank, includeNull);
                int capacity = state2.getCapacity();
                // buildSelect gets the state's capacity as the row limit only when autoIncrement
                // is set. Otherwise it gets -1.
                int limit = !this.autoIncrement ? -1 : capacity;
                column.setState(state2);
                state2.setSequential(up);
                String sqlQuery = wiConnection.getDBAccess().buildSelect(sttField, grField, query.toString(), humanCondition, limit);
                if (!this.dropTable(sqlQuery, wiConnection, true)) {
                    return false;
                }
                int rows = state2.getCapacity();
                int h = wiConnection.getDBAccess().fetchRows(this, state2);
                // Any positive row count takes this branch. So does a count that reaches the
                // capacity, which means a capacity of 0 with 0 rows fetched also lands here.
                if (h >= rows || h > 0) {
                    // The state counts as fully read only without autoIncrement, because only then
                    // is the select built without the capacity limit.
                    state2.setFlushed(!this.autoIncrement);
                    Object[] firstRow = state2.moveToFirst(this);
                    if (firstRow == null) {
                        return false;
                    }
                    this.setParams(firstRow, refreshFields);
                    return this.readOnly;
                }
                // Only -1 from fetchRows reports a connection error. Zero or other non-positive
                // counts simply return false.
                if (h == -1) {
                    this.reportConnectionError(wiConnection, "");
                }
                // When no row is found, readOnly is cleared and active2 is set before returning
                // false.
                this.readOnly = false;
                this.active2 = true;
                return false;
            }
        }
        return false;
    }
}
