package fr.pcsoft.wdjava.framework.ihm.binding;

import fr.pcsoft.wdjava.framework.hf.ItemLookup;

public interface FichierBinder
{
	/**
	 * Permet de définir le fichier utilisé par le binder.
	 * 
	 * @param pFichier le fichier à utiliser.
	 * @param pLoadPos option de liaison.
	 */
	public void binderFichier(ItemLookup pFichier,boolean pLoadPos);
}
