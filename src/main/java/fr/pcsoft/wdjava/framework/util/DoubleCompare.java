package fr.pcsoft.wdjava.framework.util;

/**
 * classe utilisée pour comparer des valeurs numériques à une précision près.
 */
public class DoubleCompare {
    private static double epsilon = 0.000001;    // tout écart en dessous (ex: 0.0000001337) sera considéré comme nul...
    /**
     * renvoie vrai si les variables sont égales...
     */
    public static boolean almostEqual(double a, double b) {
        return Math.abs(a-b)<epsilon;
    }
    /**
     * renvoie vrai si les variables sont égales...
     */
    public static boolean almostEqual(double a, int b) {
        return Math.abs(a-b)<epsilon;
    }
    /**
     * renvoie vrai si les variables sont égales...
     */
    public static boolean almostEqual(double a, long b) {
        return Math.abs(a-b)<epsilon;
    }
    /**
     * renvoie vrai si les variables sont égales...
     */
    public static boolean almostEqual(int a, double b) {
        return Math.abs(a-b)<epsilon;
    }
    /**
     * renvoie vrai si les variables sont égales...
     */
    public static boolean almostEqual(long a, double b) {
        return Math.abs(a-b)<epsilon;
    }
}
