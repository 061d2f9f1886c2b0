/*
 * Declares a single accessor that returns the values as a WDObjet array.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Zone répétée liée à un fichier : valeurs de ses cellules à écrire dans la rubrique liée.
 */
public interface ZoneRepeteeSource
{
	WDObjet[] getValeurCelluleLiaisonFichier();
}
