package fr.pcsoft.wdjava.framework.network;

import fr.pcsoft.wdjava.framework.projet.ProjetObserver;

final class ProjectListener implements ProjetObserver
{
	@Override
	public void onChangementTitre(String sNouveauTitre)
	{
	}

	@Override
	public void onFermetureProjet()
	{
		WifiHelper.terminate();
	}

	@Override
	public void onLowMemory()
	{
	}
}
