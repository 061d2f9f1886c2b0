package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.util.Comparator;

/**
 * FilePathComparator
 * Comparateur de fichier basé sur le chemin uniquement
 */
final class FilePathComparator implements Comparator
{
	/**
	* Compare deux objets File et retourne la comparaison de leur chemin respectif sans tenir compte des majuscules/minuscules
	* @param oFile1
	* 		premier File
	* @param oFile2
	* 		second File
	* @return la Comparaison de leur chemin respectif
	* @see Comparator#compare(Object, Object)
	*/
	public int compare(Object oFile1, Object oFile2)
	{
		return ((File)oFile1).getPath().compareToIgnoreCase(((File)oFile2).getPath());
	}
}
