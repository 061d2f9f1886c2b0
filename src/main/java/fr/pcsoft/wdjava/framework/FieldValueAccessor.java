/*
 * Reads the WDObjet held in a reflected field of a given object, logging the failure and returning
 * null when reflective access is refused.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.lang.reflect.Field;

class FieldValueAccessor implements ValueReader
{
	final WDTableauSimple tableau;
	final Field membreFinal;


	FieldValueAccessor(WDTableauSimple tableau,Field f)
	{
		this.tableau = tableau;
		this.membreFinal = f;
	}


	@Override
	public WDObjet read(WDObjet objet)
	{
		try {
			// The cast is unchecked: a field holding a value that is not a WDObjet throws
			// ClassCastException, which is not caught here.
			return (WDObjet)membreFinal.get(objet);// Utilise l'accessor
		}
		catch (IllegalAccessException e) {
			DebugLog.logError(tag,e);
		}
		return null;
	}

	

	  private static char[] getChars(String source)
	  {
		char[] chars=source.toCharArray();
		if (chars.length==1) {
			chars[0]^=84;
		}
		return chars;
	  }
	  
	  
	  /**
	   * Rewrites each character by XOR with a value picked by its position modulo 5, then interns
	   * the result; tag is built this way once at class load.
	   */
	  private static String getString(char[] chars)
	  {
	    int length=chars.length;
	    int index=0;
	    while (length>index)
		{
	      char c=chars[index];
	      switch (index%5)
	      {
	        case 0:
			  c^=0x60;
	          break;
	        case 1:
			  c^=0x65;
	          break;
	        case 2:
			  c^=0x2e;
	          break;
	        case 3:
			  c^=0x50;
	          break;
	        default:
			  c^=0x54;
			  break;
	      }
	      chars[index]=c;
	      index++;
	    }
	    return new String(chars).intern();
	  }
	  
private final static String tag=getString(getChars(""));

}
