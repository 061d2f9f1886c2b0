/*
 * Holds the database that subclasses build SQL text for. The reference is set once in the
 * constructor and cannot be reassigned.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

import fr.pcsoft.wdjava.framework.hf.Database;

/**
 * Construction du texte SQL des requêtes pour une base donnée.
 */
public abstract class QueryBuilder {
   /** Base pour laquelle le texte est construit. */
   protected final Database database;

   protected QueryBuilder(Database database) {
      this.database = database;
   }
}
