package fr.pcsoft.wdjava.framework.cache;

/**
 * Représente un cache qui met en relation une clé {@link C} avec une valeur
 * {@link V}.
 */
public interface Cache<C, V> {

	/**
	 * Retourne la valeur associée à une clef donnée.
	 *
	 * @param key la clef.
	 * @return la valeur associé à la clef.
	 */
	V get(C key);

	/**
	 * Ajoute ou remplace, si elle existe déjà, la valeur associée à une clef dans le cache.
	 *
	 * @param key   la clef à ajouter au cache.
	 * @param value la valeur associée à la clef.
	 * @return la valeur précédemment associée à la clef ou {@code null} s'il n'y en a pas.
	 */
	V put(C key, V value);

	/**
	 * Vide le cache.
	 */
	void clear();

	/**
	 * Supprime l'association d'une valeur avec une clef donnée.
	 *
	 * @param key la clef à supprimer.
	 * @return la valeur associée à la clef ou {@code null} s'il n'y en a pas.
	 */
	V remove(C key);

}
