package fr.pcsoft.wdjava.framework.ihm;

import java.util.Iterator;

/**
 * Champ qui contient d'autres champs.
 */
public interface ChildContainer
{
	/** Itérateur sur les objets fils (des {@link WDNamedControl}). */
	Iterator getLstFils();
}
