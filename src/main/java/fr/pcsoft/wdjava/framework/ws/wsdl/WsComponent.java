/*
 * Base of WSDL components. It carries the component's XML qualified name and the Schema that
 * contains it, and it reaches the definitions through that container.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

public abstract class WsComponent implements WsNode
{

	private Schema container = null;
	private QualifiedName xmlNode = null;
	private boolean placeholder = false;

	public WsComponent(QualifiedName xmlNode)
	{
		this.xmlNode = xmlNode;
	}

	/**
	 * The placeholder flag is left untouched.
	 */
	@Override
	public void reset()
	{
		container = null;
		xmlNode = null;
	}

	final void setContainer(Schema prnt) { container = prnt; }

	/** Vrai tant que le composant n'est connu que par une référence (pas encore déclaré). */
	final void setPlaceholder(boolean placeholder) { this.placeholder = placeholder; }

    /**
     * Requires setContainer first; without a container this throws NullPointerException.
     */
    @Override
    public Definitions getDefinition()
    {
        return container.getDefinition();
    }

	public Schema getContainer() { return container; }

	public final QualifiedName getXmlNode(){ return xmlNode; }

}
