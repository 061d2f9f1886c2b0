/*
 * Date value kept in three int fields, where all zeros means the empty date. Arithmetic and day
 * numbers go through java.time: getLocalDate builds a LocalDate from the fields and setLocalDate
 * writes one back. Day numbers are epoch days shifted by ORIGINE. Text is read by keeping only its
 * digits and cutting them into year, month and day, and it is written back zero-padded. Properties
 * are looked up through DatePropertyOrdinalTable, whose codes 1, 2 and 3 select year, month and
 * day.
 */
package fr.pcsoft.wdjava.framework;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Date WLangage, au format chaîne "AAAAMMJJ" (chaîne vide pour une date vide).
 * <p>
 * Une nouvelle date vaut la date du jour. En numérique une date vaut son numéro de jour
 * (1 pour le 01/01/1800). Date + entier ou durée ajoute des jours, date + heure donne une date-heure,
 * date - date donne une durée.
 */
public class WDDate extends WDObjet {

    /** Jour 0 des numéros de jour : le 31/12/1799. */
    private static final long ORIGINE = LocalDate.of(1799, 12, 31).toEpochDay();

    /**
     * The fields may hold out-of-range values set by the SansVerif setters or by the three-int
     * constructor. getLocalDate rolls such values over, and verifDate and estValide check them.
     */
    private int annee;
    private int mois;
    private int jour;

    /** Date du jour. */
    public WDDate() {
        setLocalDate(LocalDate.now());
    }

    /** Date "AAAAMMJJ" (les séparateurs sont ignorés, "AAAA-MM-JJ" est accepté). */
    public WDDate(String valeur) {
        lireChaine(valeur);
    }

    /**
     * Nothing is checked here: WDDate(2023, 2, 30) is kept as is, and getLocalDate reads it as 2
     * March 2023.
     */
    public WDDate(int annee, int mois, int jour) {
        this.annee = annee;
        this.mois = mois;
        this.jour = jour;
    }

    /** Date d'un numéro de jour. */
    public WDDate(int numeroJour) {
        // This int overload takes a day number, not a year: WDDate(1) is 01/01/1800 and WDDate(0)
        // is the empty date.
        setNumeroJour(numeroJour);
    }

    public WDDate(long numeroJour) {
        setNumeroJour(numeroJour);
    }

    public WDDate(double numeroJour) {
        // The cast cuts off the fraction, so 10.9 gives day 10.
        setNumeroJour((long) numeroJour);
    }

    public WDDate(boolean valeur) {
        // true gives day 1 (01/01/1800), and false gives the empty date.
        setNumeroJour(valeur ? 1 : 0);
    }

    @Override
    public int getTypeVar() {
        return 24;
    }

    @Override
    public String getNomType() {
        return "Date";
    }

    @Override
    public boolean isDate() {
        return true;
    }

    // ------------------------------------------------------------ lecture

    @Override
    public String getString() {
        // Only the all-zero date is empty. A date with year 0 and month 3 is still printed, as
        // "00000300".
        if (estVide()) {
            return "";
        }
        return getChaineAnnee() + getChaineMois() + getChaineJour();
    }

    @Override
    public String getDate() {
        return getString();
    }

    @Override
    public int getInt() {
        return (int) getLong();
    }

    /** Numéro de jour (1 pour le 01/01/1800, 0 pour une date vide). */
    @Override
    public long getLong() {
        // The result is the epoch day of the date minus that of 31/12/1799. 01/01/1800 is one day
        // later, so it gives 1, and 02/01/1800 gives 2.
        return estVide() ? 0 : getLocalDate().toEpochDay() - ORIGINE;
    }

    @Override
    public double getDouble() {
        return getLong();
    }

    public String getChaineAnnee() {
        return completer(annee, 4);
    }

    public String getChaineMois() {
        return completer(mois, 2);
    }

    public String getChaineJour() {
        return completer(jour, 2);
    }

    public int _getAnnee() {
        return annee;
    }

    public int _getMois() {
        return mois;
    }

    public int _getJour() {
        return jour;
    }

    public WDObjet getAnnee() {
        return new WDEntier(annee);
    }

    public WDObjet getMois() {
        return new WDEntier(mois);
    }

    public WDObjet getJour() {
        return new WDEntier(jour);
    }

    /** Nom du jour de la semaine dans la langue du système. */
    public String getJourEnLettre() {
        // The first letter is upper-cased because some locales give day and month names in lower
        // case.
        return capitaliser(getLocalDate().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()));
    }

    public String getJourEnLettreSur3() {
        return tronquer(getJourEnLettre(), 3);
    }

    /** Nom du mois dans la langue du système. */
    public String getMoisEnLettre() {
        return capitaliser(getLocalDate().getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()));
    }

    public String getMoisEnLettreSur3() {
        return tronquer(getMoisEnLettre(), 3);
    }

    /** Jour de la semaine : 1 pour lundi ... 7 pour dimanche. */
    public int getNumeroJour() {
        DayOfWeek j = getLocalDate().getDayOfWeek();
        // DayOfWeek.getValue already numbers Monday 1 through Sunday 7, so no shift is needed.
        return j.getValue();
    }

    /** Rang du jour dans son année (1 pour le 1er janvier). */
    public int nbJourAnneeCourante() {
        return getLocalDate().getDayOfYear();
    }

    public boolean isBissextile() {
        return estBissextile(annee);
    }

    @Override
    public WDObjet getPartieDate() {
        return getClone();
    }

    /** Vrai si la date existe (année 1 à 9999). */
    public boolean estValide() {
        // Unlike verifDate, this check refuses year 0 and requires the day to exist in its month,
        // so 29/02/2023 is invalid.
        return annee >= 1 && annee <= 9999 && mois >= 1 && mois <= 12 && jour >= 1 && jour <= nbJoursMois(annee, mois);
    }

    /**
     * Vérifie la date (une date vide est acceptée).
     *
     * @param bTestExiste vérifie aussi que le jour existe dans le mois
     */
    public void verifDate(boolean bTestExiste) {
        if (estVide()) {
            return;
        }
        // Without bTestExiste any day from 1 to 31 passes, so 31/04 is accepted; year 0 is allowed
        // here.
        if (annee < 0 || annee > 9999 || mois < 1 || mois > 12 || jour < 1 || jour > 31
                || (bTestExiste && jour > nbJoursMois(annee, mois))) {
            throw new IllegalArgumentException("Date invalide : " + getString());
        }
    }

    // ------------------------------------------------------------ modification

    public void setAnneeSansVerif(int annee) {
        this.annee = annee;
    }

    public void setMoisSansVerif(int mois) {
        this.mois = mois;
    }

    public void setJourSansVerif(int jour) {
        this.jour = jour;
    }

    /** Change l'année ; le jour est ramené au dernier jour du mois si besoin (29 février). */
    public void setAnnee(int annee) {
        if (annee < 0 || annee > 9999) {
            throw new IllegalArgumentException("Année invalide : " + annee);
        }
        this.annee = annee;
        // The year is stored before ajusterJour runs, so the month length is taken from the new
        // year: 29/02/2024 set to year 2023 becomes 28/02/2023.
        ajusterJour();
    }

    /** Change le mois ; le jour est ramené au dernier jour du mois si besoin. */
    public void setMois(int mois) {
        if (mois < 1 || mois > 12) {
            throw new IllegalArgumentException("Mois invalide : " + mois);
        }
        this.mois = mois;
        ajusterJour();
    }

    /** Change le jour ; un jour au-delà de la fin du mois donne le dernier jour du mois. */
    public void setJour(int jour) {
        if (jour < 1) {
            throw new IllegalArgumentException("Jour invalide : " + jour);
        }
        this.jour = jour;
        // setJour(31) in April stores 31 and then clamps it to 30.
        ajusterJour();
    }

    @Override
    public void setValeur(WDObjet valeur) {
        // The result of getValeur() decides the branch. A date copies its fields, a date-heure
        // gives its date part, a number is read as a day number, and anything else is parsed as
        // text.
        WDObjet v = valeur.getValeur();
        if (v instanceof WDDate) {
            WDDate d = (WDDate) v;
            annee = d.annee;
            mois = d.mois;
            jour = d.jour;
        } else if (v instanceof WDDateHeure) {
            setValeur(v.getPartieDate());
        } else if (v.isNumerique()) {
            setNumeroJour(v.getLong());
        } else {
            lireChaine(v.getString());
        }
    }

    @Override
    public void setValeur(int valeur) {
        setNumeroJour(valeur);
    }

    @Override
    public void setValeur(long valeur) {
        setNumeroJour(valeur);
    }

    @Override
    public void setValeur(double valeur) {
        setNumeroJour((long) valeur);
    }

    @Override
    public void setValeur(boolean valeur) {
        setNumeroJour(valeur ? 1 : 0);
    }

    @Override
    public void setValeur(String valeur) {
        lireChaine(valeur);
    }

    /** Remet la date du jour. */
    @Override
    public void razVariable() {
        // Resets to today, not to the empty date.
        setLocalDate(LocalDate.now());
    }

    // ------------------------------------------------------------ propriétés

    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        // The table maps each property ordinal to a code. Codes 1, 2 and 3 are served here, and
        // every other code goes to WDObjet.
        switch (DatePropertyOrdinalTable.dateOrdinals[propriete.ordinal()]) {
            case 1:
                return getAnnee();
            case 2:
                return getMois();
            case 3:
                return getJour();
            default:
                return super.getProp(propriete);
        }
    }

    @Override
    public void setProp(EWDPropriete propriete, WDObjet valeur) {
        switch (DatePropertyOrdinalTable.dateOrdinals[propriete.ordinal()]) {
            case 1:
                setAnnee(valeur.getInt());
                break;
            case 2:
                setMois(valeur.getInt());
                break;
            case 3:
                setJour(valeur.getInt());
                break;
            default:
                super.setProp(propriete, valeur);
        }
    }

    @Override
    public void opIncProp(EWDPropriete propriete, WDObjet valeur) {
        // Increment and decrement both go through ajouter, with the sign folded into the amount.
        ajouter(propriete, valeur.getLong());
    }

    @Override
    public void opDecProp(EWDPropriete propriete, WDObjet valeur) {
        ajouter(propriete, -valeur.getLong());
    }

    private void ajouter(EWDPropriete propriete, long quantite) {
        switch (DatePropertyOrdinalTable.dateOrdinals[propriete.ordinal()]) {
            case 1:
                // java.time clamps the day: 29/02/2024 plus one year is 28/02/2025, and 31/01 plus
                // one month ends on the last day of February.
                setLocalDate(getLocalDate().plusYears(quantite));
                break;
            case 2:
                setLocalDate(getLocalDate().plusMonths(quantite));
                break;
            case 3:
                setLocalDate(getLocalDate().plusDays(quantite));
                break;
            default:
                // Only year, month and day can be incremented on a date; any other property raises
                // the operation error.
                throw erreurOperation("modification de la propriété " + propriete.getNom());
        }
    }

    // ------------------------------------------------------------ opérateurs

    @Override
    public WDObjet opPlus(WDObjet valeur) {
        WDObjet v = valeur.getValeur();
        if (v.isHeure()) {
            // Date plus time gives a new WDDateHeure holding copies of both parts; this object is
            // not changed.
            return new WDDateHeure(this, (WDHeure) v);
        }
        if (v.isDuree()) {
            // Integer division keeps whole days only. A duration of one and a half MS_PAR_JOUR
            // adds one day, and a shorter duration adds nothing.
            return plusJours(((WDDuree) v).getLong() / WDDuree.MS_PAR_JOUR);
        }
        if (v.isNumerique() || v instanceof WDBooleen) {
            return plusJours(v.getLong());
        }
        // Any other operand is concatenated to the "AAAAMMJJ" text, so date + "x" gives a string.
        return new WDChaine(getString() + v.getString());
    }

    @Override
    public WDObjet opMoins(WDObjet valeur) {
        WDObjet v = valeur.getValeur();
        if (v.isDate() || v.isDateHeure()) {
            // Both sides become date-heures, with a plain date taken at midnight, and the result
            // is the difference in milliseconds. For example, 02/01/1800 - 01/01/1800 is one
            // MS_PAR_JOUR.
            return new WDDuree(WDDateHeure.depuis(this).getNbMillisecondesDepuisOrigine()
                    - WDDateHeure.depuis(v).getNbMillisecondesDepuisOrigine());
        }
        if (v.isDuree()) {
            return plusJours(-(((WDDuree) v).getLong() / WDDuree.MS_PAR_JOUR));
        }
        if (v.isNumerique() || v instanceof WDBooleen) {
            return plusJours(-v.getLong());
        }
        return super.opMoins(valeur);
    }

    @Override
    protected int comparer(WDObjet autre) {
        if (autre.isDateHeure()) {
            return WDDateHeure.depuis(this).comparer(autre);
        }
        if (autre.isDate()) {
            return Long.compare(getLong(), autre.getLong());
        }
        if (autre.isChaine()) {
            // A string is parsed as a date and compared by day number. An unreadable string gives
            // the empty date, whose day number 0 is below every date after 31/12/1799.
            return Long.compare(getLong(), new WDDate(autre.getString()).getLong());
        }
        if (autre.isNumerique()) {
            // A number is compared as a day number, so 01/01/1800 equals 1.
            return Long.compare(getLong(), autre.getLong());
        }
        return Integer.signum(getString().compareTo(autre.getString()));
    }

    @Override
    WDNumerique versNumerique() {
        return new WDEntier(getInt());
    }

    // ------------------------------------------------------------ outils

    boolean estVide() {
        return annee == 0 && mois == 0 && jour == 0;
    }

    /** Date Java ; les valeurs hors limites débordent sur les mois et années suivants. */
    LocalDate getLocalDate() {
        // Starting from 1 January and adding months, then days, lets out-of-range fields roll
        // over. Month 13 of 2023 becomes January 2024, and day 0 becomes the last day of the
        // previous month.
        return LocalDate.of(annee, 1, 1).plusMonths(mois - 1L).plusDays(jour - 1L);
    }

    void setLocalDate(LocalDate date) {
        annee = date.getYear();
        mois = date.getMonthValue();
        jour = date.getDayOfMonth();
    }

    private void setNumeroJour(long numeroJour) {
        // Day number 0 is kept as the empty date instead of becoming 31/12/1799.
        if (numeroJour == 0) {
            annee = 0;
            mois = 0;
            jour = 0;
        } else {
            setLocalDate(LocalDate.ofEpochDay(numeroJour + ORIGINE));
        }
    }

    private WDDate plusJours(long nbJours) {
        // The result is a new object, so + and - leave this date unchanged.
        WDDate resultat = new WDDate(annee, mois, jour);
        resultat.setLocalDate(getLocalDate().plusDays(nbJours));
        return resultat;
    }

    private void ajusterJour() {
        // The day is clamped only when the month is valid. With month 0, as after reading "2024",
        // the day is kept.
        if (mois >= 1 && mois <= 12) {
            jour = Math.min(jour, nbJoursMois(annee, mois));
        }
    }

    /** Lit "AAAAMMJJ" ; les caractères autres que les chiffres sont ignorés, les parties absentes valent 0. */
    private void lireChaine(String valeur) {
        String chiffres = chiffres(valeur);
        // "2024-03-15" gives 2024, 3 and 15. "2024" gives 2024, 0 and 0. Digits after the eighth
        // are ignored.
        annee = partie(chiffres, 0, 4);
        mois = partie(chiffres, 4, 6);
        jour = partie(chiffres, 6, 8);
    }

    static String chiffres(String texte) {
        if (texte == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(texte.length());
        for (int i = 0; i < texte.length(); i++) {
            char c = texte.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    static int partie(String chiffres, int debut, int fin) {
        // Missing parts read as 0, and a short last part is read as it is: "20241" gives month 1.
        if (debut >= chiffres.length()) {
            return 0;
        }
        return Integer.parseInt(chiffres.substring(debut, Math.min(fin, chiffres.length())));
    }

    static String completer(long valeur, int taille) {
        // The sign is put in front after padding, so completer(-5, 4) gives "-0005", while
        // completer(12345, 4) stays "12345".
        StringBuilder sb = new StringBuilder(Long.toString(Math.abs(valeur)));
        while (sb.length() < taille) {
            sb.insert(0, '0');
        }
        if (valeur < 0) {
            sb.insert(0, '-');
        }
        return sb.toString();
    }

    static boolean estBissextile(int annee) {
        // Gregorian rule: 2024 and 2000 are leap years, but 1900 is not.
        return (annee % 4 == 0 && annee % 100 != 0) || annee % 400 == 0;
    }

    static int nbJoursMois(int annee, int mois) {
        switch (mois) {
            case 2:
                // Any month other than 2, 4, 6, 9 and 11 falls through to 31, including
                // out-of-range months.
                return estBissextile(annee) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    private static String capitaliser(String texte) {
        return texte.isEmpty() ? texte : texte.substring(0, 1).toUpperCase(Locale.getDefault()) + texte.substring(1);
    }

    private static String tronquer(String texte, int taille) {
        return texte.length() > taille ? texte.substring(0, taille) : texte;
    }
}
