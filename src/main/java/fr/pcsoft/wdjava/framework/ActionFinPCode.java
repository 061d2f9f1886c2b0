/*
 * Single-method callback that is run when a pcode finishes.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Action exécutée à la fin d'un pcode (voir WDContexte.enregistrerActionFinPCode).
 */
public interface ActionFinPCode
{
	void executer();
}
