/*
 * Immutable pair of a query name and its SQL text. Both are set once in the constructor, without
 * validation, and exposed only through getters.
 */
package fr.pcsoft.wdjava.framework.hf.requete;

/**
 * Requête de l'analyse du projet (requête WDR) : son nom et son texte SQL.
 */
public class WDRequete {
   private final String nom;
   private final String texteSQL;

   public WDRequete(String nom, String texteSQL) {
      this.nom = nom;
      this.texteSQL = texteSQL;
   }

   public String getNom() {
      return this.nom;
   }

   public String getTexteSQL() {
      return this.texteSQL;
   }
}
