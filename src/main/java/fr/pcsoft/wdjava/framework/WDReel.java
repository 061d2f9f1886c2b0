/*
 * Stores a WLangage real as a Java double. Conversions read or cast that field, every assignment
 * ends in setValeur(double), and formater produces the text returned by getString.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Réel WLangage (double). Converti en chaîne sans zéros inutiles, sur 15 chiffres significatifs.
 */
public class WDReel extends WDNumerique {

    private double valeur;

    public WDReel() {
    }

    public WDReel(double valeur) {
        this.valeur = valeur;
    }

    @Override
    int getRang() {
        return RANG_REEL;
    }

    @Override
    public int getTypeVar() {
        return 12;
    }

    @Override
    public String getNomType() {
        return "Réel";
    }

    @Override
    public boolean isReel() {
        return true;
    }

    @Override
    public boolean isDecimal() {
        return true;
    }

    @Override
    public String getString() {
        return formater(valeur);
    }

    @Override
    public int getInt() {
        // The cast drops the fraction toward zero, so 2.9 gives 2 and -2.9 gives -2.
        return (int) valeur;
    }

    @Override
    public long getLong() {
        return (long) valeur;
    }

    @Override
    public double getDouble() {
        return valeur;
    }

    @Override
    public boolean getBoolean() {
        return valeur != 0;
    }

    @Override
    public BigDecimal getMonetaire() {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 becomes exactly 0.1.
        return BigDecimal.valueOf(valeur);
    }

    @Override
    public void setValeur(WDObjet valeur) {
        setValeur(valeur.getDouble());
    }

    @Override
    public void setValeur(int valeur) {
        setValeur((double) valeur);
    }

    @Override
    public void setValeur(long valeur) {
        setValeur((double) valeur);
    }

    @Override
    public void setValeur(double valeur) {
        this.valeur = valeur;
    }

    @Override
    public void setValeur(boolean valeur) {
        setValeur(valeur ? 1.0 : 0.0);
    }

    @Override
    public void setValeur(String valeur) {
        setValeur(WDChaine.parserNombre(valeur).getDouble());
    }

    @Override
    public void opInc() {
        setValeur(valeur + 1);
    }

    @Override
    public void razVariable() {
        setValeur(0.0);
    }

    /** Texte d'un réel : "12.5", "3", "0.3" (15 chiffres significatifs, sans zéro final). */
    static String formater(double valeur) {
        if (Double.isNaN(valeur) || Double.isInfinite(valeur)) {
            // The BigDecimal constructor rejects NaN and infinities, so they are written with
            // Double.toString first.
            return Double.toString(valeur);
        }
        if (valeur == 0) {
            // Also catches -0.0, which compares equal to 0, so it prints "0".
            return "0";
        }
        // The BigDecimal holds the exact binary value, and rounding to 15 digits removes the
        // noise. For example, 0.1 + 0.2 is 0.30000000000000004, which rounds to 0.300000000000000
        // and prints "0.3".
        return new BigDecimal(valeur).round(new MathContext(15)).stripTrailingZeros().toPlainString();
    }
}
