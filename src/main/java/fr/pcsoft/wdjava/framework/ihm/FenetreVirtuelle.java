package fr.pcsoft.wdjava.framework.ihm;

/**
 * Fenêtre sans activité propre (fenêtre interne) : ses procédures locales se cherchent comme celles
 * d'une fenêtre.
 */
public interface FenetreVirtuelle
{
}
