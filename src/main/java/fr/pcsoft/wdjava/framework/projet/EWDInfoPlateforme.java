/*
 * Names the reference platform's measurements (screen density, bar heights and screen size) that
 * the generated project supplies.
 */
package fr.pcsoft.wdjava.framework.projet;

/**
 * Informations sur la plateforme de référence (celle pour laquelle les fenêtres ont été dessinées),
 * que donne le projet généré.
 */
public enum EWDInfoPlateforme
{
	DPI_ECRAN,
	HAUTEUR_BARRE_SYSTEME,
	HAUTEUR_BARRE_TITRE,
	HAUTEUR_ACTION_BAR,
	HAUTEUR_BARRE_BAS,
	HAUTEUR_ECRAN,
	LARGEUR_ECRAN
}
