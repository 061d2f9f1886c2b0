/*
 * Base of the generated procedure collections, whose static helpers push and pop a global
 * procedure on the calling thread's pcode stack.
 */
package fr.pcsoft.wdjava.framework.projet;

/**
 * Base des collections de procédures globales générées. Leurs procédures, publiques et statiques,
 * se trouvent par leur nom (voir {@link WDProjet#setNomCollectionProcedure(String[])}).
 */
public abstract class WDCollProc
{
	/**
	 * Déclare sur la pile d'appel l'exécution de la procédure globale nommée.
	 */
	protected static void initExecProcGlobale(String nomProcedure)
	{
		// Must be paired with finExecProcGlobale on the same thread, since the stack is looked up
		// per thread.
		WDAppelContexte.getContexte().initPCodeExecProcGlobale(nomProcedure);
	}

	/**
	 * Déclare la fin de la procédure globale en cours.
	 */
	protected static void finExecProcGlobale()
	{
		WDAppelContexte.getContexte().finPCode();
	}
}
