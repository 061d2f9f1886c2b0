package fr.pcsoft.wdjava.api.WDSTD;

/**
 * Fonctions WLangage diverses de la plateforme Android ; les fonctions communes (Hasard...) viennent de
 * {@link WDAPIDiversSTD_Commun}.
 */
public class WDAPIDiversSTD extends WDAPIDiversSTD_Commun
{
}
