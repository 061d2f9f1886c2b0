/*
 * Static holder for gesture variables; Direction is one shared WDEntier, which is 0 before any
 * swipe.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Variables du geste en cours, lues par les traitements de geste (balayage...).
 */
public final class WDGesture
{
	/** Direction du dernier balayage : 1 vers la droite, 2 vers la gauche. */
	public static final WDEntier Direction = new WDEntier(0);

	private WDGesture()
	{
	}
}
