/*
 * Uppercases typed text and, when a single digit or space is typed after 4, 9 or 20 non-space
 * characters, appends a space and updates the shared static InputMask.matchRange.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class UpperGroupFormatter implements TextFormatter
{
  final InputMask inputMask;
  
  UpperGroupFormatter(InputMask mask)
  {
    inputMask=mask;
  }
  @Override
  public String format(String text,int index,DisplayField context)
  {
    String newtext=text.toUpperCase();
    String shown;
    String compact;
    char typed;
    if(newtext.length()==1)
    {
      typed=newtext.charAt(0);
      if(Character.isDigit(typed)||typed==' ')
      {
        shown=context.getTexteAffiche();
        compact=ByteUtils.replace(shown," ","");
        // A space follows the groups ending at 5, 10 and 21 characters
        if(compact.length()==4 || compact.length()==9 || compact.length()==20)
        {
          newtext+=" ";
          // Example: shown "ABCD" and typed 5 give "5 " and both range ends at 6.
          InputMask.matchRange[0]=shown.length()+2;
          InputMask.matchRange[1]=shown.length()+2;
        }
      }
    }
    return newtext;
  }
}
