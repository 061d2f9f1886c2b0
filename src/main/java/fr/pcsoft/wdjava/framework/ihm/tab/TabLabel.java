package fr.pcsoft.wdjava.framework.ihm.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.ihm.image.ImageLoader;
import fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor;
import fr.pcsoft.wdjava.framework.ihm.laf.image.LafImage;
import fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

final
class TabLabel extends TextView {

	final TabStrip tabStrip;

	public TabLabel(final TabStrip tabStrip, final Context context) {
		super(context);

		this.tabStrip = tabStrip;

		// On pointe la classe TabStrip qui gère l'onglet
		// On va affecter un fond spécifique et alignement spécifique
		setGravity(Gravity.CENTER);

		// Fond personnalisé ?
		String imageBackground = tabStrip.model.getTitle();
		if (!ByteUtils.isEmpty(imageBackground)) {
			// Si oui alors on importe l'image de fond de l'onglet
			setBackgroundDrawable(ImageLoader.loadDrawable(imageBackground));
		}

		// On donne une valeur de padding initiale
		setPadding(WDUnitConverter.scaleDensityPixels(5), 0, WDUnitConverter.scaleDensityPixels(5), 0);
	}

	/*
	 * L'icône doit être affecté au label TextView directement qui paramètre correctement la position de l'image sur la base de celle-ci
	 */
	final void setIconDrawable(final Drawable drawable) {
		switch(tabStrip.model.getIconPosition()) {
			case 8192:
				// L'icône doit être affecté en bas du libellé
				setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
				break;
			case 16384:
				// L'icône doit être affecté sur la gauche du libellé
				setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				break;
			case 32768:
				// L'icône doit être affecté sur la droite du libellé
				setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				break;
			default:
				// L'icône doit être affecté en haut du libellé
				setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				break;
		}
	}

	/**
	 * Applique un style à l'onglet
	 * 
	 * @param style
	 *            Le style à appliquer à l'onglet
	 */
	final void applyStyle(final LafStyle style) {
		LafColor fontColor = (LafColor) style.getAttribute(2, false);
		// Texte de l'onglet
		setTextColor(fontColor.getColor());
		// Fond de l'onglet
		((LafImage)style.getAttribute(4, true)).applyTo(this);
	}

    /**
     * Permet d'afficher un onglet uniquement avec une icône et vide de texte
     */
	@Override
	protected void onDraw(final Canvas canvas) {
		if(getText().toString().trim().equals("")) {
            Drawable d = getCompoundDrawables()[1];
            if(d != null) {
                // Le libellé est "vide" donc on va centrer l'icône dans l'onglet
                d.setBounds(0, 0, 0, 0);
                // Redessin de l'onglet
                super.onDraw(canvas);
                // On récupère les dimensions effectives de l'icône
                int dw = d.getIntrinsicWidth();
                int dh = d.getIntrinsicHeight();
                // On calcule l'emplacement idéal pour le centrer dans l'onglet
                int left = (getWidth() - dw) / 2;
                int top = (getHeight() - dh) / 2;
                // On paramètre les limites de l'image
                d.setBounds(left, top, left + dw, top + dh);
                // On dessine l'image de l'onglet
                d.draw(canvas);
            } else {
                super.onDraw(canvas);
            }
		} else {
            // Affiche normale
            super.onDraw(canvas);
        }
	}

	@Override
	public void onMeasure(final int widthSpec, final int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);

		if (tabStrip.maxTabWidth > 0 && getMeasuredWidth() > tabStrip.maxTabWidth) {
			super.onMeasure(
					MeasureSpec.makeMeasureSpec(tabStrip.maxTabWidth, MeasureSpec.EXACTLY),
					heightSpec);
		}
	}

}
