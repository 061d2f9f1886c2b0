package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Description d'une valeur associée à un élément XML.<br>
 * Chaque élément XML correspond à une valeur associée.
 * 
 */
public interface XmlNode {

	/**
	 * Retourne le nom de cet élément.<br>
	 * @return :	le nom de cet élément.
	 */
	public String getName();

	/**
	 * Indique si cet élément est vide.<br>
	 * Un élément est vide si il ne contient aucune valeur.
	 * 
	 * @return :	<code>true</code> si l'élément est vide, <code>false</code>
	 *         sinon.
	 */
	public boolean isEmpty();

	/**
	 * Retourne la valeur associée à ce XmlNode.<br>
	 * @return :	la valeur associée à ce XmlNode.
	 */
	public Object getValue();

	/**
	 * Retourne la clase associée à la "primitve" représentée par cet élément.<br>
	 * @return :	la classe associée à la "primitive" représentée par cet élément.
	 */
	public Class getType();

	/**
	 * Indique si cet élément est une feuille.<br>
	 * 
	 * @return :	<code>true</code> si cet élément est une feuille,
	 *         <code>false</code> sinon.
	 */
	public boolean isLeaf();

	/**
	 * Indique le namespace associé à cet élément.<br>
	 * @return :	le namespace associé à cet élément.
	 */
	public String getNamespace();

	/**
	 * Définit la valeur associée à ce XmlNode au format WD.<br>
	 * 
	 * @param valeur :	la valeur associée à ce XmlNode.
	 */
	public void setWdValue(WDObjet valeur);

	/**
	 * Définit la valeur associée à ce XmlNode.<br>
	 * @param o :	la valeur associée à ce XmlNode.
	 */
	public void setValue(Object o);

	/**
	 * Définit le nom de l'élément associé à ce XmlNode.<br>
	 * @param name :	le nom de l'élément associé à ce XmlNode.
	 */
	public void setName(String name);

	/**
	 * Clone ce XmlNode.<br>
	 * Attention : il s'agit d'un clone et non d'une copie. (au niveau de tout
	 * l'arbre)
	 * 
	 * @return :	le clone de ce XmlNode.
	 */
	public XmlNode copy();

	/**
	 * Remttre ce noeud dans l'état initial.<br>
	 * 
	 */
	public void reset();

	/**
	 * Retourne la valeur associée à ce XmlNode au format WD.<br>
	 * @return WDObjet :	la valeur associée à ce XmlNode au format WD.
	 */
	public WDObjet getWdValue();

}
