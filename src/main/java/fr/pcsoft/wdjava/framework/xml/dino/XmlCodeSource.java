package fr.pcsoft.wdjava.framework.xml.dino;

import fr.pcsoft.wdjava.framework.xml.XmlException;

/**
 * Interface à mettre en oeuvre pour permettre la sérialisation de son code en XML.
 */
public interface XmlCodeSource {
  
  /**
   * Permet d'obtenir le code XML représentant le fonctionnement d'un objet sous forme de chaine.
   * 
   * @param isSource
   *          <code>true</code> si l'élément doit renvoyer la représentation XML de sa version
   *          Source, <code>false</code> si il doit renvoyer la représentation XML de sa version
   *          Compilée.
   * 
   * @return le code XML.
   * @throws XmlException
   *           en cas d'erreur lors de l'écriture du code XML.
   */
  public String getCodeXML(boolean isSource) throws XmlException;
  

}
