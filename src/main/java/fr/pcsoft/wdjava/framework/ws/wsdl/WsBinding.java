/*
 * Models a WSDL binding. It holds a link to its port table, the operations created through it, a
 * SOAP version, a literal-use flag and a default style. Operations are made only by
 * createOperation, which points each one back to this binding so that WsOperation.getStyle can
 * fall back on the binding's style. reset resets every operation and then drops the list.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ws.soap.SoapVersion;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.util.Iterator;
import java.util.LinkedList;

public class WsBinding extends WsComponent
{
	private WsPortTable portTypes = null;

	/**
	 * Created lazily, so getOperations returns null rather than an empty iterator until the first
	 * operation exists.
	 */
	private LinkedList< WsOperation > operations = null;

	private boolean literalUse = false;

    /**
     * These defaults, SOAP 1.1 and RPC style, apply until the setters run.
     */
    private SoapVersion encodingVersion = SoapVersion.VERSION_11;
	private OperationStyle bindingStyle = OperationStyle.RPC;

	public WsBinding(QualifiedName xml)
	{
		super(xml);
	}

	private final void addOperation( WsOperation op )
	{
    	if ( operations == null )
    	{
    		operations = new LinkedList<>();
    	}

    	operations.add( op );
	}

	@Override
	public void reset()
	{
		super.reset();

        portTypes = null;

        if (operations != null)
        {
            for (WsOperation _part : operations)
            {
                _part.reset();
            }
            operations.clear();
            operations = null;
        }
    }

	final void setPortType(WsPortTable portTypes ){ this.portTypes = portTypes; }
	final void setVersion(SoapVersion version){ encodingVersion = version; }

	/**
	 * A null style keeps the current one. A case-insensitive match with BINDING_DOCUMENT selects
	 * DOCUMENT. Anything else becomes RPC, and DebugLog is told whether the value matched
	 * BINDING_RPC.
	 */
	final void setBindingStyle(String bindingStyle)  {
        if(bindingStyle!=null)
        {
            if (bindingStyle.equalsIgnoreCase(BINDING_DOCUMENT))
            {
                this.bindingStyle = OperationStyle.DOCUMENT;
            }
            else
            {
                DebugLog.logWithFlag(bindingStyle.equalsIgnoreCase(BINDING_RPC),ASSERT_MESSAGE);
                this.bindingStyle = OperationStyle.RPC;
            }
        }

    }

	final void setLiteralUse(boolean literalUse){ this.literalUse = literalUse; }

	/**
	 * Operations are kept in creation order, and each one carries a back link to this binding.
	 */
	final WsOperation createOperation(String operationName)
	{
		WsOperation operation = new WsOperation(operationName);

		operation.setBinding( this );
		addOperation( operation );

		return operation;
	}


    public final SoapVersion getVersion(){ return encodingVersion; }

    public OperationStyle getBindingStyle(){ return bindingStyle; }

	public final WsPortTable getPortType(){ return portTypes; }
	public final Iterator< WsOperation > getOperations()
	{
		return operations!=null?operations.iterator():null;
	}

	public final boolean isLiteralUse(){ return literalUse; }

    private final static String ASSERT_MESSAGE = decodeString(toCharArray(""));
    public final static String BINDING_RPC = decodeString(toCharArray(""));
    public final static String BINDING_DOCUMENT = decodeString(toCharArray(""));

    /**
     * XORs each character with a mask chosen by its position modulo 5, then interns the result.
     */
    private static String decodeString(char[] _data)
    {
        int nb=_data.length;
        for(int i=0;i<nb;i++)
        {
            int mask = 0x5A;
            switch(i%5)
            {
                case 0:
                    mask=0x3F;
                    break;
                case 1:
                    mask=0x24;
                    break;
                case 2:
                    mask=0x4F;
                    break;
                case 3:
                    mask=0x1A;
                    break;
            }
            _data[i] =(char) (_data[i] ^ mask);
        }
        return new String(_data).intern();
    }

    /**
     * A one-character string is first XORed with the default mask.
     */
    private static char[] toCharArray(String sc)
    {
        char[] chars = sc.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) (chars[0]^0x5A);
        return chars;
    }

}
