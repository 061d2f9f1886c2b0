package fr.pcsoft.wdjava.framework.serialisation;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.xml.XmlException;
import fr.pcsoft.wdjava.framework.xml.lecture.LecteurXML;

/**
 * Contexte d'une désérialisation XML : lecture des valeurs et résolution des références entre objets.
 */
public interface ContexteXML {

    /**
     * Lit la valeur de l'élément courant du lecteur.
     *
     * @return l'objet ({@link WDObjet}) pour un objet, sinon une valeur dont le texte est la valeur lue ;
     *         null si l'élément est vide
     */
    Object lireValeur(LecteurXML lecteur) throws XmlException;

    /** Objet déjà lu désigné par un identifiant, null si aucun. */
    WDObjet getObjetReference(String identifiant);
}
