/*
 * Configures and applies an input mask chosen by an integer mode. For each mode, setMode picks an
 * optional full regex and an optional partial regex, a filter used while typing, a formatter
 * applied on request, a length cap and an error text. Every regex source and message argument
 * comes from the TEXTES table, which the static initializer fills once by running each literal
 * through toChars and then decodeChars. On each edit, formatTextWithOptions either runs the
 * formatter, or runs the filter and checks the would-be displayed text against the full regex,
 * returning BAD_FORMAT on a mismatch. Instance state lasts until the next setMode or reset, while
 * matchRange is static and shared by every instance.
 */
package fr.pcsoft.wdjava.framework.ihm.formatting;

import fr.pcsoft.wdjava.framework.ihm.DisplayField;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.regex.Pattern;

/**
 * Implements MaskedTextHandler. Per-field settings live in instance fields, and the only behaviour
 * that varies by mode is whichever regexes, filter and formatter setMode installs.
 */
public class InputMask implements MaskedTextHandler {

   /**
    * Mode numbers accepted by setMode. Values 0 to 63 are valid, and anything outside that range,
    * including MASQUE_UNDEF, falls back to MASQUE_VIDE. The declarations are not in numeric order:
    * 62 is declared after 64.
    */
   public static final int MASQUE_VIDE = 0;
   public static final int MASQUE_DEBUT_MAJUSCULE = 1;
   public static final int MASQUE_MAJUSCULE = 2;
   public static final int MASQUE_MINUSCULE = 3;
   public static final int MASQUE_LETTRE = 4;
   public static final int MASQUE_CHIFFRE = 5;
   public static final int MASQUE_LETTRE_CHIFFRE = 6;
   public static final int MASQUE_LETTRE_MAJUSCULE = 7;
   public static final int MASQUE_LETTRE_CHIFFRE_MAJUSCULE = 8;
   public static final int MASQUE_TELEPHONE = 9;
   public static final int MASQUE_NOM_FICHIER = 10;
   public static final int MASQUE_INSEE = 11;
   public static final int MASQUE_INSEE_CLE = 12;
   public static final int MASQUE_LETTRE_LETTRE_CHIFFRE = 13;
   public static final int MASQUE_LETTRE_MAJUSCULE_CHIFFRE = 14;
   public static final int MASQUE_NOMBRE = 15;
   public static final int MASQUE_NOM_FICHIER_SANS_CHEMIN = 16;
   public static final int MASQUE_MAIL = 17;
   public static final int MASQUE_MAJUSCULE_SANS_ACCENT = 18;
   public static final int MASQUE_PATRONYME = 19;
   public static final int MASQUE_PATRONYME_MAJUSCULE = 20;
   public static final int MASQUE_TELEPHONE_FR = 21;
   public static final int MASQUE_ADRESSE_IP = 22;
   public static final int MASQUE_ADRESSE_IP_V6 = 23;
   public static final int MASQUE_NUM_SIREN = 24;
   public static final int MASQUE_NUM_SIRET = 25;
   public static final int MASQUE_ADRESSE_MAC = 26;
   public static final int MASQUE_ADRESSE_EMAIL_RFC2822 = 27;
   public static final int MASQUE_NOMBRE_ROMAIN = 28;
   public static final int MASQUE_CODE_POSTAL_FR = 29;
   public static final int MASQUE_COMPTE_BANCAIRE = 30;
   public static final int MASQUE_CARTE_VISA = 31;
   public static final int MASQUE_CARTE_AM_EXP = 32;
   public static final int MASQUE_NUM_SECU_UK = 33;
   public static final int MASQUE_NUM_SECU_US = 34;
   public static final int MASQUE_NUM_SECU_CANADA = 35;
   public static final int MASQUE_NUM_SECU_AUSTRALIE = 36;
   public static final int MASQUE_NUM_SECU_BELGIQUE = 37;
   public static final int MASQUE_NUM_SECU_ESPAGNE = 38;
   public static final int MASQUE_NUM_SECU_GRECE = 39;
   public static final int MASQUE_NUM_SECU_ITALIE = 40;
   public static final int MASQUE_NUM_SECU_PAYS_BAS = 41;
   public static final int MASQUE_NUM_SECU_SINGAPOUR = 42;
   public static final int MASQUE_NUM_SECU_BRESIL = 43;
   public static final int MASQUE_ISBN_10 = 44;
   public static final int MASQUE_CODE_POSTAL_ALL = 45;
   public static final int MASQUE_CODE_POSTAL_AUT = 46;
   public static final int MASQUE_CODE_POSTAL_AUS = 47;
   public static final int MASQUE_CODE_POSTAL_BEL = 48;
   public static final int MASQUE_CODE_POSTAL_CAN = 49;
   public static final int MASQUE_CODE_POSTAL_PB = 50;
   public static final int MASQUE_CODE_POSTAL_ITA = 51;
   public static final int MASQUE_CODE_POSTAL_ESP = 52;
   public static final int MASQUE_CODE_POSTAL_UK = 53;
   public static final int MASQUE_CODE_POSTAL_US = 54;
   public static final int MASQUE_CODE_POSTAL_BRE = 55;
   public static final int MASQUE_CODE_POSTAL_GRE = 56;
   public static final int MASQUE_CODE_POSTAL_POR = 57;
   public static final int MASQUE_CODE_POSTAL_SING = 58;
   public static final int MASQUE_CODE_POSTAL_SUI = 59;
   public static final int MASQUE_ISBN_13 = 60;
   public static final int MASQUE_RIB = 61;
   public static final int MASQUE_ADRESSE_EMAIL_RFC2822_MULT = 63;
   /**
    * Used by setMode as the exclusive upper bound of valid modes, so it cannot itself be selected.
    */
   public static final int MASQUE_UNDEF = 64;
   public static final int MASQUE_MAIL_MULTIPLE = 62;

   /**
    * Returned by formatTextWithOptions in place of the formatted text when the edited text fails
    * the full regex. It is assigned in the static initializer before any table entry is decoded.
    */
   public static final String BAD_FORMAT;

   private static final char POINT = '.';

   // Textes encodés non référencés directement dans cette classe.
   private static final String TEXTE_RESERVE;
   private static final String TEXTE_ANNEXE;
   private static final String TEXTE_SECONDAIRE;
   /**
    * Full regex for MASQUE_COMPTE_BANCAIRE, the only mode whose full pattern is not read from
    * TEXTES.
    */
   private static final String MOTIF_COMPTE_BANCAIRE;
   private static final String TEXTE_COMPLEMENTAIRE;
   private static final String TEXTE_SUPPLEMENTAIRE;
   private static final String TEXTE_ALTERNATIF;
   /**
    * Holds 122 decoded entries. setMode and buildPattern read them by numeric index, either as
    * regex sources or as arguments to WDMSG.getFormattedText. Slots 118 to 121 are read only by
    * buildPattern.
    */
   private static final String TEXTES[];
   static {
      // The array is published through TEXTES before it is filled. The local alias writes into the
      // same array, so every entry is in place by the time class initialization ends.
      String textesMasque[] = new String[122];
      TEXTES = textesMasque;

      // Each value goes through toChars first and decodeChars second. toChars works on a fresh
      // array from toCharArray, so the literals themselves are never altered.
      BAD_FORMAT = decodeChars(toChars(""));
      TEXTE_RESERVE = decodeChars(toChars(""));
      TEXTE_ANNEXE = decodeChars(toChars(""));
      TEXTE_SECONDAIRE = decodeChars(toChars(""));
      MOTIF_COMPTE_BANCAIRE = decodeChars(toChars(""));
      TEXTE_COMPLEMENTAIRE = decodeChars(toChars(""));
      TEXTE_SUPPLEMENTAIRE = decodeChars(toChars(""));
      TEXTE_ALTERNATIF = decodeChars(toChars(""));
      // The mask constants are used here only as array positions. MASQUE_VIDE fills slot 0, so
      // setMode's TEXTES[0] reads this same slot, not a text tied to the empty mask.
      textesMasque[MASQUE_VIDE] = decodeChars(toChars(""));
      textesMasque[MASQUE_DEBUT_MAJUSCULE] = decodeChars(toChars(""));
      textesMasque[MASQUE_MAJUSCULE] = decodeChars(toChars(""));
      textesMasque[MASQUE_MINUSCULE] = decodeChars(toChars(""));
      textesMasque[MASQUE_LETTRE] = decodeChars(toChars(""));
      textesMasque[MASQUE_CHIFFRE] = decodeChars(toChars(""));
      textesMasque[MASQUE_LETTRE_CHIFFRE] = decodeChars(toChars(""));
      textesMasque[MASQUE_LETTRE_MAJUSCULE] = decodeChars(toChars(""));
      textesMasque[MASQUE_LETTRE_CHIFFRE_MAJUSCULE] = decodeChars(toChars(""));
      textesMasque[MASQUE_TELEPHONE] = decodeChars(toChars(""));
      textesMasque[MASQUE_NOM_FICHIER] = decodeChars(toChars(""));
      textesMasque[MASQUE_INSEE] = decodeChars(toChars(""));
      textesMasque[MASQUE_INSEE_CLE] = decodeChars(toChars(""));
      textesMasque[MASQUE_LETTRE_LETTRE_CHIFFRE] = decodeChars(toChars(""));
      textesMasque[MASQUE_LETTRE_MAJUSCULE_CHIFFRE] = decodeChars(toChars(""));
      textesMasque[MASQUE_NOMBRE] = decodeChars(toChars(""));
      textesMasque[MASQUE_NOM_FICHIER_SANS_CHEMIN] = decodeChars(toChars(""));
      textesMasque[MASQUE_MAIL] = decodeChars(toChars(""));
      textesMasque[MASQUE_MAJUSCULE_SANS_ACCENT] = decodeChars(toChars(""));
      textesMasque[MASQUE_PATRONYME] = decodeChars(toChars(""));
      textesMasque[MASQUE_PATRONYME_MAJUSCULE] = decodeChars(toChars(""));
      textesMasque[MASQUE_TELEPHONE_FR] = decodeChars(toChars(""));
      textesMasque[MASQUE_ADRESSE_IP] = decodeChars(toChars(""));
      textesMasque[MASQUE_ADRESSE_IP_V6] = decodeChars(toChars(""));
      textesMasque[MASQUE_NUM_SIREN] = decodeChars(toChars(""));
      textesMasque[MASQUE_NUM_SIRET] = decodeChars(toChars(""));
      textesMasque[MASQUE_ADRESSE_MAC] = decodeChars(toChars(""));
      textesMasque[MASQUE_ADRESSE_EMAIL_RFC2822] = decodeChars(toChars(""));
      textesMasque[MASQUE_NOMBRE_ROMAIN] = decodeChars(toChars(""));
      textesMasque[MASQUE_CODE_POSTAL_FR] = decodeChars(toChars(""));
      textesMasque[MASQUE_COMPTE_BANCAIRE] = decodeChars(toChars(""));
      textesMasque[MASQUE_CARTE_VISA] = decodeChars(toChars(""));
      textesMasque[MASQUE_CARTE_AM_EXP] = decodeChars(toChars(""));
      textesMasque[MASQUE_NUM_SECU_UK] = decodeChars(toChars(""));
      textesMasque[MASQUE_NUM_SECU_US] = decodeChars(toChars(""));
      textesMasque[MASQUE_NUM_SECU_CANADA] = decodeChars(toChars(""));
      textesMasque[MASQUE_NUM_SECU_AUSTRALIE] = decodeChars(toChars(""));
      // From index 37 on, slots are written by number, which continues the run of constants 0 to
      // 36. Each index from 0 to 121 is therefore assigned exactly once, and no slot is left null.
      textesMasque[37] = decodeChars(toChars(""));
      textesMasque[38] = decodeChars(toChars(""));
      textesMasque[39] = decodeChars(toChars(""));
      textesMasque[40] = decodeChars(toChars(""));
      textesMasque[41] = decodeChars(toChars(""));
      textesMasque[42] = decodeChars(toChars(""));
      textesMasque[43] = decodeChars(toChars(""));
      textesMasque[44] = decodeChars(toChars(""));
      textesMasque[45] = decodeChars(toChars(""));
      textesMasque[46] = decodeChars(toChars(""));
      textesMasque[47] = decodeChars(toChars(""));
      textesMasque[48] = decodeChars(toChars(""));
      textesMasque[49] = decodeChars(toChars(""));
      textesMasque[50] = decodeChars(toChars(""));
      textesMasque[51] = decodeChars(toChars(""));
      textesMasque[52] = decodeChars(toChars(""));
      textesMasque[53] = decodeChars(toChars(""));
      textesMasque[54] = decodeChars(toChars(""));
      textesMasque[55] = decodeChars(toChars(""));
      textesMasque[56] = decodeChars(toChars(""));
      textesMasque[57] = decodeChars(toChars(""));
      textesMasque[58] = decodeChars(toChars(""));
      textesMasque[59] = decodeChars(toChars(""));
      textesMasque[60] = decodeChars(toChars(""));
      textesMasque[61] = decodeChars(toChars(""));
      textesMasque[62] = decodeChars(toChars(""));
      textesMasque[63] = decodeChars(toChars(""));
      textesMasque[64] = decodeChars(toChars(""));
      textesMasque[65] = decodeChars(toChars(""));
      textesMasque[66] = decodeChars(toChars(""));
      textesMasque[67] = decodeChars(toChars(""));
      textesMasque[68] = decodeChars(toChars(""));
      textesMasque[69] = decodeChars(toChars(""));
      textesMasque[70] = decodeChars(toChars(""));
      textesMasque[71] = decodeChars(toChars(""));
      textesMasque[72] = decodeChars(toChars(""));
      textesMasque[73] = decodeChars(toChars(""));
      textesMasque[74] = decodeChars(toChars(""));
      textesMasque[75] = decodeChars(toChars(""));
      textesMasque[76] = decodeChars(toChars(""));
      textesMasque[77] = decodeChars(toChars(""));
      textesMasque[78] = decodeChars(toChars(""));
      textesMasque[79] = decodeChars(toChars(""));
      textesMasque[80] = decodeChars(toChars(""));
      textesMasque[81] = decodeChars(toChars(""));
      textesMasque[82] = decodeChars(toChars(""));
      textesMasque[83] = decodeChars(toChars(""));
      textesMasque[84] = decodeChars(toChars(""));
      textesMasque[85] = decodeChars(toChars(""));
      textesMasque[86] = decodeChars(toChars(""));
      textesMasque[87] = decodeChars(toChars(""));
      textesMasque[88] = decodeChars(toChars(""));
      textesMasque[89] = decodeChars(toChars(""));
      textesMasque[90] = decodeChars(toChars(""));
      textesMasque[91] = decodeChars(toChars(""));
      textesMasque[92] = decodeChars(toChars(""));
      textesMasque[93] = decodeChars(toChars(""));
      textesMasque[94] = decodeChars(toChars(""));
      textesMasque[95] = decodeChars(toChars(""));
      textesMasque[96] = decodeChars(toChars(""));
      textesMasque[97] = decodeChars(toChars(""));
      textesMasque[98] = decodeChars(toChars(""));
      textesMasque[99] = decodeChars(toChars(""));
      textesMasque[100] = decodeChars(toChars(""));
      textesMasque[101] = decodeChars(toChars(""));
      textesMasque[102] = decodeChars(toChars(""));
      textesMasque[103] = decodeChars(toChars(""));
      textesMasque[104] = decodeChars(toChars(""));
      textesMasque[105] = decodeChars(toChars(""));
      textesMasque[106] = decodeChars(toChars(""));
      textesMasque[107] = decodeChars(toChars(""));
      textesMasque[108] = decodeChars(toChars(""));
      textesMasque[109] = decodeChars(toChars(""));
      textesMasque[110] = decodeChars(toChars(""));
      textesMasque[111] = decodeChars(toChars(""));
      textesMasque[112] = decodeChars(toChars(""));
      textesMasque[113] = decodeChars(toChars(""));
      textesMasque[114] = decodeChars(toChars(""));
      textesMasque[115] = decodeChars(toChars(""));
      textesMasque[116] = decodeChars(toChars(""));
      textesMasque[117] = decodeChars(toChars(""));
      textesMasque[118] = decodeChars(toChars(""));
      textesMasque[119] = decodeChars(toChars(""));
      textesMasque[120] = decodeChars(toChars(""));
      textesMasque[121] = decodeChars(toChars(""));
   }

   /**
    * Copies the literal into a new char array. Only a one-character text gets an extra XOR with 87
    * here; empty and longer texts pass through unchanged. Because decodeChars then XORs index 0
    * with 95, a single character c ends up as c ^ 87 ^ 95, which is c ^ 8.
    */
   private static char[] toChars(String text) {
      char chars[] = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char) (chars[0] ^ 87);
      }
      return chars;
   }

   // Déchiffre un texte encodé par XOR avec une clé cyclique de cinq valeurs.
   private static String decodeChars(char chars[]) {
      // The key repeats every five positions as 95, 108, 87, 56, 87. For example, index 7 gives 7
      // % 5 = 2 and so key 87, while index 5 wraps back to 95.
      for (int index = 0; chars.length > index; index++) {
         // The initial 87 is overwritten in every branch of the switch. The byte cast is harmless
         // because index % 5 is always between 0 and 4.
         char key = 87;
         switch ((byte) (index % 5)) {
            case 0:
               key = 95;
               break;
            case 1:
               key = 108;
               break;
            case 2:
               key = 87;
               break;
            case 3:
               key = 56;
               break;
            default:
               key = 87;
               break;
         }
         // XOR is its own inverse, so applying the same key sequence twice would restore the
         // input. The array is modified in place.
         chars[index] = (char) (chars[index] ^ key);
      }
      // Interning makes identical decoded texts share one String instance.
      return new String(chars).intern();
   }

   /**
    * Always between 0 and 63 after setMode, and 0 when the requested mode was out of range.
    */
   private int mode;
   /**
    * Full regex. The whole displayed text must match it, both in formatTextWithOptions and in
    * matchesFull. Null means any text is accepted.
    */
   private Pattern pattern;
   /**
    * Applied to each inserted fragment on the typing path, before the full-regex check.
    */
   private TextFormatter filter;
   /**
    * Regex for incomplete input, used only by matchesPartial. Null means any text passes.
    */
   private Pattern partialPattern;
   /**
    * Applied only when formatTextWithOptions is called with applyFormat set. Several modes point
    * it at the same object as filter.
    */
   private TextFormatter formatter;
   /**
    * -1 means no cap. Any positive value truncates the candidate text before the full-regex check,
    * and Integer.MAX_VALUE never truncates in practice.
    */
   private int maxLength;
   /**
    * Empty after setMode for modes that set no message, and null after reset.
    */
   private String errorMessage;
   /**
    * Raw text last handed to the formatter, kept only for the call that ran it.
    */
   private String lastInput;

   /**
    * Starts in mode 0, which installs no regex, filter or formatter, so every input is accepted
    * unchanged.
    */
   public InputMask() {
      this(0);
   }

   /**
    * The field defaults are reapplied by setMode anyway. lastInput is the only field that setMode
    * leaves untouched, so it starts as null.
    */
   public InputMask(int mode) {
      this.mode = 0;
      this.pattern = null;
      this.filter = null;
      this.partialPattern = null;
      this.formatter = null;
      this.maxLength = -1;
      this.errorMessage = "";
      this.lastInput = null;
      setMode(mode);
   }

   /**
    * Returns the text unchanged when the mode installed no filter. Position and field are passed
    * through so the filter can take the insertion point and display into account.
    */
   private String applyFilter(String text, int position, DisplayField field) {
      if (filter != null) {
         text = filter.format(text, position, field);
      }
      return text;
   }

   @Override
   public String formatText(DisplayField field, String text, int start, int length) {
      return formatTextWithOptions(field, text, start, length, false, false);
   }

   @Override
   public String formatTextWithOptions(DisplayField field, String text, int start, int length, boolean applyFormat, boolean strict) {
      // Cleared first so that lastInput is non-null after this call only when applyFormatter
      // actually ran a formatter.
      lastInput = null;
      // matchRange is static, so this reset is seen through getMaxLength and getCursorPosition on
      // every instance, not only this one.
      matchRange[0] = -1;
      matchRange[1] = -1;
      String formatted;
      // The formatting path skips stripping, filtering and the regex check entirely. Its output is
      // returned even if it would not match.
      if (applyFormat) {
         formatted = applyFormatter(text, start, field);
      } else {
         // Only MASQUE_CHIFFRE strips the fragment, and this happens before the filter so the
         // filter sees the possibly emptied text.
         if (mode == MASQUE_CHIFFRE) {
            text = stripLeadingChar(text);
         }
         formatted = applyFilter(text, start, field);
         if (pattern != null) {
            // The field is dereferenced only when a full regex exists. start and start + length
            // must lie within the displayed text, otherwise substring throws
            // StringIndexOutOfBoundsException.
            String currentText = field.getTexteAffiche();
            // The capacity is the exact length of the rebuilt text. For a 10-character display
            // where 2 characters are replaced by a 3-character fragment, it is 11.
            StringBuffer buf = new StringBuffer(currentText.length() - length + formatted.length());
            // Splices the fragment into the displayed text. Given "abc", start 1, length 1 and
            // fragment "X", the candidate becomes "aXc".
            buf.append(currentText.substring(0, start)).append(formatted).append(currentText.substring(start + length));
            // Characters beyond the cap are dropped only from the checked candidate. With
            // maxLength 5 and candidate "1234567", the regex sees "12345", and the fragment itself
            // is still returned whole.
            if (maxLength > 0 && maxLength < buf.length()) {
               buf.setLength(maxLength);
            }
            // matches() requires the whole candidate to fit the regex, so a regex that accepts
            // only complete values will reject every intermediate keystroke.
            if (!pattern.matcher(buf.toString()).matches()) {
               formatted = BAD_FORMAT;
            }
         }
      }
      // Returns the processed fragment, not the assembled text, so the caller does the actual
      // insertion.
      return formatted;
   }

   /**
    * Builds the RFC 2822 e-mail regexes. full selects base slot 121, otherwise slot 118. With
    * multiple set, a base R becomes R, then slot 120, then R again, then slot 119. The two
    * branches differ only in their base.
    */
   private static final String buildPattern(boolean full, boolean multiple) {
      String regex;
      if (full) {
         regex = TEXTES[121];
         if (multiple) {
            regex = regex + TEXTES[120] + regex + TEXTES[119];
         }
      } else {
         regex = TEXTES[118];
         if (multiple) {
            regex = regex + TEXTES[120] + regex + TEXTES[119];
         }
      }
      return regex;
   }

   // Vide le texte s'il commence par l'un de ces caractères.
   private String stripLeadingChar(String text) {
      // Empty text is returned as is. Otherwise, if the first character is one of the ten listed,
      // the whole fragment becomes empty and not just that character.
      if (text.length() > 0) {
         switch (text.charAt(0)) {
            case '"':
               text = "";
               break;
            case '&':
               text = "";
               break;
            case '\'':
               text = "";
               break;
            case '(':
               text = "";
               break;
            case '-':
               text = "";
               break;
            case '_':
               text = "";
               break;
            case 'à':
               text = "";
               break;
            case 'ç':
               text = "";
               break;
            case 'è':
               text = "";
               break;
            case 'é':
               text = "";
               break;
            default:
               break;
         }
      }
      return text;
   }

   /**
    * Returns a new instance on each call, so filter and formatter are distinct objects unless a
    * mode assigns one to the other.
    */
   private final TextFormatter createUpperFilter() {
      return new UpperCaseFilter(this);
   }

   private final TextFormatter createLowerFilter() {
      return new LowerCaseFilter(this);
   }

   @Override
   public final int getMaxLength() {
      return matchRange[0];
   }

   @Override
   public final int getCursorPosition() {
      return matchRange[1];
   }

   @Override
   public boolean isSelectionActive() {
      return true;
   }

   /**
    * Records the raw input in lastInput before formatting, and only when a formatter exists. For
    * modes without one, the text comes back unchanged and lastInput is left as it was.
    */
   public String applyFormatter(String text, int position, DisplayField field) {
      if (formatter != null) {
         lastInput = text;
         text = formatter.format(text, position, field);
      }
      return text;
   }

   @Override
   public void setText(String text) {
   }

   /**
    * Returns true when the mode has no partial regex, so modes such as MASQUE_MAIL accept any
    * partial text here.
    */
   public boolean matchesPartial(String text) {
      return partialPattern != null ? partialPattern.matcher(text).matches() : true;
   }

   @Override
   public void reset() {
      pattern = null;
      filter = null;
      partialPattern = null;
      formatter = null;
      errorMessage = null;
      lastInput = null;
   }

   /**
    * Returns true when there is no full regex. Unlike formatTextWithOptions, it applies no
    * maxLength truncation.
    */
   public boolean matchesFull(String text) {
      return pattern != null ? pattern.matcher(text).matches() : true;
   }

   /**
    * Returns the cap chosen by setMode, or -1 when the mode sets none.
    */
   public final int getMaxLength2() {
      return maxLength;
   }

   public final int getMode() {
      return mode;
   }

   /**
    * Non-null only after applyFormatter ran a formatter, either directly or through
    * formatTextWithOptions with applyFormat set.
    */
   public final String getLastInput() {
      return lastInput;
   }

   /**
    * Computed once in setMode through WDMSG, so it is not recomputed per call.
    */
   public final String getErrorMessage() {
      return errorMessage;
   }

   /**
    * Static and shared by all InputMask instances. formatTextWithOptions resets both cells to -1,
    * and getMaxLength and getCursorPosition read cell 0 and cell 1.
    */
   static int[] matchRange = new int[]{-1, -1};

   /**
    * Rebuilds all per-mode state from scratch, so calling it again fully replaces the previous
    * mask. Patterns are compiled on every call, and the RFC 2822 cases depend on buildPattern
    * reading TEXTES, which class initialization has already filled.
    */
   public void setMode(int modeA) {
      // Out-of-range values, for example -3 or 64, are clamped to mode 0 instead of raising an
      // error.
      if (modeA < 0 || modeA >= MASQUE_UNDEF) {
         modeA = 0;
      }
      mode = modeA;
      // Clearing everything before the switch means that a case setting, say, only pattern leaves
      // the other fields null and maxLength at -1.
      pattern = null;
      filter = null;
      partialPattern = null;
      formatter = null;
      errorMessage = "";
      maxLength = -1;
      switch (modeA) {
         // Same full regex as MASQUE_PATRONYME, plus an upper-case filter on typed fragments.
         case MASQUE_PATRONYME_MAJUSCULE:
            pattern = Pattern.compile(TEXTES[0]);
            filter = createUpperFilter();
            break;
         case MASQUE_PATRONYME:
            pattern = Pattern.compile(TEXTES[0]);
            break;
         case MASQUE_DEBUT_MAJUSCULE:
            // The same filter object also serves as the formatter, so typing and explicit
            // formatting behave alike, and no regex check is done.
            filter = new CapitalizeFilter(this);
            formatter = filter;
            break;
         case MASQUE_CHIFFRE:
            // The leading-character stripping in formatTextWithOptions applies only to this mode.
            pattern = Pattern.compile(TEXTES[13]);
            break;
         case MASQUE_NOMBRE:
            pattern = Pattern.compile(TEXTES[23]);
            filter = new AmpersandReplaceFilter(this);
            break;
         case MASQUE_MAJUSCULE:
            filter = createUpperFilter();
            formatter = filter;
            break;
         case MASQUE_MAJUSCULE_SANS_ACCENT:
            // Filter and formatter are different classes here: typing goes through
            // UpperCaseNullSafeFilter, and explicit formatting goes through a separate upper-case
            // filter.
            filter = new UpperCaseNullSafeFilter(this);
            formatter = createUpperFilter();
            break;
         case MASQUE_MINUSCULE:
            filter = createLowerFilter();
            formatter = filter;
            break;
         case MASQUE_LETTRE:
            pattern = Pattern.compile(TEXTES[62]);
            break;
         case MASQUE_LETTRE_CHIFFRE:
            pattern = Pattern.compile(TEXTES[21]);
            break;
         case MASQUE_LETTRE_LETTRE_CHIFFRE:
            pattern = Pattern.compile(TEXTES[108]);
            break;
         case MASQUE_LETTRE_MAJUSCULE_CHIFFRE:
            pattern = Pattern.compile(TEXTES[108]);
            filter = createUpperFilter();
            break;
         case MASQUE_LETTRE_MAJUSCULE:
            // Shares slot 62 with MASQUE_LETTRE and adds an upper-case filter that also serves as
            // the formatter.
            pattern = Pattern.compile(TEXTES[62]);
            filter = createUpperFilter();
            formatter = filter;
            break;
         case MASQUE_LETTRE_CHIFFRE_MAJUSCULE:
            pattern = Pattern.compile(TEXTES[21]);
            filter = createUpperFilter();
            formatter = filter;
            break;
         case MASQUE_MAIL:
            pattern = Pattern.compile(TEXTES[65]);
            // Caps the checked text at 255 characters, with no partial regex.
            maxLength = 255;
            errorMessage = WDMSG.getFormattedText(TEXTES[110]);
            break;
         case MASQUE_MAIL_MULTIPLE:
            pattern = Pattern.compile(TEXTES[107]);
            maxLength = Integer.MAX_VALUE;
            errorMessage = WDMSG.getFormattedText(TEXTES[110]);
            break;
         case MASQUE_ADRESSE_EMAIL_RFC2822_MULT:
            // Full and partial regexes both use the repeated form from buildPattern. Typed
            // fragments are lower-cased.
            pattern = Pattern.compile(buildPattern(true, true));
            partialPattern = Pattern.compile(buildPattern(false, true));
            filter = createLowerFilter();
            maxLength = Integer.MAX_VALUE;
            errorMessage = WDMSG.getFormattedText(TEXTES[66]);
            break;
         case MASQUE_NUM_SECU_CANADA:
            pattern = Pattern.compile(TEXTES[77]);
            partialPattern = Pattern.compile(TEXTES[101]);
            maxLength = 11;
            errorMessage = WDMSG.getFormattedText(TEXTES[7]);
            // Both a formatter and a filter are set, as two separate objects.
            formatter = new CharSwapFormatterB(this);
            filter = new SevenDigitFormatter(this);
            break;
         case MASQUE_NUM_SECU_PAYS_BAS:
            // Shares pattern 53 and partial 16 with MASQUE_NUM_SIREN, but without SIREN's filter
            // and formatter.
            pattern = Pattern.compile(TEXTES[53]);
            partialPattern = Pattern.compile(TEXTES[16]);
            maxLength = 9;
            errorMessage = WDMSG.getFormattedText(TEXTES[64]);
            break;
         case MASQUE_NUM_SECU_BELGIQUE:
            pattern = Pattern.compile(TEXTES[99]);
            partialPattern = Pattern.compile(TEXTES[71]);
            maxLength = 13;
            errorMessage = WDMSG.getFormattedText(TEXTES[88]);
            formatter = new CharSwapFormatterD(this);
            break;
         case MASQUE_NUM_SECU_UK:
            pattern = Pattern.compile(TEXTES[60]);
            partialPattern = Pattern.compile(TEXTES[57]);
            maxLength = 13;
            errorMessage = WDMSG.getFormattedText(TEXTES[95]);
            filter = createUpperFilter();
            formatter = new CharSwapFormatterDb(this);
            break;
         case MASQUE_NUM_SECU_US:
            pattern = Pattern.compile(TEXTES[2]);
            partialPattern = Pattern.compile(TEXTES[31]);
            maxLength = 11;
            errorMessage = WDMSG.getFormattedText(TEXTES[26]);
            formatter = new CharSwapFormatterE(this);
            break;
         case MASQUE_NUM_SECU_ESPAGNE:
            pattern = Pattern.compile(TEXTES[92]);
            partialPattern = Pattern.compile(TEXTES[17]);
            maxLength = 10;
            errorMessage = WDMSG.getFormattedText(TEXTES[86]);
            filter = createUpperFilter();
            formatter = new CharSwapFormatterEb(this);
            break;
         case MASQUE_NUM_SECU_GRECE:
            pattern = Pattern.compile(TEXTES[56]);
            partialPattern = Pattern.compile(TEXTES[74]);
            maxLength = 7;
            errorMessage = WDMSG.getFormattedText(TEXTES[69]);
            filter = createUpperFilter();
            formatter = new CharSwapFormatterG(this);
            break;
         case MASQUE_NUM_SECU_ITALIE:
            pattern = Pattern.compile(TEXTES[27]);
            partialPattern = Pattern.compile(TEXTES[34]);
            maxLength = 20;
            errorMessage = WDMSG.getFormattedText(TEXTES[46]);
            filter = createUpperFilter();
            formatter = new CharSwapFormatterH(this);
            break;
         case MASQUE_NUM_SECU_SINGAPOUR:
            pattern = Pattern.compile(TEXTES[105]);
            partialPattern = Pattern.compile(TEXTES[80]);
            maxLength = 11;
            errorMessage = WDMSG.getFormattedText(TEXTES[14]);
            filter = createUpperFilter();
            formatter = new CharSwapFormatterHb(this);
            break;
         case MASQUE_NUM_SECU_BRESIL:
            pattern = Pattern.compile(TEXTES[10]);
            partialPattern = Pattern.compile(TEXTES[76]);
            maxLength = 11;
            errorMessage = WDMSG.getFormattedText(TEXTES[9]);
            break;
         case MASQUE_CODE_POSTAL_PB:
            pattern = Pattern.compile(TEXTES[22]);
            partialPattern = Pattern.compile(TEXTES[3]);
            maxLength = 7;
            errorMessage = WDMSG.getFormattedText(TEXTES[4]);
            filter = createUpperFilter();
            formatter = new DelegatedTextFilterA(this);
            break;
         case MASQUE_RIB:
            pattern = Pattern.compile(TEXTES[98]);
            partialPattern = Pattern.compile(TEXTES[93]);
            maxLength = 26;
            errorMessage = WDMSG.getFormattedText(TEXTES[47]);
            filter = new UpperGroupFormatter(this);
            formatter = new DelegatedTextFilterE(this);
            break;
         case MASQUE_CODE_POSTAL_ALL:
            pattern = Pattern.compile(TEXTES[58]);
            partialPattern = Pattern.compile(TEXTES[102]);
            maxLength = 6;
            errorMessage = WDMSG.getFormattedText(TEXTES[15]);
            filter = createUpperFilter();
            break;
         case MASQUE_INSEE_CLE:
            pattern = Pattern.compile(TEXTES[78]);
            maxLength = 15;
            errorMessage = WDMSG.getFormattedText(TEXTES[75]);
            break;
         case MASQUE_CODE_POSTAL_AUT:
            // Austria, Belgium, Australia and Switzerland all use pattern 12, partial 39 and cap
            // 4, and differ only in error text.
            pattern = Pattern.compile(TEXTES[12]);
            partialPattern = Pattern.compile(TEXTES[39]);
            maxLength = 4;
            errorMessage = WDMSG.getFormattedText(TEXTES[45]);
            break;
         case MASQUE_CODE_POSTAL_BEL:
            pattern = Pattern.compile(TEXTES[12]);
            partialPattern = Pattern.compile(TEXTES[39]);
            maxLength = 4;
            errorMessage = WDMSG.getFormattedText(TEXTES[68]);
            break;
         case MASQUE_CODE_POSTAL_CAN:
            pattern = Pattern.compile(TEXTES[97]);
            partialPattern = Pattern.compile(TEXTES[61]);
            maxLength = 7;
            errorMessage = WDMSG.getFormattedText(TEXTES[106]);
            filter = createUpperFilter();
            formatter = new PostalCodeFilter(this);
            break;
         case MASQUE_CODE_POSTAL_AUS:
            pattern = Pattern.compile(TEXTES[12]);
            partialPattern = Pattern.compile(TEXTES[39]);
            maxLength = 4;
            errorMessage = WDMSG.getFormattedText(TEXTES[43]);
            break;
         case MASQUE_CODE_POSTAL_ESP:
            pattern = Pattern.compile(TEXTES[8]);
            partialPattern = Pattern.compile(TEXTES[24]);
            maxLength = 5;
            errorMessage = WDMSG.getFormattedText(TEXTES[81]);
            break;
         case MASQUE_CODE_POSTAL_FR:
            // France, Spain, Italy and Greece share pattern 8, partial 24 and cap 5, each with its
            // own message.
            pattern = Pattern.compile(TEXTES[8]);
            partialPattern = Pattern.compile(TEXTES[24]);
            maxLength = 5;
            errorMessage = WDMSG.getFormattedText(TEXTES[38]);
            break;
         case MASQUE_CODE_POSTAL_ITA:
            pattern = Pattern.compile(TEXTES[8]);
            partialPattern = Pattern.compile(TEXTES[24]);
            maxLength = 5;
            errorMessage = WDMSG.getFormattedText(TEXTES[48]);
            break;
         case MASQUE_CODE_POSTAL_SING:
            pattern = Pattern.compile(TEXTES[94]);
            partialPattern = Pattern.compile(TEXTES[90]);
            maxLength = 6;
            errorMessage = WDMSG.getFormattedText(TEXTES[109]);
            break;
         case MASQUE_CODE_POSTAL_SUI:
            pattern = Pattern.compile(TEXTES[12]);
            partialPattern = Pattern.compile(TEXTES[39]);
            maxLength = 4;
            errorMessage = WDMSG.getFormattedText(TEXTES[100]);
            break;
         case MASQUE_CODE_POSTAL_UK:
            pattern = Pattern.compile(TEXTES[30]);
            partialPattern = Pattern.compile(TEXTES[19]);
            maxLength = 8;
            errorMessage = WDMSG.getFormattedText(TEXTES[32]);
            filter = createUpperFilter();
            formatter = new DelegatedTextFilterB(this);
            break;
         case MASQUE_CODE_POSTAL_US:
            pattern = Pattern.compile(TEXTES[20]);
            partialPattern = Pattern.compile(TEXTES[41]);
            maxLength = 10;
            errorMessage = WDMSG.getFormattedText(TEXTES[42]);
            break;
         case MASQUE_CODE_POSTAL_BRE:
            pattern = Pattern.compile(TEXTES[18]);
            partialPattern = Pattern.compile(TEXTES[1]);
            maxLength = 9;
            errorMessage = WDMSG.getFormattedText(TEXTES[103]);
            formatter = new DelegatedTextFilterC(this);
            break;
         case MASQUE_INSEE:
            // Shares pattern 78 with MASQUE_INSEE_CLE. Only the cap differs (13 here, 15 there)
            // along with the message, and since the cap truncates before matching, a longer value
            // can still pass if its first 13 characters match.
            pattern = Pattern.compile(TEXTES[78]);
            maxLength = 13;
            errorMessage = WDMSG.getFormattedText(TEXTES[111]);
            break;
         case MASQUE_CODE_POSTAL_GRE:
            pattern = Pattern.compile(TEXTES[8]);
            partialPattern = Pattern.compile(TEXTES[24]);
            maxLength = 5;
            errorMessage = WDMSG.getFormattedText(TEXTES[67]);
            break;
         case MASQUE_CODE_POSTAL_POR:
            pattern = Pattern.compile(TEXTES[70]);
            partialPattern = Pattern.compile(TEXTES[28]);
            maxLength = 38;
            errorMessage = WDMSG.getFormattedText(TEXTES[73]);
            filter = createUpperFilter();
            formatter = new DelegatedTextFilterD(this);
            break;
         case MASQUE_TELEPHONE:
            pattern = Pattern.compile(TEXTES[33]);
            break;
         case MASQUE_TELEPHONE_FR:
            pattern = Pattern.compile(TEXTES[35]);
            // Sets no error message, so getErrorMessage stays empty for this mode.
            maxLength = 14;
            filter = new DecimalPointFilter(this);
            formatter = new DigitPairDotFilter(this);
            break;
         case MASQUE_ADRESSE_IP:
            pattern = Pattern.compile(TEXTES[104]);
            maxLength = 15;
            errorMessage = WDMSG.getFormattedText(TEXTES[79]);
            filter = new DelegatedDotFilter(this);
            // The partial regex is set after the filter here. The order of assignments within a
            // case has no effect, because each one writes a separate field.
            partialPattern = Pattern.compile(TEXTES[84]);
            break;
         case MASQUE_ADRESSE_IP_V6:
            pattern = Pattern.compile(TEXTES[87]);
            partialPattern = Pattern.compile(TEXTES[36]);
            errorMessage = WDMSG.getFormattedText(TEXTES[54]);
            maxLength = 39;
            break;
         case MASQUE_NUM_SIREN:
            pattern = Pattern.compile(TEXTES[53]);
            filter = new CheckCharAppendFilter(this);
            maxLength = 9;
            errorMessage = WDMSG.getFormattedText(TEXTES[72]);
            partialPattern = Pattern.compile(TEXTES[16]);
            formatter = new TripleSpacingFilter(this);
            break;
         case MASQUE_NUM_SIRET:
            pattern = Pattern.compile(TEXTES[55]);
            maxLength = 14;
            errorMessage = WDMSG.getFormattedText(TEXTES[112]);
            partialPattern = Pattern.compile(TEXTES[82]);
            formatter = new SpacedGroupFormatter(this);
            filter = new DigitCountFormatter(this);
            break;
         case MASQUE_ADRESSE_MAC:
            pattern = Pattern.compile(TEXTES[96]);
            maxLength = 17;
            errorMessage = WDMSG.getFormattedText(TEXTES[49]);
            partialPattern = Pattern.compile(TEXTES[83]);
            formatter = new DelegatedTextFilterF(this);
            break;
         case MASQUE_ADRESSE_EMAIL_RFC2822:
            // Single-address variant of the RFC 2822 mask. Its partial regex is also built from
            // slot 118 without repetition.
            pattern = Pattern.compile(buildPattern(true, false));
            maxLength = Integer.MAX_VALUE;
            errorMessage = WDMSG.getFormattedText(TEXTES[66]);
            partialPattern = Pattern.compile(buildPattern(false, false));
            filter = createLowerFilter();
            break;
         case MASQUE_NOMBRE_ROMAIN:
            pattern = Pattern.compile(TEXTES[52]);
            maxLength = Integer.MAX_VALUE;
            errorMessage = WDMSG.getFormattedText(TEXTES[44]);
            partialPattern = Pattern.compile(TEXTES[116]);
            filter = createUpperFilter();
            break;
         case MASQUE_CARTE_VISA:
            pattern = Pattern.compile(TEXTES[115]);
            maxLength = 19;
            errorMessage = WDMSG.getFormattedText(TEXTES[50]);
            partialPattern = Pattern.compile(TEXTES[29]);
            formatter = new CharSwapFormatterI(this);
            break;
         case MASQUE_CARTE_AM_EXP:
            pattern = Pattern.compile(TEXTES[113]);
            maxLength = 17;
            errorMessage = WDMSG.getFormattedText(TEXTES[11]);
            partialPattern = Pattern.compile(TEXTES[37]);
            formatter = new CharSwapFormatterIb(this);
            break;
         case MASQUE_NUM_SECU_AUSTRALIE:
            pattern = Pattern.compile(TEXTES[59]);
            maxLength = 10;
            errorMessage = WDMSG.getFormattedText(TEXTES[63]);
            partialPattern = Pattern.compile(TEXTES[117]);
            break;
         case MASQUE_COMPTE_BANCAIRE:
            // Only this case takes its full regex from MOTIF_COMPTE_BANCAIRE rather than from
            // TEXTES.
            pattern = Pattern.compile(MOTIF_COMPTE_BANCAIRE);
            maxLength = 42;
            errorMessage = WDMSG.getFormattedText(TEXTES[5]);
            partialPattern = Pattern.compile(TEXTES[114]);
            filter = new UpperSpaceFormatter(this);
            formatter = new DelegatedTrimFilter(this);
            break;
         case MASQUE_NOM_FICHIER:
            // A 255-character cap with no message and no partial regex. The same holds for the
            // no-path variant below.
            pattern = Pattern.compile(TEXTES[25]);
            maxLength = 255;
            break;
         case MASQUE_NOM_FICHIER_SANS_CHEMIN:
            pattern = Pattern.compile(TEXTES[89]);
            maxLength = 255;
            break;
         case MASQUE_ISBN_13:
            // ISBN-13 and ISBN-10 share error text 91 but use different regexes, caps and check
            // filters.
            pattern = Pattern.compile(TEXTES[51]);
            partialPattern = Pattern.compile(TEXTES[85]);
            maxLength = 17;
            errorMessage = WDMSG.getFormattedText(TEXTES[91]);
            filter = new CheckDigitHyphenFilter(this);
            break;
         case MASQUE_ISBN_10:
            pattern = Pattern.compile(TEXTES[40]);
            partialPattern = Pattern.compile(TEXTES[6]);
            maxLength = 13;
            errorMessage = WDMSG.getFormattedText(TEXTES[91]);
            filter = new Mod11CheckFilter(this);
            break;
         default:
            // Reached only by mode 0, since every value from 1 to 63 has its own case. mode is
            // already 0 there, and all other state stays cleared.
            mode = 0;
            break;
      }
   }

}
