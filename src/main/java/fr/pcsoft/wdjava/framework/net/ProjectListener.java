/*
 * Registered by SocketRegistry's static initializer, so closing the project closes every stored
 * connection.
 */
package fr.pcsoft.wdjava.framework.net;

import fr.pcsoft.wdjava.framework.projet.EcouteurProjet;

final class ProjectListener implements EcouteurProjet
{
	@Override
	public void onLowMemory(){}

	@Override
	public void onFermetureProjet()
	{
		// Close failures are ignored, and the closed connections stay registered.
		SocketRegistry.closeAll();
	}

	@Override
	public void onChangementTitre(String pTitreCourant){}
}
