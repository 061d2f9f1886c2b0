package fr.pcsoft.wdjava.framework.ihm.binding;

import fr.pcsoft.wdjava.framework.hf.FichierHF;

public interface FichierBinder
{
	/**
	 * Permet de définir le fichier utilisé par le binder.
	 * 
	 * @param pFichier le fichier à utiliser.
	 * @param pLoadPos option de liaison.
	 */
	public void binderFichier(FichierHF pFichier,boolean pLoadPos);
}
