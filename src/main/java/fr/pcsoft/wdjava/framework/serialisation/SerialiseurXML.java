package fr.pcsoft.wdjava.framework.serialisation;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.io.IOException;

/**
 * Écriture de la sérialisation XML d'une variable (tableau, tableau associatif, objet).
 */
public interface SerialiseurXML {

    /** Écrit une ligne au niveau d'indentation courant. */
    void ecrire(String texte) throws IOException;

    /** Augmente d'un cran l'indentation des lignes suivantes. */
    void incrementerIndentation();

    /** Diminue d'un cran l'indentation des lignes suivantes. */
    void decrementerIndentation();

    /** Écrit une valeur sous une balise de nom donné (valeur simple, tableau ou objet). */
    void ecrireValeur(String nomBalise, WDObjet valeur) throws IOException;

    /** Nom de la balise sous laquelle la variable en cours est écrite. */
    String getNomBalise();

    /**
     * Identifiant d'un objet dans le document, qui permet de le désigner depuis d'autres objets.
     *
     * @param reference vrai pour l'identifiant d'une référence à l'objet, faux pour l'objet lui-même
     */
    String getIdentifiant(WDObjet objet, boolean reference);
}
