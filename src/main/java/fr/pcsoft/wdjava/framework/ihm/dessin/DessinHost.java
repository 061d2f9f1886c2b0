package fr.pcsoft.wdjava.framework.ihm.dessin;

/**
 * Elément affichant un dessin, prévenu quand une partie du dessin a changé.
 */
public interface DessinHost {

   /** Tout le dessin est à réafficher. */
   void majAffichage();

   /** La zone donnée (en pixels) est à réafficher. */
   void majAffichage(int x, int y, int width, int height);
}
