/*
 * Builds a Drawable from an in-memory byte array through ImageLoader.loadFromBytes, using the
 * given DecodeOptions.
 */
package fr.pcsoft.wdjava.framework.ihm.image;

import android.graphics.drawable.Drawable;

/**
 * Tâche de création d'un Drawable à partir d'un tableau d'octets.
 */
public class ByteArrayDrawableTask extends DrawableTask {

    public ByteArrayDrawableTask(byte[] data, DecodeOptions options) {
        bytes = data;
        // Replaces the ImageLoader.defaultOptions value that DrawableTask assigns by default.
        this.options = options;
    }

    /**
     * This null initializer runs before the constructor body, so the constructor's assignment
     * wins.
     */
    private byte[] bytes = null;

    @Override
    public Drawable call() throws Exception {
        return ImageLoader.loadFromBytes(bytes, options);
    }

    @Override
    public String getKey() {
        // Returns null, so tasks built from bytes carry no key.
        return null;
    }

}
