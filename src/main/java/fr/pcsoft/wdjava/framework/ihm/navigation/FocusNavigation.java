package fr.pcsoft.wdjava.framework.ihm.navigation;

import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.FenetreBase;

/**
 * <p/>
 * Classe qui permet de gérer la navigation du focus entre les champs d'une fenêtre
 *
 **/
public class FocusNavigation extends ElementNavigation {
  protected static FocusNavigation instance = null;

  /**
   * Constructeur. Rendre <code>private</code> le constructeur de la classe empêche son
   * instanciation hors de la classe par le mécanisme <code>new XXX(...)</code>.
   */
  private FocusNavigation() {
  }

  /**
   * Renvoie l'instance unique de la classe, créée au premier appel.
   *
   * @return l'instance unique de FocusNavigation
   */
  public static final FocusNavigation getInstance() {
    if (instance == null) instance = new FocusNavigation();
    return instance;
  }

  /**
   * Cet élément récupère à partir de la fenêtre l'élément navigable suivant et lui donne le focus.
   *
   * @return si la navigation a eu lieu
   */
  public boolean focusSuivant() {
    if (actif) {
      FenetreBase fenetre = getFenetre();
      if (fenetre != null) {
        AltitudeItem champ = fenetre.getChampNavigableSuivant();
        if (champ != null) {
          champ.prendreFocus();
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Cet élément récupère à partir de la fenêtre l'élément navigable précédent et lui donne le
   * focus.
   *
   * @return si la navigation a eu lieu
   */
  public boolean focusPrecedent() {
    if (actif) {
      FenetreBase fenetre = getFenetre();
      if (fenetre != null) {
        AltitudeItem champ = fenetre.getChampNavigablePrecedent();
        if (champ != null) {
          champ.prendreFocus();
          return true;
        }
      }
    }
    return false;
  }
}
