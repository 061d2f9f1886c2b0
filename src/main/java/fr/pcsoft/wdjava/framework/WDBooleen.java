/*
 * Holds a single boolean that every numeric getter turns into 1 or 0, and that the text getter
 * turns into "1" or "0". Arithmetic is handed to a WDEntier built from that 0 or 1, so true + 2
 * gives whatever WDEntier gives for 1 + 2. Every setter funnels into setValeur(boolean): numbers
 * become true when nonzero, and strings go through WDChaine's numeric reading.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;

/**
 * Booléen WLangage : vaut 1 ou 0 dans un calcul, "1" ou "0" en chaîne.
 */
public class WDBooleen extends WDObjet {

    private boolean valeur;

    public WDBooleen() {
    }

    public WDBooleen(boolean valeur) {
        this.valeur = valeur;
    }

    @Override
    public int getTypeVar() {
        return 1;
    }

    @Override
    public String getNomType() {
        return "Booléen";
    }

    @Override
    public boolean getBoolean() {
        return valeur;
    }

    @Override
    public String getString() {
        return getBoolean() ? "1" : "0";
    }

    @Override
    public int getInt() {
        return getBoolean() ? 1 : 0;
    }

    @Override
    public long getLong() {
        return getInt();
    }

    @Override
    public double getDouble() {
        return getInt();
    }

    @Override
    public BigDecimal getMonetaire() {
        return BigDecimal.valueOf(getInt());
    }

    @Override
    public void setValeur(WDObjet valeur) {
        // Assigning any object keeps only the truth value given by its getBoolean.
        setValeur(valeur.getBoolean());
    }

    @Override
    public void setValeur(boolean valeur) {
        this.valeur = valeur;
    }

    @Override
    public void setValeur(int valeur) {
        setValeur(valeur != 0);
    }

    @Override
    public void setValeur(long valeur) {
        setValeur(valeur != 0);
    }

    @Override
    public void setValeur(double valeur) {
        setValeur(valeur != 0);
    }

    @Override
    public void setValeur(String valeur) {
        // Strings are read as numbers first, because WDChaine.getBoolean tests atof() != 0. So
        // "0.5" gives true, while "abc" and "0" give false.
        setValeur(new WDChaine(valeur).getBoolean());
    }

    @Override
    public void razVariable() {
        setValeur(false);
    }

    @Override
    public WDObjet opPlus(WDObjet valeur) {
        return versNumerique().opPlus(valeur);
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
        // false sorts before true. The other side is reduced to its own getBoolean, so comparing
        // with the string "2" is the same as comparing with true.
        return Boolean.compare(getBoolean(), autre.getBoolean());
    }

    @Override
    WDNumerique versNumerique() {
        return new WDEntier(getInt());
    }
}
