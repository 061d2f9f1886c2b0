package fr.pcsoft.wdjava.framework.ihm;

/**
 * Objet de l'interface qui porte des traitements (pcodes) : fenêtre, champ. Un conteneur l'enregistre
 * sous son nom ({@link WDNamedControl#ajouter(String, ObjetAPCode)}).
 */
public interface ObjetAPCode
{
	/** Nom de l'objet. */
	String _getNom();
}
