/*
 * Splits a text on a separator, a tab unless one is given, and yields one piece per testParcours
 * call into the caller's variable. The piece's 1-based start position and the running count go to
 * optional variables. Bit 2 of the direction chooses the walk. When it is set, pieces come left to
 * right using indexOf; otherwise, as by default, they come right to left using lastIndexOf. The
 * position field is the only cursor, and its sentinel values end the walk.
 */
package fr.pcsoft.wdjava.framework.pourtout.chaine;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

/**
 * Déclaration de la classe de parcours des sous-chaînes délimitées par un séparateur.
 */
public class WDParcoursSousChaine implements IWDParcours
{
	private WDObjet	target			= null;
	private String	text				= null;
	protected WDObjet	countTarget	   = null;
	protected WDObjet indexTarget = null;
	
	protected long count = 0;
	private String	separator			= null;
	/**
	 * True walks left to right from index 0; false starts at the end of the text.
	 */
	private final boolean	reverse;
	private int				position			= 0;

	private WDParcoursSousChaine(WDObjet current, WDObjet indexTarget, WDObjet countTarget, String text, String separator, boolean direction)
	{
		this.target = current;
		this.text = text;
		this.separator = separator;
		this.reverse = direction;
		if (!this.reverse)
		{
			this.position = this.text.length();
		}
		this.countTarget = countTarget;
		this.indexTarget = indexTarget;
	}//Fin de WDParcoursSousChaine()

	public static IWDParcours pourTout(WDObjet current, WDObjet indexTarget, WDObjet countTarget, String text)
	{
		return new WDParcoursSousChaine(current,indexTarget, countTarget, text, "\t", false);
	}//Fin de pourTout()


	public static IWDParcours pourTout(WDObjet current,WDObjet indexTarget, WDObjet countTarget,String text, int direction)
	{
		// Only bit 2 of direction matters; for example, 2 or 3 gives a left-to-right walk and 0 or
		// 1 a right-to-left one.
		return new WDParcoursSousChaine(current,indexTarget, countTarget, text, "\t", (direction & 2) == 2);
	}

	public static IWDParcours pourTout(WDObjet current,WDObjet indexTarget, WDObjet countTarget, String text, String separator)
	{
		return new WDParcoursSousChaine(current,indexTarget, countTarget, text, separator, false);
	}

	public static IWDParcours pourTout(WDObjet current,WDObjet indexTarget, WDObjet countTarget, String text, String separator, int direction)
	{
		return new WDParcoursSousChaine(current,indexTarget, countTarget, text, separator, (direction & 2) == 2);
	}

	public static IWDParcours pourTout(WDObjet current,WDObjet indexTarget, String text )
	{
		return new WDParcoursSousChaine(current,indexTarget, null, text, "\t", false);
	}

	public static IWDParcours pourTout(WDObjet current,WDObjet indexTarget, String text, int direction)
	{
		return new WDParcoursSousChaine(current,indexTarget, null, text, "\t", (direction & 2) == 2);
	}

	public static IWDParcours pourTout(WDObjet current,WDObjet indexTarget, String text, String separator)
	{
		return new WDParcoursSousChaine(current,indexTarget, null, text, separator, false);
	}

	public static IWDParcours pourTout(WDObjet current,WDObjet indexTarget, String text, String separator, int direction)
	{
		return new WDParcoursSousChaine(current,indexTarget, null, text, separator, (direction & 2) == 2);
	}
	
	public static IWDParcours pourTout(WDObjet current, String text)
	{
		return new WDParcoursSousChaine(current,null, null, text,"\t", false);
	}

	public static IWDParcours pourTout(WDObjet current, String text, int direction)
	{
		return new WDParcoursSousChaine(current,null, null, text,"\t", (direction & 2) == 2);
	}

	public static IWDParcours pourTout(WDObjet current, String text, String separator)
	{
		return new WDParcoursSousChaine(current,null, null, text, separator, false);
	}

	public static IWDParcours pourTout(WDObjet current, String text, String separator, int direction)
	{
		return new WDParcoursSousChaine(current,null, null, text, separator, (direction & 2) == 2);
	}
	
	public void finParcours()
	{
	}

	public Object getElementCourant()
	{
		return this.target;
	}

	public WDObjet getSource()
	{
		return new WDChaine(this.text);
	}

	public WDObjet getVariableParcours()
	{
		return this.target;
	}

	public void release()
	{
		this.target = null;
		this.text = null;
		this.separator = null;
		this.countTarget = null;
		this.indexTarget = null;
	}

	public boolean testParcours()
	{

		boolean retour = false;
		// pos : début (base 0) de la sous-chaîne renvoyée
		int pos = 0;
		if (this.reverse)
		{
			pos = this.position;
			int end = this.text.length();
			// A position past the end means the last piece was already returned; an empty text
			// yields no pieces at all.
			if (this.position > end || end == 0) // fin
			{
			}
			else
			{
				int next = this.text.indexOf(this.separator, this.position);
				if (next >= 0)
				{
					this.target.setValeur(this.text.substring(this.position, next));
					// Skips the whole separator so multi-character separators work. A text ending
					// with a separator leaves position equal to the length, so one empty trailing
					// piece is still returned.
					this.position = next + this.separator.length();
				}
				else
				{
					this.target.setValeur(this.text.substring(this.position));
					// Length + 1 is beyond end, so the next call stops.
					this.position = this.text.length() + 1;
				}
				retour = true;
			}
		}
		else
		{
			if (this.position < 0 || this.text.length() == 0) // fin
			{
			}
			else
			{
				// Searches at or before position-1, the last character of the remaining prefix.
				// Example with "a", tab, "b": position 3 finds the tab at 1, returns "b" with
				// index 3 and moves position to 1.
				pos = this.text.lastIndexOf(this.separator, this.position-1);
				if (pos >= 0 && pos < this.position)
				{
					int start = pos + this.separator.length();
					this.target.setValeur(this.text.substring(start, this.position));
					// The separator's index becomes the new end of the remaining prefix, so the
					// next call searches only before it.
					this.position = pos;
					pos = start;
					retour = true;
				}
				else
				{
				   // With no separator left, the whole prefix is the last piece returned, e.g. "a"
				   // with index 1 in the example above, and -1 ends the walk.
				   this.target.setValeur(this.text.substring(0, this.position));
				   this.position = -1;
					retour = true;
					pos=0;
				}
			}
		}
		
		if(retour)
		{
		   // Count and index are written only when a piece is returned; pos holds that piece's
		   // 0-based start.
		   this.count++;	
		   if(this.countTarget!=null)
		   {
		      this.countTarget.setValeur(this.count);
		   }
		   if(this.indexTarget!=null)
		   {
		      this.indexTarget.setValeur(pos+1);
		   }
		}
		
		return retour;

	}//testParcours()

}
