/*
 * Exposes TimerSys. It forwards the procedure name, the period and the timer number to
 * TimerRegistry.schedule and wraps the number that call returns.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.timer.TimerRegistry;

/**
 * Fonctions WLangage des timers.
 */
public class WDAPITimer
{
	/**
	 * TimerSys : appelle périodiquement une procédure, cherchée par son nom. Un timer de même numéro
	 * déjà lancé est remplacé. Le timer est lié à la fenêtre en cours et s'arrête à sa fermeture.
	 *
	 * @param nomProcedure nom de la procédure à appeler (sans paramètre).
	 * @param duree période en centièmes de seconde.
	 * @param numero numéro du timer.
	 * @return le numéro du timer.
	 */
	public static WDEntier timerSys(WDObjet nomProcedure, int duree, long numero)
	{
		// The procedure is passed by its name, taken from getString, so finding the procedure
		// happens inside the registry and not here.
		return new WDEntier(TimerRegistry.schedule(nomProcedure.getString(), duree, numero, true));
	}
}
