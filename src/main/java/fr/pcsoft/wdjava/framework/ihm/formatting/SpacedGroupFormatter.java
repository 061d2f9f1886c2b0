/*
 * Inserts up to three spaces so the first nine characters form groups of three; a space appears
 * only when a character follows the group.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;

class SpacedGroupFormatter implements TextFormatter
{
  final InputMask inputMask;
  
  SpacedGroupFormatter(InputMask mask)
  {
    inputMask=mask;
  }
  @Override
  public String format(String text,int index,DisplayField context)
  {
    int length=text.length();
    StringBuffer buffer=new StringBuffer(length+3);
    int count=0;
    // A space goes before the characters at positions 3, 6 and 9
    for(int i=0;length>i;++i)
    {
      char current=text.charAt(i);
      // count always equals i; example: "123456789012" becomes "123 456 789 012".
      if(count<=0 || count%3!=0 || count>9)
      {
        buffer.append(current);
      }
      else
      {
        buffer.append(' ');
        buffer.append(current);
      }
      ++count;
    }
    text=buffer.toString();
    return text;
  }
}
