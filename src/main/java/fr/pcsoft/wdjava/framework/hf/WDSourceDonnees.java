/*
 * A WLangage variable pointing at one HFDataSource; its value is that source's name.
 */
package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Variable de type Source de données : elle désigne la source (requête ou fichier) qu'on lui affecte.
 */
public class WDSourceDonnees extends WDObjet implements HFSourceHolder {
   private HFDataSource source = null;

   @Override
   public HFDataSource getSourceDonnees() {
      return this.source;
   }

   @Override
   public boolean isSourceDonnees() {
      return true;
   }

   /** Affecte la source désignée (une source de données, ou rien). */
   @Override
   public void setValeur(WDObjet valeur) {
      // Any value that is not an HFDataSource, null included, clears the reference instead of
      // failing.
      this.source = valeur instanceof HFDataSource ? (HFDataSource) valeur : null;
   }

   @Override
   public WDObjet getValeur() {
      // Yields "" while no source is assigned.
      return new WDChaine(this.source != null ? this.source.getName() : "");
   }
}
