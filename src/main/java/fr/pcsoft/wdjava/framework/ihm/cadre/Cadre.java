package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * Cadre d'un champ : un fond (couleur, dégradé ou image) et une bordure, dessinés dans un canvas.
 */
public interface Cadre {

   /** Dessine la bordure du cadre sur toute la surface visible de la vue. */
   void drawOnView(Canvas canvas, View view);

   /** Dessine le fond puis la bordure sur toute la surface visible de la vue ; relClip reçoit le contour (peut être null). */
   void drawOnViewWithPath(Canvas canvas, View view, Path relClip);

   /** Dessine le fond puis la bordure dans le rectangle donné ; relClip reçoit le contour (peut être null). */
   void drawRectWithPath(Canvas canvas, int left, int top, int width, int height, Path relClip);

   /** Dessine le fond sur toute la surface visible de la vue ; relClip reçoit le contour (peut être null). */
   void outlineOnView(Canvas canvas, View view, Path relClip);

   /** Dessine le fond dans le rectangle donné et ajoute son contour à relClip s'il n'est pas null. */
   void drawBackground(Canvas canvas, int left, int top, int width, int height, Path relClip);

   /** Dessine la bordure dans le rectangle donné. */
   void drawBorder(Canvas canvas, int left, int top, int width, int height);

   /** Epaisseur de la bordure en pixels. */
   int getBorderWidth();

   /** Couleur de fond. */
   int getColor();

   /** Change la couleur de fond (supprime le dégradé éventuel). */
   void setColor(int color);

   /** Libère les ressources du cadre. */
   void release();
}
