/*
 * Groups a navigation, a root node and two flags; reset clears only navigation and root.
 */
package fr.pcsoft.wdjava.framework.xml.cursor;

import org.w3c.dom.Node;

public class XmlContext {
	XmlNavigation navigation = null;
	boolean modified = false;
	boolean active = true;
	Node rootNode = null;

	public void reset() {
		this.navigation = null;
		this.rootNode = null;
	}

}
