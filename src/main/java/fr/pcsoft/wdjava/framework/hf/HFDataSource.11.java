package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.api.WDHF.HyperFileRemote;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.hf.rmi.HFRemoteCall;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase {
    private static final String[] messages;
    protected String defaultName;
    private String alias = "";
    protected String connectionName = "";
    protected LinkedHashMap columns = new LinkedHashMap();
    protected boolean readOnly = false;
    protected boolean active2 = true;
    protected Object[] values = null;
    protected Object[] results = null;
    protected DisplayLabels cachedResult = null;
    protected boolean active = false;
    protected boolean connected = false;
    protected boolean debugMode = false;
    protected byte mode = 0;
    long handle;

    /**
     * In mode 2 the lock goes through a remote call; any other mode uses the local engine and then
     * re-reads the read-only and active flags whether or not the lock succeeded.
     */
    public boolean lockRange(int start, int end) {
        HyperFileRemote session = this.getSession();
        boolean locked = false;

        try {
            if (this.mode == 2) {
                HFRemoteCall call = session.lockRange(this.handle, start, end);
                locked = this.restoreState(call, call.getResult());
            } else {
                locked = this.getHF().lockRange(this.handle, start, end);

                if (locked) {
                    this.refresh();
                }

                this.readOnly = this.getHF().isReadOnly(this.handle);
                this.active2 = this.getHF().isActive(this.handle);
            }

            if (!locked) {
                HFOperations.handleConnectionError(this.getSession());
            }
        } catch (SerializableWDException e) {
            WDErreurManager.reportException(e);
        } catch (WDIOException e) {
            WDErreurManager.reportException(e);
        }

        return locked;
    }

    public final boolean removeRecord(long occ) {
        try {
            boolean removed = true;
            if (this.isOpen()) {
                try {
                    // With -1 there is no occurrence to compare, so only whether the record id is
                    // open is checked.
                    if (occ != -1L) {
                        removed = this.getSession().isSameRecord(this.getRecordId(), occ);
                    } else {
                        removed = this.getSession().isOpen(this.getRecordId());
                    }
                } catch (WDIOException e) {
                    WDErreurManager.reportException(e);
                } catch (SerializableWDException e) {
                    WDErreurManager.reportException(e);
                }

                if (!removed) {
                    HFOperations.handleConnectionError(this.getSession());
                }
            }

            return removed;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public boolean goToRecord(long record, long options) {
        // A closed source only supports record 0, which copies the buffered values into results.
        if (this.isOpen()) {
            return this.executeRecordOp(record, (int) options);
        } else if (record != 0L) {
            this.throwMessage(WDMSG.formatMessageAlt(messages[26], String.valueOf(record)));
            return false;
        } else if (this.values == null) {
            this.throwMessage(WDMSG.formatMessageAlt(messages[16], this.getName()));
            return false;
        } else {
            this.results = this.copyArray(this.values);
            return true;
        }
    }

    public boolean openOrCreate(String datafile, int flags) {
        try {
            boolean opened = true;
            if (this.isOpen()) {
                // When open, opened starts false, so an exception from the session makes the
                // method return false.
                opened = false;

                try {
                    opened = this.getSession().matchRecordAt(this.getRecordId(), datafile, flags);
                    if (!opened) {
                        HFOperations.handleConnectionError(this.getSession());
                    }
                } catch (WDIOException e) {
                    WDErreurManager.reportException(e);
                } catch (SerializableWDException e) {
                    WDErreurManager.reportException(e);
                }
            } else if (!this.connected) {
                // Unsupported columns are reported before any connection is attempted.
                for (Column column : (Collection<Column>) this.columns.values()) {
                    if (column.isUnsupported()) {
                        WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[66], column.getName(), this.getName()));
                    }
                }

                // Only flags == 1 turns on debug mode; updateRecord later checks it on its closed
                // path.
                this.debugMode = flags == 1;
                WDHF_Connexion connexion = this.getConnection("", true, false);
                if (connexion == null) {
                    opened = false;
                } else {
                    Database dbAccess = connexion.getDBAccess();
                    String qualifiedName = this.getQualifiedName(true, dbAccess);
                    String query = dbAccess.formatQuery(connexion.getDBAccess().getTableName(this), qualifiedName, "", "", 1);
                    boolean executed = connexion.getDBAccess().executeQuery(query, false);
                    if (!executed) {
                        this.reportConnectionError(connexion, "");
                        int errorCode = connexion.getDBAccess().getLastErrorCode();
                        // On error 70018 with automatic creation enabled, the data file is created
                        // and the whole open is retried; if creation fails the method returns
                        // false.
                        if (errorCode == 70018) {
                            if (WDProjet.getInstance().isCreationAutoFichierDonnees() && this.execute(datafile, "", "", 1, false)) {
                                return this.openOrCreate(datafile, flags);
                            }
                        }

                        return false;
                    }

                    // Set only after the query succeeds, so later calls skip this connection step.
                    this.connected = true;
                }
            }

            return opened;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public int getRecordStatus(int index, int mode) {
        // 1031 is returned both when closed and on a session exception, so callers cannot tell the
        // two apart.
        if (!this.isOpen()) {
            return 1031;
        } else {
            try {
                return this.getSession().getKeyIndex(this.handle, index, mode);
            } catch (WDIOException e) {
                WDErreurManager.reportException(e);
                return 1031;
            } catch (SerializableWDException e) {
                WDErreurManager.reportException(e);
                return 1031;
            }
        }
    }

    public int getRecordIndex(Column column) {
        int index;
        if (this.isOpen()) {
            index = -1;
            try {
                if (column == null) {
                    index = this.getSession().getIndexOf(this.handle);
                } else {
                    long fieldHandle = column.getHandle();
                    // An IllegalArgumentException is taken to mean the column handle is unknown to
                    // the session; the retry happens once, and a second failure propagates.
                    try {
                        index = this.getSession().getDiff(this.handle, fieldHandle);
                    } catch (IllegalArgumentException e) {
                        // Recreate the column handle on the session, then retry
                        column.recreate(this.getSession(), this.handle);
                        index = this.getSession().getDiff(this.handle, fieldHandle);
                    }
                }
                // -1 from the session means failure; only a valid index gets a cursor.
                if (index != -1) {
                    this.putCursor(new Integer(index), HFKeyInfo.getEmpty());
                } else {
                    HFOperations.handleConnectionError(this.getSession());
                }
            } catch (WDIOException e) {
                WDErreurManager.reportException(e);
            } catch (SerializableWDException e) {
                WDErreurManager.reportException(e);
            }
        } else {
            // A closed source snapshots its buffered state under a new counter from the current
            // session and binds that cursor to one column, or to every column when none is given.
            HFKeyInfo keyInfo = new HFKeyInfo(this, this.readOnly, this.active2, this.values, this.cachedResult, this.active);
            index = HFSession.getCurrent().nextCounter();
            Integer cursor = new Integer(index);
            this.putCursor(cursor, keyInfo);
            if (column != null) {
                column.attachCursor(cursor);
            } else {
                for (Column each : (Collection<Column>) this.columns.values()) {
                    each.attachCursor(cursor);
                }
            }
        }

        return index;
    }

    public void setName(String name) {
        // defaultName follows name changes only while no connection name has been set.
        if (this.connectionName.equals("")) {
            this.defaultName = name;
        }

        this.connect(name);
    }

    public void setForceWrite(boolean active) {
        // Ignored unless a cached result exists.
        if (this.cachedResult != null) {
            this.active = active;
        }

    }

    public final boolean isOpen() {
        // Only modes 1 and 2 count as open; mode 2 also selects the remote path in lockRange.
        return this.mode == 1 || this.mode == 2;
    }

    public boolean isLocked(long record) {
        if (this.isOpen()) {
            try {
                return this.getSession().isValidPair(this.handle, record);
            } catch (WDIOException e) {
                WDErreurManager.reportException(e);
            } catch (SerializableWDException e) {
                WDErreurManager.reportException(e);
            }
        }

        // Reached when closed or after a session exception; the error is recorded on the current
        // session and false is returned.
        HFSession.getCurrent().setProjectData(new HFErrorInfo(73001, WDMSG.formatMessageAlt(messages[24], WDMSG.getMessage(messages[70])), this.getName()));
        return false;
    }

    public boolean executeFlags(long record, int flags) {
        if (this.isOpen()) {
            try {
                return this.getSession().isRecordReadyAt(this.handle, record, flags);
            } catch (WDIOException e) {
                WDErreurManager.reportException(e);
            } catch (SerializableWDException e) {
                WDErreurManager.reportException(e);
            }
        }

        HFSession.getCurrent().setProjectData(new HFErrorInfo(73001, WDMSG.formatMessageAlt(messages[24], WDMSG.getMessage(messages[74])), this.getName()));
        return false;
    }

    public boolean updateRecord(long record, long options) {
        // Bits 256 or 1024 request an insert with an explicit id; bit 64 requests a push. For
        // example, options 320 (256 + 64) sets both.
        boolean insertWithId = (256L & options) == 256L || (1024L & options) == 1024L;
        boolean push = (64L & options) == 64L;
        boolean updated = false;
        // results is filled before the open check, so the open path also leaves it non-null.
        if (this.results == null) {
            this.results = this.getValues();
        }

        if (this.isOpen()) {
            return this.fetchRecord(record, (int) options);
        } else if (this.values == null) {
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messages[16], this.getName()));
            return false;
        } else {
            // A nonzero record is not used on the closed path: a negative value is logged as
            // 70500, a positive one goes through throwMessage, and the insertion below still runs
            // if those calls return.
            if (record != 0L) {
                if (record < 0L) {
                    this.logError(70500, WDMSG.formatMessageAlt(messages[27], String.valueOf(record)), "");
                } else {
                    this.throwMessage(WDMSG.formatMessageAlt(messages[26], String.valueOf(record)));
                }
            }

            if (this.debugMode) {
                this.throwMessage(WDMSG.formatMessageAlt(messages[25], this.getName()));
            }

            updated = this.executerInsertion(insertWithId);
            // Parameters and pushed state change only after a successful insertion.
            if (updated) {
                this.setParams(this.copyArray(this.results), false);
                this.pushState(push);
            }

            return updated;
        }
    }

    public boolean executeUpdate(Object[] rowValues, boolean withId) {
        WDHF_Connexion connexion = this.getConnection("", true, true);
        if (connexion == null) {
            return false;
        } else {
            Database dbAccess = connexion.getDBAccess();
            StringBuffer query = (new StringBuffer(messages[10])).append(this.getDisplayText());
            StringBuffer columnList = new StringBuffer();
            StringBuffer valueList = new StringBuffer(messages[12]);
            Column idColumn = null;
            LinkedList parameters = new LinkedList();
            int count = 0;

            for (Column column : (Collection<Column>) this.columns.values()) {
                // Excluded columns add nothing to the column list, the value list or count.
                if (column.isExcluded()) {
                    continue;
                }

                if (column.isIdentifier()) {
                    long idValue;
                    // A null identifier entry throws NullPointerException here; non-numbers are
                    // parsed from their string form.
                    if (rowValues[column.getIndex()] instanceof Number) {
                        idValue = ((Number) rowValues[column.getIndex()]).longValue();
                    } else {
                        idValue = ValueConverter.parseLong(rowValues[column.getIndex()].toString());
                    }

                    // Identifier column: left out of the insert unless an explicit id is given
                    if (!withId || idValue == 0L) {
                        if (this.columns.size() == 1) {
                            valueList.append(messages[9]);
                        }
                        idColumn = column;
                        continue;
                    }

                    // A negative explicit id is rejected before any SQL is built or run.
                    if (idValue < 0L) {
                        this.throwMessage(WDMSG.formatMessage2(messages[11], String.valueOf(idValue), this.getName()));
                        return false;
                    }

                    idColumn = column;
                }

                // The separator is written before every emitted column except the first, keeping
                // both lists aligned.
                if (count > 0) {
                    columnList.append(messages[13]);
                    valueList.append(messages[13]);
                }

                ++count;
                columnList.append(column.getQualifiedName(true, dbAccess));
                // Type 30 values come from results, not rowValues; a WDChaine is bound as a "?"
                // parameter in column order, and anything else becomes messages[9].
                if (column.getType() == 30) {
                    Object value = this.results[column.getIndex()];
                    if (value != null && value instanceof WDChaine) {
                        parameters.add(value);
                        valueList.append("?");
                    } else {
                        valueList.append(messages[9]);
                    }
                } else {
                    valueList.append(dbAccess.formatValue(column, rowValues[column.getIndex()], 0));
                }
            }

            // The parenthesised column list is written only when at least one column was emitted.
            if (columnList.length() > 0) {
                query.append('(').append(columnList).append(')');
            }

            query.append(valueList.toString()).append(")");
            String sql = query.toString();
            // An explicit id needs the statement wrapped by the database layer.
            if (withId) {
                sql = dbAccess.wrapIdentityInsert(sql, this.getQualifiedName(true, dbAccess));
            }

            if (!dbAccess.executeStatement(sql, parameters.toArray())) {
                this.reportConnectionError(connexion, "");
                return false;
            } else {
                Object generatedKey = null;
                if (this.checkPermission(connexion)) {
                    generatedKey = dbAccess.getGeneratedKey();
                }

                // When the database chose the id, it is written back to results, from the
                // generated key if one was obtained, or otherwise from getLastId.
                if (!withId && idColumn != null) {
                    if (generatedKey != null) {
                        this.results[idColumn.getIndex()] = generatedKey;
                    } else {
                        long result = dbAccess.getLastId(this, idColumn);
                        this.results[idColumn.getIndex()] = new Long(result);
                    }
                }

                return true;
            }
        }
    }

    @Override
    public WDObjet chercherSousElement(String nom) {
        return (WDObjet) this.getGroupByName(nom);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final long getRecordId() {
        return getHandle(true);
    }

    public void setDescription(String alias) {
        this.alias = alias;
    }
}
