/*
 * Keeps a time of day as four separate parts (hour, minute, second, millisecond) plus a free AM/PM
 * label, and converts it to text, to a count of hundredths since midnight, and back. Numeric
 * inputs pass through setMsDepuisMinuit, text goes through lireChaine, and arithmetic goes through
 * ajouterMs, which wraps results around midnight. The SansVerif setters and the constructors store
 * parts without range checks, while the other setters and setProp reject out-of-range values;
 * estValide or verifHeure can check a whole time after unchecked writes. opPlus and opMoins apply
 * ajouterMs to the object that getClone returns, while opIncProp and opDecProp change this one.
 */
package fr.pcsoft.wdjava.framework;

import java.time.LocalTime;

/**
 * Heure WLangage, au format chaîne "HHMMSSmmm" (millisecondes).
 * <p>
 * Une nouvelle heure vaut l'heure courante. En numérique une heure vaut son nombre de centièmes de
 * seconde depuis minuit. Heure + durée donne une heure, heure - heure donne une durée.
 */
public class WDHeure extends WDObjet {

    private int heure;
    private int minute;
    private int seconde;
    private int milliseconde;
    /**
     * Never null: setAMPM turns null into an empty string, and lireChaine and the numeric setters
     * leave it unchanged.
     */
    private String amPm = "";

    /** Heure courante. */
    public WDHeure() {
        setMsDepuisMinuit(LocalTime.now().toNanoOfDay() / 1000000L);
    }

    /** Heure "HHMMSSmmm" ("HHMMSSCC", "HH:MM" et les parties absentes sont acceptés). */
    public WDHeure(String valeur) {
        lireChaine(valeur);
    }

    /**
     * No range check is made, and milliseconde stays 0.
     */
    public WDHeure(int heure, int minute, int seconde) {
        this.heure = heure;
        this.minute = minute;
        this.seconde = seconde;
    }

    /** Heure d'un nombre de centièmes de seconde depuis minuit. */
    public WDHeure(int centiemes) {
        setMsDepuisMinuit(centiemes * 10L);
    }

    public WDHeure(long centiemes) {
        setMsDepuisMinuit(centiemes * 10L);
    }

    public WDHeure(double centiemes) {
        // The cast to long comes before the multiplication, so any fraction of a hundredth is
        // dropped: 150.7 gives 1500 ms.
        setMsDepuisMinuit((long) centiemes * 10L);
    }

    public WDHeure(boolean valeur) {
        // true is one hundredth of a second, 10 ms after midnight.
        setMsDepuisMinuit(valeur ? 10L : 0L);
    }

    @Override
    public int getTypeVar() {
        return 25;
    }

    @Override
    public String getNomType() {
        return "Heure";
    }

    @Override
    public boolean isHeure() {
        return true;
    }

    // ------------------------------------------------------------ lecture

    @Override
    public String getString() {
        return getChaineHeure() + getChaineMinute() + getChaineSeconde() + getChaineMilliseconde();
    }

    @Override
    public String getHeure() {
        return getString();
    }

    /** Centièmes de seconde depuis minuit. */
    @Override
    public int getInt() {
        return (int) getLong();
    }

    @Override
    public long getLong() {
        // Hundredths drop the last millisecond digit: 01:02:03.456 is 3723456 ms, which gives
        // 372345.
        return getMsDepuisMinuit() / 10L;
    }

    @Override
    public double getDouble() {
        return getLong();
    }

    public String getChaineHeure() {
        return WDDate.completer(heure, 2);
    }

    public String getChaineMinute() {
        return WDDate.completer(minute, 2);
    }

    public String getChaineSeconde() {
        return WDDate.completer(seconde, 2);
    }

    public String getChaineMilliseconde() {
        return WDDate.completer(milliseconde, 3);
    }

    public int _getHeure() {
        return heure;
    }

    public int _getMinute() {
        return minute;
    }

    public WDObjet getTHeure() {
        return new WDEntier(heure);
    }

    public WDObjet getMinute() {
        return new WDEntier(minute);
    }

    public WDObjet getSeconde() {
        return new WDEntier(seconde);
    }

    /** Indicateur AM/PM saisi avec l'heure. */
    public String getAMPM() {
        return amPm;
    }

    public void setAMPM(String amPm) {
        this.amPm = amPm != null ? amPm : "";
    }

    @Override
    public WDObjet getPartieHeure() {
        return getClone();
    }

    public boolean estValide() {
        // Bounds are inclusive; the AM/PM label is not checked.
        return heure >= 0 && heure <= 23 && minute >= 0 && minute <= 59 && seconde >= 0 && seconde <= 59
                && milliseconde >= 0 && milliseconde <= 999;
    }

    public void verifHeure() {
        if (!estValide()) {
            throw new IllegalArgumentException("Heure invalide : " + getString());
        }
    }

    // ------------------------------------------------------------ modification

    public void setHeureSansVerif(int heure) {
        this.heure = heure;
    }

    public void setMinuteSansVerif(int minute) {
        this.minute = minute;
    }

    public void setSecondeSansVerif(int seconde) {
        this.seconde = seconde;
    }

    public void setMillisecondeSansVerif(int milliseconde) {
        this.milliseconde = milliseconde;
    }

    @Override
    public void setTHeure(int heure) {
        // The check comes before the store, so a rejected value leaves the old hour in place.
        verifierPartie(heure, 23);
        this.heure = heure;
    }

    @Override
    public void setMinute(int minute) {
        verifierPartie(minute, 59);
        this.minute = minute;
    }

    @Override
    public void setSeconde(int seconde) {
        verifierPartie(seconde, 59);
        this.seconde = seconde;
    }

    @Override
    public void setMilliSeconde(int milliseconde) {
        verifierPartie(milliseconde, 999);
        this.milliseconde = milliseconde;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        // A WDHeure copies all parts, including the AM/PM label. A WDDateHeure is reduced to its
        // time part and the call recurses. A number is read as hundredths, and anything else is
        // parsed as text.
        WDObjet v = valeur.getValeur();
        if (v instanceof WDHeure) {
            WDHeure h = (WDHeure) v;
            heure = h.heure;
            minute = h.minute;
            seconde = h.seconde;
            milliseconde = h.milliseconde;
            amPm = h.amPm;
        } else if (v instanceof WDDateHeure) {
            setValeur(v.getPartieHeure());
        } else if (v.isNumerique()) {
            setMsDepuisMinuit(v.getLong() * 10L);
        } else {
            lireChaine(v.getString());
        }
    }

    @Override
    public void setValeur(int valeur) {
        setMsDepuisMinuit(valeur * 10L);
    }

    @Override
    public void setValeur(long valeur) {
        setMsDepuisMinuit(valeur * 10L);
    }

    @Override
    public void setValeur(double valeur) {
        setMsDepuisMinuit((long) valeur * 10L);
    }

    @Override
    public void setValeur(String valeur) {
        lireChaine(valeur);
    }

    /** Remet l'heure courante. */
    @Override
    public void razVariable() {
        // Resets to the current time, not to midnight, and keeps the AM/PM label.
        setMsDepuisMinuit(LocalTime.now().toNanoOfDay() / 1000000L);
    }

    // ------------------------------------------------------------ propriétés

    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        // The property's ordinal is mapped through DatePropertyOrdinalTable.dateOrdinals; the four
        // codes handled here read the hour, minute, second and millisecond, and every other code
        // falls to WDObjet.
        switch (DatePropertyOrdinalTable.dateOrdinals[propriete.ordinal()]) {
            case 4:
                return getTHeure();
            case 5:
                return getMinute();
            case 6:
                return getSeconde();
            case 7:
                return new WDEntier(milliseconde);
            default:
                return super.getProp(propriete);
        }
    }

    @Override
    public void setProp(EWDPropriete propriete, WDObjet valeur) {
        switch (DatePropertyOrdinalTable.dateOrdinals[propriete.ordinal()]) {
            case 4:
                // Writes go through the checked setters, so an out-of-range value throws
                // IllegalArgumentException.
                setTHeure(valeur.getInt());
                break;
            case 5:
                setMinute(valeur.getInt());
                break;
            case 6:
                setSeconde(valeur.getInt());
                break;
            case 7:
                setMilliSeconde(valeur.getInt());
                break;
            default:
                super.setProp(propriete, valeur);
        }
    }

    @Override
    public void opIncProp(EWDPropriete propriete, WDObjet valeur) {
        // Adds the given number of units of the property and wraps around the day. For example,
        // 23:30 plus 2 hours is 91800000 ms; floorMod 86400000 gives 5400000, which is 01:30.
        ajouterMs(msPropriete(propriete) * valeur.getLong());
    }

    @Override
    public void opDecProp(EWDPropriete propriete, WDObjet valeur) {
        // The negated unit size makes a decrement wrap backwards: 00:10 minus 20 minutes is
        // -600000, which floorMod turns into 85800000, or 23:50.
        ajouterMs(-msPropriete(propriete) * valeur.getLong());
    }

    /** Durée en millisecondes d'une unité de la propriété (heure à milliseconde). */
    long msPropriete(EWDPropriete propriete) {
        switch (DatePropertyOrdinalTable.dateOrdinals[propriete.ordinal()]) {
            case 4:
                return 3600000L;
            case 5:
                return 60000L;
            case 6:
                return 1000L;
            case 7:
                return 1L;
            default:
                // Any property other than the four time parts throws what erreurOperation returns.
                throw erreurOperation("modification de la propriété " + propriete.getNom());
        }
    }

    // ------------------------------------------------------------ opérateurs

    @Override
    public WDObjet opPlus(WDObjet valeur) {
        WDObjet v = valeur.getValeur();
        if (v.isDuree()) {
            WDHeure resultat = (WDHeure) getClone();
            resultat.ajouterMs(v.getLong());
            return resultat;
        }
        // A time plus a date builds a WDDateHeure from the date and this time.
        if (v.isDate()) {
            return new WDDateHeure((WDDate) v, this);
        }
        // Text operands concatenate the formatted time with the text instead of adding.
        if (v.isChaine()) {
            return new WDChaine(getString() + v.getString());
        }
        return super.opPlus(valeur);
    }

    @Override
    public WDObjet opMoins(WDObjet valeur) {
        WDObjet v = valeur.getValeur();
        if (v.isHeure()) {
            // Not wrapped, so the result can be negative: 08:00 minus 10:00 gives a WDDuree of
            // -7200000 ms.
            return new WDDuree(getMsDepuisMinuit() - ((WDHeure) v).getMsDepuisMinuit());
        }
        if (v.isDuree()) {
            WDHeure resultat = (WDHeure) getClone();
            resultat.ajouterMs(-v.getLong());
            return resultat;
        }
        return super.opMoins(valeur);
    }

    @Override
    protected int comparer(WDObjet autre) {
        if (autre.isHeure()) {
            return Long.compare(getMsDepuisMinuit(), ((WDHeure) autre).getMsDepuisMinuit());
        }
        if (autre.isChaine()) {
            // Text is parsed into a WDHeure first, so "1430" compares equal to 14:30.
            return Long.compare(getMsDepuisMinuit(), new WDHeure(autre.getString()).getMsDepuisMinuit());
        }
        if (autre.isNumerique()) {
            // Numbers are compared with hundredths, so the last millisecond digit is ignored:
            // 12:00:00.005 equals 4320000.
            return Long.compare(getLong(), autre.getLong());
        }
        // Any other operand falls back to comparing the texts, reduced to -1, 0 or 1.
        return Integer.signum(getString().compareTo(autre.getString()));
    }

    @Override
    WDNumerique versNumerique() {
        // Converts using the count of hundredths, not milliseconds, to match getInt.
        return new WDEntier(getInt());
    }

    // ------------------------------------------------------------ outils

    long getMsDepuisMinuit() {
        return ((heure * 60L + minute) * 60L + seconde) * 1000L + milliseconde;
    }

    void setMsDepuisMinuit(long ms) {
        // Valid parts need ms in 0..86399999. The hour is not reduced modulo 24, so 90000000 gives
        // hour 25; ajouterMs keeps its input in range with floorMod.
        heure = (int) (ms / 3600000L);
        minute = (int) (ms / 60000L % 60);
        seconde = (int) (ms / 1000L % 60);
        milliseconde = (int) (ms % 1000L);
    }

    /** Ajoute des millisecondes en restant dans la journée. */
    private void ajouterMs(long ms) {
        // floorMod, unlike %, stays non-negative for a negative sum, which keeps backward steps
        // inside the day.
        setMsDepuisMinuit(Math.floorMod(getMsDepuisMinuit() + ms, WDDuree.MS_PAR_JOUR));
    }

    private void verifierPartie(int valeur, int maximum) {
        if (valeur < 0 || valeur > maximum) {
            throw new IllegalArgumentException("Heure invalide : " + valeur);
        }
    }

    /** Lit "HHMMSSmmm" ; les autres caractères sont ignorés, les parties absentes valent 0. */
    private void lireChaine(String valeur) {
        // Parts are taken by position from the digits, so the separators in "HH:MM" do not shift
        // them; the AM/PM label is left as it was.
        String chiffres = WDDate.chiffres(valeur);
        heure = WDDate.partie(chiffres, 0, 2);
        minute = WDDate.partie(chiffres, 2, 4);
        seconde = WDDate.partie(chiffres, 4, 6);
        // Milliseconds start at digit 6, so "HHMMSSCC" works: "14302512" gives 12, read as 120 ms.
        milliseconde = lireMillisecondes(chiffres, 6);
    }

    /** Millisecondes à partir de la position : "5" = 500, "25" = 250, "250" = 250. */
    static int lireMillisecondes(String chiffres, int debut) {
        if (debut >= chiffres.length()) {
            return 0;
        }
        // At most three digits are taken and right-padded with zeros, so they read as a fraction
        // of a second; any digits after the third are ignored.
        StringBuilder ms = new StringBuilder(chiffres.substring(debut, Math.min(debut + 3, chiffres.length())));
        while (ms.length() < 3) {
            ms.append('0');
        }
        return Integer.parseInt(ms.toString());
    }
}
