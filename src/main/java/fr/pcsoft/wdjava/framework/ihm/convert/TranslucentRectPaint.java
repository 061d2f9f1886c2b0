/*
 * Paint that fills a rounded, semi-transparent grey rectangle on a canvas. The rectangle object is
 * reused across draws, and drawing is skipped when the area would run past the canvas's right or
 * bottom edge.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class TranslucentRectPaint extends Paint {
	private RectF m_oAreaTmp=new RectF();
	
	
	public TranslucentRectPaint() {
		setColor(0xFF888888);
		// Alpha 80 of 255 is about 31% opacity; it must follow setColor, because setColor replaces
		// the alpha byte.
		setAlpha(80); 
		setStyle(Paint.Style.FILL);
	}		
	public final void drawBackground(Canvas p_oCanvas,int p_nX,int p_nY,int p_nClientWidth,int p_nClientHeight) {
		if (p_nX+p_nClientWidth>p_oCanvas.getWidth() || p_nY+p_nClientHeight>p_oCanvas.getHeight()) {
			return;
		}
		m_oAreaTmp.set(p_nX,p_nY,p_nX+p_nClientWidth,p_nY+p_nClientHeight);
		float nRadius=WDUnitConverter.scaleDensityPixels(5);
		p_oCanvas.drawRoundRect(m_oAreaTmp,nRadius,nRadius,this);
	}
}
