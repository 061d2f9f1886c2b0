package fr.pcsoft.wdjava.framework.xml.lecture;

import fr.pcsoft.wdjava.framework.xml.XmlException;

/**
 * Lecture d'un document XML par déplacement d'une position courante sur ses noeuds.
 */
public interface LecteurXML {

    /** Va au premier fils du noeud courant ; faux s'il n'en a pas. */
    boolean allerPremierFils() throws XmlException;

    /** Va au noeud suivant de même niveau ; faux s'il n'y en a pas. */
    boolean allerSuivant() throws XmlException;

    /** Avance dans le noeud trouvé par {@link #lireAttribut(String)}. */
    void avancer() throws XmlException;

    /** Type du noeud courant (1 pour un élément). */
    int getTypeNoeud() throws XmlException;

    /** Nom du noeud courant. */
    String getNomElement() throws XmlException;

    /** Valeur (texte) du noeud courant. */
    String getValeur() throws XmlException;

    /** Position courante, pour y revenir avec {@link #setPosition(int, int)}. */
    int getPosition() throws XmlException;

    /** Revient à une position mémorisée. */
    void setPosition(int position, int options) throws XmlException;

    /**
     * Déclare la recherche d'un noeud (attribut ou balise) de nom donné à partir du noeud courant.
     *
     * @param nom nom recherché
     * @param avecFils vrai pour chercher aussi dans les fils
     * @param niveau niveau de la recherche
     * @param decalage décalage de la recherche
     * @param garderSelection vrai pour garder la sélection courante
     * @param nombre nombre d'occurrences recherchées
     */
    void declarerAttribut(String nom, boolean avecFils, int niveau, int decalage, boolean garderSelection,
            int nombre) throws XmlException;

    /** Va au noeud déclaré par {@link #declarerAttribut}, de valeur donnée (null pour toute valeur) ; faux s'il n'existe pas. */
    boolean lireAttribut(String valeur) throws XmlException;

    /** Termine la recherche déclarée par {@link #declarerAttribut}. */
    void finAttribut() throws XmlException;
}
