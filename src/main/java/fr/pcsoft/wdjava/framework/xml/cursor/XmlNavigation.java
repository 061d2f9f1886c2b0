/*
 * Holds the state of one search over a DOM tree: name, enabled flag, level, search rule,
 * case-insensitivity bit, finished flag, count, a stack and the current node. Only name, node and
 * enabled have setters; reset clears name, stack and node but keeps the other fields.
 */
package fr.pcsoft.wdjava.framework.xml.cursor;

import java.util.Stack;

import org.w3c.dom.Node;

public class XmlNavigation {
	private String name=null;
	private boolean enabled = false;
	private int level = 1;
	private int count=1;
	private boolean finished = false;
	private int offset = 0;
	private boolean caseInsensitive = false;
	private Stack stack=new Stack();
	private Node node=null;

	public XmlNavigation(String name,boolean enabled , int level, int offset,boolean finished ,int count) {
		this.name = name;
		this.enabled = enabled;
		this.level = level;
		// 0x10 : recherche sans tenir compte de la casse, le reste est la règle de recherche
		this.caseInsensitive = (offset & 0x10) == 0x10;
		// Example: offset 0x13 gives caseInsensitive true and a stored rule of 0x03.
		this.offset = offset & ~0x10;
		this.finished = finished;
		this.count = count;
		
		
	}

	public void setName(String pName) {
		name=pName;

	}

	public void setNode(Node node2) {
		node=node2;
	}

	public void setEnabled(boolean pEnabled) {
		enabled=pEnabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void reset() {
		name=null;
		if(stack!=null) {
			stack.clear();
			// The stack is set to null, so getStack returns null after reset.
			stack=null;
		}
		node=null;
	}

	public boolean isFinished() {
		return finished;
	}

	public int getOffset() {
		return offset;
	}

	public boolean isCaseInsensitive() {
		return caseInsensitive;
	}

	public int getCount() {
		return count;
	}



	public Node getNode() {
		return node;
	}

	public int getLevel() {
		return level;
	}
	
	public String getName() {
		return name;
	}
	
	
	
	public Stack getStack() {
		return stack ;
	}
}
