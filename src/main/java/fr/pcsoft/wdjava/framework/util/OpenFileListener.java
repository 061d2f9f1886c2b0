/*
 * Dialog click listener that sets the stored intent's data to a file Uri of the stored file and a
 * MIME type picked by the clicked item index. It only updates the intent and does not start it.
 */
package fr.pcsoft.wdjava.framework.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class OpenFileListener implements DialogInterface.OnClickListener
{	
	final Intent	intent;
	final File		fichier;
	
	OpenFileListener(Intent it, File f)
	{		
		intent = it;
		fichier = f;
	}
		
	/**
	 * Built once at class load; onClick maps which values 0, 1, 2 and 3 to entries 2, 1, 3 and 0.
	 */
	private static final String[]	strings = {
											/*00*/	decode(toChars("")),
											/*01*/	decode(toChars("")),
											/*02*/	decode(toChars("")),
											/*03*/	decode(toChars("")),
									};
	
	public void onClick(DialogInterface dialog, int which)
	{
		String	sm;

		switch(which)
		{
			// Any index outside 0 to 3 gives an empty type string.
			default :
				sm = "";
				break;

			case 0 :
				sm = strings[ 2 ];
				break;

			case 1 :
				sm = strings[ 1 ];
				break;

			case 2 :
				sm = strings[ 3 ];
				break;

			case 3 :
				sm = strings[ 0 ];
				break;
		}
		intent.setDataAndType(Uri.fromFile(fichier),sm);
	}
	
	/**
	 * XORs the char with a key picked by pos % 5.
	 */
	private static char decodeChar(char c, int pos)
	{
		switch(pos % 5)
		{
			default: c ^= '+'; break;
			case 0: c ^= '0'; break;
			case 1: c ^= '\t'; break;
			case 2: c ^= '4'; break;
			case 3: c ^= '7'; break;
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
	
	/**
	 * A one-character string gets an extra XOR with 0x2b.
	 */
	private static char[] toChars(String s)
	{
		char[] cs = s.toCharArray();
		if(cs.length==1)
			 cs[0] ^= 0x2b;
		return cs;
	}
}
