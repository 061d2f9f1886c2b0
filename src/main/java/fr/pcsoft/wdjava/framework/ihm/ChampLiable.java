package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ qui peut être lié à une source de données (fichier, rubrique).
 */
public interface ChampLiable
{
}
