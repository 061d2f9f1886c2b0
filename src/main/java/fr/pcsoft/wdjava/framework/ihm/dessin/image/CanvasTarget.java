package fr.pcsoft.wdjava.framework.ihm.dessin.image;

import android.graphics.Canvas;

public class CanvasTarget implements Flushable {
    /**
     * Canevas de dessin de la cible.
     */
    private Canvas canvas = null;
    /**
     * Construit une cible de dessin sur un canevas.
     * @param _canvas le canevas de dessin.
     */
    public CanvasTarget(Canvas _canvas) {
        canvas = _canvas;
    }

    @Override
    public void flush() {
        // After flush getCanvas returns null and drawing through this target fails.
        canvas = null;
    }

    public final Canvas getCanvas() {
        return canvas;
    }

}
