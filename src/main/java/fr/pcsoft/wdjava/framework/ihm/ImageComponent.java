package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ qui affiche une image (obtenu par checkType sur un champ).
 */
public interface ImageComponent
{
	/**
	 * Convertit en place une position (x, y) du champ en position dans l'image affichée.
	 */
	void convertirPositionDansImage(int[] position);
}
