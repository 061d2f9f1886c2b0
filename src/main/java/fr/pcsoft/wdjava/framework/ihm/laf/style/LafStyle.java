package fr.pcsoft.wdjava.framework.ihm.laf.style;

/**
 * Style d'apparence appliqué aux onglets (couleurs, image de fond), consulté par clé.
 */
public interface LafStyle {

   /**
    * Attribut d'affichage (ex. 2 : couleur du texte, 4 : image de fond).
    *
    * @param resolve true pour chercher aussi dans les styles parents
    */
   Object getAttribute(int key, boolean resolve);

   /**
    * Propriété de couleur (ex. 2 : couleur de l'indicateur, 3 : couleur de fond).
    *
    * @param resolve true pour chercher aussi dans les styles parents
    */
   Object getProperty(int key, boolean resolve);

   /** Libère les ressources du style. */
   void release();
}
