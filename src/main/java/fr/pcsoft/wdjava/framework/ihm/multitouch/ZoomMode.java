package fr.pcsoft.wdjava.framework.ihm.multitouch;

/**
 * Mode de zoom d'une image au toucher.
 */
public enum ZoomMode
{
	/** Pas de zoom. */
	AUCUN,
	/** Zoom simple (pincement, double tape). */
	SIMPLE
}
