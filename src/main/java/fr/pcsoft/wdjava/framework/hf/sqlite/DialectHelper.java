/*
 * Static helpers that produce SQLite SQL text. They cover identifier quoting, boolean-to-integer
 * conversion, SELECT statements with optional WHERE, ORDER BY and LIMIT, paged SELECTs, and a
 * CREATE TABLE statement built from a data source's fields. The paging helper builds on
 * buildColumnDef. getTableNames calls getColumnDef for each non-virtual column, and getColumnDef
 * quotes the name through escapeName.
 */
package fr.pcsoft.wdjava.framework.hf.sqlite;

import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;

import java.util.Iterator;

/**
 * Texte SQL propre à SQLite, commun à la base Android ({@link SqliteDatabase}) et au dialecte JDBC
 * natif.
 */
public final class DialectHelper {

	private DialectHelper() {
	}

	/** Identifiant entre guillemets doubles (les guillemets qu'il contient sont doublés). */
	public static String escapeName(String name) {
		// A name already wrapped in double quotes is returned as is. The length test stops a lone
		// quote character from counting as both the opening and the closing quote.
		if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
			return name;
		}
		// Doubling inner quotes keeps them literal, e.g. ab"c becomes "ab""c".
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/** Valeur pour SQLite, qui n'a pas de type booléen : un booléen devient 1 ou 0. */
	public static Object convertValue(Object value, int type) {
		// Only Boolean values change, e.g. Boolean.TRUE becomes 1. Every other value, including
		// null, is returned unchanged.
		if (value instanceof Boolean) {
			return Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
		}
		return value;
	}

	/** SELECT select FROM from [WHERE where] [ORDER BY orderBy] [LIMIT limit] (limit négatif : sans limite). */
	public static String buildColumnDef(String select, String from, String where, String orderBy, int limit) {
		StringBuilder sql = new StringBuilder("SELECT ").append(select).append(" FROM ").append(from);
		// Null and empty texts are treated the same: the keyword is left out.
		if (where != null && where.length() > 0) {
			sql.append(" WHERE ").append(where);
		}
		if (orderBy != null && orderBy.length() > 0) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		// A limit of 0 still appends LIMIT 0. Only a negative value omits the clause.
		if (limit >= 0) {
			sql.append(" LIMIT ").append(limit);
		}
		return sql.toString();
	}

	/**
	 * Page de count lignes à partir de la ligne offset ; sans tri donné, tri sur keyColumn dans le
	 * sens ascending.
	 */
	public static String buildTableSql(String select, String from, String where, String orderBy, long offset, long count,
			String keyColumn, boolean ascending) {
		// The caller's order wins when present. Example: no orderBy, keyColumn id and ascending
		// false give ORDER BY id DESC.
		String order = orderBy != null && orderBy.length() > 0 ? orderBy : keyColumn + (ascending ? " ASC" : " DESC");
		// Passes -1 so buildColumnDef adds no LIMIT, then appends its own LIMIT and OFFSET.
		// Example: offset 40 and count 20 end with LIMIT 20 OFFSET 40.
		return buildColumnDef(select, from, where, order, -1) + " LIMIT " + count + " OFFSET " + offset;
	}

	/** Requête de création de la table de source (si elle n'existe pas). */
	public static String[] getTableNames(HFDataSource source) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(escapeName(source.getName())).append(" (");
		// Columns are written in the iteration order of the source's field map.
		Iterator it = source.getFields().values().iterator();
		int count = 0;
		while (it.hasNext()) {
			Column column = (Column) it.next();
			// Virtual columns get no SQL column.
			if (column.isVirtual()) {
				continue;
			}
			// The post-increment puts a separator before every written column except the first, so
			// skipped virtual columns leave no stray comma.
			if (count++ > 0) {
				sql.append(", ");
			}
			sql.append(getColumnDef(source, column));
		}
		// The closing parenthesis is added even when no column was written. The result is one
		// statement in a one-element array.
		return new String[] { sql.append(')').toString() };
	}

	/** Définition de la colonne : nom et type SQLite (INTEGER, REAL, BLOB ou TEXT selon le type HF). */
	public static String getColumnDef(HFDataSource source, Column column) {
		StringBuilder def = new StringBuilder(escapeName(column.getName())).append(' ');
		// Maps the column's numeric type code to a SQLite storage class. Any code not listed falls
		// back to TEXT.
		switch (column.getType()) {
			case 3:
			case 4:
			case 5:
			case 9:
			case 24:
			case 25:
			case 26:
			case 27:
			case 36:
			case 37:
			case 38:
				def.append("INTEGER");
				break;
			case 6:
			case 7:
			case 41:
				def.append("REAL");
				break;
			case 28:
			case 30:
				def.append("BLOB");
				break;
			default:
				def.append("TEXT");
				break;
		}
		// The branches are exclusive, so a primary key that is also required gets PRIMARY KEY
		// only.
		if (column.isPrimaryKey()) {
			def.append(" PRIMARY KEY");
		} else if (column.isRequired()) {
			def.append(" NOT NULL");
		}
		return def.toString();
	}
}
