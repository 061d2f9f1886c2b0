package fr.pcsoft.wdjava.framework;

/**
 * Archive de fichiers (zip...) manipulée par les fonctions d'archive.
 */
public interface Archive {
}
