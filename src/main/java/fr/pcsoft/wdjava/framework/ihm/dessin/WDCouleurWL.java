package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Type WLangage des couleurs : type des éléments de la collection des pixels d'une image.
 */
public abstract class WDCouleurWL extends WDObjet {
}
