package fr.pcsoft.wdjava.framework.hf;

/**
 * Fichier de données HFSQL auquel une variable (structure, objet) est liée par
 * {@link fr.pcsoft.wdjava.framework.ihm.binding.FichierBinder#binderFichier}.
 */
public interface FichierHF {
}
