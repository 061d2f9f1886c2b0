package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.ihm.dessin.image.Image;

/**
 * Moteur des fonctions de dessin WLangage sur une image. Les couleurs sont des couleurs WLangage ;
 * -9999 signifie "couleur non précisée".
 */
public interface IDessinRenderer {

   /** Elément qui affiche le dessin. */
   DessinHost getHost();

   /** Largeur de l'image en pixels. */
   int getWidth();

   /** Hauteur de l'image en pixels. */
   int getAlpha();

   /** Indique si le moteur a été libéré par {@link #dispose()}. */
   boolean isReleased();

   /** Libère le moteur et l'image. */
   void dispose();

   /** Remplit la zone contenant le point avec la couleur. */
   void fillPoint(int x, int y, int color);

   /** Définit le stylo : couleur, style de trait, épaisseur et forme des extrémités. */
   void drawPixel(int color, int style, int width, int capStyle);

   /** Dessine un rectangle rempli d'un dégradé de fg vers bg dans la direction donnée (degrés). */
   void drawRotatedRect(int x1, int y1, int x2, int y2, int fg, int bg, int directionDegree);

   /** Dessine un arc d'ellipse entre deux points de départ et d'arrivée. */
   void drawArc(int x1, int y1, int x2, int y2, int startX, int startY, int endX, int endY, int bg, int fg, int type);

   /** Ecrit un texte. */
   void drawText(int x, int y, String text, int color, boolean transparent);

   /** Dessine un polygone de count points (x, y successifs). */
   void drawPolygon(int count, int[] coordinates, int colorFill, int colorOutline);

   /** Définit la police (attributs : 2 souligné, 4 italique, 8 gras, 16 barré) et l'angle du texte. */
   void setFont(String fontFace, int fontSize, int fontStyle, int angle);

   /** Active ou non l'anticrénelage. */
   void setAntialiasing(boolean value);

   /** Dessine une image avec une opacité en pourcentage. */
   boolean drawShape(Image shape, double angle);

   /** Dessine une image redimensionnée dans le rectangle donné. */
   boolean drawShapeBounds(Image image, int x, int y, int width, int height);

   /** Définit le pinceau : couleur, type de remplissage (0 plein, 1 vide, 2 hachures), hachure et opacité. */
   void setFillStyle(int colorId, int fillStyle, int styleId, int alpha);

   /** Active ou non la prise en compte de l'opacité et des extrémités de trait. */
   void setStrokeEnabled(boolean value);

   /** Dessine un point. */
   void drawDot(int x, int y, int color, int lineStyle);

   /** Dessine une ligne, avec une épaisseur donnée (0 ou moins : celle du stylo). */
   void drawThickLine(int x1, int y1, int x2, int y2, int color, int lineWidth);

   /** Dessine une image dans le rectangle donné, sans la redimensionner. */
   boolean fillShapeBounds(Image image, int x, int y, int width, int height);

   /** Active ou non le mode de dessin XOR. */
   void setDebug(boolean value);

   /** Dessine une ellipse inscrite dans le rectangle. */
   void fillRect(int x1, int y1, int x2, int y2, int bg, int fg);

   /** Dessine un rectangle. */
   void drawRectangle(int x1, int y1, int x2, int y2, int bg, int fg);

   /** Modifie teinte, saturation et luminosité de l'image. */
   boolean paintPoint(int x, int y, int color);

   /** Inverse les couleurs de l'image. */
   boolean flushPending();
}
