/*
 * Keeps a query's SQL text, the source it runs on and whether its last run succeeded. execute
 * stores the new text unless it is resuming, then hands off to the inherited five-argument
 * execute. ensureExecuted runs the stored text only when no run has succeeded, and cancel and
 * clear reset the flag. The source stays "" until setSource is called, even for a source built
 * from a WDRequete.
 */
package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hf.requete.WDRequete;

/**
 * Source de données construite sur une requête : son texte, la source (connexion ou formule) sur
 * laquelle elle s'exécute, et son état d'exécution.
 */
public class HFFileSource extends HFDataSource {
   private String source = "";
   private String queryText = "";
   private boolean executed = false;

   public HFFileSource(String name) {
      super(name);
   }

   /** Source de la requête WDR requete. */
   public HFFileSource(WDRequete requete) {
      super(requete.getNom());
      this.queryText = requete.getTexteSQL();
   }

   @Override
   public boolean isRequete() {
      return true;
   }

   public String getSource() {
      return this.source;
   }

   public void setSource(String source) {
      this.source = source;
   }

   public String getQueryText() {
      return this.queryText;
   }

   public boolean isExecuted() {
      return this.executed;
   }

   /**
    * Exécute la requête texteRequete sur la source, selon mode. Les valeurs des paramètres ne sont pas
    * transmises au moteur local. Avec reprise, la requête déjà exécutée est relancée telle quelle.
    */
   public boolean execute(String texteRequete, int mode, WDObjet[] parametres, boolean reprise) {
      if (!reprise) {
         this.queryText = texteRequete;
      }
      // The flag always reflects the latest attempt, so after a failed rerun ensureExecuted tries
      // again.
      this.executed = execute(this.source, this.queryText, "", mode, true);
      return this.executed;
   }

   /** Exécute la requête si ce n'est pas déjà fait. */
   public void ensureExecuted() {
      if (!this.executed) {
         // Reruns the stored text with mode 0 and no parameters.
         execute(this.queryText, 0, null, false);
      }
   }

   /** Annule l'exécution ; avec fermer, libère aussi le résultat auprès du moteur. */
   public void cancel(boolean fermer) {
      this.executed = false;
      if (fermer) {
         close();
      }
   }

   /** Oublie le texte et la source de la requête. */
   public void clear() {
      this.queryText = "";
      this.source = "";
      this.executed = false;
   }
}
