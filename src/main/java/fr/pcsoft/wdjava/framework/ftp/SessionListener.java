/*
 * Project listener that reacts only to the project closing, by calling DateRequest.closeAll; title
 * changes and low memory are ignored.
 */
package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.projet.EcouteurProjet;

/**
 * Ferme les sessions FTP ouvertes à la fermeture du projet.
 */
final class SessionListener implements EcouteurProjet
{
	@Override
	public void onChangementTitre( final String titre )
	{
	}

	@Override
	public void onFermetureProjet()
	{
		DateRequest.closeAll();
	}

	@Override
	public void onLowMemory()
	{
	}
}
