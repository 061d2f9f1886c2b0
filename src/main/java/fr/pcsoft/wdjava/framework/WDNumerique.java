/*
 * Gathers the four numeric types under one scheme for arithmetic and comparison. Each operator
 * turns its right operand into a WDNumerique with versNumerique, takes the higher of the two
 * ranks, and computes in the Java type of that rank: long, BigDecimal or double. Results are
 * always new objects, and neither operand is changed.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Base des valeurs numériques (entier, entier sur 8 octets, monétaire, réel).
 * <p>
 * Une opération entre deux numériques est faite dans le type le plus large des deux opérandes
 * (entier &lt; entier 8 &lt; monétaire &lt; réel) ; un opérande chaîne est d'abord converti en numérique.
 * La division d'entiers donne un réel.
 */
public abstract class WDNumerique extends WDObjet {

    /**
     * The order of these values is the promotion order, and calculer and comparerNombres rely on
     * them growing from integer to real.
     */
    static final int RANG_ENTIER = 1;
    static final int RANG_ENTIER8 = 2;
    static final int RANG_MONETAIRE = 3;
    static final int RANG_REEL = 4;

    /** Rang du type dans l'ordre de promotion. */
    abstract int getRang();

    @Override
    public boolean isNumerique() {
        return true;
    }

    @Override
    WDNumerique versNumerique() {
        return this;
    }

    @Override
    public WDObjet opPlus(WDObjet valeur) {
        return calculer('+', valeur);
    }

    @Override
    public WDObjet opMoins(WDObjet valeur) {
        return calculer('-', valeur);
    }

    @Override
    public WDObjet opMult(WDObjet valeur) {
        return calculer('*', valeur);
    }

    @Override
    public WDObjet opDiv(WDObjet valeur) {
        return calculer('/', valeur);
    }

    @Override
    public WDObjet opMod(WDObjet valeur) {
        return calculer('%', valeur);
    }

    @Override
    protected int comparer(WDObjet autre) {
        return comparerNombres(this, autre.versNumerique());
    }

    private WDObjet calculer(char operateur, WDObjet valeur) {
        WDNumerique autre = valeur.versNumerique();
        int rang = Math.max(getRang(), autre.getRang());
        // Division between integers never stays integral: 7 / 2 is forced to the real rank and
        // gives 3.5. A currency operand keeps the exact decimal path.
        if (operateur == '/' && rang < RANG_MONETAIRE) {
            rang = RANG_REEL;
        }
        switch (rang) {
            case RANG_ENTIER:
            case RANG_ENTIER8: {
                long x = getLong();
                long y = autre.getLong();
                long r;
                switch (operateur) {
                    case '+':
                        r = x + y;
                        break;
                    case '-':
                        r = x - y;
                        break;
                    case '*':
                        r = x * y;
                        break;
                    // Only modulo reaches this branch, because integer division was moved to the
                    // real rank above.
                    default:
                        if (y == 0) {
                            throw divisionParZero();
                        }
                        r = x % y;
                        break;
                }
                // A rank-1 result is narrowed only if it fits an int. For example, 2000000000 +
                // 2000000000 gives 4000000000, which does not fit, so it comes back as a
                // WDEntier8.
                return rang == RANG_ENTIER && r == (int) r ? new WDEntier((int) r) : new WDEntier8(r);
            }
            case RANG_MONETAIRE: {
                BigDecimal x = getMonetaire();
                BigDecimal y = autre.getMonetaire();
                switch (operateur) {
                    case '+':
                        return new WDMonetaire(x.add(y));
                    case '-':
                        return new WDMonetaire(x.subtract(y));
                    case '*':
                        return new WDMonetaire(x.multiply(y));
                    case '/':
                        if (y.signum() == 0) {
                            throw divisionParZero();
                        }
                        // DECIMAL128 keeps 34 significant digits. Without a MathContext,
                        // BigDecimal.divide throws for a quotient such as 1 / 3 that has no finite
                        // decimal form.
                        return new WDMonetaire(x.divide(y, MathContext.DECIMAL128));
                    default:
                        if (y.signum() == 0) {
                            throw divisionParZero();
                        }
                        return new WDMonetaire(x.remainder(y));
                }
            }
            default: {
                double x = getDouble();
                double y = autre.getDouble();
                switch (operateur) {
                    case '+':
                        return new WDReel(x + y);
                    case '-':
                        return new WDReel(x - y);
                    case '*':
                        return new WDReel(x * y);
                    default:
                        // Zero is rejected for real division and modulo too, so 1.0 / 0 throws
                        // instead of giving Infinity.
                        if (y == 0) {
                            throw divisionParZero();
                        }
                        // Java % on doubles keeps the dividend's sign, so 7.5 % 2 gives 1.5 and
                        // -7.5 % 2 gives -1.5.
                        return new WDReel(operateur == '/' ? x / y : x % y);
                }
            }
        }
    }

    /** Compare deux numériques dans le type le plus large des deux. */
    static int comparerNombres(WDNumerique a, WDNumerique b) {
        int rang = Math.max(a.getRang(), b.getRang());
        // Compares in the same Java type that calculer would use for this pair.
        if (rang <= RANG_ENTIER8) {
            return Long.compare(a.getLong(), b.getLong());
        }
        if (rang == RANG_MONETAIRE) {
            // compareTo ignores scale, so 2.0 and 2.00 compare equal.
            return a.getMonetaire().compareTo(b.getMonetaire());
        }
        double x = a.getDouble();
        double y = b.getDouble();
        // Every comparison with NaN is false, so a NaN on either side yields 0.
        return x < y ? -1 : (x > y ? 1 : 0);
    }

    private static ArithmeticException divisionParZero() {
        return new ArithmeticException("Division par 0");
    }
}
