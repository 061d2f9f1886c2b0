package fr.pcsoft.wdjava.framework.util;

/**
 * Interface permettant au Looper de tester s'il doit continuer d'attendre la
 * réponse du traitement asynchrone ou il doit rendre la main.
 */
public interface Lifecycle
{
	/**
	 * Indicateur d'opération en cours
	 * 
	 * @return faux si l'exécution se poursuit, vrai si le Looper doit rendre la
	 *         main
	 */
	public boolean isReady();

	/**
	 * Permet de remettre à zéro l'opération.
	 */
	public void reset();
	
	/**
	 * Indique si l'opération est un échéc
	 */
	public boolean hasFailed();
}
