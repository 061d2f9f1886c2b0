/*
 * Holds a signed span of time as a single millisecond count and gives it the behaviour of a
 * WLangage value: text in the padded day-hour-minute-second-millisecond form, numeric reads of the
 * raw count, part getters, assignment and arithmetic. Every input path ends in the one field:
 * numbers and other durations are copied as milliseconds, anything else goes through lireChaine.
 * Operators build new WDDuree objects instead of changing this one, and millisecondesDe lets them
 * take a duration, a number or duration text as the right operand. Adding a date, time or
 * date-time hands the work to that operand, so its type decides the result.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Durée WLangage, en millisecondes (éventuellement négative).
 * <p>
 * Chaîne : "[-]JJJJJJJHHMMSSmmm". En numérique une durée vaut son nombre de millisecondes.
 * Les parties (_getJour, _getHeure...) portent le signe de la durée.
 */
public class WDDuree extends WDObjet {

    /**
     * One day in milliseconds; WDHeure also uses it to wrap times around midnight.
     */
    static final long MS_PAR_JOUR = 86400000L;

    private long millisecondes;

    public WDDuree() {
    }

    public WDDuree(long millisecondes) {
        this.millisecondes = millisecondes;
    }

    public WDDuree(double millisecondes) {
        this.millisecondes = (long) millisecondes;
    }

    /**
     * @param signe 1 ou -1
     */
    public WDDuree(int jours, int heures, int minutes, int secondes, int millisecondes, int signe) {
        // The sign multiplies the whole sum, so the parts are expected to be non-negative; the 24L
        // promotes to long before any int product can overflow. Example: (1, 2, 0, 0, 0, -1) gives
        // -(26 × 3600000) = -93600000.
        this.millisecondes = signe * ((((jours * 24L + heures) * 60L + minutes) * 60L + secondes) * 1000L + millisecondes);
    }

    @Override
    public int getTypeVar() {
        return 27;
    }

    @Override
    public String getNomType() {
        return "Durée";
    }

    @Override
    public boolean isDuree() {
        return true;
    }

    @Override
    public String getString() {
        // Parts are cut from the absolute value and the sign is prefixed once. For example,
        // 90061001 gives day 1, hour 1, minute 1, second 1 and millisecond 1, passed to completer
        // with widths 7, 2, 2, 2, 3.
        long ms = Math.abs(millisecondes);
        return (millisecondes < 0 ? "-" : "") + WDDate.completer(ms / MS_PAR_JOUR, 7)
                + WDDate.completer(ms / 3600000L % 24, 2) + WDDate.completer(ms / 60000L % 60, 2)
                + WDDate.completer(ms / 1000L % 60, 2) + WDDate.completer(ms % 1000L, 3);
    }

    @Override
    public int getInt() {
        return (int) millisecondes;
    }

    @Override
    public long getLong() {
        return millisecondes;
    }

    @Override
    public double getDouble() {
        return millisecondes;
    }

    /**
     * Java division truncates toward zero, so a negative duration yields negative parts in all
     * these getters: -90061001 gives day -1 and hour -25 % 24 = -1.
     */
    public int _getJour() {
        return (int) (millisecondes / MS_PAR_JOUR);
    }

    public int _getHeure() {
        return (int) (millisecondes / 3600000L % 24);
    }

    public int _getMinute() {
        return (int) (millisecondes / 60000L % 60);
    }

    public int _getSeconde() {
        return (int) (millisecondes / 1000L % 60);
    }

    public int _getMilliSeconde() {
        return (int) (millisecondes % 1000L);
    }

    public int _getCentiemeSeconde() {
        return (int) (millisecondes / 10L % 100);
    }

    public int _getDixiemeSeconde() {
        return (int) (millisecondes / 100L % 10);
    }

    public boolean isDureeNegative() {
        return millisecondes < 0;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        WDObjet v = valeur.getValeur();
        if (v.isDuree() || v.isNumerique()) {
            millisecondes = v.getLong();
        } else {
            lireChaine(v.getString());
        }
    }

    @Override
    public void setValeur(int valeur) {
        millisecondes = valeur;
    }

    @Override
    public void setValeur(long valeur) {
        millisecondes = valeur;
    }

    @Override
    public void setValeur(double valeur) {
        millisecondes = (long) valeur;
    }

    @Override
    public void setValeur(String valeur) {
        lireChaine(valeur);
    }

    @Override
    public void razVariable() {
        millisecondes = 0;
    }

    @Override
    public WDObjet opPlus(WDObjet valeur) {
        WDObjet v = valeur.getValeur();
        if (v.isDate() || v.isHeure() || v.isDateHeure()) {
            return v.opPlus(this);
        }
        if (v.isChaine()) {
            return new WDChaine(getString() + v.getString());
        }
        // Anything that is not a date type or a string is read as milliseconds, so a plain number
        // adds that many ms.
        return new WDDuree(millisecondes + millisecondesDe(v));
    }

    @Override
    public WDObjet opMoins(WDObjet valeur) {
        return new WDDuree(millisecondes - millisecondesDe(valeur.getValeur()));
    }

    @Override
    public WDObjet opMult(WDObjet valeur) {
        return new WDDuree(millisecondes * valeur.getDouble());
    }

    /** Durée / durée donne un réel, durée / nombre une durée. */
    @Override
    public WDObjet opDiv(WDObjet valeur) {
        WDObjet v = valeur.getValeur();
        double diviseur = v.getDouble();
        // Checked before dividing, so a zero divisor throws instead of producing infinity or NaN.
        // A duration of 3000 divided by a duration of 1500 gives the real 2.0; 1000 divided by 3
        // gives a duration of 333, truncated.
        if (diviseur == 0) {
            throw new ArithmeticException("Division par 0");
        }
        return v.isDuree() ? new WDReel(millisecondes / diviseur) : new WDDuree(millisecondes / diviseur);
    }

    @Override
    protected int comparer(WDObjet autre) {
        return Long.compare(millisecondes, millisecondesDe(autre));
    }

    @Override
    WDNumerique versNumerique() {
        // Eight-byte integer, so the full millisecond count is kept.
        return new WDEntier8(millisecondes);
    }

    /** Millisecondes d'une durée, d'un nombre ou d'une chaîne de durée. */
    private static long millisecondesDe(WDObjet v) {
        if (v.isDuree() || v.isNumerique()) {
            return v.getLong();
        }
        WDDuree d = new WDDuree();
        d.lireChaine(v.getString());
        return d.millisecondes;
    }

    /** Lit "[-]JJ...HHMMSSmmm" : les 9 derniers chiffres sont l'heure, ceux d'avant les jours. */
    private void lireChaine(String valeur) {
        String texte = valeur != null ? valeur.trim() : "";
        String chiffres = WDDate.chiffres(texte);
        String jours = "";
        String temps = chiffres;
        // Only the last nine digits are the time. For example, 0000001010203500 splits into days
        // 0000001 and time 010203500, which gives 1 day, 1 h, 2 min, 3 s and 500 ms. A day run too
        // long for a long makes Long.parseLong throw NumberFormatException.
        if (chiffres.length() > 9) {
            jours = chiffres.substring(0, chiffres.length() - 9);
            temps = chiffres.substring(chiffres.length() - 9);
        }
        long ms = (jours.isEmpty() ? 0 : Long.parseLong(jours)) * MS_PAR_JOUR
                + WDDate.partie(temps, 0, 2) * 3600000L + WDDate.partie(temps, 2, 4) * 60000L
                + WDDate.partie(temps, 4, 6) * 1000L + WDHeure.lireMillisecondes(temps, 6);
        // The sign comes only from the first non-blank character of the text.
        millisecondes = texte.startsWith("-") ? -ms : ms;
    }
}
