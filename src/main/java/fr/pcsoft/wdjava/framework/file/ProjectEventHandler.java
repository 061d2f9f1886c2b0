/*
 * Project listener that closes every open file handle through FileHandles when the project closes,
 * and ignores title changes and low-memory notices.
 */
package fr.pcsoft.wdjava.framework.file;

import fr.pcsoft.wdjava.framework.projet.EcouteurProjet;

final class ProjectEventHandler implements EcouteurProjet
{
	@Override
	public void onFermetureProjet()
	{
		FileHandles.closeAll();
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
