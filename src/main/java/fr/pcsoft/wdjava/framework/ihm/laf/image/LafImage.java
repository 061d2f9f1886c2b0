package fr.pcsoft.wdjava.framework.ihm.laf.image;

import android.view.View;

/**
 * Image de fond d'un style d'apparence.
 */
public interface LafImage {

   /** Applique l'image comme fond de la vue. */
   void applyTo(View view);
}
