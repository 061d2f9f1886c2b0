/*
 * Implements TextFormatter by passing the input text and two strings to ByteUtils.replace. The two
 * strings are decoded once, in the static initializer. The constructor only stores the InputMask.
 * format uses neither the mask, nor its integer argument, nor the display field.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

class PostalCodeFilter implements TextFormatter {

    private static final String[] STRINGS;
    final InputMask inputMask;

    PostalCodeFilter(InputMask inputmask) {
        inputMask = inputmask;


    }

    /**
     * XORs each character in place with a key chosen by its index modulo 5, so the keys repeat
     * every five characters. It then returns the interned result and leaves the caller's array
     * modified.
     */
    private static String decode(char[] ac) {
        int j = ac.length;
        for (int i = 0; j > i; i++) {
            int magic;
            switch (i % 5) {
                case 0: // '\0'
                    magic = 11;
                    break;

                case 1: // '\001'
                    magic = 7;
                    break;

                case 2: // '\002'
                    magic = 5;
                    break;

                case 3: // '\003'
                    magic = 101;
                    break;

                default:
                    magic = 74;
                    break;
            }
            ac[i] = (char) (magic ^ ac[i]);
        }

        return (new String(ac)).intern();
    }

    /**
     * Applies an extra XOR only when the string has exactly one character; any other length is
     * returned as a plain char array.
     */
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 74;
        }
        return chars;
    }

    static {
        STRINGS = (new String[]{
                decode(prepare("")),
                decode(prepare(""))
        });
    }

    @Override
    public String format(String s, int i, DisplayField displayfield) {
        return ByteUtils.replace(s, STRINGS[1], STRINGS[0]);
    }
}
