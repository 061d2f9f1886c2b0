/*
 * Formats and validates numeric input in a display field against an edit mask made of digit slots
 * ('0', '9'), a '+' sign slot, a ',' that starts the fraction part, '%' and '$' markers, and
 * literal characters. setText parses the mask through applyPattern, which counts digit slots,
 * builds the validation regular expression and configures a shared DecimalFormat; every later call
 * depends on that state. formatText and formatTextWithOptions check each edit against the regex,
 * store the parsed value in the control and may move focus once the mask is full. formatValue and
 * formatNumber render a stored value back through the mask.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.StringCharacterIterator;
import java.util.Currency;
import java.util.Locale;

public class NumericMaskFormatter implements MaskedTextHandler {
    /**
     * Current mask text; applyPattern removes one of each doubled '%' or '$', and formatNumber
     * walks it character by character.
     */
    private String mask = "";
    /**
     * Digit slots before the ',' marker, after it, and in total; setText zeroes them first because
     * applyPattern only ever increments them.
     */
    private int integerDigits = 0;
    private int fractionDigits = 0;
    private int digitCount = 0;
    private boolean showPlus = false;
    /**
     * True once a ',' appears in the mask; digit slots after it count as fraction digits, and the
     * fraction part of both validation and formatting depends on it.
     */
    private boolean grouping = false;
    /**
     * Regex the whole edited text must match, built by applyPattern from entries of tokens.
     */
    private String validationRegex = "";

    public final boolean isGrouping() {
        return grouping;
    }

    /**
     * Outcome of the last edit check, reported by isSelectionActive.
     */
    private boolean valid = true;
    private DecimalFormat decimalFormat = new DecimalFormat();
    private String formatPattern = "";
    /**
     * Mask index of the first digit slot, or -1; formatNumber keeps '.' or ' ' before it as
     * literal text.
     */
    private int firstDigitIndex = -1;
    /**
     * Count of '0' slots after the ',' marker; subtracted from fractionDigits to give the minimum
     * fraction digits.
     */
    private int zeroFractionDigits = 0;
    private boolean monetary = false;
    private DisplayField control;

    /**
     * Set from orderBySequence by formatTextWithOptions and cleared by formatText.
     */
    private boolean selectionFlag = false;

    private static final int ZERO_MODE = 0;
    private static final int ONE_MODE = 1;
    private static final int TWO_MODE = 2;
    /**
     * Non-breaking space, the thousands separator used when the project defines none.
     */
    private static final char NBSP_CHAR  = (char)160;

    /**
     * Set by a single '%'; edited values are stored divided by 100 and displayed multiplied by
     * 100.
     */
    private boolean percent = false;

    /**
     * Set only when setText receives the third alias; normalize then leaves text alone and
     * formatNumber delegates to ByteUtils.formatDouble.
     */
    private boolean numericValue = false;

    /**
     * Both separators are replaced by setText from project settings or the locale.
     */
    private char decimalSeparator = ',';
    private char thousandsSeparator = NBSP_CHAR;

    /**
     * Inserted wherever the mask has '$'; filled only in monetary mode.
     */
    private String currencySymbol = "";

    /**
     * Mask aliases recognised by setText and the token table used for masks and regex pieces, all
     * produced by decodeString when the class loads.
     */
    private static final String secondMaskAlias = decodeString(toCharArray(""));
    private static final String numericMaskAlias = decodeString(toCharArray(""));
    private static final String firstMaskAlias = decodeString(toCharArray(""));
    private static final String[] tokens = {
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray(""))
    };

    /**
     * The control receives parsed values and focus transfers; pMonetaire selects the monetary
     * separators, the currency symbol and WDMonetaire conversion.
     */
    public NumericMaskFormatter(DisplayField unControl, boolean pMonetaire) {
        control = unControl;
        monetary = pMonetaire;
    }

    private String transformInput(String valeur, boolean point) {
        return valeur;
    }

    public static final void trace(int niveau, String pcsMessage) {

    }

    /**
     * Single pass over the mask that fills the counters and flags, then derives the regex and
     * DecimalFormat settings; it adds to existing counts, so setText must reset them beforehand.
     * Example: mask "999,90" gives integerDigits 3, fractionDigits 2, zeroFractionDigits 1,
     * digitCount 5 and firstDigitIndex 0.
     */
    private void applyPattern(String modele) {
        int count;
        char unCaractere;

        CharacterIterator it = new StringCharacterIterator(modele);
        unCaractere = it.first();
        while (it.getIndex() < it.getEndIndex()) {
            switch (unCaractere) {
            case '0':
                if (firstDigitIndex == -1) {
                    firstDigitIndex = it.getIndex();
                }

                if (!grouping) {
                    integerDigits++;
                } else {
                    zeroFractionDigits++;
                    fractionDigits++;
                }

                digitCount++;
                break;

            case '9':
                if (firstDigitIndex == -1) {
                    firstDigitIndex = it.getIndex();
                }

                if (!grouping) {
                    integerDigits++;
                } else {
                    fractionDigits++;
                }

                digitCount++;
                break;

            case '+':
                showPlus = true;
                break;

            case ',':
                grouping = true;
                break;

            case '%':
                // a repeated symbol is collapsed into a single literal one
                count = it.getIndex();
                if ((count < (modele.length() - 1)) && (modele.charAt(it.getIndex() + 1) == '%')) {
                    mask = mask.substring(0, it.getIndex()) +
                            mask.substring(it.getIndex() + 1, mask.length());
                    // Skips the second symbol so it is neither kept twice nor taken as a percent
                    // marker.
                    unCaractere = it.next();
                } else {
                    percent = true;
                }
                break;

            case '$':
                count = it.getIndex();
                // A doubled '$' is collapsed the same way; a single '$' stays in the mask and
                // formatNumber later replaces it with the currency symbol.
                if ((count < (modele.length() - 1)) && (modele.charAt(it.getIndex() + 1) == '$')) {
                    mask = mask.substring(0, it.getIndex()) +
                            mask.substring(it.getIndex() + 1, mask.length());
                    unCaractere = it.next();
                }
                break;
            }

            unCaractere = it.next();
        }

        // A mask without digit slots gets a fixed pattern; otherwise tokens are concatenated with
        // integerDigits, the escaped decimal separator and, when there is a fraction part,
        // fractionDigits.
        if (digitCount == 0) {
            validationRegex = tokens[0];
        } else {
            if (showPlus) {
                validationRegex = tokens[3];
                validationRegex += tokens[9] + integerDigits + "";
            } else {
                validationRegex = tokens[9] + integerDigits + "";
            }

            // The separator is escaped because it may be a regex metacharacter such as '.'.
            String sDecimalSeparator = ByteUtils.escapeRegex(String.valueOf(decimalSeparator), false);

            if (grouping) {
                validationRegex += tokens[8] + sDecimalSeparator + tokens[7];
                validationRegex += (tokens[2] + sDecimalSeparator + tokens[1] + fractionDigits +
                        tokens[6]);
            } else {
                validationRegex += tokens[8] + sDecimalSeparator + tokens[5];
            }
        }

        formatPattern = "";

        if (grouping) {
            formatPattern += tokens[4];
        }

        decimalFormat.applyPattern(formatPattern);

        // Grouping size 0 keeps DecimalFormat from grouping; formatNumber places thousands
        // separators from the mask instead.
        decimalFormat.setGroupingSize(0);
        // DecimalFormat drops high-order digits beyond integerDigits, and at least one integer
        // digit is printed.
        decimalFormat.setMaximumIntegerDigits(integerDigits);
        decimalFormat.setMinimumIntegerDigits(1);

        if (grouping) {
            // With "999,90" the minimum is 2 - 1 = 1 fraction digit and the maximum is 2.
            decimalFormat.setMinimumFractionDigits(fractionDigits - zeroFractionDigits);
            decimalFormat.setMaximumFractionDigits(fractionDigits);
        }
    }

    /**
     * Runs only when control.isFinSaisieAutomatique() is true; it counts digits before and after
     * the first '.' or decimal separator and transfers focus once the mask is filled. The text
     * arrives with its separator already turned into '.', hence the '.' test.
     */
    private void moveFocusWhenFull(String text) {
        if (control.isFinSaisieAutomatique()) {
            boolean decimal = false;

            int nbChar = text.length();
            int integerNumbers = 0;
            int decimalNumbers = 0;
            char c;

            for (int i = 0; i < nbChar; i++) {
                c = text.charAt(i);

                if (Character.isDigit(c)) {
                    if (decimal) {
                        decimalNumbers++;
                    } else {
                        integerNumbers++;
                    }
                } else if ((c == '.') || (c == decimalSeparator)) {
                    decimal = true;
                }
            }

            // Example: digitCount 5, fractionDigits 2 and text "1.25" give 3 digits, below 5, but
            // the two fraction digits complete the fraction part, so focus moves.
            int nbChiffres = integerNumbers + decimalNumbers;

            boolean isFull = (nbChiffres >= digitCount);

            // below the digit count, only a completed fraction part counts as full
            if (!isFull && (!grouping || (decimalNumbers < fractionDigits))) {
                isFull = false;
            } else {
                isFull = true;
            }

            if (isFull) {
                ((AltitudeItem) control).transfererFocus();
            }
        }
    }

    /**
     * Splices the inserted text into the displayed text in place of the range of length longueur
     * at debut, then validates the result as a whole; out-of-range indexes return the insertion
     * unchecked. On a match the value is normalised to '.', divided by 100 for percent masks,
     * stored in the control (through WDMonetaire in monetary mode) and the inserted text is
     * returned; otherwise valid becomes false and an empty string is returned.
     */
    @Override
    public String formatText(DisplayField tf, String text, int debut, int longueur) {
        selectionFlag = false;
        String newText;

        try {
            newText = tf.getTexteAffiche().substring(0, debut) + text +
                    tf.getTexteAffiche().substring(debut + longueur, tf.getTexteAffiche().length());
        } catch (StringIndexOutOfBoundsException e) {
            return text;
        }

        if (newText.matches(validationRegex)) {
            valid = true;
            newText = newText.replace(decimalSeparator, '.');

            if (percent) {
                // Example: "12,5" becomes "12.5" and is stored as "0.125".
                String  percentValue = String .valueOf(ValueConverter.parseDouble(newText) / 100);
                newText = percentValue;
            }

            if (monetary) {
                control.modifValeurInterne(new WDMonetaire(newText).getString());
            } else {
                control.modifValeurInterne(newText);
            }

            moveFocusWhenFull(newText);

            return text;

        } else {
            valid = false;

            // Only in the third-alias mode is the whole text selected after a rejected edit.
            if (numericValue) {
                tf.selectionnerTout();
            }

            return "";
        }
    }

    /**
     * Same validation and storage as formatText, preceded by passing the insertion through
     * transformInput with autoSelection and recording orderBySequence in selectionFlag; a negative
     * debut returns the text without any check.
     */
    @Override
    public String formatTextWithOptions(DisplayField tf, String text, int debut, int longueur, boolean autoSelection, boolean orderBySequence) {

        if (debut >= 0) {
            selectionFlag = orderBySequence;

            text = transformInput(text, autoSelection);

            String  newText;

            try {
                newText = tf.getTexteAffiche().substring(0, debut) +
                        text +
                        tf.getTexteAffiche().substring(
                                debut + longueur,
                                tf.getTexteAffiche().length());
            } catch (StringIndexOutOfBoundsException e) {
                return text;
            }

            if (newText.matches(validationRegex)) {
                valid = true;
                newText = newText.replace(decimalSeparator, '.');

                if (percent) {
                    String percentValue = String
                            .valueOf(ValueConverter.parseDouble(newText) / 100);
                    newText = percentValue;
                }

                if (monetary) {
                    control.modifValeurInterne(new WDMonetaire(newText).getString());
                } else {
                    control.modifValeurInterne(newText);
                }

                moveFocusWhenFull(newText);
                return text;
            } else {
                valid = false;

                if (numericValue) {
                    tf.selectionnerTout();
                }

                return "";
            }
        } else {
            return text;
        }

    }

    /**
     * Reconfigures the formatter for a new mask: alias names are swapped for predefined masks,
     * derived fields are reset, separators and currency symbol are reloaded from the project, and
     * applyPattern rebuilds the regex and DecimalFormat.
     */
    @Override
    public void setText(String text) {
        if (text.equals(firstMaskAlias)) {
            text = tokens[10];
        } else if (text.equals(secondMaskAlias)) {
            text = tokens[11];
        } else if (text.equals(numericMaskAlias)) {
            text = tokens[12];
            numericValue = true;
        }

        // Captured before mask changes: true only when a previous mask was set, in which case the
        // control's current value is pushed back through setValeur at the end.
        boolean workaround = !mask.equals("");

        integerDigits = 0;
        fractionDigits = 0;
        digitCount = 0;
        showPlus = false;
        grouping = false;
        percent = false;
        validationRegex = "";
        valid = true;
        // A fresh DecimalFormat drops the previous pattern and symbols; its symbols come from the
        // default locale.
        decimalFormat = new DecimalFormat();
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        boolean fixed = false;
        String localSeparator;

        WDProjet projet = WDProjet.getInstance();

        if (monetary) {
            localSeparator = projet.getSeparateurDecimaleMonetaire();

        } else {
            localSeparator = projet.getSeparateurDecimale();
        }

        // An empty project separator keeps the locale's; otherwise its first character is used and
        // written into the symbols.
        if (ByteUtils.isEmpty(localSeparator)) {
            decimalSeparator = symbols.getDecimalSeparator();
        } else {
            decimalSeparator = localSeparator.charAt(0);
            symbols.setDecimalSeparator(decimalSeparator);
            fixed = true;
        }


        if (monetary) {
            localSeparator = projet.getSeparateurMillierMonetaire();

        } else {
            localSeparator = projet.getSeparateurMillier();
        }

        if (ByteUtils.isEmpty(localSeparator)) {
            thousandsSeparator = NBSP_CHAR;
        } else {
            thousandsSeparator = localSeparator.charAt(0);
        }

        // Symbols are written back only when overridden, since getDecimalFormatSymbols returns a
        // copy.
        if (fixed) {
            decimalFormat.setDecimalFormatSymbols(symbols);
        }

        if (monetary) {
            currencySymbol = WDProjet.getInstance().getSymboleMonetaire();

            if (ByteUtils.isEmpty(currencySymbol)) {
                Currency cur = Currency.getInstance(Locale.getDefault());
                currencySymbol = cur.getSymbol();
            }
        }

        formatPattern = "";

        // firstDigitIndex must be -1 before applyPattern, which sets it only while it is still -1.
        firstDigitIndex = -1;
        zeroFractionDigits = 0;

        mask = text;
        applyPattern(mask);

        if (workaround) {
            ((AltitudeItem) control).setValeur(((AltitudeItem) control).getValeur().getString());
        }
    }

    /**
     * Rebuilds the text from its digits, the first decimal separator (as '.') and the first '-',
     * then reformats it with decimalFormat; empty text becomes formatted zero. Example: with ','
     * as separator, "-1 2,50" filters to "-12.50" and is parsed as a double.
     */
    public String normalize(String text) {

        if (!numericValue) {

            if (text.equals("")) {
                text = decimalFormat.format(0.0d);

                return text;
            }

            StringBuffer result = new StringBuffer("");

            StringCharacterIterator it = new StringCharacterIterator(text);
            char unCaractere = it.first();
            boolean minus = false;
            boolean virgule = false;
            boolean decimal = false;

            while (it.getIndex() < it.getEndIndex()) {
                if (Character.isDigit(unCaractere)) {
                    result.append(unCaractere);
                } else if ((unCaractere == decimalSeparator) && !virgule) {
                    decimal = true;
                    result.append('.');
                    virgule = true;
                } else if ((unCaractere == '-') && !minus) {
                    result.append('-');
                    minus = true;
                }

                unCaractere = it.next();
            }

            double nbDouble;
            long nbLong;

            try {
                if (decimal) {
                    nbDouble = Double.parseDouble(result.toString());
                    text = decimalFormat.format(nbDouble);

                } else {
                    // Without a separator the digits are parsed as a long, so whole values do not
                    // pass through double.
                    nbLong = Long.parseLong(result.toString());
                    text = decimalFormat.format(nbLong);
                }
            } catch (Exception e) {
                // unparsable input is returned unchanged
            }
        }

        return text;
    }

    /**
     * Reports 0.
     */
    @Override
    public final int getMaxLength() {
        return 0;
    }

    @Override
    public final int getCursorPosition() {
        return 0;
    }

    /**
     * True after a matching edit or a new mask, false after a rejected edit.
     */
    @Override
    public boolean isSelectionActive() {
        return valid;
    }

    /**
     * Stores the value in the control first, then renders it for display: monetary values go
     * through WDMonetaire, whole numbers through WDEntier and others through WDReel.
     */
    public String formatValue(String valeur) {
        double localNumber = ValueConverter.parseDouble(valeur);

        if (monetary) {
            control.modifValeurInterne(new WDMonetaire(valeur).getString());
        } else if (localNumber - (int) localNumber == 0) {
            control.modifValeurInterne(new WDEntier(localNumber).getString());
        } else {
            control.modifValeurInterne(new WDReel(localNumber).getString());
        }

        // Scaling happens after storage, so the control keeps 0.125 while the display works with
        // 12.5.
        if (percent) {
            localNumber *= 100;
        }

        int nbDigits = integerDigits;

        // A negative value's '-' takes one character of Long.toString, so one extra slot is
        // allowed when the mask has '+'.
        if (showPlus && (localNumber < 0)) {
            nbDigits += 1;
        }

        String newVal = new Long((long) localNumber).toString();

        // too many integer digits for the mask: show an overflow marker
        if (newVal.length() > nbDigits) {
            // Example: mask "999,99" and 1234.5 give "1234", four characters for three slots, so
            // "+++" is returned.
            StringBuffer max = new StringBuffer("");

            for (int i = 0; i < integerDigits; i++) {
                max.append('+');
            }

            valeur = max.toString();
        } else {
            // Concatenating a double writes '.' as the decimal point, which formatNumber parses.
            valeur = formatNumber("" + localNumber);
        }

        return valeur;
    }

    /**
     * Formats the number with decimalFormat, then lays its digits into the mask: integer digits
     * right to left up to the ',' marker, fraction digits left to right after it, with '+'
     * replaced by the sign, '$' by the currency symbol and '.' or ' ' by the thousands separator.
     * A '-' is printed only where the mask has '+'. Example: mask "9 990,00", ',' as separator and
     * formatted "1234,5" yield "1 234,5" with a non-breaking space.
     */
    public String formatNumber(String valeur) {
        String  result;
        char decimalChar;

        valeur = valeur.replace(decimalSeparator, '.');

        // In the third-alias mode the argument is ignored and the control's own string is
        // formatted by ByteUtils.
        if (numericValue) {
            return ByteUtils.formatDouble(ValueConverter.parseDouble(((AltitudeItem) control).getString()), 5182);
        }

        double localNumber = ValueConverter.parseDouble(valeur);
        result = decimalFormat.format(localNumber);

        StringBuffer buffer = new StringBuffer("");
        int i;
        char maskChar;
        String localPrefix = "";
        boolean first = false;

        // The sign is removed from the digits and kept in localPrefix.
        if (localNumber < 0) {
            localPrefix = "-";
            result = result.substring(1, result.length());
        }

        int integerPos = 0;

        int integerMaskPos = 0;

        int prefixIndex;
        int separatorIndex;

        // Both positions point at the last integer character; when the result has no separator
        // indexOf gives -1, so -2 falls back to the last character.
        if (grouping) {
            integerMaskPos = mask.indexOf(',');
            integerMaskPos--;

            integerPos = result.indexOf(decimalSeparator);
            integerPos--;

            if (integerPos < -1) {
                integerPos = result.length() - 1;
            }

        } else {
            integerMaskPos = mask.length() - 1;
            integerPos = result.length() - 1;

        }

        // first means the digits are used up; a result that starts with the separator has no
        // integer digits.
        if (integerPos < 0) {
            first = true;
        }

        // integer part: walk the mask and the formatted digits from right to left
        for (i = integerMaskPos; i >= 0; i--) {
            maskChar = mask.charAt(i);

            decimalChar = 0;

            if (!first) {
                decimalChar = result.charAt(integerPos);
            }

            if (!first && (decimalChar == '-')) {
                integerPos--;
            }

            switch (maskChar) {
            // '0' pads with zero once digits run out, while '9' prints nothing.
            case '0':
                if (!first) {
                    buffer.insert(0, decimalChar);
                    integerPos--;
                } else {
                    buffer.insert(0, '0');
                }
                break;

            case '9':
                if (!first) {
                    buffer.insert(0, decimalChar);
                    integerPos--;
                }
                break;

            case '+':
                buffer.insert(0, localPrefix);
                break;

            case '$':
                buffer.insert(0, currencySymbol);
                break;

            case '.':
            case ' ':

                // Separators before the first digit slot are literal text; later ones become
                // thousands separators only while digits remain, so empty leading groups vanish.
                if (i < firstDigitIndex) {
                    buffer.insert(0, maskChar);
                } else if (!first) {
                    buffer.insert(0, thousandsSeparator);
                }
                break;

            default:
                buffer.insert(0, maskChar);
            }

            // Once the leftmost digit has been consumed, the remaining slots are treated as empty.
            if (!first && (integerPos < 0)) {
                integerPos = 0;
                first = true;
            }
        }

        // fraction part: walk the mask and the formatted digits from left to right
        if (grouping) {
            separatorIndex = mask.indexOf(',') + 1;
            prefixIndex = result.indexOf(decimalSeparator) + 1;

            // Without a separator in the result no fraction digits or separator are printed,
            // though literal mask characters after ',' still are.
            if (prefixIndex == 0) {
                prefixIndex = result.length();
            } else {
                buffer.append(decimalSeparator);
            }

            first = prefixIndex >= result.length();
            char c;

            for (i = separatorIndex; i < mask.length(); i++) {
                maskChar = mask.charAt(i);

                c = (first ? 0 : result.charAt(prefixIndex));

                switch (maskChar) {
                // Unlike the integer part, '0' does not pad here; padding comes from the minimum
                // fraction digits set in applyPattern.
                case '0':
                case '9':
                    if (!first) {
                        buffer.append(c);
                        prefixIndex++;
                    }
                    break;

                case '+':
                    buffer.append(localPrefix);
                    break;

                case '$':
                    buffer.append(currencySymbol);
                    break;

                // Separators in the fraction part become a plain space once the digits run out.
                case '.':
                case ' ':
                    if (!first) {
                        buffer.append(thousandsSeparator);
                    } else {
                        buffer.append(' ');
                    }
                    break;

                default:
                    buffer.append(maskChar);
                }

                // After the last fraction digit, further digit slots stay empty.
                if (!first && (prefixIndex >= result.length())) {
                    first = true;
                    prefixIndex = 0;
                }
            }

        }

        result = buffer.toString();

        return result;
    }

    /**
     * Releases the mask, regex, formatter and control references.
     */
    @Override
    public void reset() {
        mask = null;
        validationRegex = null;
        decimalFormat = null;
        formatPattern = null;
        control = null;
    }

    public final boolean hasPlusSign() {
        return showPlus;
    }

    /**
     * True when the mask has a fraction part or a percent marker.
     */
    public boolean hasDecimals() {
        return (grouping || percent);
    }

    /**
     * XORs each character in place with one of five key characters chosen by its index modulo 5,
     * then interns the result; the array passed in is overwritten.
     */
    private static String decodeString(char[] chaine) {
        char c;
        int len = chaine.length;
        for (int i = 0; i < len; i++) {
            c = chaine[i];
            switch (i % 5) {
            case 0:
                c = (char) ('\'' ^ c);
                break;
            case 1:
                c = (char) ('O' ^ c);
                break;
            case 2:
                c = (char) ('h' ^ c);
                break;
            case 3:
                c = (char) ('g' ^ c);
                break;
            default:
                c = (char) ('i' ^ c);
                break;
            }
            chaine[i] = c;
        }
        return new String(chaine).intern();
    }

    /**
     * A one-character array has its character XORed with 105 before decodeString applies its own
     * key.
     */
    private static char[] toCharArray(String s) {
        char[] result;

        result = s.toCharArray();
        if (result.length == 1) {
            result[0] ^= 105;
        }
        return result;
    }
}
