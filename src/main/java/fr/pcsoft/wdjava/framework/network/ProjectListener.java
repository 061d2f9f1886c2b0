/*
 * Resets WifiNetworkManager's state when the project closes; title changes and low memory are
 * ignored.
 */
package fr.pcsoft.wdjava.framework.network;

import fr.pcsoft.wdjava.framework.projet.EcouteurProjet;

final class ProjectListener implements EcouteurProjet
{
	@Override
	public void onChangementTitre(String sNouveauTitre)
	{
	}

	@Override
	public void onFermetureProjet()
	{
		WifiNetworkManager.reset();
	}

	@Override
	public void onLowMemory()
	{
	}
}
