/*
 * Adapts the dialect operations for one engine, mostly by delegating to DialectHelper for name
 * escaping, value conversion, select and paged query text, and table and column definitions. The
 * other methods use a static fragment table, filled by the static initializer. They need it for
 * the driver name, one type-name override, error-message matching, the connection prefix in
 * createDatabase and the two metadata queries. Those queries run on the inherited connection and
 * record SQLException details in lastErrorCode and lastErrorMessage.
 */
package fr.pcsoft.wdjava.framework.hf.database;

import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.HFOperationsBase;
import fr.pcsoft.wdjava.framework.hf.sqlite.DialectHelper;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.sql.SQLException;
import java.sql.Statement;

public class NativeDialect extends AbstractDialect implements HFOperationsBase
{
  private static final String[] sqlFragments;

  /**
   * XOR-s each char with one of this class's five keys, chosen by its index modulo 5, and interns
   * the result.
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
          c ^= 125;
        }
        break;
        case 1:
        {
          c ^= 30;
        }
        break;
        case 2:
        {
          c ^= '.';
        }
        break;
        case 3:
        {
          c ^= '+';
        }
        break;
        default:
        {
          c ^= 26;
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
      arr[0] ^= 26;
    return arr;
  }

  @Override
  public String qualifyName(String name)
  {
    return DialectHelper.escapeName(name);
  }

  @Override
  public Object convertValue(Object value, int type)
  {
    return DialectHelper.convertValue(value, type);
  }

  @Override
  protected int toErrorCode(SQLException e)
  {
    int errorCode = 1;
    // Classification looks only at the lowercased message text, not at the vendor code: a message
    // starting with fragment 0 gives 70018, one containing fragment 1 gives 1, and any other gives
    // 99.
    String message = e.getMessage().toLowerCase();
    if (message.startsWith(sqlFragments[0]))
    {
      errorCode = 70018;
    }
    else if (message.indexOf(sqlFragments[1]) < 0)
    {
      errorCode = 99;
    }
    return errorCode;
  }

  @Override
  public String getTypeName(int type)
  {
    String strTypeDecl;

    switch (type)
    {
      // Types 42 and 44 share fragment 11; every other type takes the inherited name.
      case 42:
      case 44:
      {
        strTypeDecl = sqlFragments[11];
      }
      break;
      default:
      {
        strTypeDecl = super.getTypeName(type);
      }
    }
    return strTypeDecl;
  }

  @Override
  public String getDriverName()
  {
    return sqlFragments[5];
  }

  @Override
  public boolean supportsPaging()
  {
    return true;
  }

  @Override
  public String buildSelect(String prefix, String target, String options, String suffix, int limit)
  {
    return DialectHelper.buildColumnDef(prefix, target, options, suffix, limit);
  }

  @Override
  public String buildPagedQuery(String prefix, String target, String options, String suffix, long start, long count,
      String option, boolean enabled)
  {
    return DialectHelper.buildTableSql(prefix, target, options, suffix, start, count, option, enabled);
  }

  @Override
  public boolean createDatabase(String connectionName, String user, String password, String databaseName,
      String options)
  {
    String strBaseName;
    String strNewConnection;
    // With no connection name, the database name becomes the file name, or the application name
    // plus fragment 8 when the database name is empty. The connection is then fragment 6 plus that
    // name.
    if (connectionName.equals(""))
    {
      strBaseName = databaseName.equals("") ? WDProjet.getInstance().getNomApplication() + sqlFragments[8]
          : databaseName;
      // A name with no '.' gets fragment 8 appended, so a database name stock becomes stock
      // followed by fragment 8.
      if (strBaseName.indexOf('.') == -1)
        strBaseName += sqlFragments[8];
      strNewConnection = sqlFragments[6] + strBaseName;
    }
    else
    {
      // A given connection name is used as is when it already starts with fragment 7, ignoring
      // case; otherwise fragment 6 is prefixed.
      if (!connectionName.toLowerCase().startsWith(sqlFragments[7]))
      {
        strNewConnection = sqlFragments[6] + connectionName;
        strBaseName = databaseName;
      }
      else
      {
        strBaseName = databaseName;
        strNewConnection = connectionName;
      }
    }

    return super.createDatabase(strNewConnection, user, password, strBaseName, options);
  }

  @Override
  public boolean hasAccess(HFDataSource dataSource, Column column)
  {
    boolean bResult = false;

    Statement stmt = null;
    try
    {
      StringBuffer sI = new StringBuffer();
      sI.append(sqlFragments[2]).append(column.getSqlName(true, this)).append(sqlFragments[3])
          .append(dataSource.getSqlName(true, this)).append(sqlFragments[4]);
      stmt = connection.createStatement();
      stmt.executeQuery(sI.toString());
      // Reads only the auto-increment flag of result column 1; on SQLException the method returns
      // false with the error recorded.
      bResult = stmt.getResultSet().getMetaData().isAutoIncrement(1);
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
        }
      }
    }
    return bResult;
  }

  @Override
  public String[] getCreateTableQueries(HFDataSource dataSource)
  {
    return DialectHelper.getTableNames(dataSource);
  }

  @Override
  public String getColumnDefinition(HFDataSource dataSource, Column column)
  {
    return DialectHelper.getColumnDef(dataSource, column);
  }

  @Override
  public long getLastId(HFDataSource dataSource, Column column)
  {
    // -1 when the query fails, 0 when it returns no row, otherwise the long in column 1 of the
    // first row.
    long lResult = -1;

    Statement stmt = null;
    try
    {
      StringBuffer sI = new StringBuffer();

      sI.append(sqlFragments[10]).append(column.getSqlName(true, this)).append(sqlFragments[9])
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
    // Returns the stored vendor code unmapped, unlike toErrorCode, which classifies by message
    // text.
    return lastErrorCode;
  }

  /**
   * Fixed answers: no transaction support here, and isReadOnly below always reports false; neither
   * consults the connection.
   */
  @Override
  public boolean supportsTransactions()
  {
    return false;
  }

  @Override
  public boolean isReadOnly()
  {
    return false;
  }

  static
  {
    String[] strs = new String[12];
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
    sqlFragments = strs;
  }
}
