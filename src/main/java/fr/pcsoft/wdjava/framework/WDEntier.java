/*
 * Stores a WLangage four-byte integer in one int field and exposes it as text, long, double,
 * boolean and BigDecimal. Every setValeur overload, opInc and razVariable end in setValeur(int),
 * the only setter that writes the field, so any narrowing happens before the value is stored.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;

/**
 * Entier WLangage sur 4 octets. Une valeur réelle affectée est tronquée.
 */
public class WDEntier extends WDNumerique {

    private int valeur;

    public WDEntier() {
    }

    public WDEntier(int valeur) {
        this.valeur = valeur;
    }

    public WDEntier(long valeur) {
        // Narrowing keeps the low 32 bits: 4294967297L becomes 1.
        this.valeur = (int) valeur;
    }

    public WDEntier(double valeur) {
        // Truncates toward zero and saturates at the int range: 2.9 becomes 2 and -2.9 becomes -2.
        this.valeur = (int) valeur;
    }

    /** Entier d'une valeur quelconque (affectation). */
    public WDEntier(WDObjet valeur) {
        setValeur(valeur);
    }

    /** Entier lu au début de la chaîne, comme Val. */
    public WDEntier(String valeur) {
        // Only the number found by WDChaine.parserNombre is kept, read back with getInt.
        this.valeur = WDChaine.parserNombre(valeur).getInt();
    }

    @Override
    int getRang() {
        return RANG_ENTIER;
    }

    @Override
    public int getTypeVar() {
        return 8;
    }

    @Override
    public String getNomType() {
        return "Entier";
    }

    @Override
    public boolean isEntier() {
        return true;
    }

    @Override
    public String getString() {
        return Integer.toString(valeur);
    }

    @Override
    public int getInt() {
        return valeur;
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
        // Reads the source through its own getInt, so the source's conversion decides any
        // truncation.
        setValeur(valeur.getInt());
    }

    @Override
    public void setValeur(int valeur) {
        this.valeur = valeur;
    }

    @Override
    public void setValeur(long valeur) {
        setValeur((int) valeur);
    }

    @Override
    public void setValeur(double valeur) {
        setValeur((int) valeur);
    }

    @Override
    public void setValeur(boolean valeur) {
        // true stores 1 and false stores 0; getBoolean maps any non-zero value back to true.
        setValeur(valeur ? 1 : 0);
    }

    @Override
    public void setValeur(String valeur) {
        setValeur(WDChaine.parserNombre(valeur).getInt());
    }

    @Override
    public void opInc() {
        // Goes through setValeur(int) like every other write; Integer.MAX_VALUE + 1 wraps to
        // Integer.MIN_VALUE.
        setValeur(valeur + 1);
    }

    @Override
    public void razVariable() {
        setValeur(0);
    }
}
