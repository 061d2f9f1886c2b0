/*
 * Same behavior as PrimaryBitmapCache but with its own SecondaryLruCache, so the two caches never
 * evict each other's entries.
 */
package fr.pcsoft.wdjava.framework.ihm.image;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.framework.cache.Cache;

/**
 * Cache de bitmaps.
 */
final class SecondaryBitmapCache extends KeyedBitmapCache<Bitmap> {


    SecondaryBitmapCache() {

    }

    @Override
    protected Cache<String, Bitmap> createCache() {
        return new SecondaryLruCache(this, 10485760);
    }
}
