/*
 * Pixel walk for the FOR ALL loop over an image. It is built from the pixels to visit, the loop
 * variable, the optional index and counter variables, and the direction and by-reference flags.
 * All of these go to CollectionParcours, which carries out the walk.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.IndexedCollection;
import fr.pcsoft.wdjava.framework.pourtout.parcours.CollectionParcours;

/**
 * Parcours (POUR TOUT) des pixels d'une image, colonne par colonne.
 */
class CellParcours extends CollectionParcours {

   /**
    * @param elements les pixels parcourus
    * @param cells la collection des pixels de l'image
    * @param variable variable de parcours
    * @param indice variable recevant la position du pixel courant, ou null
    * @param compteur variable recevant le nombre de pixels parcourus, ou null
    * @param sensInverse vrai pour partir du dernier pixel
    * @param parReference vrai si la variable désigne le pixel lui-même, faux pour une copie
    */
   CellParcours(IndexedCollection elements, GridCellList cells, WDObjet variable, WDObjet indice, WDObjet compteur,
         boolean sensInverse, boolean parReference) {
      super(elements, variable, indice, compteur, !sensInverse, !parReference);
   }
}
