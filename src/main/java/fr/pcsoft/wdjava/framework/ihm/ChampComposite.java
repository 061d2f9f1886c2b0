package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ composite (champ constitué d'autres champs) ; une fenêtre maximisée n'anime pas son ouverture
 * depuis un champ qui n'est ni composite ni dans un champ composite.
 */
public interface ChampComposite
{
}
