package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileFilter;

/**
 * DirectoryOnlyFilter
 * Filtre spécifiqur pour ne accepter que les répertoires
 *
 */
final class DirectoryOnlyFilter implements FileFilter
{
	public boolean accept(File pathname)
	{
		return pathname.isDirectory();
	}
}
