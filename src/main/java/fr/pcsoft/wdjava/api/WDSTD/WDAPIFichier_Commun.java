package fr.pcsoft.wdjava.api.WDSTD;

/**
 * Fonctions WLangage sur les fichiers communes aux plateformes ; les fonctions propres à Android
 * (fRepDonnees : répertoire des fichiers de l'application...) sont dans {@link WDAPIFichier}.
 */
public class WDAPIFichier_Commun
{
}
