package fr.pcsoft.wdjava.framework.ihm.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import fr.pcsoft.wdjava.framework.compat.ApiCompat;
import fr.pcsoft.wdjava.framework.exception.UnsupportedFeatureException;
import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.ihm.lookup.ViewHelper;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Classe utilitaire associée au moteur de création de Drawable ({@link ImageLoader})
 * <p>
 * Cette classe offre la possibilité de spécifier des options de création (et de
 * conversion) d'un Drawable.
 * Cela inclut differentes caractéristiques telles que la transparence, la réduction ou encore la rotation.
 */
public class DecodeOptions extends BitmapFactory.Options {

    /**
     * Indique si on passe par le cache ou non.
     */
    public boolean m_bUseCache = true;
    /**
     * Indique si l'image est paramétrable.
     */
    public boolean m_bImageParametrable = false;
    /**
     * Mode de transparence
     */
    public int m_nTransparence = 1;
    /**
     * Mode de symétrie
     */
    public int m_nSymetrie = 0;
    /**
     * Hauteur et largeur de la cible
     */
    private int width = -1, height = -1;

    /**
     * Indique si on connait les dimensions de la cible
     */
    boolean sizeKnown = false;

    /**
     * Indique si l'image doit être rendue mutable.
     */
    private boolean keepMutable = false;
    /**
     * Indique si l'orientation fournie par EXIF est appliquée automatiquement.
     */
    public boolean m_bOrientationAutoExif = false;
    /**
     * Orientation fournie par EXIF
     */
    public int m_nOrientationExif = 0;

    //----------------------------------------------------------------------------//

    /**
     * Constructeur par défaut.
     */
    public DecodeOptions() {
        super();
    }

    //----------------------------------------------------------------------------//

    /**
     * Indication si on connait les dimensions de la cible
     *
     * @return
     */
    private final boolean hasValidSize() {
        return sizeKnown && width > 0 && height > 0;
    }

    public Bitmap applyTransforms(Bitmap bitmap) {
        if (bitmap != null && needsTransform()) {
            if (m_nTransparence != 1)
                bitmap = WDUnitConverter.applyFlipMode(bitmap, m_nTransparence);

            // Application de la symétrie
            if (m_nSymetrie != 0)
                bitmap = WDUnitConverter.applyRotationMode(bitmap, m_nSymetrie);
            // Rendre l'image mutable si demande
            if (keepMutable && !bitmap.isMutable()) {
                bitmap = WDUnitConverter.copyMutableBitmap(bitmap);
            }
            if (m_bOrientationAutoExif && m_nOrientationExif > 0) {
                bitmap = ExifUtils.applyOrientation(bitmap, m_nOrientationExif);
            }
        }
        return bitmap;
    }

    /**
     * Définit la taille de la vue attendue
     *
     * @param w : largeur
     * @param h : hauteur
     */
    public final void setSize(int w, int h, boolean sizeKnown) {
        width = w;
        height = h;
        this.sizeKnown = sizeKnown;
    }


    /**
     * Définit la taille de la vue attendue
     *
     * @param view : vue cible
     */
    public final void setSizeFromView(View view, boolean sizeKnown) {
        width = ViewHelper.getLayoutWidth(view);
        height = ViewHelper.getLayoutHeight(view);
        this.sizeKnown = sizeKnown;
    }

    /**
     * Définit si l'image doit être rendue mutable.
     */
    public final void setKeepMutable(boolean value) {
        keepMutable = value;
        try {
            ApiCompat.getInstance().setMutable(this, keepMutable);
        } catch (UnsupportedFeatureException e) {
            // Rien a gérer
        }
    }

    /**
     * Indique si des traitements sont à appliquer après le décodage de l'image :
     * - transparence
     * - symetrie
     * - dimensions de la cible connues
     * - image mutable
     * - orientation exif
     */
    public final boolean needsTransform() {
        return m_nTransparence != 1 || m_nSymetrie != 0 || hasValidSize() || keepMutable || m_bOrientationAutoExif;
    }

    /**
     * Calcule le facteur de réduction (inSampleSize) si l'image dépasse la cible.
     */
    public void computeSampleSize() {
        if (outHeight > width || outWidth > height) {
            // Calcul de sample si dépasse de la cible
            float heightRatio = (float) outHeight / (float) height;
            float widthRatio = (float) outWidth / (float) width;
            inSampleSize = Math.max(Math.round(heightRatio), Math.round(widthRatio));
        }
    }

    /**
     * Définit si on active la gestion de l'orientation via les exifs.
     */
    public final void setOrientationAutoExif(boolean value) {
        if (WDProjet.getInstance().isVersionCompatible(fr.pcsoft.android.AndroidVersion.ECLAIR.getNumero())) {
            m_bOrientationAutoExif = value;
        }
    }
}
