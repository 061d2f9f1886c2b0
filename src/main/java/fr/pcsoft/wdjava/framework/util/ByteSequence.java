package fr.pcsoft.wdjava.framework.util;

/**
 * Classe servant de base aux classes de Byte Order Mark
 */

public class ByteSequence 
{
	private final byte[] bytes;
	
	protected ByteSequence(byte[] bytes) 
	{
		this.bytes=bytes;
	}
	
	/**
	 * Retourne vrai si les premiers bytes du flux sont les bons, faux sinon
	 */
	public final boolean startsWith(byte[] b)
	{
		boolean result = false;
		if(b!=null 
		&&  b.length >= bytes.length)
		{
			result=true;
			for(int i=0, n=bytes.length; i<n; i++)
			{
				if(bytes[i]!=b[i])
				{
					result=false;
					break;
				}
			}
		}
		return result;
	}
			
	/**
	 * Retourne une copie du tableau de bytes
	 */
	public final byte[] copyBytes()
	{
		byte[] result = new byte[bytes.length];
		System.arraycopy(bytes,0,result,0,bytes.length);
		return result;
	}
	
	/**
	 * Retourne la longueur du tableau de bytes
	 */
	public final int length()
	{
		return bytes.length;
	}
}
