/*
 * Provides static helpers for an Android UI layer. They convert density-independent sizes to
 * pixels from the system display metrics, read or request the screen orientation and rotation of
 * an Activity, and transform bitmaps by rotating, mirroring, fitting into a box, tiling or copying
 * into a mutable bitmap. Other helpers measure text drawn by a TextView, read header information
 * from image files or streams, convert component positions and draw small triangles on a Canvas.
 * The public bitmap helpers fill a Matrix through the private applyRotation and applyFlip, and
 * transformBitmap allocates a new bitmap only when one of these reports that it changed the
 * matrix. The static fields are initialised in declaration order at class load, so the string
 * table and the density values exist before any method runs.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.ImageComponent;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.util.DeviceInfo;
import fr.pcsoft.wdjava.framework.util.DeviceModel;
import fr.pcsoft.wdjava.framework.util.RetryingResultTask;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class WDUnitConverter {
    /**
     * Table built once at class load by passing each literal through stringToChars and then
     * decodeChars. Entry 0 is the open mode for the temporary RandomAccessFile, entry 4 is a MIME
     * prefix, entry 6 is a Display method name, entries 8 and 9 are the field and class names used
     * by reflection, and the remaining entries are log messages.
     */
    private static final String[] encodedStrings = new String[] {decodeChars(stringToChars("")),
            decodeChars(stringToChars("")),
            decodeChars(stringToChars("")),
            decodeChars(stringToChars("")), decodeChars(stringToChars("")),
            decodeChars(stringToChars("")), decodeChars(stringToChars("")),
            decodeChars(stringToChars("")),
            decodeChars(stringToChars("")), decodeChars(stringToChars("")),
            decodeChars(stringToChars(""))};
    // Constantes pour les image
    public static final int INFO_IMG_ALL = 7;
    /**
     * Bit flags that can be combined with OR for readImageInfoFromStream; INFO_IMG_ALL (7) is the
     * OR of all three.
     */
    public static final int INFO_IMG_FORMAT = 1;
    public static final int INFO_IMG_DIMENSION = 2;
    public static final int INFO_IMG_NB_BIT_PIXEL = 4;

    /**
     * Display modes used by fitBitmap, and mapped by applyRotationMode and applyFlipMode to mirror
     * operations or to the unchanged image.
     */
    public static final int MODE_ROTATION_AVEC_AGRANDISSEMENT = 0;
    public static final int MODE_ROTATION_SANS_AGRANDISSEMENT = 1;
    public static final int MODE_ROTATION_ADAPTE = 2;
    public static final int MODE_ETIRE = 3;
    public static final int MODE_REPETE = 4;
    public static final int MODE_HOMOTHETIQUE = 5;
    public static final int MODE_HOMOTHETIQUE_CENTRE = 6;
    public static final int MODE_HOMOTHETIQUE_ETENDU = 7;

    /**
     * Echelle DPI de l'écran.
     */
    public static final float ms_fEchelleDPIEcran = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Echelle DPI utilisée pour les polices.
     */
    public static final float ms_fEchelleDPIEcran_font = Resources.getSystem().getDisplayMetrics().scaledDensity;
    /**
     * Touch slop scaled by the screen density. This only works because ms_fEchelleDPIEcran is
     * declared above: if this field came first, scaleDensityPixels would read the default 0.0f and
     * the result would be 0.
     */
    public static final int ms_nScaledTouchSlop = scaleDensityPixels(ViewConfiguration.getTouchSlop());
    public static boolean ms_bCreationImgCompatible = true;


    /**
     * Multiplies by the font scale density and floors the product, returning a double; with a
     * scale of exactly 1 the input is returned as is. Example: 15 at a scale of 1.5 gives
     * floor(22.5) = 22.0.
     */
    public static final double scaleFontPixels(int pixels) {
        if (ms_fEchelleDPIEcran_font != 1.0f) {
            return Math.floor(pixels * ms_fEchelleDPIEcran_font);
        }
        else {
            return pixels;
        }
    }

    /**
     * Reads a static int field by reflection and uses its value as a resource id for a pixel
     * dimension of the system resources. Any failure (missing class or field, access error,
     * missing resource) is logged, and the fixed value 25 is returned instead.
     */
    public static final int getSystemDimension() {
        try {
            Field dimenField = Class.forName(encodedStrings[9]).getField(encodedStrings[8]);
            if (dimenField != null) {
                dimenField.setAccessible(true);
                return Resources.getSystem().getDimensionPixelSize(dimenField.getInt(null));
            }
        }
        catch (Exception e) {
            DebugLog.log(encodedStrings[7]);
        }
        return 25;
    }

    /**
     * Prefers the orientation from the Configuration. Only when that is undefined does it ask the
     * display for its rotation, and for ROTATION_0 it decides from the dimensions, so a square
     * screen counts as landscape because its width is not less than its height.
     */
    public static final int getScreenOrientation(Activity activity) {
        int screenOrientation = activity.getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_UNDEFINED) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            // Cette méthode est deprecated.
            screenOrientation = display.getOrientation();
            if (screenOrientation == Surface.ROTATION_0) {
                // ICI : Le code s'appuie sur l'analyse des dimensions de l'écran.
                if (display.getWidth() < display.getHeight()) {
                    screenOrientation = Configuration.ORIENTATION_PORTRAIT;
                }
                else {
                    screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
                }
            }
        }
        return screenOrientation;
    }

    /**
     * Only ORIENTATION_LANDSCAPE requests landscape; every other value, including undefined,
     * requests portrait. The returned value is read back through getScreenOrientation after the
     * request.
     */
    public static final int applyOrientation(Activity activity, int mode) {
        switch (mode) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            break;

            default: {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            break;
        }
        // Ok -> on récupère l'orientation.
        return getScreenOrientation(activity);
    }

    /**
     * The DPI is stored on the bitmap so that drawing it onto a Canvas of another density scales
     * it accordingly.
     */
    public static final Bitmap createBitmap(int width, int height, Bitmap.Config config, int nDPI) {
        Bitmap bmp = Bitmap.createBitmap(width, height, config);
        bmp.setDensity(nDPI);
        return bmp;
    }

    /**
     * Returns the same instance and makes no copy.
     */
    public static Bitmap keepOriginalBitmap(Bitmap image) {
        return image;
    }

    /**
     * Also returns the same instance and makes no copy, despite the name.
     */
    public static Bitmap keepOriginalBitmapCopy(Bitmap image) {
        return image;
    }

    /**
     * Integer.MIN_VALUE stands for "centre" on each axis, so a 100x60 image with both values unset
     * pivots at (50, 30). When applyRotation reports no change, the input instance is returned and
     * nothing is allocated.
     */
    public static Bitmap rotateBitmap(Bitmap image, double angle, int cx, int cy, int anchor) {
        if (cx == Integer.MIN_VALUE) {
            cx = image.getWidth() / 2;
        }
        if (cy == Integer.MIN_VALUE) {
            cy = image.getHeight() / 2;
        }
        Matrix matrix = new Matrix();
        if (applyRotation(matrix, angle, cx, cy)) {
            image = transformBitmap(image, matrix);
        }
        return image;
    }

    /**
     * Mode 1 mirrors horizontally, mode 2 mirrors vertically and mode 3 turns the image 180
     * degrees; mode 0 and unknown values return the input unchanged.
     */
    public static Bitmap applyRotationMode(Bitmap image, int mode) {
        switch (mode) {
            case MODE_ROTATION_SANS_AGRANDISSEMENT:
                image = flipHorizontal(image);
                break;

            case MODE_ROTATION_ADAPTE:
                image = flipVertical(image);
                break;

            case MODE_ETIRE:
                image = rotate180(image);
                break;

            case MODE_ROTATION_AVEC_AGRANDISSEMENT:
            default:
                // Cas par défaut, on ne fait rien ! 
                break;
        }
        return image;
    }

    /**
     * Modes 2 and 3 pass through the identity helpers, so every mode returns the input instance.
     */
    public static Bitmap applyFlipMode(Bitmap image, int mode) {
        switch (mode) {
            case MODE_ROTATION_ADAPTE:
                image = keepOriginalBitmapCopy(image);
                break;

            case MODE_ETIRE:
                image = keepOriginalBitmap(image);
                break;

            case MODE_ROTATION_SANS_AGRANDISSEMENT:
            case MODE_REPETE:
            case MODE_HOMOTHETIQUE:
            case MODE_HOMOTHETIQUE_CENTRE:
            case MODE_ROTATION_AVEC_AGRANDISSEMENT:
            default:
                // Cas par défaut, on ne fait rien !    
                break;
        }
        return image;
    }

    /**
     * bApply is computed before the condition, so applyRotation, as the left operand of ||, always
     * runs and a flip never short-circuits the rotation away. Each step pre-concatenates, so the
     * rotation added last acts on the pixels before the flip. The rotation pivots on (0, 0).
     */
    public static Bitmap rotateAndFlip(Bitmap image, int flipMode, double angle) {
        if (image != null) {
            Matrix matrix = new Matrix();
            boolean bApply = applyFlip(matrix, flipMode, image.getWidth(), image.getHeight());
            if (applyRotation(matrix, angle, 0, 0) || bApply) {
                image = transformBitmap(image, matrix);
            }
        }
        else {
            image = null;
        }
        return image;
    }

    /**
     * A negative target keeps that dimension of the source, so (-1, 50) on a 200x100 image gives
     * 200x50. Filtering is off, so the scaled result is not smoothed.
     */
    public static Bitmap scaleBitmap(Bitmap image, int width, int height) {
        return Bitmap.createScaledBitmap(image, width < 0 ? image.getWidth() : width, height < 0 ? image.getHeight() : height, false);
    }

    /**
     * Uses flip code 1, which mirrors x across the image width. An image with a zero dimension, or
     * null, is returned as is.
     */
    public static Bitmap flipHorizontal(Bitmap image) {
        if (image != null) {
            Matrix matrix = new Matrix();
            if (applyFlip(matrix, 1, image.getWidth(), image.getHeight())) {
                image = transformBitmap(image, matrix);
            }
        }
        else
            image = null;
        return image;
    }

    /**
     * Uses flip code 3, which negates both axes.
     */
    public static Bitmap rotate180(Bitmap image) {
        if (image != null) {
            Matrix matrix = new Matrix();
            if (applyFlip(matrix, 3, image.getWidth(), image.getHeight())) {
                image = transformBitmap(image, matrix);
            }
        }
        else
            image = null;
        return image;
    }

    /**
     * Uses flip code 2, which mirrors y across the image height.
     */
    public static Bitmap flipVertical(Bitmap image) {
        if (image != null) {
            Matrix matrix = new Matrix();
            if (applyFlip(matrix, 2, image.getWidth(), image.getHeight())) {
                image = transformBitmap(image, matrix);
            }
        }
        else
            image = null;
        return image;
    }

    /**
     * Always draws into a new bitmap with the source configuration and density. For fitted modes
     * the source is scaled into the rectangle (x, y, x+w, y+h), with ratios computed as doubles.
     * Example: a 200x100 image into 100x100 gives ratios 0.5 and 1.0. MODE_HOMOTHETIQUE yields a
     * 100x50 bitmap. MODE_HOMOTHETIQUE_CENTRE yields 100x100 with the image at y = 25.
     * MODE_HOMOTHETIQUE_ETENDU yields 200x100, because the output size follows w and h.
     */
    public static Bitmap fitBitmap(Bitmap image, int width, int height, int mode, boolean bFixRatio) {
        Bitmap newBitmap = null;
        // Il faut savoir qu'une image Bitmap est en lecture seule. Afin de pouvoir la modifier
        // il faut d'abord crée une image vierge avant de demander de dessiner à partir d'une autre.
        if (mode == MODE_REPETE) {
            // In repeat mode the output has exactly the requested size, and tiles start from its
            // top-left corner.
            newBitmap = WDUnitConverter.createBitmap(width, height, image.getConfig(), image.getDensity());
            // On utilise un bitmap Shader afin de faire la répétition d'image.
            Paint paint = new Paint();
            // On utilise la méthode de réptétition sur les deux axes.
            BitmapShader shader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paint.setShader(shader);
            // drawPaint fills the whole canvas with the shader, which is what produces the
            // repetition on both axes.
            new Canvas(newBitmap).drawPaint(paint);
        }
        else {
            int x = 0;
            int y = 0;
            int w = 0;
            int h = 0;
            // On calcule les dimensions de l'image initiale.
            double ratioWidth = (double) width / image.getWidth();
            double ratioHeight = (double) height / image.getHeight();
            double ratio;
            switch (mode) {
                case MODE_HOMOTHETIQUE:
                    // With the smaller ratio, the scaled image fits inside the box on both axes,
                    // and the box shrinks to the image.
                    ratio = Math.min(ratioWidth, ratioHeight);
                    w = (int) (image.getWidth() * ratio);
                    h = (int) (image.getHeight() * ratio);
                    // L'image d'origine est simplement redimmenssionnée
                    width = w;
                    height = h;
                    break;

                case MODE_HOMOTHETIQUE_CENTRE:
                    // When both ratios are equal, neither centring branch runs and x and y stay 0,
                    // because the scaled image fills the box exactly.
                    ratio = Math.min(ratioWidth, ratioHeight);
                    w = (int) (image.getWidth() * ratio);
                    h = (int) (image.getHeight() * ratio);
                    // L'image d'origine est centrée et ne couvre pas toute la hauteur ou largeur.
                    // Si le rapport en largeur est le plus grand, c'est la hauteur qui limite :
                    // on centre horizontalement.
                    if (ratioWidth > ratioHeight) {
                        x = Math.abs(width - w) / 2;
                    }
                    // Dans le cas contraire, on centre verticalement.
                    else if (ratioWidth < ratioHeight) {
                        y = Math.abs(height - h) / 2;
                    }
                    break;

                case MODE_HOMOTHETIQUE_ETENDU:
                    // With the larger ratio, the image covers the box on both axes, so the output
                    // can exceed the requested size on one axis.
                    ratio = Math.max(ratioWidth, ratioHeight);
                    w = (int) (image.getWidth() * ratio);
                    h = (int) (image.getHeight() * ratio);
                    width = w;
                    height = h;
                    break;

                case MODE_ETIRE:
                    // Rien de particulier, l'image est simplement étirée ou compressé afin de remplir totallement la
                    // zone demandée
                    w = width;
                    h = height;
                    break;

                // Unknown modes behave like MODE_ETIRE and stretch the image to the full requested
                // size.
                default:
                    w = width;
                    h = height;
                    break;
            }
            // On crée l'image destination
            newBitmap = WDUnitConverter.createBitmap(width, height,
                    image.getConfig(), image.getDensity());
            Canvas canvas = new Canvas(newBitmap);
            // A null source rectangle draws the whole image, and the null paint draws without
            // filtering.
            canvas.drawBitmap(image, null, new Rect(x, y, x + w, y + h), null);
        }
        return newBitmap;
    }

    /**
     * resultat starts as {decX, decY}. For types 0 and 1, getLocationInWindow or
     * getLocationOnScreen overwrites both entries before the offsets are added, so a view at (10,
     * 20) with offsets (5, 5) gives (15, 25). For type 3 the raw offsets go to the image
     * component. For other types the offsets are returned unchanged, and whether type is 2 is
     * passed to logWithFlag.
     */
    public static final int[] computeOffset(int decX, int decY, AltitudeItem ai, int type) {
        int[] resultat = new int[] {decX, decY};
        switch (type) {
            case 0:
                // Position dans la fenêtre.
                ai.getCompPrincipal().getLocationInWindow(resultat);
                resultat[0] += decX;
                resultat[1] += decY;
                break;

            case 1:
                // Position à l'écran.
                ai.getCompPrincipal().getLocationOnScreen(resultat);
                resultat[0] += decX;
                resultat[1] += decY;
                break;

            case 3:
                // Position dans l'image.
                ImageComponent image = ai.checkType(ImageComponent.class);
                if (image != null) {
                    image.convertirPositionDansImage(resultat);
                }
                else {
                    // The component is not an ImageComponent, so (-1, -1) signals that no image
                    // position exists.
                    resultat[0] = resultat[1] = -1;
                }
                break;

            default:
                DebugLog.logWithFlag((type == 2), encodedStrings[10]);
                break;
        }
        return resultat;
    }

    /**
     * Calcul la dimension en pixel d'un texte.
     *
     * @param view      vue affichant le texte
     * @param textExtx  texte à mesurer
     * @param bMultiLig true pour découper le texte selon la largeur de la vue
     * @return Dimension calculée
     */
    public static fr.pcsoft.wdjava.framework.ihm.lookup.Dimension measureTextSize(View view, String textExtx, boolean bMultiLig) {
        final String[] tLign;
        fr.pcsoft.wdjava.framework.ihm.lookup.Dimension dim;
        // A view that is not a TextView, or null or empty text, gives a 0x0 dimension.
        if (view instanceof TextView &&
                textExtx != null &&
                !textExtx.equals("")) {
            // On analyse le texte afin de connaitre les dimensions.
            String text = ByteUtils.normalizeText(textExtx);
            // Indice du dernier caractère du texte.
            int lengthtext = text.length() - 1;
            // lengthtext holds the index of the last character, not the length, so the remaining
            // count below is lengthtext - indToken + 1.
            dim = new fr.pcsoft.wdjava.framework.ihm.lookup.Dimension(0, 0);
            // On récupère l'objet Paint associée à la vue afin
            // de lui demander le calcul des dimensions.
            TextPaint paint = ((TextView) view).getPaint();
            if (bMultiLig) {
                // On découpe le texte en lignes selon la largeur disponible dans la vue.
                int widthViewMax = 0;
                if (view.getLayoutParams() != null) {
                    widthViewMax = view.getLayoutParams().width;
                }
                // The width comes from the layout parameters, not from the measured view.
                // MATCH_PARENT and WRAP_CONTENT are negative, so after the padding is subtracted
                // the width falls below 10 and the method returns 0x0.
                int widthTextView = widthViewMax;
                widthTextView -= ((TextView) view).getTotalPaddingLeft();
                widthTextView -= ((TextView) view).getTotalPaddingRight();
                // Pas de largeur ? Tout de suite ?
                if (widthTextView < 10) {
                    return new fr.pcsoft.wdjava.framework.ihm.lookup.Dimension(0, 0);
                }
                int lengthTokenToDraw;
                int lengthRemainingText;
                int lengthToken;
                // Indice du premier caractère de la ligne courante.
                int indToken = 0;
                int lineBreakSize; // = 0 si pas de retour à la ligne et 2 si la ligne se termine par "\r\n".
                // Each pass emits one line starting at indToken: it finds how many characters fit,
                // backs up to a word boundary, cuts at a CRLF, then adds the line height and
                // advances.
                while (indToken <= lengthtext) {
                    lineBreakSize = 0;
                    lengthRemainingText = lengthtext - indToken + 1;
                    lengthTokenToDraw = 0;
                    // le reste de la chaîne tient dans la ligne.
                    if (paint.measureText(text, indToken, indToken + lengthRemainingText) <= widthTextView) {
                        // The whole remainder fits, so no character-by-character search is needed
                        // and this is the last line.
                        lengthTokenToDraw = lengthRemainingText;
                    }
                    else {
                        // On calcule le nombre de caractères pouvant tenir dans l'espace réservé.
                        while (lengthTokenToDraw < lengthRemainingText
                                && paint.measureText(text, indToken, indToken + lengthTokenToDraw + 1) <= widthTextView) {
                            // measureText treats its end index as exclusive, so the loop tests one
                            // more character each time and stops at the first one that overflows.
                            lengthTokenToDraw++;
                        }
                    }
                    // Si la ligne ne contient pas tout le reste du texte, on coupe après le dernier espace.
                    if (lengthTokenToDraw < lengthRemainingText) {
                        // Backs up to just after the last whitespace, keeping the space on the
                        // line. For "hello world" where only "hello wo" (8 characters) fits, it
                        // stops at 6, giving "hello ".
                        lengthToken = lengthTokenToDraw;
                        // On recule le long de la ligne
                        while (lengthToken > 0 && !Character.isWhitespace(text
                                .charAt((indToken + lengthToken - 1)))) {
                            lengthToken -= 1;
                        }
                    }
                    else {
                        lengthToken = lengthTokenToDraw;
                    }
                    // Vérifie si la ligne ne contient pas un retour à la ligne "\r\n"
                    int i = 0;
                    // Only the two-character pair \r\n is detected here. The line is cut before
                    // the \r, and lineBreakSize makes the index skip both characters.
                    while (i < lengthToken) {
                        if (text.charAt(indToken + i) == '\r' &&
                                indToken + i + 1 < text.length() &&
                                text.charAt((indToken + i + 1)) == '\n') {
                            lengthToken = i;
                            lineBreakSize = 2;
                            break;
                        }
                        i++;
                    }
                    // Sans espace ni retour à la ligne, on coupe le mot à la largeur disponible.
                    if (lengthToken >= 1 || lineBreakSize != 0) {
                        // If backing up found no whitespace and there is no line break,
                        // lengthToken is 0 and the earlier width-limited count is kept, so a long
                        // word is cut at the available width. A CRLF at the start of the line
                        // gives an empty line that still counts for one line height.
                        lengthTokenToDraw = lengthToken;
                    }
                    // Si au moins un caractère est ajouté alors on prend en compte sa largeur.
                    if (lengthTokenToDraw > 0) {
                        // Width is the widest line, rounded up to whole pixels.
                        dim.m_nLargeur = Math
                                .max(dim.m_nLargeur, (int) Math.ceil(paint.measureText(text, indToken, indToken + lengthTokenToDraw)));
                    }
                    // On rajoute une ligne.
                    dim.m_nHauteur += ((TextView) view).getLineHeight();
                    // Advances past the drawn characters plus the 0 or 2 line-break characters.
                    indToken += lengthTokenToDraw + lineBreakSize;
                    // Aucun caractère traité : on arrête.
                    if (lengthTokenToDraw + lineBreakSize < 1) {
                        // When not even one character fits, for example a width narrower than one
                        // glyph, nothing advances. Stopping here prevents an endless loop, and the
                        // single line height already added stays in the result.
                        break;
                    }
                }
            }
            else {
                // Without wrapping, the text is split into lines only by ByteUtils.splitLines. The
                // height is the line height times the number of lines, and the width is the widest
                // line.
                tLign = ByteUtils.splitLines(text);
                for (String aTLign : tLign) {
                    dim.m_nLargeur = Math
                            .max(dim.m_nLargeur, (int) Math.ceil(paint.measureText(aTLign)));
                    // On rajoute une ligne.
                    dim.m_nHauteur += ((TextView) view).getLineHeight();
                }
            }
        }
        else {
            // On signale juste que la vue n'est pas un TextView et par
            // conséquent on ne sait pas gérer son rendu.
            dim = new fr.pcsoft.wdjava.framework.ihm.lookup.Dimension(0, 0);
        }
        return dim;
    }

    /**
     * Clamps the angle to [-360, 360], then treats 0 and ±360 as no rotation, so 450 becomes 360
     * and nothing happens. preRotate pre-concatenates, so this rotation acts on the pixels before
     * any transform already in the matrix.
     */
    private static final boolean applyRotation(Matrix matrix, double angle, int cx, int cy) {
        angle = Math.min(360.0f, Math.max(-360.0f, angle));
        if (angle != 0 && Math.abs(angle) != 360.0) {
            matrix.preRotate((float) angle, cx, cy);
            return true;
        }
        return false;
    }

    /**
     * Returns whether the matrix was changed, and callers create a new bitmap only in that case.
     * Scale then translate, as pre-concatenations, map x to width - x for code 1: with width 100,
     * x = 0 goes to 100 and x = 100 goes to 0. Code 2 does the same for y. A zero dimension, code
     * 0 and unknown codes leave the matrix untouched and return false.
     */
    private static final boolean applyFlip(Matrix matrix, int mode, int width, int height) {
        switch (mode) {
            case 1:
                if (width != 0 && height != 0) {
                    matrix.preScale(-1, 1);
                    matrix.preTranslate(-width, 0);
                    return true;
                }
                return false;

            case 2:
                if (width != 0 && height != 0) {
                    matrix.preScale(1, -1);
                    matrix.preTranslate(0, -height);
                    return true;
                }
                return false;

            case 3:
                if (width != 0 && height != 0) {
                    matrix.preScale(-1, -1);
                    matrix.preTranslate(width, height);
                    return true;
                }
                return false;

            case 0:
            default:
                return false;
        }
    }

    /**
     * The whole source is drawn through the matrix into a new bitmap, with filtering enabled so
     * transformed pixels are smoothed.
     */
    private static final Bitmap transformBitmap(Bitmap image, Matrix matrix) {
        if (image != null) {
            return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
        return null;
    }

    /**
     * Converts a size in dp to pixels by multiplying by the display density and flooring. Example:
     * 5 at density 1.5 gives 7, and 48 at density 2.0 gives 96.
     */
    public static final int scaleDensityPixels(int pixels) {
        if (ms_fEchelleDPIEcran != 1.0f) {
            return (int) Math.floor(pixels * ms_fEchelleDPIEcran);
        }
        else {
            return pixels;
        }
    }

    /**
     * Densité de l'écran en points par pouce (DPI).
     */
    public static final int getScreenDensity() {
        // Reads the system resources, not an Activity's, so the value does not depend on any
        // activity configuration.
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * From the FROYO SDK level, a no-argument Display method is invoked by reflection and its
     * Surface rotation code is mapped to 0, 90, 180 or 270. An unknown code, a reflection failure
     * or an older SDK falls back to the orientation, which gives 270 for landscape and 0
     * otherwise.
     */
    public static final int getRotationDegrees(Activity activity) {
        if (DeviceInfo.getSdkVersion() >= AndroidVersion.FROYO.getNumero()) {
            final Display display = activity.getWindowManager().getDefaultDisplay();
            int rotationCode = 0;
            try {
                Method rotationMenthod = Display.class.getMethod(encodedStrings[6]);
                rotationCode = (Integer) rotationMenthod.invoke(display);
                switch (rotationCode) {
                    case Surface.ROTATION_0:
                        return 0;

                    case Surface.ROTATION_90:
                        return 90;

                    case Surface.ROTATION_180:
                        return 180;

                    case Surface.ROTATION_270:
                        return 270;

                    default:
                        break;
                }
            }
            catch (Exception e) {
                DebugLog.logException(encodedStrings[5], e);
            }
        }
        // On se base sur les dimensions et si la largeur < hauteur alors c'est du portrait.
        switch (getScreenOrientation(activity)) {
            // ICI on retourne -90° soit 270°.
            case Configuration.ORIENTATION_LANDSCAPE:
                return 270;

            case Configuration.ORIENTATION_PORTRAIT:
                return 0;

            // Cas normalement impossible.
            default:
                break;
        }
        return 0;
    }

    /**
     * 90 and 270 request landscape and every other value, such as 180, requests portrait. The
     * value returned is the rotation read back afterwards, not the requested degrees.
     */
    public static final int setRotationAndGet(Activity activity, int degrees) {
        applyOrientation(activity,
                (degrees == 270 || degrees == 90) ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);
        return getRotationDegrees(activity);
    }

    /**
     * Uses the default display of the activity held by ActivityHolder, and returns its width and
     * height in pixels.
     */
    public static final fr.pcsoft.wdjava.framework.ihm.lookup.Dimension getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder.getActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        return new fr.pcsoft.wdjava.framework.ihm.lookup.Dimension(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Each axis uses its own physical DPI. Example: 1080x1920 at 420 dpi on both axes gives 2.571
     * and 4.571 inches, so a diagonal of sqrt(6.612 + 20.898), about 5.245 inches.
     */
    public static final double getScreenDiagonalInches() {
        Resources resources = fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder.getActivity()
                .getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        final float widthDpi = metrics.xdpi;
        final float heightDpi = metrics.ydpi;
        final int widthPixels = metrics.widthPixels;
        final int heightPixels = metrics.heightPixels;
        final float widthInches = widthPixels / widthDpi;
        final float heightInches = heightPixels / heightDpi;
        return Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
    }

    /**
     * A diagonal of 6 inches or more counts as a tablet, so the 5.245-inch example above is not
     * one.
     */
    public static final boolean isTablet() {
        final double diagonal = getScreenDiagonalInches();
        return (diagonal >= 6.0);
    }

    /**
     * Decides from the requested orientation, not the current one. Any request other than
     * landscape, including unspecified, switches to landscape.
     */
    public static final void toggleOrientation(Activity activity) {
        activity.setRequestedOrientation(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * From HONEYCOMB the height is 48 dp converted to pixels. Below it, one specific device model
     * gets a fixed 60 pixels without density scaling, and every other case gets 0.
     */
    public static final int getTitleBarHeight() {
        int height = 0;
        // Affichage d'un titre de fenêtre ?
        if (DeviceInfo.getSdkVersion() >= AndroidVersion.HONEYCOMB.getNumero()) {
            height = scaleDensityPixels(48);
        }
        else if (DeviceInfo.isDeviceModel(DeviceModel.KINDLE_FIRE)) {
            // Hauteur fixe sur Kindle Fire.
            height = 60;
        }
        return height;
    }

    /**
     * XORs each character in place with a key picked from a cycle of five by index modulo 5. The
     * result is interned, so equal table entries share one String instance.
     */
    private static String decodeChars(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (key ^ c);
        }
        return new String(chars).intern();
    }

    /**
     * A single-character input gets one extra XOR before decodeChars; longer inputs, including
     * empty ones, are passed on unchanged.
     */
    private static char[] stringToChars(String value) {
        char[] resultArray;
        resultArray = value.toCharArray();
        if (resultArray.length == 1) {
            resultArray[0] = (char) (resultArray[0] ^ 9);
        }
        return resultArray;
    }

    /**
     * Copie une bitmap en passant par un fichier temporaire mappé en mémoire.
     *
     * @param image bitmap à copier
     * @return Bitmap modifiable.
     */
    public static final Bitmap copyMutableBitmap(Bitmap image) {
        // Only a non-null immutable bitmap is copied; a mutable or null argument is returned as
        // is. The mapped size is width × height × bytes per pixel: 4 for ARGB_8888 and RGB_565, 2
        // otherwise. For example, 100x50 ARGB_8888 maps 20000 bytes.
        if (image != null && !image.isMutable()) {
            int w = image.getWidth();
            int h = image.getHeight();
            Bitmap.Config config = image.getConfig();
            int nMemory = 0;
            switch (config) {
                case ARGB_8888:
                    // 4 octets par pixel
                    nMemory = w * h * 4;
                    break;

                case RGB_565:
                    nMemory = w * h * 4;
                    break;

                default:
                    nMemory = w * h * 2;
                    break;
            }
            File tempFile = null;
            RandomAccessFile output = null;
            FileChannel channel = null;
            Bitmap bitmap;
            try {
                // On génère le fichier temporaire.
                tempFile = FileUtils.createTempFile("", "");
                // On prépare sa mappage.
                output = new RandomAccessFile(tempFile, encodedStrings[0]);
                channel = output.getChannel();
                MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, nMemory);
                // copyPixelsToBuffer advances the buffer position, which is why position(0) is
                // reset before reading the pixels back.
                image.copyPixelsToBuffer(map);
                // On conserve le densité afin de pouvoir la recréer sur l'image dupliquée.
                int densityDpi = image.getDensity();
                // On libère l'image en mémoire afin de limiter au mieux les charges.
                image.recycle();
                // The source was recycled just above, so after a successful copy the caller's
                // original bitmap can no longer be used. The density captured before recycling is
                // applied to the new bitmap.
                bitmap = createBitmap(w, h, config, densityDpi);
                map.position(0);
                bitmap.copyPixelsFromBuffer(map);
            }
            catch (IOException e) {
                // En cas d'erreur d'accès au fichier temporaire, on effectue la copie en mémoire.
                final RetryingResultTask<Bitmap> task = new BitmapCopyTask(image, config);
                task.run();
                try {
                    bitmap = task.getResult();
                }
                catch (Exception e2) {
                    DebugLog.logException(encodedStrings[1], e2);
                    bitmap = null;
                }
            }
            finally {
                // On nettoie
                if (channel != null) {
                    try {
                        channel.close();
                    }
                    catch (IOException e) {
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    }
                    catch (IOException e) {
                    }
                }
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
            }
            return bitmap;
        }
        return image;
    }

    public static void rotateImageFile(String filePath, int degree) {
        // Only 0 and 360 are skipped; other values, such as -90 or 720, are passed to the handler,
        // whose run is called directly on the current thread.
        if (degree != 0 &&
                degree != 360) {
            // On réalise la rotation de l'image.
            ImageRotationHandler handler = new ImageRotationHandler(filePath, degree);
            handler.run();
        }
    }

    /**
     * Opens the file, delegates to readImageInfoFromStream and always closes the stream. An open
     * failure, including a missing file, is logged and gives null.
     */
    public static String readImageInfo(File file, int infoType) {
        String ret = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            ret = readImageInfoFromStream(is, infoType);
        }
        catch (IOException e) {
            DebugLog.logException(encodedStrings[2], e);
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) {
                }
            }
        }
        return ret;
    }

    public static String readImageInfoFromStream(InputStream is, int infoType) {
        BitmapFactory.Options bounds;
        String mimetype;
        ImageFormat format;
        PushbackInputStream pis = null;
        String ret = null;
        StringBuffer sbRet = new StringBuffer("");
        try {
            // The pushback buffer is as large as the longest known header, so every byte read for
            // detection can be pushed back before BitmapFactory decodes the same stream.
            pis = new PushbackInputStream(is, ImageFormat.getMaxLength());
            if (pis != null) {
                format = null;
                if ((infoType & WDUnitConverter.INFO_IMG_FORMAT) != 0) {
                    byte[] headder = new byte[ImageFormat.getMaxLength()];
                    // read may return fewer bytes than the buffer or -1, which is why unread only
                    // pushes back nbRead bytes when there are any.
                    int nbRead = pis.read(headder);
                    if (ImageFormat.PNG.startsWith(headder)) {
                        format = ImageFormat.PNG;
                    }
                    else if (ImageFormat.JPEG.startsWith(headder)) {
                        format = ImageFormat.JPEG;
                    }
                    else if (ImageFormat.GIF_87A.startsWith(headder)) {
                        format = ImageFormat.GIF_87A;
                    }
                    else if (ImageFormat.GIF_89A.startsWith(headder)) {
                        format = ImageFormat.GIF_89A;
                    }
                    if (nbRead > 0) {
                        pis.unread(headder, 0, nbRead);
                    }
                    // Format trouvé et considéré comme seul information
                    // On retourne directement.
                    if (format != null && infoType == WDUnitConverter.INFO_IMG_FORMAT) {
                        return format.toString();
                    }
                }
                bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // inJustDecodeBounds reads only the dimensions and the MIME type, without
                // allocating pixels. If decoding fails, BitmapFactory sets outWidth to -1.
                BitmapFactory.decodeStream(pis, null, bounds);
                mimetype = bounds.outMimeType;
                if (format == null) {
                    // Format non détecté par l'en-tête : on se base sur le type MIME.
                    if (!ByteUtils.isNullOrEmpty(mimetype) && mimetype.startsWith(encodedStrings[4])) {
                        // The format becomes the uppercased rest of the MIME type after the
                        // prefix. A missing or different MIME type leaves the format field empty,
                        // and the next field then starts without a leading tab.
                        sbRet.append(mimetype.substring(encodedStrings[4].length()).toUpperCase());
                    }
                }
                else {
                    // Vérification de la cohérence entre l'en-tête et le type MIME.
                    boolean bCoherent = ByteUtils.isNullOrEmpty(mimetype) || format.getExtension().equals(mimetype);
                    DebugLog.logWithFlag(bCoherent, encodedStrings[3]);
                    sbRet.append(format);
                }
                // Fields are tab-separated in the order format, width, height, bits per pixel. For
                // example, a 640x480 image with INFO_IMG_ALL gives the format text followed by
                // "\t640\t480\t0".
                if ((infoType & WDUnitConverter.INFO_IMG_DIMENSION) != 0) {
                    if (sbRet.length() > 0) {
                        sbRet.append("\t");
                    }
                    sbRet.append(bounds.outWidth);
                    sbRet.append("\t").append(bounds.outHeight);
                }
                if ((infoType & WDUnitConverter.INFO_IMG_NB_BIT_PIXEL) != 0) {
                    if (sbRet.length() > 0) {
                        sbRet.append("\t");
                    }
                    // Nombre de bits par pixel non disponible.
                    sbRet.append(0);
                }
                ret = sbRet.toString();
            }
        }
        catch (Exception e) {
            // Any failure, including a stream read error, is logged and gives null instead of
            // partial text.
            DebugLog.logException(encodedStrings[2], e);
        }
        return ret;
    }

    /**
     * The triangle is drawn as one line per row or column, relative to (x, y). Orientation 1
     * widens downwards, 2 narrows downwards, 4 narrows from left to right and 8 widens from left
     * to right; other values draw nothing. A paint passed by the caller has its color changed.
     * Sizes below 2 are raised to 2. For size 10, tailledemi is 4 and the last row of orientation
     * 1 runs from x = -5 to x = 13.
     */
    public static void drawTriangle(Canvas canvas, int x, int y, int size, int Orientation,
            int color, Paint paint) {
        // On initialise le paint pour le dessin.
        Paint paintCanvas;
        if (paint == null) {
            paintCanvas = new Paint();
        }
        else {
            paintCanvas = paint;
        }
        // Sauve le dernier état.
        canvas.save();
        final int taille = Math.max(size, 2);
        final int tailledemi = (taille / 2) - 1;
        canvas.translate(x, y);
        paintCanvas.setColor(color);
        switch (Orientation) {
            case 1: {
                for (int i = 0; i < taille; i++) {
                    // On trace une ligne du triangle.
                    canvas.drawLine(tailledemi - i, i, tailledemi + i, i,
                            paintCanvas);
                }
            }
            break;

            case 2: {
                int ligne = 0;
                for (int i = taille - 1; i >= 0; i--) {
                    // On trace une ligne du triangle.
                    canvas.drawLine(tailledemi - i, ligne, tailledemi + i, ligne,
                            paintCanvas);
                    ligne++;
                }
            }
            break;

            case 4: {
                int colonne = 0;
                for (int i = taille - 1; i >= 0; i--) {
                    // On trace une ligne du triangle.
                    canvas.drawLine(colonne, tailledemi - i, colonne, tailledemi + i,
                            paintCanvas);
                    colonne++;
                }
            }
            break;

            case 8: {
                int colonne = 0;
                for (int i = 0; i < taille; i++) {
                    // On trace une ligne du triangle.
                    canvas.drawLine(colonne, tailledemi - i, colonne, tailledemi + i,
                            paintCanvas);
                    colonne++;
                }
            }
            break;
        }
        canvas.translate(-x, -y);
        canvas.restore();
    }

    /**
     * Always returns null, so callers must handle the absence of a renderer.
     */
    public static fr.pcsoft.wdjava.framework.ihm.dessin.image.Image getRenderer() {
        return null;
    }
}
