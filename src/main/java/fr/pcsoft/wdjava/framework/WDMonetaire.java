/*
 * Holds a WLangage currency value as a BigDecimal and exposes it through the conversions, type
 * flags and assignments of WDObjet. Arithmetic and comparison come from WDNumerique, which uses
 * getRang to place this type above the integers and below reals. Every setter replaces the field
 * with a new BigDecimal, so no earlier scale is carried over by razVariable or an assignment.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;

/**
 * Monétaire WLangage : nombre décimal exact.
 */
public class WDMonetaire extends WDNumerique {

    /**
     * Starts at zero so a freshly built variable reads as "0" and as false.
     */
    private BigDecimal valeur = BigDecimal.ZERO;

    public WDMonetaire() {
    }

    public WDMonetaire(BigDecimal valeur) {
        this.valeur = valeur;
    }

    /** Nombre lu au début de la chaîne, comme Val. */
    public WDMonetaire(String valeur) {
        this.valeur = new BigDecimal(WDChaine.prefixeNumerique(valeur));
    }

    @Override
    int getRang() {
        return RANG_MONETAIRE;
    }

    @Override
    public int getTypeVar() {
        return 10;
    }

    @Override
    public String getNomType() {
        return "Monétaire";
    }

    @Override
    public boolean isMonetaire() {
        return true;
    }

    @Override
    public boolean isDecimal() {
        return true;
    }

    @Override
    public String getString() {
        // Zero is tested first so a zero of any scale prints "0". Otherwise trailing zeros are
        // dropped and toPlainString keeps the digits out of exponent form, so 12.50 gives "12.5"
        // and 1000 (stripped to 1E+3) gives "1000".
        return valeur.signum() == 0 ? "0" : valeur.stripTrailingZeros().toPlainString();
    }

    @Override
    public int getInt() {
        // intValue drops the fraction, so 7.9 reads as 7.
        return valeur.intValue();
    }

    @Override
    public long getLong() {
        return valeur.longValue();
    }

    @Override
    public double getDouble() {
        return valeur.doubleValue();
    }

    @Override
    public boolean getBoolean() {
        return valeur.signum() != 0;
    }

    @Override
    public BigDecimal getMonetaire() {
        return valeur;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        this.valeur = valeur.getMonetaire();
    }

    @Override
    public void setValeur(int valeur) {
        this.valeur = BigDecimal.valueOf(valeur);
    }

    @Override
    public void setValeur(long valeur) {
        this.valeur = BigDecimal.valueOf(valeur);
    }

    @Override
    public void setValeur(double valeur) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.1 is stored as
        // 0.1 rather than its full binary expansion.
        this.valeur = BigDecimal.valueOf(valeur);
    }

    @Override
    public void setValeur(boolean valeur) {
        this.valeur = valeur ? BigDecimal.ONE : BigDecimal.ZERO;
    }

    @Override
    public void setValeur(String valeur) {
        this.valeur = new BigDecimal(WDChaine.prefixeNumerique(valeur));
    }

    @Override
    public void razVariable() {
        valeur = BigDecimal.ZERO;
    }
}
