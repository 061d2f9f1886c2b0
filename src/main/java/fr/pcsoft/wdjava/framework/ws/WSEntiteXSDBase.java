/*
 * Abstract XSD wrapper that is also a collection; WDWSEntiteXSD.setValeur hands collection values
 * to applyValue only for subclasses of this type.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.collection.ICollection;
import fr.pcsoft.wdjava.framework.ws.wsdl.Definitions;
import fr.pcsoft.wdjava.framework.ws.schema.SchemaComponent;

abstract class WSEntiteXSDBase extends WDWSEntiteXSD implements ICollection
{
	WSEntiteXSDBase(Definitions _wsdl, SchemaComponent _entite)
	{
		super(_wsdl, _entite);
	}

	public abstract void applyValue(ICollection _in);
}
