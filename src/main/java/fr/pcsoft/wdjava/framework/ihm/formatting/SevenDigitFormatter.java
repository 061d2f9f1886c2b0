/*
 * When one ASCII digit is typed into a field showing exactly 7 characters, returns it followed by
 * ByteUtils.computeCheckDigit of the shown text plus the digit, and sets the static
 * InputMask.matchRange to 8 and 9; otherwise returns the text unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class SevenDigitFormatter implements TextFormatter
{
  final InputMask inputMask;
  
  SevenDigitFormatter(InputMask mask)
  {
    inputMask=mask;
  }
  @Override
  public String format(String text,int index,DisplayField context)
  {
    if(text.length()==1)
    {
      char typed=text.charAt(0);
      if(Character.isDigit(typed))
      {
        String shown=context.getTexteAffiche();
        // The eighth digit is followed by its computed check digit
        if(shown.length()==7 && typed>'/' && typed<':')
        {
          text+=ByteUtils.computeCheckDigit(shown+text);
          InputMask.matchRange[0]=8;
          InputMask.matchRange[1]=9;
        }
      }
    }
    return text;
  }
}
