/*
 * Stores a WLangage eight-byte integer in one long field with the same conversions as WDEntier.
 * Every setValeur overload, opInc and razVariable end in setValeur(long), the only setter that
 * writes the field.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;

/**
 * Entier WLangage sur 8 octets.
 */
public class WDEntier8 extends WDNumerique {

    private long valeur;

    public WDEntier8() {
    }

    public WDEntier8(long valeur) {
        this.valeur = valeur;
    }

    @Override
    int getRang() {
        return RANG_ENTIER8;
    }

    @Override
    public int getTypeVar() {
        return 9;
    }

    @Override
    public String getNomType() {
        return "Entier sur 8 octets";
    }

    @Override
    public boolean isEntier() {
        return true;
    }

    @Override
    public String getString() {
        return Long.toString(valeur);
    }

    @Override
    public int getInt() {
        // Keeps only the low 32 bits of larger values.
        return (int) valeur;
    }

    @Override
    public long getLong() {
        return valeur;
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
        return BigDecimal.valueOf(valeur);
    }

    @Override
    public void setValeur(WDObjet valeur) {
        // Reads the source as a long, so an eight-byte value is not cut to an int first.
        setValeur(valeur.getLong());
    }

    @Override
    public void setValeur(int valeur) {
        setValeur((long) valeur);
    }

    @Override
    public void setValeur(long valeur) {
        this.valeur = valeur;
    }

    @Override
    public void setValeur(double valeur) {
        // Truncates toward zero and saturates at Long.MIN_VALUE and Long.MAX_VALUE.
        setValeur((long) valeur);
    }

    @Override
    public void setValeur(boolean valeur) {
        setValeur(valeur ? 1L : 0L);
    }

    @Override
    public void setValeur(String valeur) {
        // Text keeps only the number that WDChaine.parserNombre finds, read as a long.
        setValeur(WDChaine.parserNombre(valeur).getLong());
    }

    @Override
    public void opInc() {
        setValeur(valeur + 1);
    }

    @Override
    public void razVariable() {
        setValeur(0L);
    }
}
