package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.net.SocketRegistry;

/**
 * Entier dont la valeur règle les options réseau partagées.
 */
final class WiFiModeEntier extends WDEntier
{
	/**
	 * Modifie la valeur et met à jour les options de réutilisation d'adresse et d'optimisation des trames.
	 */
	@Override
	public void setValeur(int _nVal)
	{
		synchronized (this)
		{
			super.setValeur(_nVal);
			switch (_nVal)
			{
				case 0 :
					SocketRegistry.ms_bReutilisationAdresse = true;
					SocketRegistry.ms_bOptimiseTrameReseau = true;
					break;

				case 4 :
					SocketRegistry.ms_bReutilisationAdresse = false;
					break;

				case 1 :
					SocketRegistry.ms_bOptimiseTrameReseau = false;
					break;
			}
		}
	}

	@Override
	public void setValeur(WDObjet _objValeur)
	{
		setValeur(_objValeur.getInt());
	}
}
