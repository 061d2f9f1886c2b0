/*
 * Bitmap cache whose PrimaryLruCache store KeyedBitmapCache creates lazily on the first put or
 * get.
 */
package fr.pcsoft.wdjava.framework.ihm.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.framework.cache.Cache;

/**
 * Cache de bitmaps.
 */
final class PrimaryBitmapCache extends KeyedBitmapCache<Bitmap> {

    PrimaryBitmapCache() {
    }

    @Override
    protected Cache<String, Bitmap> createCache() {
        // 10485760 bytes is 10 MiB, each bitmap counted as row bytes times height.
        return new PrimaryLruCache(this, 10485760);
    }
}
