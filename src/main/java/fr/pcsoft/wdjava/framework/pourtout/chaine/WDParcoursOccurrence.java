/*
 * Walks the occurrences of a pattern in a text, one per testParcours call. It writes each match's
 * 1-based position into the caller's variable, and optionally the match count into a second
 * variable. The constructor decodes the direction and option bit masks and sets the start index.
 * Each call then searches from that index through StringSearch and moves the index one character
 * after or before the match start.
 */
package fr.pcsoft.wdjava.framework.pourtout.chaine;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.error.StringSearch;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

/**
 * Déclaration de la classe de parcours pour les occurrences.
 */
public class WDParcoursOccurrence implements IWDParcours
{
	private WDObjet	foundTarget		              = null;
	private String	text				           = null;
	protected WDObjet	countTarget	   = null;
	
	protected long count = 0;
	private String	pattern			              = null;
	private final boolean	forward;
	
	private final boolean	wholeWord;
	private final boolean	caseInsensitive;
	/**
	 * 0-based index where the next search starts; a negative value ends the walk.
	 */
	private int				position			= 0;

	private WDParcoursOccurrence(WDObjet current, WDObjet countTarget, String pattern, String text, int direction)
	{
		this(current,countTarget, pattern,text, direction, 0);
	}

	private WDParcoursOccurrence(WDObjet current, WDObjet countTarget, String pattern, String text, int direction, int options)
	{
		this.foundTarget = current;
		this.pattern = pattern;
		this.text = text;
		// bit 2 du type : parcours avançant ; sinon le parcours part de la fin
		this.forward = (direction & 2) == 2;
		// Option bit 4 limits matches to whole words and bit 2 makes the search case-insensitive;
		// for example, options 6 sets both.
		this.wholeWord = (options & 4) == 4;
		this.caseInsensitive = (options & 2) == 2;
		if (!this.forward)
		{
			// A backward walk starts on the last character, so an empty text gives -1 and the
			// first testParcours returns false; text must be non-null here.
			this.position = this.text.length() - 1;
		}
		this.countTarget = countTarget;
	}//Fin de WDParcoursOccurrence()

	public static IWDParcours pourTout(WDObjet current,WDObjet countTarget, String pattern, String text)
	{
		// Direction 0 lacks bit 2, so this overload and the other direction-less ones walk from
		// the end of the text.
		return new WDParcoursOccurrence(current,countTarget, pattern, text, 0);
	}

	public static IWDParcours pourTout(WDObjet current,WDObjet countTarget, String pattern, String text, int direction)
	{
		return new WDParcoursOccurrence(current,countTarget, pattern, text, direction);
	}

	public static IWDParcours pourTout(WDObjet current,WDObjet countTarget, String pattern, String text, int direction, int options)
	{
		return new WDParcoursOccurrence(current,countTarget, pattern, text, direction, options);
	}

	public static IWDParcours pourTout(WDObjet current, String pattern, String text)
	{
		return new WDParcoursOccurrence(current,null, pattern, text, 0);
	}//pourTout()

	public static IWDParcours pourTout(WDObjet current, String pattern, String text, int direction)
	{
		return new WDParcoursOccurrence(current,null, pattern, text, direction);
	}

	public static IWDParcours pourTout(WDObjet current, String pattern, String text, int direction, int options)
	{
		return new WDParcoursOccurrence(current,null, pattern, text, direction, options);
	}
	
	public void finParcours()
	{//L'objet cible contient déjà la dernière position trouvée, rien de plus à faire.
	}


	public Object getElementCourant()
	{
		return this.foundTarget;
	}//Fin de getElementCourant()


	public WDObjet getSource()
	{
		return new WDChaine(this.text);
	}//Fin de getSource()


	public WDObjet getVariableParcours()
	{
		return this.foundTarget;
	}//Fin de getVariableParcours()


	public void release()
	{
		this.foundTarget = null;
		this.text = null;
		this.pattern = null;
		this.countTarget = null;
	}

	public boolean testParcours()
	{
		boolean ok=false;
		// This is incremented even when the search fails, but the walk stops at that point, so the
		// value written to countTarget equals the number of matches found so far.
		this.count++;
		if (this.position >= 0)
		{
			int pos = -1;
			if (this.caseInsensitive)
			{
				pos = StringSearch.searchIgnoreCase(this.text, this.pattern, this.position, this.wholeWord, !this.forward);
			}
			else
			{
				pos = StringSearch.search(this.text, this.pattern, this.position, this.wholeWord, !this.forward);
			}

			if (pos >= 0)
			{
				// Converts the 0-based match index to the 1-based position the caller sees.
				this.foundTarget.setValeur(pos + 1);
				if (this.forward)
				{
				 // Resuming one character after the match start, not after its end, means a later
				 // match that overlaps this one can still be found.
				 this.position = pos + 1;
				}
				else
				{
				 // Steps below the match start; a match at index 0 leaves -1, which ends the walk
				 // on the next call.
				 this.position = pos - 1;
				}
				
				if(this.countTarget!=null)
				{
				   this.countTarget.setValeur(this.count);
				}
				ok=true;
			}
		}
		return ok;		
	}

}
