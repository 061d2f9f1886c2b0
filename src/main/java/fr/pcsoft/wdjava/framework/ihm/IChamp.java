package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ d'une fenêtre.
 */
public interface IChamp extends ObjetAPCode
{
}
