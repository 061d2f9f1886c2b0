package fr.pcsoft.wdjava.framework.util;

/**
 * Classe servant à reconnaitre l'encoding utilisé
 * 
 * L'API fournit 5 instances :
 * UTF_8, UTF_16_LE, UTF_16_BE, UTF_32_LE et UTF_32_BE 
 */

public final class TextEncoding extends ByteSequence
{
	// Tailles des BOM pour limiter la taille du buffer
	// de reconnaissance du flus
	private static int maxBomSize=0;
	
	
	public static final TextEncoding UTF_8 = new TextEncoding(new byte[]{},decode(toChars("")));
	public static final TextEncoding UTF_16_LE = new TextEncoding(new byte[]{},decode(toChars("")));	
	public static final TextEncoding UTF_16_BE = new TextEncoding(new byte[]{(byte)0xFE,(byte)0xFF},decode(toChars("")));
	public static final TextEncoding UTF_32_LE = new TextEncoding(new byte[]{},decode(toChars("")));
	public static final TextEncoding UTF_32_BE = new TextEncoding(new byte[]{},decode(toChars("")));


	private final String name;
	private TextEncoding(byte[] bytes,String name)
	{
		super(bytes);
		maxBomSize=Math.max(maxBomSize,bytes.length);
		this.name=name;
	}
	
	/**
	 * Retourne l'objet encoding pour le charset 'name'
	 */
	public static final TextEncoding fromName(String name)
	{
		name=name.toUpperCase();
		return name.equals(UTF_8.getName()) ? UTF_8
		: name.equals(UTF_16_BE.getName()) ? UTF_16_BE 
		: name.equals(UTF_16_LE.getName()) ? UTF_16_LE 
		: name.equals(UTF_32_BE.getName()) ? UTF_32_BE 
		: name.equals(UTF_32_LE.getName()) ? UTF_32_LE
		: null;
	}
	
	/**
	 * Retourne la taille max d'un BOM. Cette valeur permet de lire les premiers octets dans un buffer 
	 * qui servira à vérifier le charset
	 */
	public static final int getMaxBomSize()
	{
		return maxBomSize;
	}
	
	/**
	 * Retourne le nom de l'encoding
	 */
	public final String getName()	
	{
		return name;
	}
	
	public final String toString()
	{		
		return getName();
	}
	
	private static char decodeChar(char c, int pos)
	{
		switch(pos % 5)
		{
			default: c ^= '5'; break;
			case 0: c ^= '\u001c'; break;
			case 1: c ^= '\u000e'; break;
			case 2: c ^= '\''; break;
			case 3: c ^= 'k'; break;
		}
		return c;
	}
	
	/**
	 * Retourne la chaine d'entrée dans son état désobfuscé 
	 * 
	 * @param	cs
	 * 			patern à désobfusquer
	 * @return	valeur en clair 
	 */
	private static String decode(char[] cs)
	{
		char c;		
		for(int i = 0,j = cs.length; j > i; ++i)
		{
			c = cs[i];
			c = decodeChar(c,i);
			cs[i] = c;
		}
		return new String(cs).intern();
	}
	
	private static char[] toChars(String s)
	{
		char[] cs = s.toCharArray();
		if(cs.length==1)
			 cs[0] ^= 0x35;
		return cs;
	}
}
