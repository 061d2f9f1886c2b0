package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.lang.reflect.Field;

/**
 * Classe permettant d'accéder à la valeur d'un membre d'un WDTableauSimple.
 *
 */
class FieldValueReader implements ValueReader
{
	final WDTableauSimple tableau;
	final Field membreFinal;

	/**
	 * Constructeur à partir du champ d'un WDTableauSimple.
	 * 
	 * @param tableau Tableau dont le membre est lu.
	 * @param f Champ d'un membre de la classe {@link WDTableauSimple}.
	 */
	FieldValueReader(WDTableauSimple tableau,Field f)
	{
		this.tableau = tableau;
		this.membreFinal = f;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @return instance de {@link WDObjet} contenue dans le membre. 
	 */
	@Override
	public WDObjet read(WDObjet objet) {
		try {
			return (WDObjet)membreFinal.get(objet);
		} catch (IllegalAccessException e) {
			DebugLog.logError(tag,e);
		}
		return null;
	}

	

	  private static char[] getChars(String source)
	  {
		char[] chars=source.toCharArray();
		if (chars.length==1) {
			chars[0]^=111;
		}
		return chars;
	  }
	  
	  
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
			  c^=0xc;
	          break;
	        case 1:
			  c^=0x17;
	          break;
	        case 2:
			  c^=0x7b;
	          break;
	        case 3:
			  c^=0x18;
	          break;
	        default:
			  c^=0x6f;
			  break;
	      }
	      chars[index]=c;
	      index++;
	    }
	    return new String(chars).intern();
	  }
	  
private final static String tag=getString(getChars(""));

}
