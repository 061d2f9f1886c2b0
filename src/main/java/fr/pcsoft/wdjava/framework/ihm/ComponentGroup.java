package fr.pcsoft.wdjava.framework.ihm;

/**
 * Groupe de champs (regroupement de champs d'une fenêtre).
 */
public interface ComponentGroup
{
}
