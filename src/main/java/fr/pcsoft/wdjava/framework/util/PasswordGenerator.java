/*
 * Produces random strings from SecureRandom. With no filter, it mixes pairs drawn from two
 * character sets, filler templates with a token replaced, and a short run of digits, then cuts the
 * result to the requested length. With a filter, each character is drawn from the filter.
 */
package fr.pcsoft.wdjava.framework.util;

import java.security.SecureRandom;
import java.util.Random;

public class PasswordGenerator
{
	private static final char [] prepareChars(final String f_chars)
	{
		final char [] chars = f_chars.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 88;
		return chars;
	}
	private static String decodeChars(final char [] chars)
	{
		for (int i=0,len=chars.length;len>i;i++)
		{
			final char c = chars[i];
			final int encoder;
			switch (i % 5)
			{
			case 3:
				encoder = 108;
				break;
			case 2:
				encoder = 22;
				break;
			case 1:
				encoder = 90;
				break;
			case 0:
				encoder = 96;
				break;
			default:
			  encoder = 88;
			  break;
			}
			chars[i] = (char)(c ^ encoder);
		}
		return new String(chars).intern();
	}

	private static final String [] charSets = {
		decodeChars(prepareChars(""))
		, decodeChars(prepareChars(""))
	};
	
	private static final String [] fillers = {
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars("")),
		 decodeChars(prepareChars(""))
	};
	
  
	private final static char randomShortChar(Random f_rand) 
	{
	  // The index is taken modulo 11, so charSets[0] must hold at least 11 characters.
	  return charSets[0].charAt(Math.abs(f_rand.nextInt()) % 11);
	}
	private final static char randomChar(Random f_rand) 
	{
	  // The index is taken modulo 39, so charSets[1] must hold at least 39 characters.
	  return charSets[1].charAt(Math.abs(f_rand.nextInt()) % 39);
	}
    
	/**
	 * Retourne une chaine de caractères aléatoires en fonction d'un filtre.
	 * 
	 * @param f_maxLen longueur souhaitée
	 * @param f_filter caractères autorisés, ou chaine vide
	 * @return la chaine générée
	 */
	public final static String randomString(int f_maxLen,String f_filter) 
	{
    // A zero or negative length gives an empty string.
    if (f_maxLen<=0)
      return "";
    
  	Random rand = new SecureRandom();
  	
  	if (ByteUtils.isNullOrEmpty(f_filter))
    {
  		// For length 1, one character is taken from either set with even odds.
  		if (f_maxLen==1)
  			return Math.abs(rand.nextInt()) % 2 == 0 ? String.valueOf(randomChar(rand)) : String.valueOf(randomShortChar(rand));
  		
      StringBuilder sb=new StringBuilder(f_maxLen);
      int dep=Math.abs(rand.nextInt()) % f_maxLen;
    
      // The digit-run size stays below half the length and at most 4; for example, length 10 gives
      // rand % 5 % 5, so 0 to 4, and length 2 or 3 always gives 0.
      int nbCarFiller = Math.abs(rand.nextInt()) % (f_maxLen / 2) % 5;
      
      String s;
      
      for (int i = 0; i < f_maxLen; ) 
      {
        // Digits fill only positions strictly after dep and before dep + nbCarFiller; for example,
        // dep 3 and a size of 4 allow positions 4, 5 and 6.
        if ((i > dep) && (i < dep + (nbCarFiller))) 
        {
          // Each digit lies between '2' and '9'.
          sb.append((char) ((Math.abs(rand.nextInt()) % 8) + '2')); //c = digit
          i++;
        }
        else 
        {            
        	// A two-character pair is forced when fewer than five characters remain, except when
        	// exactly three remain; otherwise the pair is chosen half the time. The alternative is
        	// a filler template with one short character substituted.
        	if ( (((f_maxLen - i) != 3) && ((f_maxLen - i) < 5)) || ((Math.abs(rand.nextInt()) % 2) != 0))
	          s=String.valueOf(randomChar(rand)) + randomShortChar(rand);
        	else 
	          s=ByteUtils.replaceTokens(fillers[Math.abs(rand.nextInt())%fillers.length], new String[]{String.valueOf(randomShortChar(rand))});
          
	        sb.append(s);
	        // Pieces can run past the requested length, so the loop can overshoot and the trim
	        // below is needed.
	        i += s.length();
        }
      }
      sb.setLength(f_maxLen);
      return sb.toString();
    }
    else
    {
    	// A one-character filter gives an empty string rather than a repeat of that character.
    	if (f_filter.length() == 1)
    		return "";
    	
      StringBuilder sb=new StringBuilder(f_maxLen);
      
    	int len=f_filter.length();
      
      for (int i = 0;i<f_maxLen;i++)
        sb.append(f_filter.charAt(Math.abs(rand.nextInt())%len));
      return sb.toString();
    }
  }
}
