/*
 * Declares cursor operations to configure a search, move by index or node, release state, and
 * query count, index, start/end position, path and value; most may throw XmlException.
 */
package fr.pcsoft.wdjava.framework.xml.cursor;

import fr.pcsoft.wdjava.framework.xml.XmlException;

import org.w3c.dom.Node;

public interface XmlCursor2 {
	String getValue() throws XmlException ;
	/**
	 * The cache's storeValue passes a value string, a content flag, two bit masks, an append flag
	 * and a mode here, then calls contains(null).
	 */
	void configure(String prefix, boolean reset, int selectionMode, int insertionMode,boolean append,int mode) throws XmlException ;
	boolean seek(int index,int keepMove) throws XmlException ;
	boolean selectNode(Node node) throws XmlException ;
	void release();
	boolean contains(Node checkNode) throws XmlException ;
	boolean hasMore() throws XmlException ;
	int getCount() throws XmlException ;
	int getIndex() throws XmlException ;
	boolean isAtStart() throws XmlException ;
	boolean isAtEnd() throws XmlException ;
	String getPath() throws XmlException ;
	

}
