/*
 * Draws primitives onto a BitmapTarget through a CanvasPainter backend, with colors, pen, brush,
 * font and rotation kept in a shared DrawStyle. Most drawing calls convert their colors with
 * ColorUtils, save part of the style, adjust it, call the backend and then restore the saved part.
 * On success they ask the DessinHost to refresh either a bounding rectangle grown by the pen width
 * or the whole display. Throughout, -9999 means no color was given, so the current color, pen or
 * brush stays in use. Font, rotation, fill style, pen and the effect flag persist between calls.
 * After dispose, isReleased is true and the size getters return 0, -1 or false.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.convert.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.convert.FontCache;
import fr.pcsoft.wdjava.framework.ihm.dessin.image.BitmapTarget;
import fr.pcsoft.wdjava.framework.ihm.dessin.image.CanvasPainter;
import fr.pcsoft.wdjava.framework.ihm.dessin.image.DrawContext;
import fr.pcsoft.wdjava.framework.ihm.dessin.image.DrawStyle;
import fr.pcsoft.wdjava.framework.ihm.dessin.image.Image;
import fr.pcsoft.wdjava.framework.ihm.dessin.image.Pen;
import fr.pcsoft.wdjava.framework.ihm.dessin.image.PaintStyle;
import fr.pcsoft.wdjava.framework.ihm.laf.style.DefaultColors;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class DessinRenderer implements IDessinRenderer {
   private static final String messageKey = decode(decodeToChars(""));
   /**
    * Receives majAffichage calls so the display is redrawn after a draw succeeds. Set to null by
    * dispose.
    */
   private DessinHost host = null;
   /**
    * Does the actual drawing on the target. Null once disposed, which is what isReleased tests.
    */
   private DrawContext backend = null;
   /**
    * Style used by every primitive. Calls change it only inside saveState/restoreState pairs
    * unless they are setters.
    */
   private DrawStyle context = null;
   /**
    * When false, cap styles passed to drawPixel and drawDot and the alpha passed to setFillStyle
    * are ignored.
    */
   private boolean effectEnabled = false;
   
   public DessinRenderer(DessinHost host, BitmapTarget source) {
      this.host = host;
      this.backend = new CanvasPainter(source);
      this.context = new DrawStyle();
   }

   @Override
   public final DessinHost getHost() {
      return this.host;
   }

   public final DrawContext getBackend() {
      return this.backend;
   }

   @Override
   public final int getWidth() {
      BitmapTarget source = this.getSource();
      return source != null ? source.getWidth() : 0;
   }

   public final BitmapTarget getSource() {
      // The backend's target is cast to BitmapTarget, so a backend must be given one, as the
      // constructor and setSource do.
      return this.backend != null ? (BitmapTarget)this.backend.getTarget() : null;
   }

   @Override
   public final boolean isReleased() {
      return this.backend == null;
   }

   public final int getLineStyle() {
      BitmapTarget source = this.getSource();
      // Returns the target's bit depth, or -1 with no target.
      return source != null ? source.getBitDepth() : -1;
   }

   @Override
   public final int getAlpha() {
      BitmapTarget source = this.getSource();
      // Returns the target's height, which setLineWidth uses together with getWidth as the drawing
      // area.
      return source != null ? source.getHeight() : 0;
   }

   public final boolean isTransparent() {
      BitmapTarget source = this.getSource();
      return source != null ? source.hasAlpha() : false;
   }

   @Override
   public final void dispose() {
      // Releases the backend before clearing the style. After this, only drawPixel and
      // setFillStyle check for a null context, so the other drawing calls need a renderer that has
      // not been disposed.
      if (this.backend != null) {
         this.backend.release();
         this.backend = null;
      }

      if (this.context != null) {
         this.context.reset();
         this.context = null;
      }

      this.host = null;
   }

   public void setLineWidth(int value) {
      // Covers the whole target through drawRectangle, with value as the fill color and -1 as the
      // outline color.
      this.drawRectangle(0, 0, this.getWidth(), this.getAlpha(), value, -1);
   }

   @Override
   public final void fillPoint(int x, int y, int color) {
      int fillColor;
      // With no color given, the default color is used only when no brush is set. Otherwise -9999
      // itself is passed on to floodFill.
      if (color == -9999) {
         fillColor = this.context.getBrush() == null ? DefaultColors.getInstance().getDefaultColor() : -9999;
      } else {
         fillColor = ColorUtils.getColorValue(color);
      }

      if (this.backend.floodFill(x, y, fillColor)) {
         this.host.majAffichage();
      }

   }

   @Override
   public final void drawPixel(int color, int style, int width, int capStyle) {
      if (this.context != null) {
         this.context.setColor(ColorUtils.getColorValue(color));
         Pen pen;
         // A plain stroke pen of the given width is used only without antialiasing, a width other
         // than 1 and a style other than 5. Every other case builds a styled stroke.
         if (!this.backend.isAntiAlias() && width != 1 && style != 5) {
            pen = this.backend.getStrokePen(width);
         } else {
            pen = this.backend.createStroke(width, style);
         }

         // The pen may be null, so the cap style is applied only when a pen exists and effects are
         // on.
         if (this.effectEnabled && pen != null) {
            pen.setCapStyle(capStyle);
         }

         this.context.setPen(pen);
      }

   }

   @Override
   public final void drawRotatedRect(int x1, int y1, int x2, int y2, int fg, int bg, int directionDegree) {
      int x = Math.min(x1, x2);
      int y = Math.min(y1, y2);
      int dx = Math.abs(x1 - x2);
      int dy = Math.abs(y1 - y2);
      int iaDirectionDegree = Math.abs(directionDegree);
      // round the direction up to a multiple of 90 degrees
      if (iaDirectionDegree % 90 != 0) {
         iaDirectionDegree += 90 - iaDirectionDegree % 90;
      }

      // After rounding, the directions are mapped as follows: 180 becomes 0 reversed, 270 stays
      // 270 reversed, and 360 becomes 0. For example, -100 becomes 100, then 180, then 0 reversed.
      boolean ibReversed = false;
      switch(iaDirectionDegree) {
      case 180:
         iaDirectionDegree = 0;
         ibReversed = true;
         break;
      case 270:
         ibReversed = true;
         break;
      case 360:
         iaDirectionDegree = 0;
         break;
      default:
         break;
      }

      // Only 0, 90 and 270 can reach here. At 0, rotX is the full width and rotY is 0, giving a
      // horizontal gradient. At 90 or 270 the cosine term casts to 0, giving a vertical one.
      double l_rotX = Math.abs((double)(x2 - x1) * Math.cos(6.283185307179586D * (double)iaDirectionDegree / 360.0D));
      double l_rotY = Math.abs((double)(y2 - y1) * Math.sin(6.283185307179586D * (double)iaDirectionDegree / 360.0D));
      this.context.saveState(6);
      PaintStyle paint; 
      if (ibReversed) {
         // Reversing swaps the gradient ends so fg sits at the far point. For example, x1=10,
         // y1=20, y2=70 at 270 runs from (10,70) in fg to (10,20) in bg.
         paint = this.backend.createShaderPaint((int)l_rotX + x1, (int)l_rotY + y1, ColorUtils.getColorValue(fg), x1, y1, ColorUtils.getColorValue(bg));
      } else {
         paint = this.backend.createShaderPaint(x1, y1, ColorUtils.getColorValue(fg), x1 + (int)l_rotX, y1 + (int)l_rotY, ColorUtils.getColorValue(bg));
      }

      this.context.setBrush(paint);
      // A null pen means the rectangle is filled with the gradient and has no outline.
      this.context.setPen((Pen)null);
      if (this.backend.drawRect3(x, y, dx, dy, this.context)) {
         this.host.majAffichage(x, y, dx, dy);
      }

      this.context.restoreState(6);
   }

   @Override
   public final void drawArc(int x1, int y1, int x2, int y2, int startX, int startY, int endX, int endY, int bg, int fg, int type) {
      int x = Math.min(x1, x2);
      int y = Math.min(y1, y2);
      int width = Math.abs(x1 - x2);
      int height = Math.abs(y1 - y2);
      // The center uses integer division, so an odd width puts it half a pixel left of the true
      // middle.
      double l_midX = (double)(width / 2 + x);
      double l_midY = (double)(height / 2 + y);
      // Offsets are scaled by the other axis and y is flipped, giving angles on the ellipse
      // measured counterclockwise. In a 100x100 box, start (100,50) gives 0 and end (50,0) gives
      // pi/2, so the arc is 0 degrees plus a 90 degree sweep.
      double startAngle = Math.atan2((l_midY - (double)startY) * (double)width, ((double)startX - l_midX) * (double)height);
      double sweepAngle = Math.atan2((l_midY - (double)endY) * (double)width, ((double)endX - l_midX) * (double)height) - startAngle;
      // Keeps the sweep in (0, 2pi]. An end point equal to the start point therefore draws the
      // full ellipse rather than nothing.
      if (sweepAngle <= 0.0D) {
         sweepAngle += 6.283185307179586D;
      }

      int angle = (int)Math.toDegrees(startAngle);
      int a2 = (int)Math.toDegrees(sweepAngle);
      // Type 1 saves a smaller part of the style than the other types. The same value must be
      // passed to restoreState below.
      this.context.saveState(type != 1 ? 7 : 3);
      this.applyState(fg, bg);
      if (this.backend.drawRect2(x, y, width, height, angle, a2, type, this.context)) {
         // The refresh rectangle is grown by the pen width on every side so the stroke outside the
         // box is redrawn.
         int lineWidth = (int)(this.context.getPen() != null ? this.context.getPen().getWidth() : 1.0F);
         this.host.majAffichage(x - lineWidth, y - lineWidth, width + 2 * lineWidth, height + 2 * lineWidth);
      }

      this.context.restoreState(type != 1 ? 7 : 3);
   }

   @Override
   public final void drawText(int x, int y, String text, int color, boolean transparent) {
      // With -9999 the color stays unconverted and the context's current color is used.
      if (color != -9999) {
         color = ColorUtils.getColorValue(color);
      }

      this.context.saveState(3);
      if (color != -9999) {
         this.context.setColor(color);
      }

      // filled by the backend with the area covered by the text
      int[] bounds = new int[4];
      if (this.backend.drawText2(x, y, text, color, transparent, this.context, bounds)) {
         // The backend's bounds are used only for unrotated text. Any rotation set by setFont
         // refreshes the whole display.
         if (this.context.getRotation() == 0.0D) {
            this.host.majAffichage(bounds[0], bounds[1], bounds[2], bounds[3]);
         } else {
            this.host.majAffichage();
         }
      }

      this.context.restoreState(3);
   }

   @Override
   public void drawPolygon(int count, int[] coordinates, int colorFill, int colorOutline) {
      // Zero or one point draws nothing and refreshes nothing.
      if (count > 1) {
         if (coordinates.length < 2 * (count - 2)) {
            WDErreurManager.throwMessage(WDMSG.formatMessageAlt(messageKey, String.valueOf(count)));
         }

         int xmax = Integer.MIN_VALUE;
         int xmin = Integer.MAX_VALUE;
         int ymin = Integer.MAX_VALUE;
         int ymax = Integer.MIN_VALUE;

         int i;
         // Coordinates are interleaved x,y. The loop reads 2*count entries and advances i twice
         // per pass to build the bounding box.
         for(i = 0; i < count * 2; ++i) {
            xmin = Math.min(xmin, coordinates[i]);
            xmax = Math.max(xmax, coordinates[i]);
            ++i;
            ymin = Math.min(ymin, coordinates[i]);
            ymax = Math.max(ymax, coordinates[i]);
         }

         this.context.saveState(7);
         this.applyState(colorOutline, colorFill);
         if (this.backend.drawPolygon(coordinates, this.context)) {
            i = (int)(this.context.getPen() != null ? this.context.getPen().getWidth() : 1.0F);
            this.host.majAffichage(xmin - i, ymin - i, xmax + xmin + 2 * i, ymax + ymin + 2 * i);
         }

         this.context.restoreState(7);
      }

   }

   public void setSource(BitmapTarget source) {
      if (this.backend != null) {
         this.backend.setTarget(source);
      }

   }

   @Override
   public void setFont(final String fontFace, int fontSize, int fontStyle, int angle) {
      // Four flags are taken from bits 8, 4, 2 and 16 of fontStyle, in that order.
      this.context.setFont(FontCache.getFontWithDefaults(fontFace, fontSize, (fontStyle & 8) == 8, (fontStyle & 4) == 4, (fontStyle & 2) == 2, (fontStyle & 16) == 16));
      if (angle != 0) {
         if (angle < 0) {
            angle += 360;
         }

         // The angle is stored as 360 minus the angle, in radians. For example, -90 becomes 270
         // and then 90 degrees, which is pi/2. Values beyond one turn are not normalized.
         this.context.setRotation(Math.toRadians((double)(360 - angle)));
      } else {
         this.context.setRotation(0.0D);
      }

   }

   @Override
   public void setAntialiasing(boolean value) {
      this.getBackend().setAntiAlias(value);
   }

   @Override
   public boolean drawShape(Image shape, double angle) {
      return this.getBackend().drawImageWithAlpha(shape, angle);
   }

   @Override
   public boolean drawShapeBounds(Image image, int x, int y, int width, int height) {
      return this.getBackend().drawImageScaled(image, x, y, width, height);
   }

   // -9999 means that the color is not given
   private final void applyState(int fg, int bg) {
      Pen pen;
      if (fg != -9999) {
         // The outline pen keeps the current pen width, 1 when no pen is set, and only the color
         // changes.
         pen = this.backend.getStrokePen((int)(this.context.getPen() != null ? this.context.getPen().getWidth() : 1.0F));
      } else {
         pen = null;
      }

      PaintStyle paint;
      // With no fill color, the brush in the context is left as it was.
      if (bg != -9999) {
         paint = this.backend.createColorPaint(ColorUtils.getColorValue(bg));
      } else {
         paint = null;
      }

      if (fg != -9999) {
         this.context.setColor(ColorUtils.getColorValue(fg));
      }

      if (pen != null) {
         this.context.setPen(pen);
      }

      if (paint != null) {
         this.context.setBrush(paint);
      }

   }

   @Override
   public final void setFillStyle(int colorId, int fillStyle, int styleId, int alpha) {
      int cbf = ColorUtils.getColorValue(colorId);
      PaintStyle paint = null;
      if (this.context != null) {
         // Style 0 is a solid brush, 1 clears the brush, and 2 is a pattern picked by styleId. Any
         // other value returns and leaves the brush unchanged.
         switch(fillStyle) {
         case 0:
            paint = this.backend.createColorPaint(cbf);
            break;
         case 1:
            paint = null;
            break;
         case 2:
            paint = this.backend.createPatternBrush(cbf, styleId);
            break;
         default:
            return;
         }

         if (this.effectEnabled && paint != null) {
            paint.setAlpha(alpha);
         }

         this.context.setBrush(paint);
      }

   }

   @Override
   public final void setStrokeEnabled(boolean value) {
      this.effectEnabled = value;
   }

   @Override
   public final void drawDot(int x, int y, int color, int lineStyle) {
      int cb = -9999;
      if (color != -9999) {
         cb = ColorUtils.getColorValue(color);
      }

      this.context.saveState(3);
      if (cb != -9999) {
         this.context.setColor(cb);
      }

      // Width -1 is passed through as is to the backend's stroke pen.
      Pen pen = this.backend.getStrokePen(-1);
      if (this.effectEnabled) {
         pen.setCapStyle(lineStyle);
      }

      this.context.setPen(pen);
      if (this.backend.drawPoint2(x, y, this.context)) {
         this.host.majAffichage(x, y, 1, 1);
      }

      this.context.restoreState(3);
   }

   @Override
   public final void drawThickLine(int x1, int y1, int x2, int y2, int color, int lineWidth) {
      Pen pen;
      int width = (int)(this.context.getPen() != null ? this.context.getPen().getWidth() : 1.0F);
      // With no color and no positive width, the current pen is kept. A negative width then takes
      // the current width for the refresh margin, while 0 gives no margin.
      if (color == -9999 && lineWidth <= 0) {
         if (lineWidth < 0) {
            lineWidth = width;
         }

         pen = null;
      } else {
         // Otherwise a non-positive width falls back to the current pen width, and a fresh stroke
         // pen of that width is used.
         if (lineWidth <= 0) {
            lineWidth = width;
         }

         pen = this.backend.getStrokePen(lineWidth);
      }

      this.context.saveState(3);
      if (color != -9999) {
         this.context.setColor(ColorUtils.getColorValue(color));
      }

      if (pen != null) {
         this.context.setPen(pen);
      }

      if (this.backend.drawLine2(x1, y1, x2, y2, this.context)) {
         // For example, (10,10) to (50,30) with width 3 refreshes x=7, y=7, 46 wide and 26 high.
         this.host.majAffichage(Math.min(x1, x2) - lineWidth, Math.min(y1, y2) - lineWidth, Math.abs(x1 - x2) + 2 * lineWidth, Math.abs(y1 - y2) + 2 * lineWidth);
      }

      this.context.restoreState(3);
   }

   @Override
   public boolean fillShapeBounds(Image image, int x, int y, int width, int height) {
      return this.getBackend().drawImageClipped(image, x, y, width, height);
   }

   @Override
   public void setDebug(boolean value) {
      this.getBackend().setXorMode(value);
   }

   @Override
   public final void fillRect(int x1, int y1, int x2, int y2, int bg, int fg) {
      int x = Math.min(x1, x2);
      int y = Math.min(y1, y2);
      // The size is one less than the corner distance, so (0,0) to (10,10) gives 9x9, and
      // drawOval2 draws an ellipse in that box.
      int width = Math.abs(x1 - x2) - 1;
      int height = Math.abs(y1 - y2) - 1;
      this.context.saveState(7);
      this.applyState(fg, bg);
      if (this.backend.drawOval2(x, y, width, height, this.context)) {
         int lineWidth = (int)(this.context.getPen() != null ? this.context.getPen().getWidth() : 1.0F);
         this.host.majAffichage(x - lineWidth, y - lineWidth, width + 2 * lineWidth, height + 2 * lineWidth);
      }

      this.context.restoreState(7);
   }

   @Override
   public final void drawRectangle(int x1, int y1, int x2, int y2, int bg, int fg) {
      int x = Math.min(x1, x2);
      int y = Math.min(y1, y2);
      int width = Math.abs(x1 - x2);
      int height = Math.abs(y1 - y2);
      this.context.saveState(7);
      this.applyState(fg, bg);
      // For example, (0,0) to (20,10) with a 2-pixel pen draws 20x10 and refreshes from (-2,-2),
      // 24 wide and 14 high.
      if (this.backend.drawRect3(x, y, width, height, this.context)) {
         int pointSize = (int)(this.context.getPen() != null ? this.context.getPen().getWidth() : 1.0F);
         this.host.majAffichage(x - pointSize, y - pointSize, width + 2 * pointSize, height + 2 * pointSize);
      }

      this.context.restoreState(7);
   }

   @Override
   public final boolean paintPoint(int x, int y, int color) {
      boolean result;
      // The point (0,0) with a nonzero color tints the whole image. Anything else adjusts the
      // color at one point. Neither path converts the color with ColorUtils.
      if (x == 0 && y == 0 && color != 0) {
         result = this.backend.applyTint(color);
      } else {
         result = this.backend.adjustColor(x, y, color);
      }

      if (result) {
         this.host.majAffichage();
      }

      return result;
   }

   @Override
   public final boolean flushPending() {
      boolean result;
      // Inverts the image's colors and refreshes the whole display only when the backend reports a
      // change.
      if (this.backend.invertColors()) {
         this.host.majAffichage();
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * XORs each character in place with one of five keys picked by its position modulo 5, then
    * interns the result.
    */
   private static String decode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         byte key = 0;
         switch(i % 5) {
         case 0:
            key = 119;
            break;
         case 1:
            key = 123;
            break;
         case 2:
            key = 97;
            break;
         case 3:
            key = 126;
            break;
         default:
            key = 112;
         }

         chars[i] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }

   private static char[] decodeToChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 112);
      }

      return chars;
   }
}
