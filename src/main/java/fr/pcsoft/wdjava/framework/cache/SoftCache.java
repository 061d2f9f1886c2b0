/*
 * Maps each key to its value through a SoftReference held in a HashMap, so the garbage collector
 * may reclaim a value while its key stays mapped, and later reads then give null. Every read or
 * change of the map happens under the instance monitor. get and remove return null at once for a
 * null key. put with a null key or value only logs a message and stores nothing.
 */
package fr.pcsoft.wdjava.framework.cache;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import fr.pcsoft.wdjava.framework.log.DebugLog;

/**
 * Implémentation simple en mémoire de {@link Cache}.
 *
 */
public class SoftCache<C, V> implements Cache<C, V> {

    private static final String MESSAGE = decode(stringToChars(""));

    /**
     * A key stays here after its referent has been collected; only remove or clear drop the entry
     * itself.
     */
    private final HashMap<C, SoftReference<V>> map = new HashMap<>();

    /**
     * Décodage des chaînes
     */
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char ch = chars[i];
            int key;
            // Each character is XORed with one of five keys picked by its index modulo 5; for
            // example, index 5 reuses the key of index 0 (44) and index 7 the key of index 2 (99).
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (key ^ ch);
        }
        return new String(chars).intern();
    }

    private static char[] stringToChars(String s) {
        char[] chars = s.toCharArray();
        // A one-character input is XORed with 8 here and then again with 44 by decode.
        if (chars.length == 1) {
            chars[0] ^= 8;
        }
        return chars;
    }

    @Override
    public V get(C key) {
        if (key == null) {
            return null;
        } else {
            synchronized (this) {
                if (map.containsKey(key)) {
                    SoftReference<V> c = map.get(key);
                    // containsKey has already shown the key is mapped, so c is not null, but
                    // c.get() gives null once the value has been collected; a null result
                    // therefore does not prove the key is absent.
                    return c.get();
                } else {
                    return null;
                }
            }
        }
    }

    @Override
    public V put(C key, V value) {
        V ret = null;
        if (key == null || value == null) {
            DebugLog.log(MESSAGE);
        } else {
            synchronized (this) {
                if (map.containsKey(key)) {
                    SoftReference<V> c = map.get(key);
                    // The old value is read before it is replaced, and it may already be null, so
                    // put can return null for a key that was present.
                    ret = c.get();
                }
                map.put(key, new SoftReference<>(value));
            }
        }
        return ret;
    }

    @Override
    public synchronized void clear() {
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public V remove(C key) {
        V cac = null;
        if (key != null) {
            synchronized (this) {
                if (map.containsKey(key)) {
                    SoftReference<V> s = map.remove(key);
                    // The mapping is removed even when its referent was collected, in which case
                    // null is returned.
                    cac = s.get();
                }
            }
        }
        return cac;
    }

}
