package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.r.Log2;
import fr.pcsoft.wdjava.framework.exception.SerializableWDException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDIOException;
import fr.pcsoft.wdjava.framework.hf.database.SqlSchemaBuilder;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Data source over an ordered map of columns. While open, reads go through the session using
 * handle; while closed, text is built locally from column metadata.
 */
public class HFDataSource extends WDDataAccess implements ItemLookup, HFOperationsBase {

    private static final String SEPARATEUR;

    private static final String[] messages;

    protected String connectionName2 = "";

    private String alias = "";

    private String chemin = null;

    protected LinkedHashMap columns = new LinkedHashMap();

    protected DisplayLabels cachedResult = null;

    protected boolean active = false;

    protected HashMap cache = null;

    long handle;

    public final HFKeyInfo getItemById(Integer id) {
        return cache == null ? null : (HFKeyInfo) cache.get(id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends Record> T getItemByName(String name) {
        // Unchecked cast: a T that does not match the stored column type fails with
        // ClassCastException at the caller's assignment, not here.
        return (T) columns.get(name);
    }

    public String assignValue(Column item, int flags, WDObjet value) {
        if(item != null && item.isComposite())
            value = convertSerieValue(item, value);

        if(item.isComposite() && value.isMemoBinaire() && isOpen()) {
            String retObj;
            try {
                long blob = item.getItemId();
                try {
                    // Flags 1 and 2 select the two blob readers. Any other flag falls back to
                    // clause building with the value's string.
                    if(flags == 1) {
                        retObj = getSession().readBlobText(handle, blob, value.getDonneeBinaire());
                    } else if(flags == 2) {
                        retObj = getSession().readBlob(handle, blob, value.getDonneeBinaire());
                    } else {
                        return executeWithValues(item, flags, new String[] { value.getString() });
                    }
                } catch(IllegalArgumentException iae) {
                    // the item is not known to the session yet: refresh it and try again
                    item.refreshItemId(getSession(), handle);

                    if(flags == 1) {
                        retObj = getSession().readBlobText(handle, blob, value.getDonneeBinaire());
                    } else if(flags == 2) {
                        retObj = getSession().readBlob(handle, blob, value.getDonneeBinaire());
                    } else {
                        retObj = null;
                    }
                }
            } catch(WDIOException e) {
                WDErreurManager.reportException(e);
                retObj = null;
            } catch(SerializableWDException e) {
                WDErreurManager.reportException(e);
                retObj = null;
            }

            // A null or empty result is treated as a connection failure, and cachedResult and
            // active keep their previous values.
            if(retObj == null || retObj.equals(""))
                HFOperations.handleConnectionError(getSession());
            else {
                cachedResult = new DisplayLabels("", "", retObj, null, null);
                active = true;
            }
            return retObj;
        }

        String text = value.getString();
        // A leading ARRAY_MARKER means the text carries several values, one per component.
        if(text.startsWith(String.valueOf(HFOperationsBase.ARRAY_MARKER)))
            return executeWithValues(item, flags, parseList(text));
        else
            return executeWithValues(item, flags, new String[] { value.getString() });
    }

    /**
     * Composite columns use min(values.length, componentCount) values, so 3 values for a
     * 2-component column use only the first 2. Non-composite columns read values[0], so values
     * must not be empty.
     */
    public String executeWithValues(Column column, int mode, String[] values) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("(");

        if(column.isComposite()) {
            int count = Math.min(values.length, column.getComponentCount());
            Iterator iter = column.getComponentNames();
            for(int i = 0; i < count; i++) {
                // The separator goes between clauses, never before the first.
                if(i > 0) buffer.append(messages[7]);
                Column sub = (Column) getGroupByName((String) iter.next());

                buffer.append(buildClause(sub, values[i], mode, true, false));
            }
        } else buffer.append(buildClause(column, values[0], mode, true, false));

        String retObj;
        // Modes 1 and 2 pass the raw values to the session. Only other modes send the built clause
        // text.
        if(isOpen()) {
            try {
                long blob = column.getItemId();

                try {
                    if(mode == 1) {
                        retObj = getSession().readFieldList(handle, blob, values);
                    } else if(mode == 2) {
                        retObj = getSession().buildRecordName(handle, blob, values);
                    } else retObj = getSession().getRecordText(handle, buffer.append(")").toString());
                } catch(IllegalArgumentException iae) {
                    // the item is not known to the session yet: refresh it and try again
                    column.refreshItemId(getSession(), handle);

                    if(mode == 1) {
                        retObj = getSession().readFieldList(handle, blob, values);
                    } else if(mode == 2) {
                        retObj = getSession().buildRecordName(handle, blob, values);
                    } else retObj = getSession().getRecordText(handle, buffer.append(")").toString());
                }
            } catch(WDIOException e) {
                WDErreurManager.reportException(e);
                retObj = null;
            } catch(SerializableWDException e) {
                WDErreurManager.reportException(e);
                retObj = null;
            }

            if(retObj == null || retObj.equals("")) {
                HFOperations.handleConnectionError(getSession());
                return retObj;
            }
            cachedResult = new DisplayLabels("", "", retObj, null, null);
            active = true;
        } else {
            // When closed, the clause is kept in cachedResult and the column name is returned in
            // place of a read value.
            cachedResult = new DisplayLabels(buffer.append(")").toString(), "", column.getName(), null, null);
            active = true;
            retObj = column.getName();
        }

        return retObj;
    }

    /**
     * A null value with isEqual gives a null test chosen by mode 1 or not. In modes 2 and 64 the
     * value is formatted from its string form and returned early.
     */
    public String buildClause(Column column, Object value, int mode, boolean isEqual, boolean searchName) {
        StringBuffer buffer = new StringBuffer();
        String fName = (searchName == true) ? column.getFullName(true, null) : column.getName();
        buffer.append(fName);

        if(value == null && isEqual) {
            if(mode == 1) {
                buffer.append(messages[44]);
            } else buffer.append(messages[49]);

            return buffer.toString();
        }

        switch(mode) {
        case 1:
            buffer.append(messages[48]);
            break;
        case 2:
        case 64:
            if(column.isExactMatchOnly()) {
                buffer.append(messages[48]);
                break;
            } else if(value != null) {
                // The cast wrapping applies only while closed and only for base type 3.
                if(column.needsCast() && isOpen() == false) {
                    if(getConnection()._getTypeBase() == 3) {
                        fName = SqlSchemaBuilder.wrapExpression(fName, column.getCastType());
                        // Replacing the buffer drops the plain name already appended, so the
                        // wrapped expression stands alone.
                        buffer = new StringBuffer(fName);
                    }
                }
                buffer.append(messages[46]);
                buffer.append(getDatabaseAccess().formatValue(column, value.toString(), mode));
                return buffer.toString();
            } else {
                buffer.append(messages[44]);
                return buffer.toString();
            }
        case 4:
            buffer.append(messages[87]);
            break;
        case 8:
            buffer.append(messages[85]);
            break;
        case 16:
            buffer.append(messages[84]);
            break;
        case 32:
            buffer.append(messages[86]);
            break;
        default:
            break;
        }

        // Modes 1, 4, 8, 16, 32 and unknown modes format the value as given, not as a string. When
        // isEqual is false it may be null here.
        buffer.append(getDatabaseAccess().formatValue(column, value, mode));

        return buffer.toString();
    }

    /**
     * Unlike buildClause, the cast wrapping here does not depend on the open state. Modes other
     * than 1, 2 and 64 pick the operator from case sensitivity.
     */
    public String buildCondition(Column column, Object value, int mode, boolean isEqual, boolean isAssociated, boolean searchName) {
        StringBuffer buffer = new StringBuffer();
        String fName = (searchName == true) ? column.getFullName(true, null) : column.getName();
        buffer.append(fName);

        if(value == null && isAssociated) {
            if(mode == 1) buffer.append(messages[44]);
            else buffer.append(messages[49]);

            return buffer.toString();
        }

        if(mode == 1) {
            buffer.append(messages[48]);
        } else if(mode == 2 || mode == 64) {
            if(!column.supportsComparison()) buffer.append(messages[48]);
            else {
                if(value != null) {
                    if(column.needsCast()) {
                        if(getConnection()._getTypeBase() == 3)
                        {
                            fName = SqlSchemaBuilder.wrapExpression(fName, column.getCastType());
                            buffer = new StringBuffer(fName);
                        }
                    }

                    buffer.append(messages[46]);
                    buffer.append(getDatabaseAccess().formatValue(column, value.toString(), mode));
                    return buffer.toString();
                }
                buffer.append(messages[44]);
                return buffer.toString();
            }
        } else {
            // When isEqual agrees with the column's case sensitivity one operator is used,
            // otherwise the other. Modes 16 and 32 add a suffix instead of a space.
            if(isEqual == column.isCaseSensitive()) buffer.append(messages[47]);
            else buffer.append(messages[50]);

            if(mode == 32 || mode == 16) {
                buffer.append(messages[45]);
            } else buffer.append(" ");
        }

        buffer.append(getDatabaseAccess().formatValue(column, value, mode));

        return buffer.toString();
    }

    public String getFieldName(Column column, boolean tableName) {
        return getQualifiedName(true, (Database) null);
    }

    /**
     * The first character of term is skipped, so term needs at least one. Items split on
     * ITEM_SEPARATOR, each into name and value on FIELD_SEPARATOR. With two items, the two
     * conditions are joined by the clause separator.
     */
    public String buildFormattedList(String term, int mode, boolean isEqual, boolean isAssociated, String[] fieldList) {
        StringBuffer buffer = new StringBuffer("");
        String term2 = term.substring(1, term.length());
        String mask = "";

        if(term2.endsWith(String.valueOf('\000')) || term2.endsWith(String.valueOf('\uffff'))) {
            mask = term2.substring(term2.length() - 1);
            term2 = term2.substring(0, term2.length() - 1);
        }

        String[] items = ByteUtils.split(term2, String.valueOf(ITEM_SEPARATOR));
        for(int i = 0; i < items.length; i++) {
            String[] itemData = ByteUtils.split(items[i], String.valueOf(FIELD_SEPARATOR));
            if(i > 0) buffer.append(messages[7]);
            Column sub = (Column) getGroupByName(itemData[0]);
            Object val = sub.parseValue(new WDChaine(itemData[1]));

            // The mask is appended after parsing, which turns val into a String.
            if(mask.equals("") == false) val = val.toString() + mask;

            buffer.append(buildCondition(sub, val, mode, isEqual, isAssociated, false));
        }

        return buffer.toString();
    }

    public String buildFormattedArgs(String term, int mode, boolean isEqual, String[] fieldList) {
        StringBuffer buffer = new StringBuffer("");
        String term2 = term.substring(1, term.length());
        String mask = "";

        if(term2.endsWith(String.valueOf('\000')) || term2.endsWith(String.valueOf('\uffff'))) {
            mask = term2.substring(term2.length() - 1);
            term2 = term2.substring(0, term2.length() - 1);
        }

        String[] items = ByteUtils.split(term2, String.valueOf(ITEM_SEPARATOR));
        for(int i = 0; i < items.length; i++) {
            String[] itemData = ByteUtils.split(items[i], String.valueOf(FIELD_SEPARATOR));
            if(i > 0) buffer.append(messages[7]);

            // Values stay raw strings, with the mask appended before building the clause.
            buffer.append(buildClause((Column) getGroupByName(itemData[0]), itemData[1] + mask, mode, isEqual, false));
        }

        return buffer.toString();
    }

    /**
     * While open, the list comes from the session, and a read error gives "". While closed, bits
     * in mode pick the categories. For example, mode 0x40 alone gives the standard selection,
     * sorted.
     */
    public String collectFields(String baseName, String rootName, int mode) {
        if(isOpen()) {
            String names;
            try {
                names = getSession().readTextField(handle, baseName, rootName, mode);
            } catch(WDIOException e) {
                WDErreurManager.reportException(e);
                names = "";
            } catch(SerializableWDException e) {
                WDErreurManager.reportException(e);
                names = "";
            }

            return names;
        } else {
            boolean memos = ((mode & 4) == 4) ? true : false;
            boolean composites = ((mode & 8) == 8) ? true : false;
            boolean qualified = ((mode & 0x80) == 128) ? true : false;
            boolean extended = ((mode & 0x2000) == 8192) ? true : false;
            boolean indexed = ((mode & 0x10) == 16) ? true : false;
            boolean plain = ((mode & 2) == 2) ? true : false;
            boolean all = ((mode & 0x20) == 32) ? true : false;
            boolean sorted = ((mode & 0x40) == 64) ? true : false;
            boolean standard = ((mode & 0x100) == 256) ? true : false;

            // without any requested item category, the standard selection applies
            if(standard == false && indexed == false && memos == false && composites == false && plain == false && all == false) {
                standard = true;
            }

            ArrayList dataList = new ArrayList();

            for(Column sub : (Collection<Column>) columns.values()) {
                // Each column falls into exactly one category, tested in the order composite,
                // indexed, memo, other. Standard takes everything but composites.
                if(sub.isComposite()) {
                    if(composites || all) dataList.add(sub.formatForList(qualified, extended));
                } else if(sub.isIndexed()) {
                    if(indexed || all || standard) dataList.add(sub.formatForList(qualified, extended));
                } else if(sub.isMemo()) {
                    if(memos || all || standard) dataList.add(sub.formatForList(qualified, extended));
                } else if((standard || all || plain)) dataList.add(sub.formatForList(qualified, extended));
            }

            // Sorts the formatted strings in their natural order.
            if(sorted) Collections.sort(dataList);

            StringBuffer buffer = new StringBuffer();
            int count = 0;

            Iterator iter = dataList.iterator();
            while(iter.hasNext()) {
                // Entries are joined with a separator, and an empty selection gives "".
                if(count > 0) buffer.append(messages[68]);

                buffer.append(iter.next());
                count++;
            }

            return buffer.toString();
        }
    }

    /**
     * A non-null session description is returned as is, without qualification even when
     * withDescription is set. A session error gives "", which is also returned directly.
     */
    public String getQualifiedName(boolean withDescription, Database db) {
        if(isOpen()) {
            String path;
            try {
                path = getSession().getDescriptionAt(handle);
            } catch(WDIOException e) {
                WDErreurManager.reportException(e);
                path = "";
            } catch(SerializableWDException e) {
                WDErreurManager.reportException(e);
                path = "";
            }

            if(path != null) return path;
        }

        // Fallback order: chemin up to its first SEPARATEUR, then alias, then connectionName2.
        String res = chemin;
        if(res == null && alias.equals("")) {
            res = connectionName2;
        } else if(res == null) {
            res = alias;
        } else {
            // For a chemin of "x" + SEPARATEUR + "y" the result is "x". Without a separator the
            // whole chemin is kept.
            int idx = chemin.indexOf(SEPARATEUR);
            if(idx != -1) res = chemin.substring(0, idx);
        }

        if(withDescription) {
            if(db == null) {
                // A connexion is looked up only when no db is passed. If none is found, a message
                // is logged and the name is returned unqualified.
                WDHF_Connexion connexion = findConnexion("", true, false);

                if(connexion != null) db = connexion.getDBAccess();
            }

            if(db != null) res = db.qualifyName(res);
            else Log2.log(messages[53]);
        }

        return res;
    }

}
