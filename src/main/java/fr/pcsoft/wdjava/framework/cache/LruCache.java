package fr.pcsoft.wdjava.framework.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import fr.pcsoft.wdjava.framework.log.DebugLog;

/**
 * Implémente un Cache LRU (Least Recently Used) en mémoire qui supprime les éléments les moins récemment utilisés lorsque le poids
 * total dépasse le poids maximal défini par le cache.
 *
 */
public class LruCache<C, V> implements Cache<C, V> {

	private static final String[] MESSAGES = {decode(stringToChars("")),
			decode(stringToChars("")),
			decode(stringToChars(""))};

	private int maxWeight;
	private final LinkedHashMap<C, V> entries;
	private int totalWeight;

	/**
	 * Constructeur du cache.
	 *
	 * @param size le poids maximal du cache.
	 */
	public LruCache(int size) {
		totalWeight = 0;
		maxWeight = 0;
		DebugLog.logWithFlag(size > 0, MESSAGES[2]);
		this.maxWeight = size;
		this.entries = new LinkedHashMap<C, V>(0, 0.75f, true);
	}

	/**
	 * Retire les entrées les moins récemment utilisées tant que le poids total dépasse le poids maximal.
	 */
	private void evictIfNeeded() {
		C key;
		V value;
		while (true) {
			synchronized (this) {
				if (totalWeight >= 0 && (!entries.isEmpty() || totalWeight == 0)) {
					if (totalWeight > maxWeight && !entries.isEmpty()) {
						Map.Entry<C, V> toEvict = entries.entrySet().iterator().next();
						key = toEvict.getKey();
						value = toEvict.getValue();
						entries.remove(key);
						totalWeight -= sizeOf(key, value);
					} else {
						return;
					}
				} else {
					DebugLog.log(MESSAGES[0]);
					totalWeight = 0;
					entries.clear();
					return;
				}
			}
			onEvict(value);
		}
	}

	/**
	 * Décodage des chaînes
	 */
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 39;
					break;
				case 3:
					key = 35;
					break;
				default:
					key = 98;
					break;
			}
			chars[i] = (char) (key ^ ch);
		}
		return new String(chars).intern();
	}

	private static char[] stringToChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x62;
		}
		return chars;
	}

	@Override
	public V get(C key) {
		if (key == null) {
			return null;
		} else {
			synchronized (this) {
				return entries.get(key);
			}
		}
	}

	@Override
	public V put(C key, V value) {
		V previous = null;
		if (key == null || value == null) {
			DebugLog.log(MESSAGES[1]);
		} else {
			synchronized (this) {
				totalWeight += Math.abs(sizeOf(key, value));
				previous = entries.put(key, value);
				if (previous != null) {
					totalWeight -= Math.abs(sizeOf(key, previous));
				}
			}
			if (previous != null) {
				onEvict(previous);
			}
			evictIfNeeded();
		}
		return previous;
	}

	@Override
	public synchronized void clear() {
		if (entries != null) {
			entries.clear();
		}
		totalWeight = 0;
	}

	/**
	 * Poids d'une entrée, par défaut un élément vaut 1
	 */
	protected int sizeOf(C key, V value) {
		return 1;
	}

	@Override
	public V remove(C key) {
		if (key == null) {
			return null;
		}
		V previous;
		synchronized (this) {
			previous = entries.remove(key);
			if (previous != null) {
				totalWeight -= sizeOf(key, previous);
			}
		}
		if (previous != null) {
			onEvict(previous);
		}

		return previous;
	}

	/**
	 * Appelé quand un item est supprimé.
	 */
	protected void onEvict(V previous) {
		//do nothing
	}

}
