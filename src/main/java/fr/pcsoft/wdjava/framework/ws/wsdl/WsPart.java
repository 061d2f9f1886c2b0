/*
 * One named part of a WsMessage. It holds its owner and a qualified XML name that can be set only
 * once.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

public class WsPart implements WsNode
{

	private WsMessage owner = null;
	private String name = "";
	private QualifiedName xml = null;

	/**
	 * A null name is stored as empty.
	 */
	public WsPart(String name)
	{
		this.name = name==null?"":name;
	}


	@Override
	public void reset()
	{
		owner = null;
		name = null;
	}

	final void setOwner(WsMessage msg){ owner = msg; }
	/**
	 * Assigns only while xml is still null. Once it is set, later calls keep the first value and
	 * DebugLog receives a false flag. Example: setXml(a) followed by setXml(b) keeps a.
	 */
	final void setXml(QualifiedName xml)
	{
		DebugLog.logWithFlag(this.xml==null,ASSERT_MESSAGE);
		if ( this.xml==null )
			this.xml = xml;
	}

    /**
     * Needs an owner, which WsMessage.createPart sets; without one this throws
     * NullPointerException.
     */
    @Override
    public Definitions getDefinition()
    {
        return owner.getDefinition();
    }

	public final WsMessage getOwner(){ return owner; }
	public final QualifiedName getXml(){ return xml; }
	public final String getName(){ return name; }

    private final static String ASSERT_MESSAGE = decodeString(toCharArray(""));

    private static String decodeString(char[] _data)
    {
        int nb=_data.length;
        for(int i=0;i<nb;i++)
        {
            int mask = 0x69;
            switch(i%5)
            {
                case 0:
                    mask=0x39;
                    break;
                case 1:
                    mask=0x1E;
                    break;
                case 2:
                    mask=0x19;
                    break;
                case 3:
                    mask=0x04;
                    break;
            }
            _data[i] =(char) (_data[i] ^ mask);
        }
        return new String(_data).intern();
    }

    /**
     * A one-character string is first XORed with the default mask, and decodeString then applies
     * the position masks.
     */
    private static char[] toCharArray(String sc)
    {
        char[] chars = sc.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) (chars[0]^0x69);
        return chars;
    }

}
