/*
 * Formats text through ByteUtils.swapChars with two class-level strings, passed in declared order.
 * Those strings come from literals that toChars adjusts when they are one character long and
 * decodeChars XORs with a five-key cycle.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class CharSwapFormatterH implements TextFormatter
{
  /**
   * Computed before the constructor first runs, so format never sees them unset.
   */
  private static final String[] keys=
  {
    decodeChars(toChars("")),
    decodeChars(toChars(""))
  };
  final InputMask inputMask;
  
  CharSwapFormatterH(InputMask mask)
  {
    inputMask=mask;
  }
  // XORs each character with a rotating five-value key
  private static String decodeChars(char[] chars)
  {
    int length=chars.length;
    // Each index i is XORed with the key of case i%5; index 6, for example, uses case 1.
    for(int i=0;length>i;++i)
    {
      char current=chars[i];
      int key;
      switch(i%5)
      {
        case 0:
          key=111;
          break;
        case 1:
          key=86;
          break;
        case 2:
          key=114;
          break;
        case 3:
          key=12;
          break;
        case 4:
        default:
          key=126;
          break;
      }
      chars[i]=(char)(current^key);
    }
    return new String(chars).intern();
  }
  // A single character gets an extra XOR before decoding
  private static char[] toChars(String value)
  {
    char[] chars=value.toCharArray();
    if(chars.length==1)
    {
      chars[0]^=126;
    }
    return chars;
  }
  @Override
  public String format(String text,int index,DisplayField context)
  {
    return ByteUtils.swapChars(text,keys[0],keys[1]);
  }
}
