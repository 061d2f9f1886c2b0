/*
 * Describes a named message part that keeps a location string and a back-reference to its
 * WsBinding, through which getDefinition reaches the owning Definitions, or null before
 * setBinding.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

/**
 * Représente un Part
 */
public class Part implements WsNode {
	private WsBinding message = null;
	private String name = "";
	private String type = "";



	/**
	 * Null names become empty strings.
	 */
	public Part(String name) {
		this.name = name != null ? name : "";
	}

	@Override
	public void reset() {
		message = null;
		name = null;
	}

	final void setBinding(WsBinding message) {
		this.message = message;
	}

	final void setLocation(String type) {
		this.type = type;
	}

	@Override
	public Definitions getDefinition() {
		return message != null ? message.getDefinition() : null;
	}

	
	public final String getName() {
		return name;
	}

	public final String getLocation() {
		return type;
	}

	public final WsBinding getBinding() {
		return message;
	}

}
