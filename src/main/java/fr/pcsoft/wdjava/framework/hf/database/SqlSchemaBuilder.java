/*
 * Supplies a database dialect that turns column and table descriptions into SQL text. It takes
 * type keywords and fragments from a static string table that is filled once, when the class
 * loads. getCreateTableQueries builds one table statement by calling getColumnDefinition for each
 * non-virtual column, and it collects each column's extra query from getColumnQuery. open defers
 * to the parent connection logic, then lowers the isolation level to read uncommitted when the
 * driver reports support for it. getLastId runs a single-value query over the inherited connection
 * and, on failure, records the SQL error in the inherited lastErrorCode and lastErrorMessage
 * fields instead of throwing.
 */
package fr.pcsoft.wdjava.framework.hf.database;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.hf.HFOperationsBase;
import fr.pcsoft.wdjava.framework.hf.requete.QueryBuilder;
import fr.pcsoft.wdjava.framework.hf.requete.SqlQueryBuilder;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class SqlSchemaBuilder extends AbstractDialect implements HFOperationsBase
{

  /**
   * Surrounds the expression with a prefix and a suffix from the string table, chosen by scale.
   * The index pairs differ per case: scale 14 uses entry 27 before and entry 26 after. Any scale
   * other than 11, 14 or 34 gives an empty string, not the bare expression.
   */
  public static String wrapExpression(String expression, int scale) {
    StringBuffer result = new StringBuffer();

    switch (scale) {
    case 11:
      result.append(sqlStrings[22]).append(expression).append(sqlStrings[24]);
      break;
    case 14:
      result.append(sqlStrings[27]).append(expression).append(sqlStrings[26]);
      break;
    case 34:
      result.append(sqlStrings[23]).append(expression).append(sqlStrings[25]);
      break;
    }

    return result.toString();
  }

  /*
   * ZONE DE DECODAGE
   */
  private static final String identifierFormat;

  /**
   * Fragments indexed by position. The static block fills them in order through a running counter,
   * so adding or removing an assignment there shifts every index used by the methods below.
   */
  private static final String[] sqlStrings;

  /**
   * Works in place on the given array, XOR-ing each char with one of five keys chosen by its
   * position modulo 5. Positions 0, 5 and 10 use 93, and positions 4 and 9 use 116. The result is
   * interned, so equal values share one String instance.
   */
  private static String xorDecode(char[] encoded) {
    char[] buffer = encoded;
    int len = encoded.length;
    for( int i = 0; len > i; i++ ) {
      int val = buffer[i];
      switch (i % 5) {
      case 0:
        val ^= 93;
        break;
      case 1:
        val ^= 68;
        break;
      case 2:
        val ^= 108;
        break;
      case 3:
        val ^= 105;
        break;
      default:
        val ^= 116;
      }
      buffer[i] = (char) val;
    }

    return (new String(buffer)).intern();
  }

  /**
   * When the input has fewer than two chars, its first char is also XOR-ed with 't' before it
   * reaches xorDecode.
   */
  private static char[] toDecodeChars(String encoded) {
    char[] chars = encoded.toCharArray();
    if (2 > chars.length) {
      chars[0] ^= 't';
    }
    return chars;
  }

  /**
   * Ignores the column and always reads the value at columnIndex as a timestamp.
   */
  @Override
  protected Object readValue(Column column, ResultSet resultSet, int columnIndex)
      throws SQLException
  {
    return resultSet.getTimestamp(columnIndex);
  }

  static {
    identifierFormat = xorDecode(toDecodeChars(""));

    // The size must match the assignments below, which leave n at 42. One more assignment would
    // overflow the array during class loading.
    sqlStrings = new String[42];
    int n = 0;

    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
    sqlStrings[n++] = xorDecode(toDecodeChars(""));
  }

  /**
   * Column types 50 and 51 map to entry 40, and types 54 and 55 map to entry 41. Every other type
   * falls back to the parent's mapping.
   */
  @Override
    public String getTypeName(int typeColonne) {
    String result;
    switch (typeColonne) {
    case 50:
    case 51:
      result = sqlStrings[40];
      break;
    case 54:
    case 55:
      result = sqlStrings[41];
      break;
    default:
      result = super.getTypeName(typeColonne);
    }
    return result;
  }

  @Override
    public String formatColumnName(String nomColonne) {
    String name = null;

    /*
     * Si le nom de colonne est deja encadre par le delimiteur, on le desencapsule
     * afin d'appliquer une re-encapsulation.
     */
    String format = getIdentifierDelimiter();
    // A name wrapped in the delimiter loses one char at each end, so a wrapped 5-char name keeps
    // its 3 inner chars. The length check is evaluated before substring, so a lone delimiter char
    // never reaches substring(1, 0).
    if( format != null && !format.equals("") && nomColonne.startsWith(format) && nomColonne.endsWith(format)
        && nomColonne.length() > 1 ) {
      name = nomColonne.substring(1, nomColonne.length() - 1);
    } else {
      name = nomColonne;
    }

    // The pattern receives the unwrapped name as its first argument and the name as given as its
    // second, so it can use either one.
    return ByteUtils.format(identifierFormat, new String[]{ name, nomColonne });
  }

  @Override
    public String buildColumnLengthExpression(String colonne, String laLongueur) {
    // The length is written twice, around the column, in the order entry 28, length, entry 31,
    // column, entry 30, length, entry 29.
    return new StringBuffer(sqlStrings[28]).append(laLongueur).append(sqlStrings[31]).append(colonne)
        .append(sqlStrings[30]).append(laLongueur).append(sqlStrings[29]).toString();
  }

  @Override
    public String buildSelect(String server, String port, String dataBase, String user, int timeout) {
    StringBuffer sb = new StringBuffer("");
    // A timeout of 0 or more is written after entry 39. A value of -1 or lower picks entry 38 and
    // writes no number.
    if( timeout > -1 ) {
      sb.append(sqlStrings[39]).append(timeout);
    } else {
      sb.append(sqlStrings[38]);
    }
    // Only entry 37 separates the parts, between server and port; port, database and user are
    // joined with nothing between them.
    sb.append(server).append(sqlStrings[37]).append(port).append(dataBase).append(user);
    return sb.toString();
  }

  @Override
    public String buildPagedQuery(String server, String port, String dataBase, String user, long charSet, long collation, String password, boolean language) {
    // Delegates only when charSet is 0 and returns an empty string otherwise. password and
    // language are not used. The long collation is narrowed to an int timeout, so 4294967296
    // becomes 0.
    return charSet == 0 ? buildSelect(server, port, dataBase, user, (int)collation) : "";
  }

  @Override
    public boolean open(String server, String port, String dataBase, String user, String password) {
    boolean result = super.open(server, port, dataBase, user, password);
    if( result ) {
      try {
        // Runs only after the parent open has succeeded, and only when the driver reports support
        // for the level.
        if( connection != null && connection.getMetaData().supportsTransactionIsolationLevel(
            Connection.TRANSACTION_READ_UNCOMMITTED) ) {
          connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
        }
      } catch(SQLException e) {
        // A SQLException from the metadata check or from setting the isolation level is passed to
        // WDErreurManager. The two formatted messages are joined by a newline.
        WDErreurManager.throwMessage(WDMSG.formatMessage2(sqlStrings[1], server, dataBase) + "\n"
            + WDMSG.formatMessage3(sqlStrings[0], dataBase, String.valueOf(e.getErrorCode()), e.getMessage()));
      }
    }
    return result;
  }

  @Override
    public boolean execute(String requete, Object[] valeursPourRequete) {
    // Adds nothing to the parent behaviour; the query and its values go straight through.
    return super.execute(requete, valeursPourRequete);
  }

  @Override
    public boolean isColumnChangeSupported(HFDataSource modele, Column definitionColonne) {
    // Reports for every model and column that a column definition cannot be changed in place.
    return false;
  }

  @Override
    public String[] getCreateTableQueries(HFDataSource modele) {
    ArrayList<String> requetes = new ArrayList<String>();

    // Starts with entry 33 and the table's SQL name. Each non-virtual column definition is then
    // followed by the separator, entry 32.
    StringBuffer sb = new StringBuffer(sqlStrings[33]);

    sb.append(modele.getSqlName(true, this)).append(""); // label table

    Iterator<Column> iter = ((Collection<Column>) modele.getFields().values()).iterator();
    Column laColonne;

    while( iter.hasNext() ) {
      laColonne = iter.next();
      if( !laColonne.isVirtual() ) {
        sb.append(getColumnDefinition(modele, laColonne)).append(sqlStrings[32]);
      }

      // Extra queries are collected for every column, virtual ones included, in column order. Null
      // and empty results are dropped.
      String uneReq = getColumnQuery(modele, laColonne);
      if( uneReq != null && !uneReq.equals("") ) {
        requetes.add(uneReq.toString());
      }
    }

    String sql = sb.toString().trim();

    // Suppression de la derniere virgule
    if( sql.lastIndexOf(44) == sql.length() - 1 ) {
      sql = sql.substring(0, sql.length() - 1);
    }

    // Inserting at index 0 places the table statement ahead of all the per-column queries in the
    // result.
    requetes.add(0,sql + "");
    requetes.trimToSize();

    String tabReqSq[] = new String[requetes.size()];

    int i = 0;
    Iterator<String> iterReq = requetes.iterator();
    while( iterReq.hasNext() ) {
      tabReqSq[i++] = iterReq.next();
    }

    return tabReqSq;
  }

  @Override
    public QueryBuilder createQueryBuilder() {
    return new SqlQueryBuilder(this);
  }

  @Override
    public String getColumnDefinition(HFDataSource unModele, Column laColonne) {
    StringBuffer sb = new StringBuffer("");

    // Writes the column name, a space, and then a type keyword chosen by column type. Several
    // types share one entry; for example, 3 and 9 both use entry 14. Types 2, 39 and 28 also
    // append the column size. An unlisted type adds no keyword, which leaves only the name and the
    // space.
    sb.append(laColonne.getSqlName(true, this)).append(" ");

    switch (laColonne.getType()) {

    case 2:
    case 39: {
      sb.append(sqlStrings[4]).append(laColonne.getSize()).append("");
      break;
    }
    case 3: {
      sb.append(sqlStrings[14]);
      break;
    }
    case 4: {
      sb.append(sqlStrings[3]);
      break;
    }
    case 5: {
      sb.append(sqlStrings[12]);
      break;
    }
    case 6: {
      sb.append(sqlStrings[16]);
      break;
    }
    case 7:
    case 41: {
      sb.append(sqlStrings[20]);
      break;
    }
    case 9: {
      sb.append(sqlStrings[14]);
      break;
    }
    case 11: {
      sb.append(sqlStrings[13]);
      break;
    }
    case 12: {
      sb.append(sqlStrings[8]);
      break;
    }
    case 14: {
      sb.append(sqlStrings[13]);
      break;
    }
    case 17: {
      sb.append(sqlStrings[9]);
      break;
    }
    case 24: {
      sb.append(sqlStrings[10]);
      break;
    }
    case 25: {
      sb.append(sqlStrings[18]);
      break;
    }
    case 26: {
      sb.append(sqlStrings[12]);
      break;
    }
    case 27: {
      sb.append(sqlStrings[18]);
      break;
    }
    case 28: {
      sb.append(sqlStrings[15]).append(laColonne.getSize()).append("");
      break;
    }
    case 29:
    case 40: {
      sb.append(sqlStrings[2]);
      break;
    }
    case 30: {
      sb.append(sqlStrings[5]);
      break;
    }
    case 34: {
      sb.append(sqlStrings[13]);
      break;
    }
    case 35: {
      sb.append(sqlStrings[18]);
      break;
    }
    case 36: {
      sb.append(sqlStrings[11]);
      break;
    }
    case 37: {
      sb.append(sqlStrings[6]);
      break;
    }
    case 38: {
      sb.append(sqlStrings[17]);
      break;
    }
    }

    // A default is written only when one is set and not flagged as ignored. formatValue renders it
    // with mode 0.
    if( laColonne.getDefaultValue() != null && !laColonne.isDefaultValueIgnored() ) {
      sb.append(sqlStrings[19]).append(formatValue(laColonne, laColonne.getDefaultValue(), 0));
    }

    // Key columns never get this fragment, even when they are not marked as required.
    if( !laColonne.isRequired() && !laColonne.isKeyColumn() ) {
      sb.append(sqlStrings[7]);
    }

    return sb.toString();
  }

  @Override
    public long getLastId(HFDataSource unModele, Column colonne) {
    long result = -1;

    Statement st = null;
    try {
      StringBuffer sb = new StringBuffer();

      // The query is entry 35, the column name, entry 34 and the table name.
      sb.append(sqlStrings[35]).append(colonne.getSqlName(true, this)).append(sqlStrings[34])
          .append(unModele.getSqlName(true, this));
      st = connection.createStatement();

      st.executeQuery(sb.toString());
      // Returns the first column of the first row, or 0 when there is no row. The finally block
      // still closes the statement after this value is taken.
      return st.getResultSet().next() ? st.getResultSet().getLong(1) : 0;
    } catch(SQLException e) {
      // A failed query leaves result at -1, so -1 signals an error while 0 signals an empty
      // result.
      lastErrorCode = e.getErrorCode();
      lastErrorMessage = e.getLocalizedMessage();
    } finally {
      if( st != null ) {
        try {
          st.close();
        } catch(SQLException e) {
          lastErrorCode = e.getErrorCode();
          lastErrorMessage = e.getLocalizedMessage();
          // A return inside finally replaces any value returned by the try block. A value of 42
          // that was read successfully is therefore reported as -1 if closing the statement fails.
          return result;
        }
      }
    }
    return result;
  }

  @Override
    public int getMode() {
    // Always mode 0, whatever the connection state.
    return 0;
  }

  public String getDefaultOptions() {
    // The default options are the fixed entry 36, with no dependence on connection settings.
    return sqlStrings[36];
  }

  @Override
    public String getDriverName() {
    // The driver name is the fixed entry 21.
    return sqlStrings[21];
  }

  @Override
    public boolean isEmbedded() {
    return false;
  }

  @Override
    public boolean isReadOnly() {
    return false;
  }

  @Override
    public Object getSpecificObject() {
    // Exposes no dialect-specific object; callers receive null.
    return null;
  }

}
