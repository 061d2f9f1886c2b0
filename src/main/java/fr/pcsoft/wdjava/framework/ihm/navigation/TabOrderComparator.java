package fr.pcsoft.wdjava.framework.ihm.navigation;

import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

import java.util.Comparator;

/**
 * <p/>
 * Le comparator qui permet de classer les WDNamedControl en fonction de leurs tabulations. Nécessaire
 * pour la navigation.
 *
 **/
public class TabOrderComparator implements Comparator<Object> {

  /** {@inheritDoc} **/
  @Override
  public int compare(Object champ1,Object champ2) {
    final int tab1 = ((WDNamedControl) champ1)._getNumTab();
    final int tab2 = ((WDNamedControl) champ2)._getNumTab();
    if (tab1 == tab2) return 0;
    return tab1 > tab2 ? 1 : -1;
  }
}
