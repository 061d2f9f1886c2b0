package fr.pcsoft.wdjava.framework.ihm.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.framework.cache.LruCache;

/**
 * Cache de bitmaps récupérables par clés, dimensionné selon la taille en octets des bitmaps.
 */
class SecondaryLruCache extends LruCache<String, Bitmap> {
	
	final SecondaryBitmapCache owner;
	
    SecondaryLruCache(SecondaryBitmapCache secondarybitmapcache, int i) {
        super(i);

		owner = secondarybitmapcache;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        int i;
        if (bitmap != null) {
            i = bitmap.getRowBytes() * bitmap.getHeight();
        } else {
            i = 0;
        }
        return i;
    }

}
