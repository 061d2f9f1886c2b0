package fr.pcsoft.wdjava.framework.file;

import fr.pcsoft.wdjava.framework.projet.ProjectListener;

final class ProjectEventHandler implements ProjectListener
{
	@Override
	public void onFermetureProjet()
	{
		FileState.reset();
	}

	@Override
	public void onChangementTitre(String p_sNewTitre)
	{
	}

	@Override
	public void onLowMemory()
	{
	}

}
