package fr.pcsoft.wdjava.framework.context;

/**
 * Interface qui doivent implémenter les classes qui peuvent être libérées de la mémoire.<br>
 */
public interface Releasable {
	
	/**
	 * Libérer les ressources.<br>
	 */
	void release();
}
