package fr.pcsoft.wdjava.framework.ihm.formatting;

import java.util.Arrays;

/**
 * This class represents a Mask with an Text, using the special character "#"
 * for digits, "U" for letters, a quote " ' " for declare "#" and "U" as
 * norm character.
 * 
 * 
 */
public class MaskedText
{
  // Character to build Mask
  private final char[] maskChars=
  {'#','U'};

  private String mask = "";
  private String text = "";
  private final char placeholder = '\'';
  private int caret = 0;

  private char applyMask(char c, char m)
  {
    char r = 4;
    switch (m)
    {
      case '#':
        if (Character.isDigit(c))
          r = c;
        break;
      case 'U':
        if (Character.isLetter(c))
          r = Character.toUpperCase(c);
        break;
    }
    return r;
  }


  /**
   * @return caret position
   */
  public int getCaret()
  {
    return caret;
  }


  /**
   * insert a <code>String</code> at specific position and update the position
   * of caret
   * 
   * @param pos
   *          start position
   * @param length
   *          length to remove char by char
   * @param str
   *          insert <code>String</code>
   * 
   */
  public void insertAt(int pos, int length, String str)
  {
    int skip = 0, strCur = 0;
    int maxlength = mask.length();
    StringBuffer buffer = new StringBuffer(text);


    for (int i = 0; i < maxlength; i++)
    {
      char c = mask.charAt(i);
      if (Arrays.binarySearch(maskChars, c) > -1)
      {
        if (i < pos)
          continue;
        // if have something to insert
        if (strCur < str.length())
        {
          // check if current character is good
          char r = applyMask(str.charAt(strCur++), c);
          if (r == 4)
            return;
          buffer.setCharAt(i - skip, r);
          // if not something, but have remove to do
        }
        else if (strCur < length)
        {
          buffer.setCharAt(i - skip, '_');
          strCur++;
        }
        else
          break;
      }
      else if (c == '\'')
      {
        skip++;
        i++;
      }
    }
    // set caret position
    caret = Math.min(maxlength, str.length() + pos);
    text = buffer.toString();
  }

  /**
   * insert a <code>String</code> at the start
   * 
   * @param str
   *          insert <code>String</code>
   */
  public void insert(String str)
  {
    insertAt(0, text.length(), str);
  }

  /**
   * clear Mask and text
   * 
   */
  public void clear()
  {
    mask = text = "";
  }


  /**
   * Set mask use to check and format text after
   * 
   * @param msk
   *          the new mask String
   */
  public void setMask(String msk)
  {
    mask = msk;
    int length = msk.length();
    StringBuffer buffer = new StringBuffer(msk.length());
    for (int i = 0; i < length; i++)
    {
      char c = msk.charAt(i);
      if (Arrays.binarySearch(maskChars, c) > -1)
        buffer.append('_');
      else if (c == '\'')
      {
        if (++i < length)
          buffer.append(msk.charAt(i));
      }
      else
        buffer.append(c);
    }
    text = buffer.toString();
  }

  /**
   * Return the String match with the formatting mask
   * 
   * @return formatted text
   */
  public String getText()
  {
    return text;
  }
}
