/*
 * Models a WSDL port type as a map of Operation objects keyed by name, plus a resolved flag. Ports
 * are made only by createPort, which points each one back to this table. findPort returns the port
 * whose name matches and, when given, whose input and output names match as well.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.HashMap;
import java.util.Map;

public class WsPortTable extends WsComponent{
    private Map<String,Operation> portMap = null;
    private boolean resolved = false;

    public WsPortTable(QualifiedName xmlNode)
    {
        super(xmlNode);
    }

	/**
	 * A second port with the same name replaces the first in the map.
	 */
	private final void putPort( Operation port )
	{
    	if ( portMap == null )
    	{
    		portMap = new HashMap< String, Operation >();
    	}

    	portMap.put( port.getName(), port );
	}


	final Operation createPort( String name )
	{
		Operation port = new Operation(name);

		port.setPortType( this );
		putPort( port );

		return port;
	}

	/**
	 * Because the keys are names, at most one entry can pass the name test. An input matches when
	 * its name equals the port input's name, or when the port input's name is empty and the
	 * input's name equals getRequestName. Outputs match the same way, using getResponseName. A
	 * null input or output skips that check, while a port that lacks one fails it.
	 */
	public Operation findPort( String name, Named input, Named2 output )
	{
		Operation port = null;

		if ( portMap != null )
		{
			for ( Operation portTest : portMap.values() )
			{
				if ( portTest.getName().equals( name ) )
				{
					boolean flag = true;

					if ( input != null )
					{
						boolean equiv = false;
						Input portInput = portTest.getInput();
						if (portInput != null)
						{
							equiv = input.getName().equals(portInput.getName());
							if ( !equiv )
							{
								equiv = portInput.getName().equals("") &&
								        input.getName().equals(portTest.getRequestName());
							}
						}
						flag &= equiv;
					}

					if ( flag == true )
					{
						if ( output != null )
						{
							boolean equiv = false;
							Output outputTest = portTest.getOutput();

							if (outputTest != null)
							{
								equiv = output.getName().equals(outputTest.getName());
								if ( !equiv )
								{
									equiv = outputTest.getName().equals("") &&
									        output.getName().equals(portTest.getResponseName());
								}
							}
							flag &= equiv;
						}
					}

					if ( flag == true )
					{
						port = portTest;
						break;
					}
				}
			}
		}

		return port;
	}


	@Override
	public void reset()
	{
		super.reset();

		if ( portMap != null )
		{
			for ( Operation port : portMap.values() )
			{
				port.reset();
			}

			portMap.clear();
			portMap = null;
		}
	}


	final void setResolved(boolean resolved){ this.resolved = resolved; }

	public final boolean isResolved(){ return resolved; }
}
