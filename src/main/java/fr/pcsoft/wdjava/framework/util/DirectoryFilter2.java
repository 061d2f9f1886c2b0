package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileFilter;

/**
 * {@link FileFilter} spécialisé utilisé pour récupérer
 * uniquement les dossiers d'un répertoire parent.<br>
 * 
 */
final class DirectoryFilter2 implements FileFilter{

    @Override
    public boolean accept(File file){
        return file.isDirectory();
    }
}
