package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDTypeComplexe;

/**
 * Base des collections d'éléments qui ne sont pas des tableaux.
 */
public abstract class ElementCollection extends WDTypeComplexe implements ICollection {
}
