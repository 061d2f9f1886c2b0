package fr.pcsoft.wdjava.framework.ihm;

/**
 * Objet de l'interface que l'on peut retrouver par son nom (fenêtre, champ, option de menu).
 */
public interface ResolvableObject
{
}
