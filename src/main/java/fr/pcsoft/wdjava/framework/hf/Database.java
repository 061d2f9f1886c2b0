/*
 * Base class for the SQL side of a connection. Drivers supply open, close, execution and result
 * reading, while this class builds standard SQL text for selects, table creation, paging and
 * literals. The many execute variants all end in executeSQL or executeStatement, and extra
 * arguments such as flags or close are ignored at this level. Error state lives in protected
 * fields that drivers fill and the getters only read. Transactions are off by default, so a driver
 * that supports them must override the whole group.
 */
package fr.pcsoft.wdjava.framework.hf;

import java.util.Iterator;

/**
 * Accès SQL d'une connexion ({@link WDHF_Connexion#getDBAccess()}) : construit le texte SQL des
 * sources de données, exécute les requêtes et lit leurs résultats.
 * <p>
 * Le texte SQL est construit ici en SQL standard ; l'exécution et la lecture des résultats sont
 * fournies par le pilote (dialectes JDBC, base SQLite).
 * <p>
 * Erreurs : {@link #getErrorCode()} donne le code HF de la dernière erreur (0 : aucune, 1 : connexion
 * perdue, 70018 : table inconnue, ...), {@link #getNativeErrorCode()} et {@link #getErrorDetail()} le
 * code et le message du pilote, {@link #getErrorContext()} la requête en cours.
 */
public abstract class Database {
   /** Code HF de la dernière erreur. */
   protected int errorCode = 0;
   /** Code d'erreur du pilote. */
   protected int lastErrorCode = 0;
   /** Message d'erreur du pilote. */
   protected String lastErrorMessage = "";
   /** Requête en cours lors de la dernière erreur. */
   protected String lastErrorContext = "";
   /** Nom de la base ouverte. */
   protected String databaseName = "";

   // ---------------------------------------------------------------- pilote

   /** Ouvre la base. */
   public abstract boolean open(String server, String port, String dataBase, String user, String password);

   /** Ferme la base. */
   public abstract void close();

   public abstract String getDriverName();

   /** Vrai si la base est ouverte et répond. */
   public abstract boolean isAccessible();

   /**
    * Read-only stays false unless a driver overrides it, which makes isWritable depend on
    * isAccessible alone.
    */
   public boolean isReadOnly() {
      return false;
   }

   /** Vrai si la base est ouverte (par défaut : accessible). */
   public boolean isDatabaseOpen() {
      return isAccessible();
   }

   /** Ferme la base ; vrai si elle est fermée. */
   public boolean closeDatabase() {
      close();
      // Always reports the base as closed, whatever close did.
      return true;
   }

   /** Libère la base (ferme la connexion). */
   public void dispose() {
      // Same as close; a driver that needs more release work overrides it.
      close();
   }

   /** Préfixe des chaînes de connexion du pilote, "" sans préfixe. */
   public String getDriverPrefix() {
      return "";
   }

   /** Schéma par défaut des tables, "" sans schéma. */
   public String getDefaultSchema() {
      return "";
   }

   /** Exécute sql ; avec isQuery, son résultat devient le résultat courant. */
   public abstract boolean executeSQL(String sql, boolean isQuery);

   /** Exécute sql avec les paramètres params (requête préparée). */
   public abstract boolean executeStatement(String sql, Object[] params);

   /** Entier de la colonne column (à partir de 1) de la première ligne du résultat courant. */
   public abstract Integer getIntResult(int column, boolean close);

   /**
    * Lit les lignes du résultat courant jusqu'à la ligne offset et renvoie les valeurs de ses
    * keyItems.length premières colonnes, ou null.
    */
   public abstract Object[] readKeyValues(Object[] keyItems, int columnCount, int offset);

   /**
    * Range les lignes du résultat courant (colonnes de {@link #buildSelectList(HFDataSource)}) dans
    * cursor, au plus cursor.getCapacity() lignes. Renvoie le nombre de lignes lues, -1 en cas d'erreur.
    */
   public abstract int loadRows(HFDataSource source, Callback cursor);

   /** Clé générée par la dernière insertion, ou null si le pilote ne la donne pas. */
   public abstract Object getGeneratedKey();

   // ---------------------------------------------------------------- transactions

   public boolean supportsTransactions() {
      return false;
   }

   public boolean beginTransaction() {
      // Beginning, committing and rolling back all fail by default; drivers with transaction
      // support override them.
      return false;
   }

   public boolean commitTransaction() {
      return false;
   }

   public boolean rollbackTransaction() {
      return false;
   }

   /** Appelée après chaque exécution réussie ; rien à valider en validation automatique. */
   protected void commitTransactionIfNeeded() {
   }

   // ---------------------------------------------------------------- exécution

   public boolean execute(String sql, boolean isQuery) {
      return executeSQL(sql, isQuery);
   }

   /** Exécute une requête sans résultat. */
   public boolean execute(String sql, int flags) {
      // flags are ignored here, and the statement always runs as a non-query.
      return executeSQL(sql, false);
   }

   public boolean execute(String sql, int flags, Object[] params) {
      // flags are ignored; only params go to the prepared statement.
      return executeStatement(sql, params);
   }

   public boolean execute(String sql, Object[] params) {
      return executeStatement(sql, params);
   }

   public boolean executeQuery(String sql, boolean close) {
      // close is ignored, and the result becomes current so getIntResult or loadRows can read it.
      return executeSQL(sql, true);
   }

   /** Exécute les requêtes sql dans l'ordre ; s'arrête à la première en échec. */
   public boolean executeAll(String[] sql) {
      // An empty array succeeds. On a failure the earlier statements stay executed, since nothing
      // here wraps them in a transaction.
      for (int i = 0; i < sql.length; i++) {
         if (!executeSQL(sql[i], false)) {
            return false;
         }
      }
      return true;
   }

   public boolean executePrepared(String[] sql) {
      return executeAll(sql);
   }

   public int fetchRows(HFDataSource source, Callback cursor) {
      return loadRows(source, cursor);
   }

   /** Dernier identifiant de la colonne idColumn de source (plus grande valeur). */
   public long getLastId(HFDataSource source, Column idColumn) {
      // Builds SELECT MAX over the quoted id column, followed by FROM and the source name, with no
      // filter, order or limit.
      String sql = buildSelect("MAX(" + idColumn.getSqlName(true, this) + ")", getSourceName(source), "", "", 0);
      if (!executeSQL(sql, true)) {
         return -1L;
      }
      // The maximum is read as an Integer from column 1 and widened to long; a failed query or a
      // null result gives -1.
      Integer id = getIntResult(1, true);
      return id == null ? -1L : id.longValue();
   }

   /** Accès de la source (et de sa rubrique courante) autorisé sur la base. */
   public boolean hasAccess(HFDataSource source, Column column) {
      // source and column are not consulted; access depends on isAccessible alone.
      return isAccessible();
   }

   public boolean isReadable() {
      return isAccessible();
   }

   public boolean isWritable() {
      return isAccessible() && !isReadOnly();
   }

   // ---------------------------------------------------------------- texte SQL

   /** Délimiteur des identifiants. */
   public String getIdentifierDelimiter() {
      // Drivers with another quote character override this; returning null or an empty string
      // turns quoting off in formatColumnName.
      return "\"";
   }

   /** Nom de colonne ou de table entre délimiteurs. */
   public String formatColumnName(String name) {
      String delimiter = getIdentifierDelimiter();
      // A name already wrapped in the delimiter is kept as is, and the length check makes a lone
      // delimiter count as unwrapped. Example: Nom gives "Nom", and "Nom" stays unchanged.
      if (delimiter == null || delimiter.equals("") || (name.startsWith(delimiter) && name.endsWith(delimiter) && name.length() > 1)) {
         return name;
      }
      return delimiter + name + delimiter;
   }

   public String qualifyName(String name) {
      return formatColumnName(name);
   }

   public String getSourceName(HFDataSource source) {
      // Source names are always requested quoted, so table names in the built SQL carry the
      // delimiter.
      return source.getQualifiedName(true, this);
   }

   public String getTableName(HFDataSource source) {
      return getSourceName(source);
   }

   /** Liste des colonnes de source, dans l'ordre de leurs indices. */
   public String buildSelectList(HFDataSource source) {
      // The array is sized by the field count so each column lands at its own index and result
      // positions match Column.getIndex.
      Column[] ordered = new Column[source.getFields().size()];
      Iterator it = source.getFields().values().iterator();
      while (it.hasNext()) {
         Column column = (Column) it.next();
         // Indexes outside 0 to count-1 are skipped; if two columns share an index, the one
         // iterated last wins.
         if (column.getIndex() >= 0 && column.getIndex() < ordered.length) {
            ordered[column.getIndex()] = column;
         }
      }
      StringBuffer list = new StringBuffer();
      for (int i = 0; i < ordered.length; i++) {
         if (i > 0) {
            list.append(", ");
         }
         // Holes are filled with NULL to keep later positions aligned: fields A, C and X at
         // indexes 0, 2 and 7 give "A", NULL, "C".
         list.append(ordered[i] == null ? "NULL" : ordered[i].getSqlName(true, this));
      }
      return list.toString();
   }

   /** SELECT select FROM from [WHERE where] [ORDER BY orderBy], limité à limit lignes si limit > 0. */
   public String buildSelect(String select, String from, String where, String orderBy, int limit) {
      // Null or empty WHERE and ORDER BY parts are left out: ("*", "T", "a=1", "", 10) gives
      // SELECT * FROM T WHERE a=1 LIMIT 10.
      StringBuffer sql = new StringBuffer("SELECT ").append(select).append(" FROM ").append(from);
      if (where != null && !where.equals("")) {
         sql.append(" WHERE ").append(where);
      }
      if (orderBy != null && !orderBy.equals("")) {
         sql.append(" ORDER BY ").append(orderBy);
      }
      if (limit > 0) {
         sql.append(" LIMIT ").append(limit);
      }
      return sql.toString();
   }

   public String buildQuery(String select, String from, String where, String orderBy, int limit) {
      return buildSelect(select, from, where, orderBy, limit);
   }

   public String formatQuery(String select, String from, String where, String orderBy, int limit) {
      return buildSelect(select, from, where, orderBy, limit);
   }

   /** Suppression de la table from, si elle existe (avant sa création). */
   public String buildStatement(String from) {
      return "DROP TABLE IF EXISTS " + from;
   }

   /** Requêtes de création de la table de source. */
   public String[] prepare(HFDataSource source) {
      return getCreateTableQueries(source);
   }

   /** Requêtes de création de la table de source : CREATE TABLE avec la définition de ses colonnes. */
   public String[] getCreateTableQueries(HFDataSource source) {
      StringBuffer sql = new StringBuffer("CREATE TABLE ").append(getSourceName(source)).append(" (");
      // Columns follow the field map's iteration order, not their indexes, and virtual columns are
      // left out.
      Iterator it = source.getFields().values().iterator();
      int count = 0;
      while (it.hasNext()) {
         Column column = (Column) it.next();
         if (column.isVirtual()) {
            continue;
         }
         // The separator goes before every kept column after the first, so skipped columns leave
         // no stray comma; with no columns the result is CREATE TABLE name ().
         if (count++ > 0) {
            sql.append(", ");
         }
         sql.append(getColumnDefinition(source, column));
      }
      return new String[] { sql.append(")").toString() };
   }

   /** Définition SQL de la colonne column : nom et type. */
   public String getColumnDefinition(HFDataSource source, Column column) {
      // Example: an item Nom of a type not listed in getTypeName gives "Nom" VARCHAR(255).
      return column.getSqlName(true, this) + " " + getTypeName(column.getType());
   }

   /** Type SQL d'une rubrique de type HF type. */
   public String getTypeName(int type) {
      switch (type) {
         case 3:
         case 4:
         case 9:
         case 36:
         case 37:
            return "SMALLINT";
         case 5:
         case 26:
         case 38:
            return "INTEGER";
         case 24:
         case 25:
         case 27:
            return "BIGINT";
         case 6:
            return "REAL";
         case 7:
         case 41:
            return "DOUBLE PRECISION";
         case 28:
         case 30:
            return "BLOB";
         default:
            // Any HF type not listed becomes VARCHAR(255).
            return "VARCHAR(255)";
      }
   }

   /** Valeur value convertie pour une colonne de type HF type (inchangée par défaut). */
   public Object convertValue(Object value, int type) {
      return value;
   }

   /** Vrai si les fichiers sont désignés par leur nom qualifié dans le SQL des requêtes. */
   public boolean utiliseNomQualifie() {
      return false;
   }

   /**
    * Mot-clé SQL de code code : 22 IN, 23 BETWEEN, 24 AND, 26 NOT, 32 LIKE ; "" pour un code
    * que la base ne connaît pas.
    */
   public String getMotCle(int code) {
      switch (code) {
         case 22:
            return "IN";
         case 23:
            return "BETWEEN";
         case 24:
            return "AND";
         case 26:
            return "NOT";
         case 32:
            return "LIKE";
         default:
            return "";
      }
   }

   /**
    * Littéral SQL de la chaîne value ; pour LIKE, mode ajoute le joker : 2 commence par, 128 finit
    * par, 64 contient.
    */
   public String formaterValeur(String value, int mode) {
      switch (mode) {
         case 2:
            // Example: abc with mode 64 becomes %abc% and then the literal '%abc%'; any other mode
            // adds no wildcard.
            value = value + "%";
            break;
         case 128:
            value = "%" + value;
            break;
         case 64:
            value = "%" + value + "%";
            break;
         default:
            break;
      }
      // Quoting goes through formatValue with no column, so quotes inside value are doubled.
      return formatValue(null, value, 0);
   }

   /** Vrai si la base accepte LIMIT ... OFFSET ... */
   public boolean supportsPaging() {
      return false;
   }

   /** Page de count lignes à partir de la ligne offset. */
   public String buildPagedQuery(String select, String from, String where, String orderBy, long offset, long count,
         String keyColumn, boolean ascending) {
      // Without an ORDER BY the key column orders the page, and passing a limit of 0 keeps
      // buildSelect from adding a second LIMIT. Example: offset 20, count 10 and key ID ascending
      // end in ORDER BY ID ASC LIMIT 10 OFFSET 20.
      String order = orderBy != null && !orderBy.equals("") ? orderBy : keyColumn + (ascending ? " ASC" : " DESC");
      return buildSelect(select, from, where, order, 0) + " LIMIT " + count + " OFFSET " + offset;
   }

   /** Insertion avec un identifiant explicite dans la table table (rien à ajouter en SQL standard). */
   public String wrapIdentityInsert(String sql, String table) {
      return sql;
   }

   /** Valeur littérale SQL de value pour la rubrique column. */
   public String formatValue(Column column, Object value, int mode) {
      // column and mode are not used here; the result depends only on the Java type of value.
      if (value == null) {
         return "NULL";
      }
      if (value instanceof Number) {
         return value.toString();
      }
      if (value instanceof Boolean) {
         // Booleans become 1 or 0 rather than TRUE or FALSE.
         return ((Boolean) value).booleanValue() ? "1" : "0";
      }
      if (value instanceof byte[]) {
         byte[] bytes = (byte[]) value;
         StringBuffer hex = new StringBuffer("X'");
         for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two lowercase hex digits, masked so negative bytes do not
            // sign-extend: {0x0A, (byte) 0xFF} gives X'0aff'.
            hex.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16)).append(Character.forDigit(bytes[i] & 0xF, 16));
         }
         return hex.append('\'').toString();
      }
      StringBuffer text = new StringBuffer("'");
      String s = value.toString();
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         // Embedded quotes are doubled: O'Brien becomes 'O''Brien'.
         if (c == '\'') {
            text.append('\'');
         }
         text.append(c);
      }
      return text.append('\'').toString();
   }

   // ---------------------------------------------------------------- erreurs

   public int getErrorCode() {
      return this.errorCode;
   }

   /** Code HF de la dernière erreur (comme {@link #getErrorCode()}). */
   public int getLastErrorCode() {
      // Returns the HF code, not the driver code; getNativeErrorCode gives the driver's code.
      return this.errorCode;
   }

   public int getNativeErrorCode() {
      return this.lastErrorCode;
   }

   public String getErrorDetail() {
      return this.lastErrorMessage;
   }

   public String getErrorContext() {
      return this.lastErrorContext;
   }
}
