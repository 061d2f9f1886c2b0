/*
 * Keeps one SchemaDocument per call to addEndpoint and searches them for operations and types in
 * the order they were added. A key that is a QualifiedName is used unchanged. Any other key is
 * turned into a local name qualified by each document's own namespace in turn. The first non-null
 * result wins.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.ws.schema.SchemaComponent;
import fr.pcsoft.wdjava.framework.ws.schema.SchemaDocument;
import fr.pcsoft.wdjava.framework.ws.schema.TypeDefinition;
import fr.pcsoft.wdjava.framework.ws.schema.TypeNode;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.LinkedList;

public class WsEndpointRegistry extends WsComponent
{
	private LinkedList<SchemaDocument> endpoints = null;

	public WsEndpointRegistry()
	{
		super( new QualifiedName("") );
	}

	/**
	 * Each call creates a new document, even for a namespace already added, and marks this
	 * registry as its owner.
	 */
	public SchemaDocument addEndpoint(String namespace)
	{
		SchemaDocument endpoint = new SchemaDocument(namespace);
		endpoint.setOwner( this );

        if ( endpoints == null )
        {
        	endpoints = new LinkedList< SchemaDocument >();
        }

        endpoints.add( endpoint );

        return endpoint;
	}


    /**
     * Example: with documents for namespaces A and then B and the key "op", A is asked for {A}op
     * and then B for {B}op, and the result is null if neither has it. A null key throws
     * NullPointerException once a document exists.
     */
    public final SchemaComponent resolveOperation(Object operationId)
    {
        SchemaComponent operation = null;

        if (this.endpoints != null)
        for (SchemaDocument endpoint : this.endpoints)
        {
            operation = endpoint.find(
                    operationId instanceof QualifiedName?
                            (QualifiedName)operationId : new QualifiedName(endpoint.getNamespace(), operationId.toString()));

            if (
                    operation
                            !=
                            null
            )
            {
                break;
            }
        }

        return operation;
    }



	/**
	 * Performs the same search as resolveOperation, but over type definitions.
	 */
	public final TypeNode findType(Object bindingId)
	{
		TypeDefinition binding = null;

		if ( this.endpoints != null )
		for ( SchemaDocument endpoint : this.endpoints )
		{
			binding = endpoint.findType(
					bindingId instanceof QualifiedName?
							(QualifiedName)bindingId : new QualifiedName(endpoint.getNamespace(), bindingId.toString()));

			if (
					binding
						!=
					null
			)
			{
				break;
			}
		}

		return binding;
	}


	/**
	 * Releases every document before dropping the list.
	 */
	@Override
	public void reset()
	{
		super.reset();

		if ( endpoints != null )
		{
			for ( SchemaDocument wse : endpoints )
			{
				wse.release();
			}

			endpoints.clear();
			endpoints = null;
		}
	}
}
