package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Classe d'implémentation d'une donnée de type mémo binaire. 
 *
 */
public class WDMemoBinaire extends WDChaine
{
	  private static char[] getChars(String source)
	  {
		char[] chars=source.toCharArray();
		if (chars.length==1) {
			chars[0]^=18;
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
			  c^=0x4c;
	          break;
	        case 1:
			  c^=0xe;
	          break;
	        case 2:
			  c^=0x2a;
	          break;
	        case 3:
			  c^=0x35;
	          break;
	        default:
			  c^=0x12;
			  break;
	      }
	      chars[index]=c;
	      index++;
	    }
	    return new String(chars).intern();
	  }
	  
private final static String type=getString(getChars(""));


	/**
	 * {@link BufferedInputStream} référencé par la valeur de la donnée.
	 */
	BufferedInputStream fluxOctet;
	
	/**
	 * Construction d'un mémo binaire vide.
	 */
	public WDMemoBinaire()
	{
		super();
	}

	/**
	 * Construction d'un mémo binaire avec une valeur initiale.
	 * 
	 * @param wdo Valeur initiale.
	 */
	public WDMemoBinaire(WDObjet wdo)
	{
		super(wdo);
	}

	/**
	 * Construction d'un mémo binaire vide ; la chaîne fournie n'est pas utilisée.
	 * 
	 * @param wdo Chaîne ignorée.
	 */
	public WDMemoBinaire(String wdo)
	{
		super();
	}

	/**
	 * Construction d'un mémo binaire avec une valeur initiale.
	 * 
	 * @param bs Valeur initiale.
	 */
	public WDMemoBinaire(BufferedInputStream bs)
	{
		super("");
		fluxOctet=bs;
	}

	/**
	 * Construction d'un mémo binaire correspondant à une valeur de type <code>double</code>.
	 * 
	 * @param val Valeur initiale.
	 */
	public WDMemoBinaire(double val) 
	{
		super(new WDReel(val));
	}

	/**
	 * Construction d'un mémo binaire correspondant à une valeur de type <code>int</code>.
	 * 
	 * @param val Valeur initiale.
	 */
	public WDMemoBinaire(int val) 
	{
		super(new WDEntier(val));
	}

	/**
	 * Construction d'un mémo binaire correspondant à une valeur de type <code>boolean</code>.
	 * 
	 * @param val Valeur initiale.
	 */
	public WDMemoBinaire(boolean val) 
	{
		super(new WDBooleen(val));
	}

	@Override
	protected void finalize() throws Throwable
	{
		if (fluxOctet!=null)
		{
			try
			{
				fluxOctet.close();			
				fluxOctet=null;
			}
			catch(IOException e)
			{
				fluxOctet=null;
			}
		}
		super.finalize();
	}

	/**
	 * Renvoi le {@link BufferedInputStream} correspondant à la valeur de la donnée
	 * 
	 * @return {@link BufferedInputStream} correspondant à la valeur de la donnée
	 */
	public BufferedInputStream getFluxOctet()
	{
		return fluxOctet;
	}
	
	@Override
	public boolean isMemoBinaire()
	{
		return true;
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getFormattedMessage(type);
	}

	@Override
	public int getTypeVar()
	{
		return 30;
	}

	@Override
	public void setValeur(double val)
	{
		super.setValeur(val);
		if (fluxOctet!=null)
		{
			try
			{
				fluxOctet.close();			
				fluxOctet=null;
			}
			catch(IOException e)
			{
				fluxOctet=null;
			}
		}
	}

	@Override
	public void setValeur(int val)
	{
		super.setValeur(val);
		if (fluxOctet!=null)
		{
			try
			{
				fluxOctet.close();			
				fluxOctet=null;
			}
			catch(IOException e)
			{
				fluxOctet=null;
			}
		}
	}

	@Override
	public void setValeur(String val)
	{
		super.setValeur(val);
		if (fluxOctet!=null)
		{
			try
			{
				fluxOctet.close();			
				fluxOctet=null;
			}
			catch(IOException e)
			{
				fluxOctet=null;
			}
		}
	}

	@Override
	public void setValeur(boolean val)
	{
		super.setValeur(val);
		if (fluxOctet!=null)
		{
			try
			{
				fluxOctet.close();			
				fluxOctet=null;
			}
			catch(IOException e)
			{
				fluxOctet=null;
			}
		}
	}
}
