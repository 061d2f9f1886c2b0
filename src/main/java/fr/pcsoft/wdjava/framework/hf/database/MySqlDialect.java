/*
 * Builds the SQL text for one database dialect and runs two metadata queries over the inherited
 * connection. Query text is stitched from a static fragment table, indexed by number and filled by
 * the static initializer before any method runs. getCreateTableQueries calls getColumnDefinition
 * for each plain column and collects key clauses separately. hasAccess and getLastId execute a
 * statement and read its first column; on SQLException they store the code and message in the
 * inherited lastErrorCode and lastErrorMessage, which getErrorCode later maps to the caller's
 * codes.
 */
package fr.pcsoft.wdjava.framework.hf.database;

import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.HFOperationsBase;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

public class MySqlDialect extends AbstractDialect implements HFOperationsBase
{
  /**
   * 39 entries, some shared: index 7 precedes both the select limit and the createTable number
   * suffix, and index 3 separates columns, components and paged-query values.
   */
  private static final String[] sqlFragments;

  /**
   * Same in-place scheme as the other dialects but with its own five keys: each char is XOR-ed
   * with the key picked by its index modulo 5, then the string is interned.
   */
  private static String decode(char[] chars)
  {
    int nBytes = chars.length;
    for (int i = 0; nBytes > i; ++i)
    {
      char c = chars[i];
      switch (i % 5)
      {
        case 0:
        {
          c ^= 4;
        }
        break;
        case 1:
        {
          c ^= 67;
        }
        break;
        case 2:
        {
          c ^= '1';
        }
        break;
        case 3:
        {
          c ^= '\\';
        }
        break;
        default:
        {
          c ^= 't';
        }
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String text)
  {
    char[] arr = text.toCharArray();
    if (arr.length == 1)
      arr[0] ^= 't';
    return arr;
  }

  @Override
  public String getDriverName()
  {
    return sqlFragments[15];
  }

  @Override
  public boolean supportsPaging()
  {
    return true;
  }

  @Override
  public String qualifyName(String name)
  {
    // Prefixes the name with fragment 10; the name itself is not escaped.
    return sqlFragments[10] + name;
  }

  @Override
  public String buildSelect(String prefix, String target, String options, String suffix, int limit)
  {
    StringBuffer s = new StringBuffer("");
    s.append(sqlFragments[8]).append(prefix).append(sqlFragments[9]).append(target).append(options).append(suffix);
    // A limit of -1 or below means no limit clause; 0 still emits one, so limit 0 yields fragment
    // 7 followed by 0.
    if (limit > -1)
    {
      s.append(sqlFragments[7]).append(limit);
    }
    return s.toString();
  }

  @Override
  public String buildPagedQuery(String prefix, String target, String options, String suffix, long start, long count,
      String option, boolean enabled)
  {
    StringBuffer s = new StringBuffer("");
    // Start and count are always written, start first: start 20 and count 10 append fragment 7,
    // 20, fragment 3, 10.
    s.append(sqlFragments[8]).append(prefix).append(sqlFragments[9]).append(target).append(options).append(suffix)
        .append(sqlFragments[7]).append(start).append(sqlFragments[3]).append(count);
    return s.toString();
  }

  @Override
  public boolean createTable(String name, int number)
  {
    // A positive number is joined to the name with fragment 7 before the base class sees it; 0 or
    // a negative number leaves the name unchanged, but the number is still passed on.
    return super.createTable(number > 0 ? name + sqlFragments[7] + number : name, number);
  }

  @Override
  public boolean hasAccess(HFDataSource dataSource, Column column)
  {
    boolean bResult = false;

    Statement stmt = null;
    try
    {
      StringBuffer sI = new StringBuffer();

      sI.append(sqlFragments[14]).append(column.getSqlName(true, this)).append(sqlFragments[9])
          .append(dataSource.getSqlName(true, this)).append(sqlFragments[13]);
      stmt = connection.createStatement();
      stmt.executeQuery(sI.toString());
      // Only the metadata of result column 1 is read, and no rows are fetched.
      bResult = stmt.getResultSet().getMetaData().isAutoIncrement(1);
    }
    catch (SQLException e)
    {
      // Failures are not rethrown: the method then returns false and the error stays available
      // through getErrorCode.
      lastErrorCode = e.getErrorCode();
      lastErrorMessage = e.getLocalizedMessage();
    }
    finally
    {
      // Closing is attempted whenever a statement was created, so a failed query still releases
      // it; a failed close overwrites the error recorded by the query.
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException e)
        {
          lastErrorCode = e.getErrorCode();
          lastErrorMessage = e.getLocalizedMessage();
        }
      }
    }
    return bResult;
  }

  @Override
  public String[] getCreateTableQueries(HFDataSource dataSource)
  {
    // The statement starts with fragment 4 and the table's SQL name. Column definitions go into
    // strCreate and key clauses into sConstraint, and the two are joined only after the loop.
    StringBuffer strCreate = new StringBuffer(sqlFragments[4]);
    strCreate.append(dataSource.getSqlName(true, this)).append("");
    StringBuffer sConstraint = new StringBuffer();
    String s;
    Column column = null;
    boolean bPk = false;

    for (Iterator<Column> iter = dataSource.getFields().values().iterator(); iter.hasNext();)
    {
      column = iter.next();

      // Composite columns get no definition of their own and appear only as a key clause listing
      // their components.
      if (!column.isComposite())
      {
        strCreate.append(getColumnDefinition(dataSource, column));
        strCreate.append(sqlFragments[3]);
      }

      if (column.isPrimaryKey())
      {
        // bPk records that a primary-key clause has been opened: the first primary key uses
        // fragment 5 and later ones use fragment 2.
        if (!bPk)
        {
          sConstraint.append(sqlFragments[5]);
          bPk = true;
        }
        else
        {
          sConstraint.append(sqlFragments[2]);
        }
      }
      else if (column.isAutoId())
      {
        // An auto-id column is promoted to primary key only when no primary key was met earlier in
        // the loop and the data source reports none; otherwise it gets fragment 2, like keyType 1.
        if (bPk || dataSource.hasPrimaryKey())
        {
          sConstraint.append(sqlFragments[2]);
        }
        else
        {
          sConstraint.append(sqlFragments[5]);
          bPk = true;
        }
      }
      else if (column.getKeyType() == 1)
      {
        sConstraint.append(sqlFragments[2]);
      }
      else if (column.getKeyType() == 2)
      {
        sConstraint.append(sqlFragments[1]);
      }

      if (column.isComposite())
      {
        sConstraint.append(column.getSqlName(true, this)).append("");
        int nPos = 0;
        for (Iterator<String> iter2 = column.getComponentNames(); iter2.hasNext();)
        {
          // Component names are separated by fragment 3 with none before the first, so components
          // a and b give a, fragment 3, b.
          if (nPos > 0)
            sConstraint.append(sqlFragments[3]);
          sConstraint.append(iter2.next());
          ++nPos;
        }
        sConstraint.append("");
      }
      else if (column.isKey() || column.isPrimaryKey())
      {
        sConstraint.append("").append(column.getSqlName(true, this));
        int indexType = column.getType();
        // Long text keys get a length suffix: type 2 or 39 with size 300 appends 300 and fragment
        // 0, matching getColumnDefinition, which switches those columns to fragment 21 above 256.
        if ((indexType == 2 || indexType == 39) && column.getSize() > 256)
        {
          sConstraint.append("").append(column.getSize()).append(sqlFragments[0]);
        }
        else
        {
          sConstraint.append("");
        }
      }
    }

    // Trimming first lets the test see the last visible char; if that char is ',' it is dropped
    // before the constraints are appended.
    String sLast = strCreate.toString().trim();
    if (sLast.lastIndexOf(',') == sLast.length() - 1)
    {
      s = sLast.substring(0, sLast.length() - 1);
    }
    else
    {
      s = sLast;
    }
    sLast = s + sConstraint.toString().trim();

    String[] arrs = new String[1];
    arrs[0] = sLast + "";
    return arrs;
  }

  @Override
  public String getColumnDefinition(HFDataSource dataSource, Column column)
  {
    // bDefaultOk turns false for definitions that take no default: long text (size over 256) and
    // types 24 and 38.
    boolean bDefaultOk = true;
    StringBuffer sb = new StringBuffer("");
    sb.append(column.getSqlName(true, this)).append(" ");
    // Several types share a fragment (5 and 35, 4 and 37, 7 and 41, 29 and 40); a type not listed
    // adds nothing after the name and its trailing space.
    switch (column.getType())
    {
      case 2:
      case 39:
      {
        int ln = column.getSize();
        // Sizes up to 256 use fragment 38 with the size, so size 50 gives fragment 38 then 50;
        // larger sizes use fragment 21 with no size.
        if (ln <= 256)
        {
          sb.append(sqlFragments[38]).append(ln).append("");
        }
        else
        {
          sb.append(sqlFragments[21]);
          bDefaultOk = false;
        }
      }
      break;

      case 3:
      {
        sb.append(sqlFragments[35]);
      }
      break;

      case 4:
      {
        sb.append(sqlFragments[27]);
      }
      break;

      case 5:
      {
        sb.append(sqlFragments[24]);
      }
      break;

      case 6:
      {
        sb.append(sqlFragments[16]);
      }

      break;
      case 7:
      case 41:
      {
        sb.append(sqlFragments[33]);
      }
      break;

      case 9:
      {
        sb.append(sqlFragments[37]);
      }
      break;

      case 11:
      {
        sb.append(sqlFragments[31]);
      }
      break;

      case 12:
      {
        sb.append(sqlFragments[26]);
      }
      break;

      case 14:
      {
        sb.append(sqlFragments[36]);
      }
      break;

      case 17:
      {

        sb.append(sqlFragments[22]);
      }
      break;

      case 24:
      {
        sb.append(sqlFragments[34]);
        bDefaultOk = false;
      }
      break;

      case 38:
      {
        sb.append(sqlFragments[18]);
        bDefaultOk = false;
      }
      break;

      case 34:
      {
        sb.append(sqlFragments[32]);
      }
      break;

      case 25:
      {
        sb.append(sqlFragments[25]);
      }
      break;

      case 26:
      {
        sb.append(sqlFragments[28]);
      }
      break;

      case 28:
      {
        sb.append(sqlFragments[38]).append(column.getSize()).append("");
      }
      break;

      case 29:
      case 40:
      {
        sb.append(sqlFragments[29]);
      }
      break;

      case 27:
      {
        sb.append(sqlFragments[30]);
      }
      break;

      case 30:
      {
        sb.append(sqlFragments[19]);
      }
      break;

      case 35:
      {
        sb.append(sqlFragments[24]);
      }
      break;

      case 36:
      {
        sb.append(sqlFragments[23]);
      }
      break;

      case 37:
      {
        sb.append(sqlFragments[27]);
      }
      break;
    }

    // A default is written through formatValue. Without one, or when it was suppressed, only a
    // column that is not required gets fragment 17, so a required column with a suppressed default
    // gets neither.
    if (column.getDefaultValue() != null && bDefaultOk)
    {
      sb.append(sqlFragments[20]).append(formatValue(column, column.getDefaultValue(), 0));
    }
    else if (!column.isRequired())
    {
      sb.append(sqlFragments[17]);
    }
    return sb.toString();
  }

  @Override
  public long getLastId(HFDataSource dataSource, Column column)
  {
    // Stays -1 when the query fails; a query that returns no row yields 0 instead.
    long lResult = -1;

    Statement stmt = null;
    try
    {
      StringBuffer sI = new StringBuffer();

      sI.append(sqlFragments[11]).append(column.getSqlName(true, this)).append(sqlFragments[12])
          .append(dataSource.getSqlName(true, this));

      stmt = connection.createStatement();
      stmt.executeQuery(sI.toString());
      return stmt.getResultSet().next() ? stmt.getResultSet().getLong(1) : 0;
    }
    catch (SQLException e)
    {
      lastErrorCode = e.getErrorCode();
      lastErrorMessage = e.getLocalizedMessage();
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException e)
        {
          lastErrorCode = e.getErrorCode();
          lastErrorMessage = e.getLocalizedMessage();
          // a failed close turns the result into -1
          return lResult;
        }
      }
    }
    return lResult;
  }

  @Override
  public int getErrorCode()
  {
    // Maps the stored code: 1062 to 1, 1146 to 70018, 1054 to 3, and any other code, 0 included,
    // to 99.
    switch (lastErrorCode)
    {
      case 1062:
      {
        return 1;
      }
      case 1146:
      {
        return 70018;
      }
      case 1054:
      {
        return 3;
      }
      default:
        return 99;
    }
  }

  public String getSchemaPrefix()
  {
    return sqlFragments[6];
  }

  static
  {
    String[] strs = new String[39];
    strs[0] = decode(toChars(""));
    strs[1] = decode(toChars(""));
    strs[2] = decode(toChars(""));
    strs[3] = decode(toChars(""));
    strs[4] = decode(toChars(""));
    strs[5] = decode(toChars(""));
    strs[6] = decode(toChars(""));
    strs[7] = decode(toChars(""));
    strs[8] = decode(toChars(""));
    strs[9] = decode(toChars(""));
    strs[10] = decode(toChars(""));
    strs[11] = decode(toChars(""));
    strs[12] = decode(toChars(""));
    strs[13] = decode(toChars(""));
    strs[14] = decode(toChars(""));
    strs[15] = decode(toChars(""));
    strs[16] = decode(toChars(""));
    strs[17] = decode(toChars(""));
    strs[18] = decode(toChars(""));
    strs[19] = decode(toChars(""));
    strs[20] = decode(toChars(""));
    strs[21] = decode(toChars(""));
    strs[22] = decode(toChars(""));
    strs[23] = decode(toChars(""));
    strs[24] = decode(toChars(""));
    strs[25] = decode(toChars(""));
    strs[26] = decode(toChars(""));
    strs[27] = decode(toChars(""));
    strs[28] = decode(toChars(""));
    strs[29] = decode(toChars(""));
    strs[30] = decode(toChars(""));
    strs[31] = decode(toChars(""));
    strs[32] = decode(toChars(""));
    strs[33] = decode(toChars(""));
    strs[34] = decode(toChars(""));
    strs[35] = decode(toChars(""));
    strs[36] = decode(toChars(""));
    strs[37] = decode(toChars(""));
    strs[38] = decode(toChars(""));
    sqlFragments = strs;
  }
}
