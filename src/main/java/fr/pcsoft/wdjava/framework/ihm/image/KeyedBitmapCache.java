package fr.pcsoft.wdjava.framework.ihm.image;

import fr.pcsoft.wdjava.framework.projet.EcouteurProjet;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.cache.Cache;

/**
 * Classe mutualisée pour le caching de bitmaps.
 * Regroupe la création d'une clé intégrant la prise en compte de dimension, et l'appel aux caches.
 */
public abstract class KeyedBitmapCache<T> implements EcouteurProjet {

    private Cache<String, T> cache;

    public KeyedBitmapCache() {
        WDProjet wdprojet = WDProjet.getInstance();
        wdprojet.ajouterEcouteurProjet(this);

    }

    /**
     * Pour création
     *
     * @return
     */
    protected abstract Cache<String, T> createCache();

    /**
     * Construction du nom de la clé de cache.
     * @param key
     * @return
     */
    private final String buildKey(String key, int width, int height) {
        int size = key.length() + 4;
        StringBuilder sb = new StringBuilder(size);
        sb.append(key.toLowerCase()).append('|').append(width).append('|').append(height);
        return sb.toString();
    }

    /**
     * Demande suppression de l'object du cache.
     *
     * @param key
     */
    public void remove(String key, int width, int height) {
        if (cache != null) {
            key = buildKey(key, width, height);
            cache.remove(key);
        }
    }

    /**
     * Demande ajout d'un object au cache.
     *
     * @param key
     */
    public void put(String key, T object, int width, int height) {
        if (object != null) {
            key = buildKey(key, width, height);
            if (cache == null) {
                cache = createCache();
            }
            cache.put(key, object);
        }
    }

    /**
     * Demande de récupération depuis le cache.
     *
     * @param key
     * @return
     */
    public T get(String key, int width, int height) {
        T drawable = null;
        key = key.toLowerCase();
        if (cache == null) {
            cache = createCache();
        } else {
            key = buildKey(key, width, height);
            drawable = cache.get(key);
        }
        return drawable;
    }

    @Override
    public void onChangementTitre(String s) {
        // Ne fait rien
    }

    @Override
    public void onFermetureProjet() {
        // Ne fait rien
    }


    /**
     * Nettoyage du cache suite à compression mémoire.
     */
    @Override
    public void onLowMemory() {
        if (cache != null) {
            cache.clear();
        }
    }

}
