package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileFilter;

/**
 *	Classe permettant de filtrer une liste uniquement les répertoires
 */
final class DirectoryFilter implements FileFilter
{
	public boolean accept(File pathname)
	{
		return pathname.isDirectory();
	}
}
