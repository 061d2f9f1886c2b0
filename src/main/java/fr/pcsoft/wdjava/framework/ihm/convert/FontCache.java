/*
 * Converts font sizes between points and screen pixels, using the screen density read once at
 * class load, and hands out Font objects through a shared cache keyed by name, size and style
 * flags. The public getters normalise the size first. cacheFont then looks up a weakly held Font
 * under the key from fontCacheKey, and creates and stores a new one when it is missing or
 * collected. Fonts stay cached only while something else references them, and dead entries are
 * swept as the map grows.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import fr.pcsoft.wdjava.framework.ihm.laf.font.ExtendedFontFace;
import fr.pcsoft.wdjava.framework.ihm.laf.font.Font;
import fr.pcsoft.wdjava.framework.ihm.laf.font.FontFace;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class FontCache {
    /**
     * Maps Integer keys from fontCacheKey to WeakReference values holding a Font.
     */
    public static final HashMap ms_cachePolice= new HashMap(10);

    public static int ms_nDensiteEcran= WDUnitConverter.getScreenDensity();

    public static int pointsToPixels(double p_nPoint) {
        // Zero falls back to the default font's size, and Math.abs makes negative input come out
        // positive. At density 160, 12 pt gives round(1920/72) = 27 px, and -12 pt also gives 27
        // px.
        if (p_nPoint==0) {
            return (int)Font.getDefaultFont().getSize();
        }
        return Math.abs((int)Math.round((p_nPoint*ms_nDensiteEcran)/72.0d));
    }

    public static int pixelsToPoints(int p_nPixel) {
        // Integer arithmetic truncates: 27 px at density 160 gives 1944/160 = 12 pt.
        int nVal=(p_nPixel*72)/ms_nDensiteEcran;
        return nVal;
    }

    public static Font getFont(String p_sNomPolice,double p_nTaillePolice,boolean p_bBold,boolean p_bItalic) {
        return getFontScaled(p_sNomPolice,p_nTaillePolice,p_bBold,p_bItalic,false,false,true);
    }

    public static final Font getFontWithDefaults(String p_sNomPolice,
                                                         double p_nTaillePolice,
                                                         boolean p_bBold,
                                                         boolean p_bItalic,boolean p_bUnderline,boolean p_bStrikeOut) {
        return getFontScaled(p_sNomPolice,p_nTaillePolice,p_bBold,p_bItalic,p_bUnderline,p_bStrikeOut,true);
    }

    public static final Font getFontScaled(String p_sNomPolice,
                                                         double p_nTaillePolice,
                                                         boolean p_bBold,
                                                         boolean p_bItalic,boolean p_bUnderline,boolean p_bStrikeOut,boolean p_bAdapte) {
        if (p_bAdapte) {
            // Non-positive sizes are first scaled by 58/72 and rounded up: -10 gives ceil(-8.06) =
            // -8, which pointsToPixels turns into 18 px at density 160. A size of 0 stays 0 and
            // gets the default font size.
            double nTaille = (p_nTaillePolice<=0) ? (int)Math.ceil((p_nTaillePolice*58)/72) : p_nTaillePolice;
            p_nTaillePolice=pointsToPixels(nTaille);
        }
        return cacheFont(p_sNomPolice,p_nTaillePolice,p_bBold,p_bItalic,p_bUnderline,p_bStrikeOut);
    }

    public static Font getFontWithPixelSize(String p_sNomPolice,int p_nTaillePolice,boolean p_bBold,boolean p_bItalic) {
        // Here the product is an int, so the 58/72 scaling truncates before ceil: -10 gives
        // -580/72 = -8. Positive sizes are treated as pixels and pass through toPixelsRounded
        // unchanged.
        int nTaille = (p_nTaillePolice<=0) ? (int)Math.ceil(p_nTaillePolice*58/72) : p_nTaillePolice;
        return cacheFont(p_sNomPolice,toPixelsRounded(nTaille),p_bBold,p_bItalic,false,false);
    }

    public static FontFace createFont(String p_sNom,
                                                           double p_nTaille,
                                                           boolean p_bBold,
                                                           boolean p_bItalic,
                                                           boolean p_bUnderline,
                                                           boolean p_bStrikeOut,
                                                           int p_nFaceEtendue) {
        FontFace jaFontFace=null;
        // Returns null when the extended face value is 0. The value 63 goes through the shared
        // cache, and any other value builds an uncached ExtendedFontFace.
        if (p_nFaceEtendue!=0) {
            if (p_nFaceEtendue==63) {
                jaFontFace=getFontWithDefaults(p_sNom,p_nTaille,p_bBold,p_bItalic,p_bUnderline,p_bStrikeOut);
            } else {
                jaFontFace=new ExtendedFontFace(p_sNom,p_nTaille,p_bBold,p_bItalic,p_bUnderline,p_bStrikeOut,p_nFaceEtendue);
            }
        }
        return jaFontFace;
    }

    public static int toPixelsRounded(double p_nTaillePoint) {
        // Only non-positive sizes are converted as points; positive ones are already pixels and
        // are just rounded.
        if (p_nTaillePoint<=0)
            return (int)pointsToPixels(p_nTaillePoint);
        return (int)Math.round(p_nTaillePoint);
    }

    private static final Font cacheFont(String p_sNom,
                                                         double p_nTaille,
                                                         boolean p_bBold,
                                                         boolean p_bItalic,boolean p_bUnderline,boolean p_bStrikeOut) {
        Integer cleHashCode=fontCacheKey(p_sNom,p_nTaille,p_bBold,p_bItalic,p_bUnderline,p_bStrikeOut);
        WeakReference refFont = (WeakReference) ms_cachePolice.get(cleHashCode);
        Font font = null;
        if (refFont!=null) {
            font = (Font) refFont.get();
            // A collected font leaves its empty reference in the map; the put below overwrites it.
            if (font!=null) {
                return font;
            }
        }

        font = new Font(p_sNom,p_nTaille,p_bBold,p_bItalic,p_bUnderline,p_bStrikeOut);
        refFont = new WeakReference(font);
        ms_cachePolice.put(cleHashCode,refFont);
        // Purge entries whose font has been collected
        if (ms_cachePolice.size()%5 == 0) {
            // The check follows every insertion, so a sweep runs whenever the size lands on a
            // multiple of 5. Removing through the key-set iterator avoids
            // ConcurrentModificationException.
            Iterator iterator = ms_cachePolice.keySet().iterator();

            while (iterator.hasNext()) {
                Integer cle = (Integer) iterator.next();
                WeakReference ref = (WeakReference)ms_cachePolice.get(cle);
                Object objCourant = ref.get();
                if (objCourant==null) {
                    iterator.remove();
                }
            }
        }

        return font;
    }

    private static final Integer fontCacheKey(String p_sNom,
                                                                       double p_nTaille,
                                                                       boolean p_bBold,
                                                                       boolean p_bItalic,boolean p_bUnderline,boolean p_bStrikeOut) {
        // The size is offset by 5182, truncated to int, shifted left 4 bits and XORed with the
        // name's hash; a null name throws NullPointerException here.
        int salt=(((int)((5000+182)+p_nTaille))<<4)^p_sNom.hashCode();
        int cleHashCode=0;
        // Bold, italic, underline and strike-out set bits 0 to 3, so bold plus italic is 3. For a
        // 27 px font the salt starts from 5209<<4 = 83344, giving a key of 3 ^ 83344 ^ the name
        // hash.
        if (p_bBold) {
            cleHashCode+=1;
        }

        if (p_bItalic) {
            cleHashCode+=(1<<1);
        }

        if (p_bUnderline) {
            cleHashCode+=(1<<2);
        }

        if (p_bStrikeOut) {
            cleHashCode+=(1<<3);
        }
        cleHashCode^=salt;
        return new Integer(cleHashCode);
    }
}
