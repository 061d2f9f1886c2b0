/*
 * Concrete builder that adds nothing beyond handing its database to QueryBuilder.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.hf.Database;

/**
 * Construction du texte SQL des requêtes pour un dialecte SQL.
 */
public class SqlQueryBuilder extends QueryBuilder {

   public SqlQueryBuilder(Database database) {
      super(database);
   }
}
