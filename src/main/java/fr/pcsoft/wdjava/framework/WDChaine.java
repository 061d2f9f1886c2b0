/*
 * Text value whose arithmetic, apart from +, converts the text into a WDNumerique through
 * parserNombre. parserNombre relies on prefixeNumerique to cut out the leading number. The numeric
 * getters, atof and getMonetaire all start from that same prefix text, so "12abc" reads as 12
 * everywhere. The String constructor and setValeur(String) turn null into the empty string.
 */
package fr.pcsoft.wdjava.framework;

import java.nio.charset.StandardCharsets;

/**
 * Chaîne WLangage.
 * <p>
 * Le + concatène (l'autre opérande est converti en chaîne) ; les autres opérateurs arithmétiques
 * convertissent la chaîne en numérique comme Val (nombre lu au début de la chaîne, 0 sinon).
 * Deux chaînes se comparent caractère par caractère ; une chaîne et un numérique se comparent
 * numériquement.
 */
public class WDChaine extends WDObjet {

    private String valeur;

    public WDChaine() {
        this.valeur = "";
    }

    public WDChaine(String valeur) {
        this.valeur = valeur != null ? valeur : "";
    }

    public WDChaine(WDObjet valeur) {
        this.valeur = valeur.getString();
    }

    public WDChaine(int valeur) {
        this.valeur = Integer.toString(valeur);
    }

    public WDChaine(double valeur) {
        this.valeur = WDReel.formater(valeur);
    }

    public WDChaine(boolean valeur) {
        this.valeur = valeur ? "1" : "0";
    }

    /** Chaîne d'un caractère par octet. */
    public WDChaine(byte[] valeur) {
        // ISO-8859-1 maps each byte 0 to 255 to the character with the same code, so this
        // constructor and setValeur(byte[]) keep every byte.
        this.valeur = new String(valeur, StandardCharsets.ISO_8859_1);
    }

    /** Type des chaînes du projet : 16 (Unicode), les projets Android étant en Unicode. */
    public static int getTypeChaineAnsiOuUnicode() {
        return 16;
    }

    @Override
    public int getTypeVar() {
        return getTypeChaineAnsiOuUnicode();
    }

    @Override
    public String getNomType() {
        return "Chaîne";
    }

    @Override
    public boolean isChaine() {
        return true;
    }

    @Override
    public boolean isUnicode() {
        return getTypeVar() == 16;
    }

    @Override
    public String getString() {
        return valeur;
    }

    @Override
    public int getInt() {
        // The int result depends on the kind that was parsed: "42" gives a WDEntier, "3000000000"
        // a WDEntier8 and "1.5" a WDReel. Each of these answers getInt its own way.
        return parserNombre(valeur).getInt();
    }

    @Override
    public long getLong() {
        return parserNombre(valeur).getLong();
    }

    @Override
    public double getDouble() {
        return atof();
    }

    @Override
    public boolean getBoolean() {
        return atof() != 0;
    }

    @Override
    public java.math.BigDecimal getMonetaire() {
        // The BigDecimal is built from the prefix text rather than from a double, so "0.1" stays
        // exactly 0.1. BigDecimal also accepts the 'E' exponent that prefixeNumerique writes.
        return new java.math.BigDecimal(prefixeNumerique(valeur));
    }

    /** Réel lu au début de la chaîne (0 s'il n'y a pas de nombre). */
    public double atof() {
        return Double.parseDouble(prefixeNumerique(valeur));
    }

    /** Taille en octets de la valeur. */
    public int sizeOf() {
        return getDonneeBinaire().length;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        setValeur(valeur.getString());
    }

    @Override
    public void setValeur(String valeur) {
        this.valeur = valeur != null ? valeur : "";
    }

    @Override
    public void setValeur(int valeur) {
        setValeur(Integer.toString(valeur));
    }

    @Override
    public void setValeur(long valeur) {
        setValeur(Long.toString(valeur));
    }

    @Override
    public void setValeur(double valeur) {
        setValeur(WDReel.formater(valeur));
    }

    @Override
    public void setValeur(boolean valeur) {
        setValeur(valeur ? "1" : "0");
    }

    /** Affecte le contenu binaire, un caractère par octet. */
    public void setValeur(byte[] valeur) {
        setValeur(new String(valeur, StandardCharsets.ISO_8859_1));
    }

    @Override
    public void razVariable() {
        setValeur("");
    }

    /**
     * Concaténation. Une chaîne optionnelle n'est ajoutée que si la chaîne n'est pas vide
     * et ne se termine pas déjà par elle.
     */
    @Override
    public WDObjet opPlus(WDObjet valeur) {
        String debut = getString();
        String fin = valeur.getString();
        // With the optional text ";": "a" + ";" gives "a;", "a;" + ";" stays "a;", and "" + ";"
        // stays "".
        if (valeur instanceof WDChaineOptionnelle && (debut.isEmpty() || debut.endsWith(fin))) {
            return new WDChaine(debut);
        }
        return new WDChaine(debut + fin);
    }

    @Override
    public WDObjet opMoins(WDObjet valeur) {
        return versNumerique().opMoins(valeur);
    }

    @Override
    public WDObjet opMult(WDObjet valeur) {
        return versNumerique().opMult(valeur);
    }

    @Override
    public WDObjet opDiv(WDObjet valeur) {
        return versNumerique().opDiv(valeur);
    }

    @Override
    public WDObjet opMod(WDObjet valeur) {
        return versNumerique().opMod(valeur);
    }

    @Override
    protected int comparer(WDObjet autre) {
        // A numeric other side makes the comparison numeric: "10" is greater than the number 9.
        // Against the string "9", "10" is smaller, because two strings compare by character code.
        if (autre.isNumerique()) {
            return WDNumerique.comparerNombres(versNumerique(), autre.versNumerique());
        }
        if (autre instanceof WDBooleen) {
            return Boolean.compare(getBoolean(), autre.getBoolean());
        }
        // signum keeps the result at -1, 0 or 1, whatever distance String.compareTo returns.
        return Integer.signum(getString().compareTo(autre.getString()));
    }

    @Override
    WDNumerique versNumerique() {
        return parserNombre(getString());
    }

    /**
     * Texte du nombre qui commence la chaîne (espaces ignorés, signe, chiffres, décimales, exposant),
     * "0" s'il n'y en a pas.
     */
    static String prefixeNumerique(String texte) {
        if (texte == null) {
            return "0";
        }
        // Surrounding spaces are dropped first, so "  7 " reads as 7. A '-' sign is kept, while a
        // '+' is only skipped.
        String t = texte.trim();
        int n = t.length();
        int i = 0;
        StringBuilder sb = new StringBuilder(n);
        if (i < n && (t.charAt(i) == '+' || t.charAt(i) == '-')) {
            if (t.charAt(i) == '-') {
                sb.append('-');
            }
            i++;
        }
        int nbChiffres = 0;
        while (i < n && estChiffre(t.charAt(i))) {
            sb.append(t.charAt(i++));
            nbChiffres++;
        }
        // A dot is taken with its decimals only when it has some: "12." gives "12". ".5" gives
        // ".5", because decimals on their own count as digits.
        if (i < n && t.charAt(i) == '.') {
            int j = i + 1;
            int debut = j;
            while (j < n && estChiffre(t.charAt(j))) {
                j++;
            }
            if (j > debut) {
                sb.append('.').append(t, debut, j);
                nbChiffres += j - debut;
            }
            // When no digit stands before or after the dot (for example "." or "-.x"), i stays
            // before the dot and the check below returns "0".
            if (nbChiffres > 0) {
                i = j;
            }
        }
        if (nbChiffres == 0) {
            return "0";
        }
        // The letters e, E, d and D are all written as 'E'. Without digits after the letter the
        // exponent is dropped, so "1e" gives "1". Trace: "  -12.5e3xyz" gives "-12.5E3".
        if (i < n && "eEdD".indexOf(t.charAt(i)) >= 0) {
            int j = i + 1;
            String signe = "";
            if (j < n && (t.charAt(j) == '+' || t.charAt(j) == '-')) {
                signe = t.charAt(j) == '-' ? "-" : "";
                j++;
            }
            int debut = j;
            while (j < n && estChiffre(t.charAt(j))) {
                j++;
            }
            if (j > debut) {
                sb.append('E').append(signe).append(t, debut, j);
            }
        }
        return sb.toString();
    }

    /** Nombre qui commence la chaîne : entier, entier 8 si trop grand, réel s'il a des décimales. */
    public static WDNumerique parserNombre(String texte) {
        String nombre = prefixeNumerique(texte);
        // Only plain integers try Long.parseLong. "3000000000" fits a long but not an int, so it
        // becomes a WDEntier8. "99999999999999999999" overflows Long.parseLong and falls through
        // to a WDReel.
        if (nombre.indexOf('.') < 0 && nombre.indexOf('E') < 0) {
            try {
                long l = Long.parseLong(nombre);
                return l == (int) l ? new WDEntier((int) l) : new WDEntier8(l);
            } catch (NumberFormatException e) {
                // au-delà de 8 octets : réel
            }
        }
        return new WDReel(Double.parseDouble(nombre));
    }

    private static boolean estChiffre(char c) {
        return c >= '0' && c <= '9';
    }
}
