package fr.pcsoft.wdjava.framework.ihm.laf.color;

/**
 * Interface représentant une valeur de couleur.
 * <p>
 */
public interface ColorValue {

  /**
   * Obtient la valeur ARGB.
   * @return Valeur ARGB de la couleur.
   */
  int getArgb();

  /**
   * Obtient la couleur correspondante pour la plateforme.
   * @return Couleur plateforme.
   */
  int getPlatformColor();

  /**
   * Indique si c'est une couleur systeme.
   * @return Status couleur systeme.
   */
  boolean isSystemColor();
}
