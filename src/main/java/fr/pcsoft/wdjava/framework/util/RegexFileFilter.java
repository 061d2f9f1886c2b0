package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Permet de faire un filtre d'un nom de fichier selon un patern possédant une syntaxe proche d'un
 * wilcard (DOS, Unix ...)
 * avec les jokers '*' et '?'
 * Conversion en pattern proche d'une r-expr Java, frontend de MatchingString
 */
public class RegexFileFilter implements FileFilter
{
	String 		filterText = "";

	Pattern		pattern;

	public RegexFileFilter(String sPattern)
	{
		pattern = Pattern.compile(ByteUtils.toRegex(sPattern,true),Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	}
	
	/**
	 * Retourne vrai si le fichier passé en paramètre correspond au filtre,
	 * faux dans le cas contraire
	 * @param f le fichier à comparer au filtre
	 * @return vrai si le fichier passé en paramètre correspond au filtre,
	 * faux dans le cas contraire
	 * @see java.io.FileFilter#accept(java.io.File)
	 */	
	public boolean accept(File f)
	{
		if(f.isDirectory())
			return false;
		
		Matcher m = pattern.matcher(f.getName());
		return m.matches();


	}

}
