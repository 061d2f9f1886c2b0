/*
 * Runs SQL on a JDBC connection for one dialect and reads the results back for HF. It holds one
 * statement and its result set at a time, and each execution first closes the previous ones.
 * getIntResult, readKeyValues and loadRows consume that result set, and most of them close it when
 * done. getGeneratedKey reads from the held statement, so it must be called after an execution and
 * before any read that closes it. Failures never throw: setError records them in the inherited
 * error fields, and the caller gets false, null or -1.
 */
package fr.pcsoft.wdjava.framework.hf.database;

import fr.pcsoft.wdjava.framework.hf.Callback;
import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.hf.Database;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.requete.QueryBuilder;
import fr.pcsoft.wdjava.framework.hf.requete.SqlQueryBuilder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * Base des dialectes SQL accédés par JDBC : ouverture de la connexion, exécution des requêtes et
 * lecture des résultats. Chaque dialecte donne son texte SQL (sélection, pagination, noms, types, création
 * des tables) et ses codes d'erreur.
 */
public abstract class AbstractDialect extends Database {
   /** SQLSTATE « table inconnue ». */
   private static final String SQLSTATE_TABLE_INCONNUE = "42S02";
   /** Code HF : table inconnue. */
   private static final int ERREUR_TABLE_INCONNUE = 70018;
   /** Code HF : pas de connexion ouverte. */
   private static final int ERREUR_CONNEXION = 1;

   /** Connexion JDBC, null tant que la base n'est pas ouverte. */
   protected Connection connection = null;
   /**
    * The last executed statement, kept open after execution so getGeneratedKey can query it.
    */
   private Statement statement = null;
   private ResultSet resultSet = null;

   // ---------------------------------------------------------------- propre au dialecte

   /** Générateur du SQL des requêtes décrites, pour ce dialecte. */
   public QueryBuilder createQueryBuilder() {
      return new SqlQueryBuilder(this);
   }

   /** Mode d'accès du dialecte. */
   public int getMode() {
      return 0;
   }

   /** Vrai pour une base embarquée dans l'application. */
   public boolean isEmbedded() {
      return false;
   }

   /** Objet propre au pilote, ou null. */
   public Object getSpecificObject() {
      return null;
   }

   /** Expression des length premiers caractères de column. */
   public String buildColumnLengthExpression(String column, String length) {
      // For column "NOM" and length "10" this gives SUBSTRING(NOM FROM 1 FOR 10); both values are
      // pasted in as text.
      return "SUBSTRING(" + column + " FROM 1 FOR " + length + ")";
   }

   /** Vrai si la base sait modifier la définition de la colonne column. */
   public boolean isColumnChangeSupported(HFDataSource source, Column column) {
      return false;
   }

   /** Requête complémentaire à la création de la colonne column (index, ...), ou "". */
   public String getColumnQuery(HFDataSource source, Column column) {
      return "";
   }

   /** Valeur de la colonne columnIndex (à partir de 1) de la ligne courante de resultSet. */
   protected Object readValue(Column column, ResultSet resultSet, int columnIndex) throws SQLException {
      // The base ignores column, so it tolerates the null slots that loadRows leaves for columns
      // with an out-of-range index.
      return resultSet.getObject(columnIndex);
   }

   // ---------------------------------------------------------------- connexion

   /** Ouvre la base : server est la chaîne de connexion JDBC. */
   @Override
   public boolean open(String server, String port, String dataBase, String user, String password) {
      // port is ignored and server is used as the JDBC URL; the arguments are put in
      // createDatabase's order.
      return createDatabase(server, user, password, dataBase, "");
   }

   /** Connexion JDBC à url (la base est créée par le pilote si elle n'existe pas). */
   public boolean createDatabase(String url, String user, String password, String dataBase, String options) {
      // Closing first drops any earlier connection, statement and result set, so reopening does
      // not leave the previous connection open.
      close();
      try {
         this.connection = DriverManager.getConnection(url, user, password);
         this.databaseName = dataBase;
         this.errorCode = 0;
         return true;
      } catch (SQLException e) {
         setError(e, dataBase);
         return false;
      }
   }

   @Override
   public void close() {
      closeResult();
      if (this.connection != null) {
         try {
            this.connection.close();
         } catch (SQLException e) {
            setError(e, "");
         }
         // The field is nulled even when close fails, so isAccessible and checkConnection then
         // treat the base as closed.
         this.connection = null;
      }
   }

   @Override
   public boolean isAccessible() {
      try {
         return this.connection != null && !this.connection.isClosed();
      } catch (SQLException e) {
         setError(e, "");
         return false;
      }
   }

   // ---------------------------------------------------------------- exécution

   @Override
   public boolean executeSQL(String sql, boolean isQuery) {
      if (!checkConnection(sql)) {
         return false;
      }
      // Releases the previous statement first, which also discards its generated keys.
      closeResult();
      try {
         this.statement = this.connection.createStatement();
         // RETURN_GENERATED_KEYS lets getGeneratedKey read inserted keys later. isQuery asks for
         // the result set even when execute reports an update, and in that case the result set may
         // be null.
         if (this.statement.execute(sql, Statement.RETURN_GENERATED_KEYS) || isQuery) {
            this.resultSet = this.statement.getResultSet();
         }
         this.errorCode = 0;
         return true;
      } catch (SQLException e) {
         setError(e, sql);
         closeResult();
         return false;
      }
   }

   @Override
   public boolean executeStatement(String sql, Object[] params) {
      if (!checkConnection(sql)) {
         return false;
      }
      closeResult();
      try {
         PreparedStatement prepared = this.connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
         this.statement = prepared;
         // JDBC parameters are numbered from 1, so params[0] binds the first ?. A null params
         // binds nothing.
         for (int i = 0; params != null && i < params.length; i++) {
            prepared.setObject(i + 1, params[i]);
         }
         if (prepared.execute()) {
            this.resultSet = prepared.getResultSet();
         }
         this.errorCode = 0;
         return true;
      } catch (SQLException e) {
         setError(e, sql);
         closeResult();
         return false;
      }
   }

   /** Exécute la requête de lecture sql ; les dialectes y ajoutent leur limite de limit lignes. */
   public boolean createTable(String sql, int limit) {
      return executeSQL(sql, true);
   }

   @Override
   public Integer getIntResult(int column, boolean close) {
      try {
         // Advances one row per call, so successive calls with close false read the following
         // rows.
         if (this.resultSet == null || !this.resultSet.next()) {
            return null;
         }
         int value = this.resultSet.getInt(column);
         // wasNull is needed because getInt returns 0 for SQL NULL: a NULL gives null and a real 0
         // gives 0.
         return this.resultSet.wasNull() ? null : Integer.valueOf(value);
      } catch (SQLException e) {
         setError(e, "");
         return null;
      } finally {
         if (close) {
            closeResult();
         }
      }
   }

   @Override
   public Object[] readKeyValues(Object[] keyItems, int columnCount, int offset) {
      try {
         if (this.resultSet == null) {
            return null;
         }
         boolean found = false;
         // Steps to row number offset, counting from 1. With offset 3 the loop reads three rows
         // and sets found at row index 2. With only two rows, or with offset 0, found stays false
         // and null is returned.
         for (int row = 0; row < offset && this.resultSet.next(); row++) {
            found = row == offset - 1;
         }
         if (!found) {
            return null;
         }
         Object[] values = new Object[keyItems.length];
         for (int i = 0; i < values.length; i++) {
            // Key item i is read from column i + 1, so the query must select the key columns
            // first, in the order of keyItems.
            values[i] = readValue((Column) keyItems[i], this.resultSet, i + 1);
         }
         return values;
      } catch (SQLException e) {
         setError(e, "");
         return null;
      } finally {
         // The result set is closed whether or not a row was found, so it can be read only once.
         closeResult();
      }
   }

   @Override
   public int loadRows(HFDataSource source, Callback cursor) {
      // Slots follow each column's getIndex, not the map's iteration order. A column whose index
      // falls outside 0..size-1 leaves its slot null.
      Column[] ordered = new Column[source.getFields().size()];
      Iterator it = source.getFields().values().iterator();
      while (it.hasNext()) {
         Column column = (Column) it.next();
         if (column.getIndex() >= 0 && column.getIndex() < ordered.length) {
            ordered[column.getIndex()] = column;
         }
      }
      int count = 0;
      try {
         if (this.resultSet == null) {
            return -1;
         }
         int capacity = cursor.getCapacity();
         // A capacity of 0 or less means no limit. With capacity 2 and five rows, rows 0 and 1 are
         // passed to setRow and 2 is returned.
         while ((capacity <= 0 || count < capacity) && this.resultSet.next()) {
            Object[] row = new Object[ordered.length];
            for (int i = 0; i < ordered.length; i++) {
               row[i] = readValue(ordered[i], this.resultSet, i + 1);
            }
            cursor.setRow(row, count);
            count++;
         }
         return count;
      } catch (SQLException e) {
         setError(e, "");
         return -1;
      } finally {
         closeResult();
      }
   }

   @Override
   public Object getGeneratedKey() {
      if (this.statement == null) {
         return null;
      }
      ResultSet keys = null;
      try {
         keys = this.statement.getGeneratedKeys();
         // Only the first column of the first key row is returned, and a failure yields null
         // without touching the error fields.
         return keys != null && keys.next() ? keys.getObject(1) : null;
      } catch (SQLException e) {
         return null;
      } finally {
         if (keys != null) {
            try {
               keys.close();
            } catch (SQLException e) {
               setError(e, "");
            }
         }
      }
   }

   // ---------------------------------------------------------------- outils

   private boolean checkConnection(String sql) {
      if (this.connection == null) {
         // Sets only errorCode and the context; lastErrorCode and lastErrorMessage keep the
         // previous driver error.
         this.errorCode = ERREUR_CONNEXION;
         this.lastErrorContext = sql;
         return false;
      }
      return true;
   }

   private void closeResult() {
      try {
         if (this.resultSet != null) {
            this.resultSet.close();
         }
         if (this.statement != null) {
            this.statement.close();
         }
      } catch (SQLException e) {
         setError(e, "");
      }
      this.resultSet = null;
      this.statement = null;
   }

   /** Code d'erreur retenu pour e (celui du pilote par défaut). */
   protected int toErrorCode(SQLException e) {
      return e.getErrorCode();
   }

   /** Mémorise l'erreur du pilote survenue sur la requête sql. */
   protected void setError(SQLException e, String sql) {
      this.lastErrorCode = toErrorCode(e);
      this.lastErrorMessage = e.getLocalizedMessage();
      this.lastErrorContext = sql;
      // Only SQLSTATE 42S02 becomes ERREUR_TABLE_INCONNUE in errorCode. The driver's own code and
      // message stay in lastErrorCode and lastErrorMessage.
      this.errorCode = SQLSTATE_TABLE_INCONNUE.equals(e.getSQLState()) ? ERREUR_TABLE_INCONNUE : 0;
   }
}
