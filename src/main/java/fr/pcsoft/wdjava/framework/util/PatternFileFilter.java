package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Filtre sur le filename.<br>
 * Le <code>Pattern</code> est compilé une fois pour toute à construction de l'objet.<br>
 * La méthode <i>accept(File,String)</i> doit être rapide !<br>
 */
public class PatternFileFilter implements FilenameFilter{

    String   placeholder="";
    // le pattern à vérifier
    Pattern pattern;

    /**
     * Le motif est compilé.<br>
     * 
     * @param pattern le motif du nom de fichier
     */
    public PatternFileFilter(String pattern){
    	this.pattern = Pattern.compile(ByteUtils.toRegex(pattern,true),Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    /**
     * Test le pattern compilé de l'objet et filenameToTest.<br>
     * Le filename courant n'est pas utilisé.<br>
     */
    @Override
	public boolean accept(File dir, String filenameToTest){
        return pattern.matcher(filenameToTest).matches();
    }
}
