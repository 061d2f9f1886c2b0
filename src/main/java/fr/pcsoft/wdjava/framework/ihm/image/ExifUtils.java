package fr.pcsoft.wdjava.framework.ihm.image;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.ResourceIds;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * ExifUtils contient des utilitaires permettant de gérer les informations EXIF d'une image.
 */
public class ExifUtils {

    private static final String[] STRINGS;
    private static final int getOrientationFromStream(InputStream inputstream1)
            throws IOException {
        File file1;
        int i;
        file1 = FileUtils.createTempFile("", STRINGS[4]);
        i = 0;
        try {
            FileUtils.copyStreamToFile(inputstream1, file1);
            i = getOrientation(file1.getPath());
        } finally {
            if (file1 != null && file1.exists()) {
                file1.delete();
            }
        }
        return i;
    }

    /**
     * Fournit l'orientation dans laquelle une image a été prise. Cette information est fournie sous forme
     * d'un entier.
     * Ceci n'est fourni que si le ou les fichiers qui constituent l'image contiennent des informations EXIF.
     *
     * @param s : chemin de l'image concernée.
     * @return l'orientation de l'image si des informations EXIF ont été trouvées ;
     * 0 sinon
     */
    public static final int getOrientation(String s) {
        int ret = 0;
        try {

            InputStream inputstream = ResourceIds.openResourceStream(s);
            if (inputstream != null)
                return getOrientationFromStream(new BufferedInputStream(inputstream));

            File imageFile = FileUtils.toFile(s);
            if (!imageFile.exists()) {
                return ret;
            }
            String imageType = WDUnitConverter.readImageInfo(imageFile, 1);
            if (imageType.equalsIgnoreCase(STRINGS[3]) || imageType.equalsIgnoreCase(STRINGS[2])) {
                ExifInterface exifinterface = new ExifInterface(imageFile.getPath());
                ret = exifinterface.getAttributeInt(STRINGS[1], 0);
            }
        } catch (IOException e) {
            DebugLog.logError(STRINGS[0], e);
        }

        return ret;
    }

    /**
     * Fournit l'orientation dans laquelle une image a été prise. Cette information est fournie sous forme
     * d'un entier.
     * Ceci n'est fourni que si l'image contient des informations EXIF.
     *
     * @param data : tableau de byte contenant l'image à charger
     * @return l'orientation de l'image si des informations EXIF ont été trouvées ;
     * 0 sinon
     */
    public static final int getOrientationFromBytes(byte data[]) {
        int i = 0;
        try {
            i = getOrientationFromStream(new BufferedInputStream(new ByteArrayInputStream(data)));
        } catch (IOException e) {
            DebugLog.logError(STRINGS[0], e);
        }
        return i;
    }

    /**
     * Applique au bitmap l'orientation retournée par l'appel à la méthode getOrientation().
     *
     * @param bitmap : bitmap sur lequel appliquer la transformation attendue
     * @param i      : orientation
     * @return le bitmap transformé
     */
    public static final Bitmap applyOrientation(Bitmap bitmap, int i) {
        Bitmap bitmap1 = bitmap;
        switch (i) {
            case 6: // '\006'
                bitmap1 = WDUnitConverter.rotateBitmap(bitmap, 90.0D, 0, 0, 0);
                break;

            case 5: // '\005'
                bitmap1 = WDUnitConverter.rotateAndFlip(bitmap, 1, 270D);
                break;

            case 7: // '\007'
                bitmap1 = WDUnitConverter.rotateAndFlip(bitmap, 1, 90D);
                break;

            case 8: // '\b'
                bitmap1 = WDUnitConverter.rotateBitmap(bitmap, 270D, 0, 0, 0);
                break;

            case 3: // '\003'
                bitmap1 = WDUnitConverter.rotateBitmap(bitmap, 180D, 0, 0, 0);
                break;

            case 4: // '\004'
                bitmap1 = WDUnitConverter.flipVertical(bitmap);
                break;

            case 2: // '\002'
                bitmap1 = WDUnitConverter.flipHorizontal(bitmap);
                break;

            default:
                bitmap1 = bitmap;
                break;
        }
        return bitmap1;
    }

    private static String decode(char[] ac) {
        int j = ac.length;
        for (int i = 0; j > i; i++) {
            int magic;
            switch (i % 5) {
                case 0: // '\0'
                    magic = 13;
                    break;

                case 1: // '\001'
                    magic = 34;
                    break;

                case 2: // '\002'
                    magic = 119;
                    break;

                case 3: // '\003'
                    magic = 101;
                    break;

                default:
                    magic = 7;
                    break;
            }
            ac[i] = (char) (magic ^ ac[i]);
        }

        return (new String(ac)).intern();
    }

    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 7;
        }
        return chars;
    }
    static {
        STRINGS = (new String[]{
                decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare(""))
        });
    }
}
