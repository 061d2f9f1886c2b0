/*
 * Wraps an Android Bitmap as an Image. It decodes from bytes, crops, and encodes to PNG or JPEG
 * either in memory or to a file. Tinting, colour adjustment and blending are handed to a
 * CanvasPainter over the same bitmap. The bitmap is the only state: recycle frees it and nulls the
 * field, after which save and encode throw ImageException.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fr.pcsoft.wdjava.framework.exception.ImageException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapImage implements Image {

   private static final String[] STRINGS={decode(toChars("")),decode(toChars("")),decode(toChars(""))};


    public BitmapImage(Bitmap p_oBitmap) {
        m_oBitmap = p_oBitmap;
    }

    public static final BitmapImage fromByteArray(byte[] p_oByteArray) {
        BitmapImage oImage = null;
        BitmapFactory.Options oOptions = new BitmapFactory.Options();
        // If the platform lacks the feature, the exception is swallowed and decoding uses default
        // options. A null result from BitmapFactory for unreadable data makes this return null
        // rather than throw.
        try {
            fr.pcsoft.wdjava.framework.compat.ApiCompat.getInstance().configureBitmapOptions(oOptions,true);
        } catch (fr.pcsoft.wdjava.framework.exception.UnsupportedFeatureException e) {
        }
        Bitmap oBitmap = BitmapFactory.decodeByteArray(p_oByteArray,0,p_oByteArray.length,oOptions);
        if (oBitmap != null)
            oImage = new BitmapImage(oBitmap);

        return oImage;
    }

    private boolean compressPng(OutputStream os,int quality) {
        // PNG is lossless, so Android ignores the quality value; the quality argument here is
        // unused.
        return m_oBitmap.compress(Bitmap.CompressFormat.PNG,0,os);
    }

    private boolean compressJpeg(OutputStream os,int quality,int p_nQuality) {
        // Quality is clamped to 0..100, so 150 becomes 100 and -5 becomes 0; the third argument is
        // unused. save and encode pass their first dpi argument in as the quality.
        return m_oBitmap.compress(Bitmap.CompressFormat.JPEG,Math.min(100,Math.max(0,quality)),os);
    }

    // XOR-decodes a string constant.
    private static String decode(char[] p_tabChars) {
        // Each char is XORed with a key that cycles through five values by index modulo 5, and the
        // result is interned.
        for(int i=0,nLen=p_tabChars.length;nLen>i;i++) {
            int nKey;
            switch (i%5) {
                case 0:
                    nKey=50;
                    break;
                case 1:
                    nKey=68;
                    break;
                case 2:
                    nKey=55;
                    break;
                case 3:
                    nKey=24;
                    break;
                default:
                    nKey=45;
                    break;
            }
            p_tabChars[i]=(char)(nKey^p_tabChars[i]);
        }
        return new String(p_tabChars).intern();
    }

    private static char[] toChars(String p_sValue) {
        char[] tabChars = p_sValue.toCharArray();
        if (tabChars.length==1)
            tabChars[0]^=0x2D;
        return tabChars;
    }

    @Override
    public Image crop(int p_nStartX,int p_nStartY,int p_nWidth,int p_nHeight) {
        // Width and height are clamped so the crop stops at the bitmap edge: a 100 px bitmap with
        // start 80 and width 50 gives 20. A start at or past the edge gives 0, which
        // Bitmap.createBitmap rejects with IllegalArgumentException.
        p_nWidth=Math.max(0,Math.min(p_nWidth,m_oBitmap.getWidth()-p_nStartX));
        p_nHeight=Math.max(0,Math.min(p_nHeight,m_oBitmap.getHeight()-p_nStartY));
        return new BitmapImage(Bitmap.createBitmap(m_oBitmap,p_nStartX,p_nStartY,p_nWidth,p_nHeight));
    }

    @Override
    public final Object getNativeImage() {
        return m_oBitmap;
    }

    @Override
    public boolean tint(int p_nColor,double p_dOpacite) {
        // Each of these delegates builds a fresh painter over the current bitmap through
        // createOperations.
        return createOperations().fillWithAlpha(p_nColor,p_dOpacite);
    }

    @Override
    public boolean adjustColor(int p_nTeinte,int p_nSaturation,int p_nLuminance) {
        return createOperations().adjustColor(p_nTeinte,p_nSaturation,p_nLuminance);
    }

    @Override
    public boolean drawImage(Image p_oImageSrc,int p_nOpacite) {
        return createOperations().drawImageWithAlpha(p_oImageSrc,p_nOpacite);
    }

    @Override
    public boolean save(String p_sNom,int p_nDpiX,int p_nDpiY,String p_sChaineType) throws ImageException {
        if (m_oBitmap!=null) {
            boolean bResult=false;
            FileOutputStream oFileOutputStream=null;
            try {
                File oFileDestination=null;
                String sJpegType=STRINGS[0];
                // A null name becomes empty, and a name without a dot gets the type string
                // appended.
                if (p_sNom==null)
                    p_sNom="";
                if (p_sNom.indexOf('.')==-1)
                    p_sNom=p_sNom+""+p_sChaineType;
                oFileDestination=FileUtils.toFile(p_sNom);
                oFileOutputStream=new FileOutputStream(oFileDestination);
                // The type string picks the format: a match with the first string constant writes
                // JPEG, anything else writes PNG.
                bResult=p_sChaineType.equals(sJpegType)?compressJpeg(oFileOutputStream,p_nDpiX,p_nDpiY):compressPng(oFileOutputStream,p_nDpiY);
                if (bResult) {
                    // Only a successful write reaches ImageLoader.load with the written path.
                    fr.pcsoft.wdjava.framework.ihm.image.ImageLoader.load(oFileDestination.getPath(),1,0);
                }
            } catch (FileNotFoundException e) {
                // A path that cannot be opened for writing surfaces as an ImageException built
                // from the third message constant and the name.
                throw new ImageException(WDMSG.formatMessage(STRINGS[2],p_sNom),e.getMessage());
            } finally {
                // Runs on both success and failure: the stream is closed with close errors
                // ignored, and a failed write deletes the file by name.
                if (oFileOutputStream!=null) {
                    try {
                        oFileOutputStream.close();
                    } catch (IOException e2) {
                    }
                }
                if (!bResult) {
                    try {
                        (new File(p_sNom)).delete();
                    } catch (Exception e) {
                    }
                }

            }
            return bResult;
        }
        // Reached after recycle, or when the image wraps a null bitmap.
        throw new ImageException(WDMSG.formatMessage(STRINGS[1],p_sNom));
    }

    @Override
    public byte[] encode(int p_nDpiX,int p_nDpiY,String p_sChaineType) throws ImageException {
        if (m_oBitmap!=null) {
            ByteArrayOutputStream os=null;
            try {
                os=new ByteArrayOutputStream();
                // A compress failure returns null rather than throwing. Closing a
                // ByteArrayOutputStream has no effect.
                if (p_sChaineType.equals(STRINGS[0]) ? !compressJpeg(os,p_nDpiX,p_nDpiY) : !compressPng(os,p_nDpiY)) {
                    return null;
                }
                return os.toByteArray();
            } finally {
                if (os!=null)
                    try {
                        os.close();
                    } catch (IOException e2) {
                    }
            }
        }
        throw new ImageException(WDMSG.formatMessage(STRINGS[1],""));
    }

    @Override
    public int getWidth() {
        return m_oBitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return m_oBitmap.getHeight();
    }

    @Override
    public void recycle() {
        if (m_oBitmap!=null) {
            // Frees the pixel memory at once; the null field then sends save and encode to
            // ImageException.
            m_oBitmap.recycle();
            m_oBitmap=null;
        }
    }

    public DrawContext createOperations() {
        // Every call wraps the bitmap in a new BitmapTarget and CanvasPainter, so nothing is kept
        // between operations.
        return new CanvasPainter(new BitmapTarget(m_oBitmap));
    }


    /**
     * Null after recycle, or when the image was built from a null bitmap.
     */
    private Bitmap m_oBitmap=null;
}
