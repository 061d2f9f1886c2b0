package fr.pcsoft.wdjava.framework.ihm.laf.style.degrade;

import android.graphics.Shader;

/**
 * Dégradé de couleurs utilisé pour remplir un fond.
 */
public interface IWDDegrade {

   /** Crée le shader qui peint le dégradé sur une surface de la taille donnée. */
   Shader createShader(int width, int height);

   /** Couleur représentative du dégradé, pour les fonds qui n'acceptent qu'une couleur. */
   int getColor();

   /** Libère les ressources du dégradé. */
   void release();
}
