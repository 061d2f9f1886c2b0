/*
 * Supplies a minimal SQL dialect. buildSelect concatenates fixed fragments from a static table
 * around the caller's pieces, getDriverName and getSchemaPrefix hand back entries of that table,
 * and most other operations return null, false or 0. The table is filled once by the static
 * initializer, which passes each literal through toChars and then decode, so it is ready before
 * any instance method reads it.
 */
package fr.pcsoft.wdjava.framework.hf.database;

import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.HFOperationsBase;

import java.util.Iterator;

public class GenericDialect extends AbstractDialect implements HFOperationsBase
{
  /**
   * Six entries: getSchemaPrefix reads index 0, buildSelect reads 1 to 4 and getDriverName reads
   * 5.
   */
  private static final String[] sqlFragments;

  /**
   * Rewrites the array in place, XOR-ing each char with one of five fixed keys chosen by its index
   * modulo 5, and interns the result so that equal fragments share one String.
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
          c ^= '[';
        }
        break;
        case 1:
        {
          c ^= '\t';
        }
        break;
        case 2:
        {
          c ^= ',';
        }
        break;
        case 3:
        {
          c ^= 't';
        }
        break;
        default:
        {
          c ^= '|';
        }
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }

  /**
   * Only a one-char literal gets an extra XOR on its single char before decode; longer or empty
   * literals pass through unchanged.
   */
  private static char[] toChars(String text)
  {
    char[] arr = text.toCharArray();
    if (arr.length == 1)
      arr[0] ^= 124;
    return arr;
  }

  @Override
  public String buildSelectList(HFDataSource dataSource)
  {
    StringBuffer sb = new StringBuffer(" ");
    int i = 0;
    // Field names come in the key-set order of the data source's map, and the separator step is
    // skipped for the first name, while i is still 0.
    Iterator<String> iterator = dataSource.getFields().keySet().iterator();
    while (iterator.hasNext())
    {
      if (i > 0)
      {
        sb.append("");
      }
      sb.append("").append(iterator.next()).append("");
      ++i;
    }
    return sb.toString();
  }

  @Override
  public String getDriverName()
  {
    return sqlFragments[5];
  }

  @Override
  public String qualifyName(String name)
  {
    return null;
  }

  @Override
  public boolean supportsPaging()
  {
    return false;
  }

  @Override
  public String buildSelect(String prefix, String target, String options, String suffix, int limit)
  {
    StringBuffer s = new StringBuffer("");
    // The limit is always appended, even when negative: for limit 10 the text ends with fragment
    // 2, then 10, then fragment 1.
    s.append(sqlFragments[3]).append(prefix).append(sqlFragments[4]).append(target).append(options).append(suffix)
        .append(sqlFragments[2]).append(limit).append(sqlFragments[1]);
    return s.toString();
  }

  @Override
  public String buildPagedQuery(String prefix, String target, String options, String suffix, long start, long count,
      String option, boolean enabled)
  {
    return null;
  }

  public String getSchemaPrefix()
  {
    return sqlFragments[0];
  }

  @Override
  public boolean hasAccess(HFDataSource dataSource, Column column)
  {
    return false;
  }

  @Override
  public String[] getCreateTableQueries(HFDataSource dataSource)
  {
    return null;
  }

  @Override
  public String getColumnDefinition(HFDataSource dataSource, Column column)
  {
    return null;
  }

  @Override
  public long getLastId(HFDataSource dataSource, Column column)
  {
    return 0;
  }

  @Override
  public int getErrorCode()
  {
    return 0;
  }

  static
  {
    String[] strs = new String[6];
    strs[0] = decode(toChars(""));
    strs[1] = decode(toChars(""));
    strs[2] = decode(toChars(""));
    strs[3] = decode(toChars(""));
    strs[4] = decode(toChars(""));
    strs[5] = decode(toChars(""));
    sqlFragments = strs;
  }
}
