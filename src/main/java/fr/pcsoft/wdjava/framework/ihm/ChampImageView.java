package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import fr.pcsoft.wdjava.framework.ihm.multitouch.MultiTouchView;

/**
 * <p/>
 * Vue multitouch affichant l'image d'un champ <code>WDChampImage</code>.
 **/
class ChampImageView extends MultiTouchView {
  final WDChampImage champImage;

	/**
	 * Constructeur définissant le contexte dans lequel est créée l'image
	 * 
	 * @param cx
	 *          Context
	 **/
	ChampImageView(WDChampImage c,Context cx) {
		super(cx);
		champImage=c;
	}

  /** {@inheritDoc} **/
	@Override
  protected RectF getRectImage() {
		return new RectF(champImage.xImage,champImage.yImage,champImage.xImage+champImage.largeurImage,champImage.yImage+champImage.hauteurImage);
	}

	/** {@inheritDoc} **/
	@Override
	protected void onDraw(Canvas canvas) {
		if(!champImage._dessiner(canvas)) {
			super.onDraw(canvas);
		}
	}

	/** {@inheritDoc} **/
	@Override
  protected RectF getRectVue() {
		return new RectF(0,0,champImage.largeurVue,champImage.hauteurVue);
	}
}
