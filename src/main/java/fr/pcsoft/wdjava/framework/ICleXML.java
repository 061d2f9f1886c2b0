package fr.pcsoft.wdjava.framework;

/**
 * Clé d'un tableau associatif écrite lors de la sérialisation XML du tableau.
 */
public interface ICleXML {

    /** Nom du type de la clé écrit dans le XML, chaîne vide pour le type par défaut. */
    String getTypeXMLPourSerialisation();

    /** Valeur de la clé écrite dans le XML. */
    String getValeurXMLPourSerialisation();
}
