package fr.pcsoft.wdjava.framework.util;

import java.io.File;

/**
 * Cette classe sert à mettre en cache les résultats d'un listage de fichier de façon à eviter de chercher deux fois la même liste
 * Cette classe est Singleton
 */
class FileListCache
{
	// Variable contenant la liste (sous forme de fichier)
	File[] files;
	// Compteur indiquant le prochain fichier à examiner
	int index;
	// Indicateur qui permet d'activer ou désactiver le cache
	boolean enabled;

	// Instance Singleton
	private static FileListCache instance=new FileListCache();

	private FileListCache()
	{
		this.files=null;
		this.index=0;
		this.enabled=true;
	}

	static FileListCache getInstance()
	{
		return instance;
	}

}
