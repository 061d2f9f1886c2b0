package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ onglet : un conteneur dont les champs sont répartis dans des volets.
 */
public interface ConteneurOnglet
{
}
