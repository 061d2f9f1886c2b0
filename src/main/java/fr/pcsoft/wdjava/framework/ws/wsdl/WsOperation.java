/*
 * Describes one WSDL binding operation. It holds a name, a SOAP action, input and output
 * references, headers, an optional style, and links to its binding and to an Operation. When no
 * style is set, getStyle uses the binding's style, so the binding link must exist before that
 * call. getDefinition goes through the Operation and gives null without one.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.util.Collection;
import java.util.LinkedList;

public class WsOperation implements WsNode{
    /**
     * Used only by setStyle: entry 0 selects DOCUMENT, entry 1 is the logged message and entry 2
     * is the value DebugLog checks the style against.
     */
    private static final String[] literals = {
        decodeString(toCharArray("")),
        decodeString(toCharArray("")),
        decodeString(toCharArray(""))
    };

    private Operation service = null;

    private WsBinding binding = null;

    private String operationName = "";

    private String soapAction = null;

    private WsNamedType input = null;
    private WsElementRef output = null;

    private LinkedList< WsHeader >headers = null;
    private OperationStyle style = null;

    /**
     * A null name is stored as empty.
     */
    public WsOperation(String name)
    {
        operationName=name==null?"":name;
    }
    /**
     * Binding, style and soapAction keep their values; afterwards getOperationName returns null.
     */
    @Override
    public void reset()
    {
        service = null;
        operationName = null;
        if (input != null)
        {
            input.reset();
            input = null;
        }
        if (output != null)
        {
            output.reset();
            output = null;
        }
        if (headers != null)
        {
            for (WsHeader _part : headers)
            {
                _part.reset();
            }
            headers.clear();
            headers = null;
        }
    }

    final void setInput(WsNamedType msg){ input = msg; }

	final void setOutput(WsElementRef msg){ output = msg; }

	final void setBinding(WsBinding binding){ this.binding = binding; }

	final void setService(Operation service){ this.service = service; }

	/**
	 * A null argument keeps the current style, which leaves getStyle falling back on the binding.
	 * A case-insensitive match with literals[0] selects DOCUMENT. Anything else becomes RPC after
	 * DebugLog is told whether it matched literals[2].
	 */
	final void setStyle(String style)
	{
		if(style!=null)
		{
			if (
				style != null
				&&
				style.equalsIgnoreCase(literals[0])
			)
			{
                this.style = OperationStyle.DOCUMENT;
			}
			else
			{
				DebugLog.logWithFlag(style.equalsIgnoreCase(literals[2]),literals[1]);
                this.style = OperationStyle.RPC;
			}
		}
	}

	/**
	 * Copies the collection into a new list, so later changes to the caller's collection are not
	 * seen. A null argument throws NullPointerException.
	 */
	final void setHeaders( Collection< WsHeader >headers ){ this.headers = new LinkedList<WsHeader>( headers ); }

    @Override
    public Definitions getDefinition()
    {
        return service!=null?service.getDefinition():null;
    }

	public final WsBinding getBinding(){ return binding; }
	public final String getSoapAction(){ return soapAction; }
	final void setSoapAction(String soapAction){ this.soapAction = soapAction; }

	/**
	 * Throws NullPointerException when neither a style nor a binding has been set.
	 */
	public OperationStyle getStyle()
	{
        return style!=null?style:binding.getBindingStyle();
	}

	public final WsElementRef getOutput(){ return output; }

	public final Operation getService(){ return service; }

	public final WsNamedType getInput(){ return input; }

	public final String getOperationName(){ return operationName; }

    /**
     * XORs each character with a mask chosen by its position modulo 5, then interns the result.
     */
    private static String decodeString(char[] _data)
    {
        int nb=_data.length;
        for(int i=0;i<nb;i++)
        {
            int mask = 0x5E;
            switch(i%5)
            {
                case 0:
                    mask=0x56;
                    break;
                case 1:
                    mask=0x7B;
                    break;
                case 2:
                    mask=0x01;
                    break;
                case 3:
                    mask=0x6F;
                    break;
            }
            _data[i] =(char) (_data[i] ^ mask);
        }
        return new String(_data).intern();
    }

    private static char[] toCharArray(String sc)
    {
        char[] chars = sc.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) (chars[0]^0x5E);
        return chars;
    }

}
