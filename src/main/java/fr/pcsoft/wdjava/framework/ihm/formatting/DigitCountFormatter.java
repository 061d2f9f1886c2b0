/*
 * When one digit is typed into a field already showing 7 or 12 characters, returns that digit
 * followed by what ByteUtils.computeCheckDigit gives for the shown text plus the digit, and
 * updates the shared static InputMask.matchRange; other input comes back unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class DigitCountFormatter implements TextFormatter
{
  final InputMask inputMask;
  
  DigitCountFormatter(InputMask mask)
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
        // The eighth or thirteenth digit is followed by its computed check digit
        if(shown.length()==7 && typed>'/' && typed<':')
        {
          text+=ByteUtils.computeCheckDigit(shown+text);
          InputMask.matchRange[0]=8;
          InputMask.matchRange[1]=9;
        }
        else if(shown.length()==12 && typed>'/' && typed<':')
        {
          text+=ByteUtils.computeCheckDigit(shown+text);
          InputMask.matchRange[0]=13;
          InputMask.matchRange[1]=14;
        }
      }
    }
    return text;
  }
}
