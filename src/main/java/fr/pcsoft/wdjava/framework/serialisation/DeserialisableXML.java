/*
 * Contract for a variable that writes itself through a SerialiseurXML and rebuilds itself from a
 * LecteurXML, with a ContexteXML that reads values and resolves references between objects.
 */
package fr.pcsoft.wdjava.framework.serialisation;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;
import fr.pcsoft.wdjava.framework.xml.lecture.LecteurXML;

import java.io.IOException;

/**
 * Variable qui s'écrit en XML et se relit depuis XML.
 */
public interface DeserialisableXML {

    void serialiser_XML(SerialiseurXML serialiseur) throws IOException;

    /**
     * Relit la variable depuis l'élément courant du lecteur.
     *
     * @throws WDFrameworkException si le XML ne décrit pas une valeur du type de la variable
     */
    void deserialiser_XML(ContexteXML contexte, LecteurXML lecteur) throws WDFrameworkException;
}
