/*
 * A WDBooleen whose conversions to boolean, number, money and text all go through getValeur, so
 * they report the current call context's error-detection flag instead of the value given at
 * construction.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import java.math.BigDecimal;

final class ErreurBooleen extends WDBooleen {
    ErreurBooleen(boolean valeur) {
        // The value passed here reaches the superclass, but the getters overridden below do not
        // read it.
        super(valeur);
    }

    @Override
    public boolean getBoolean() {
        return getValeur().getBoolean();
    }

    @Override
    public double getDouble() {
        return getValeur().getDouble();
    }

    @Override
    public int getInt() {
        return getValeur().getInt();
    }

    @Override
    public long getLong() {
        return getValeur().getLong();
    }

    @Override
    public BigDecimal getMonetaire() {
        return getValeur().getMonetaire();
    }

    @Override
    public String getString() {
        return getValeur().getString();
    }

    // La valeur est recalculée à chaque lecture à partir de l'état d'erreur du contexte
    @Override
    public WDObjet getValeur() {
        return new WDBooleen(WDAppelContexte.getContexte().isErreurDetectee(true));
    }
}
