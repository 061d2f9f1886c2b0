package fr.pcsoft.wdjava.framework.ihm.navigation;

import fr.pcsoft.wdjava.framework.ihm.FenetreBase;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

/**
 * <p/>
 * Cette classe représente un élément de navigation
 *
 **/
public abstract class ElementNavigation {
  /** Le conteneur **/
  private WDNamedControl conteneur = null;
  /** Supporte l'activation ou la désactivation de la navigation **/
  protected boolean actif = true;

  /**
   * Renvoie la fenêtre dans laquelle se trouve le WDNamedControl ou null s'il n'est pas défini
   *
   * @return la fenêtre ou null
   */
  public FenetreBase getFenetre() {
    WDNamedControl champ = getConteneur();
    return champ != null ? (champ.isFenetre() ? (FenetreBase) champ : (FenetreBase) champ.getFenetreMere()) : null;
  }

  /**
   * Définit le WDNamedControl associé à l'élément de navigation
   *
   * @param container
   *          le WDNamedControl associé
   **/
  public final void setConteneur(WDNamedControl container) {
    conteneur = container;
  }

  /**
   * Définit si la navigation est autorisée ou pas pour ce champ (par défaut, la navigation est
   * autorisée).
   *
   * @param b
   *          si <code>false</code> la navigation est désactivée.
   **/
  public void setActif(boolean b) {
    actif = b;
  }

  /**
   * Renvoie le WDNamedControl associé à l'élément de navigation
   * @return le WDNamedControl associé à l'élément de navigation
   */
  public final WDNamedControl getConteneur() {
    return conteneur;
  }
}
