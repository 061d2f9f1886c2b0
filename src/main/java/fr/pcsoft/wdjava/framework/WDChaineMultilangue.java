/*
 * Picks one translation from the texts of a multilingual string. The language index sits in a
 * static field shared by every caller, so setIndiceLangue changes the result of all later calls.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Texte multilingue : un texte par langue du projet, dans l'ordre des langues du projet.
 */
public final class WDChaineMultilangue {

    /** Indice de la langue courante parmi les langues du projet. */
    private static int ms_nIndiceLangue = 0;

    private WDChaineMultilangue() {
    }

    /**
     * Change la langue courante.
     *
     * @param indice indice de la langue parmi les langues du projet (0 pour la première)
     */
    public static void setIndiceLangue(int indice) {
        ms_nIndiceLangue = indice;
    }

    /**
     * Texte de la langue courante ; celui de la première langue si l'indice courant est hors des textes ou si
     * le texte n'est pas traduit dans la langue courante.
     */
    public static String getString(String... textes) {
        // With the texts ("Oui", "", "Ja") and index 1, the second text is empty, so "Oui" is
        // returned. With index 5 or -1 the first text is returned as well, and with no texts at
        // all the result is "".
        if (ms_nIndiceLangue >= 0 && ms_nIndiceLangue < textes.length && !textes[ms_nIndiceLangue].isEmpty()) {
            return textes[ms_nIndiceLangue];
        }
        return textes.length > 0 ? textes[0] : "";
    }
}
