/*
 * Date-time made of a WDDate and a WDHeure owned by this object; most getters and setters delegate
 * to one of the two parts. Arithmetic turns the value into a single count of milliseconds since
 * the origin, works on that count, and splits it back into a day number and a time of day with
 * floorDiv and floorMod. depuis turns any value into a date-time, so operators and comparisons
 * handle dates, strings and date-times the same way.
 */
package fr.pcsoft.wdjava.framework;

import java.time.LocalDateTime;

/**
 * Date-heure WLangage, au format chaîne "AAAAMMJJHHMMSSmmm".
 * <p>
 * Une nouvelle date-heure vaut la date et l'heure courantes. Date-heure + durée donne une date-heure,
 * date-heure - date-heure donne une durée.
 */
public class WDDateHeure extends WDObjet {

    /**
     * Both parts are copies owned by this object; constructors and getClone clone them, so
     * changing an object passed in does not change this one.
     */
    private WDDate date;
    private WDHeure heure;

    /** Date et heure courantes. */
    public WDDateHeure() {
        LocalDateTime maintenant = LocalDateTime.now();
        date = new WDDate(maintenant.getYear(), maintenant.getMonthValue(), maintenant.getDayOfMonth());
        heure = new WDHeure("");
        // Milliseconds since midnight come from the nanosecond of the day divided by one million,
        // so precision below the millisecond is dropped.
        heure.setMsDepuisMinuit(maintenant.toLocalTime().toNanoOfDay() / 1000000L);
    }

    /** Date-heure "AAAAMMJJHHMMSSmmm" ; la partie heure peut manquer ("AAAAMMJJ" donne minuit). */
    public WDDateHeure(String valeur) {
        date = new WDDate("");
        heure = new WDHeure("");
        // Both parts are created empty first because lireChaine assigns into them.
        lireChaine(valeur);
    }

    /** Minuit du jour de numéro donné. */
    public WDDateHeure(int numeroJour) {
        this(new WDDate(numeroJour), new WDHeure(""));
    }

    public WDDateHeure(long numeroJour) {
        this(new WDDate(numeroJour), new WDHeure(""));
    }

    public WDDateHeure(double numeroJour) {
        this(new WDDate(numeroJour), new WDHeure(""));
    }

    public WDDateHeure(boolean valeur) {
        this(new WDDate(valeur), new WDHeure(""));
    }

    WDDateHeure(WDDate date, WDHeure heure) {
        // Cloning keeps the caller's date and time independent of this object.
        this.date = (WDDate) date.getClone();
        this.heure = (WDHeure) heure.getClone();
    }

    /** Date-heure d'une valeur quelconque (une date donne minuit). */
    static WDDateHeure depuis(WDObjet valeur) {
        // Starts from the empty string and lets setValeur choose by type: a WDDate becomes
        // midnight of that day, and a string is parsed.
        WDDateHeure resultat = new WDDateHeure("");
        resultat.setValeur(valeur);
        return resultat;
    }

    @Override
    public int getTypeVar() {
        return 26;
    }

    @Override
    public String getNomType() {
        return "DateHeure";
    }

    @Override
    public boolean isDateHeure() {
        return true;
    }

    // ------------------------------------------------------------ lecture

    @Override
    public String getString() {
        // An empty date part makes the whole text empty, even when a time is set.
        if (date.estVide()) {
            return "";
        }
        return date.getString() + heure.getString();
    }

    @Override
    public String getDate() {
        return date.getString();
    }

    @Override
    public String getHeure() {
        return heure.getString();
    }

    @Override
    public String getDateHeure() {
        return getString();
    }

    /** Numéro de jour de la partie date. */
    @Override
    public int getInt() {
        // The time is ignored: 01/01/1800 at 23:59 still gives 1.
        return date.getInt();
    }

    @Override
    public long getLong() {
        return date.getLong();
    }

    @Override
    public double getDouble() {
        return date.getLong();
    }

    /** Millisecondes écoulées depuis le 31/12/1799 à minuit. */
    public long getNbMillisecondesDepuisOrigine() {
        // For example, day 2 at 00:00:01 gives 2 × MS_PAR_JOUR + 1000.
        return date.getLong() * WDDuree.MS_PAR_JOUR + heure.getMsDepuisMinuit();
    }

    public String getChaineAnnee() {
        return date.getChaineAnnee();
    }

    public String getChaineMois() {
        return date.getChaineMois();
    }

    public String getChaineJour() {
        return date.getChaineJour();
    }

    public String getChaineHeure() {
        return heure.getChaineHeure();
    }

    public String getChaineMinute() {
        return heure.getChaineMinute();
    }

    public String getChaineSeconde() {
        return heure.getChaineSeconde();
    }

    public String getChaineMilliseconde() {
        return heure.getChaineMilliseconde();
    }

    public WDObjet getAnnee() {
        return date.getAnnee();
    }

    public WDObjet getMois() {
        return date.getMois();
    }

    public WDObjet getJour() {
        return date.getJour();
    }

    public WDObjet getTHeure() {
        return heure.getTHeure();
    }

    public WDObjet getMinute() {
        return heure.getMinute();
    }

    public WDObjet getSeconde() {
        return heure.getSeconde();
    }

    @Override
    public WDObjet getPartieDate() {
        return date.getClone();
    }

    @Override
    public WDObjet getPartieHeure() {
        return heure.getClone();
    }

    public void verifDateHeure(boolean bTestExiste) {
        date.verifDate(bTestExiste);
        heure.verifHeure();
    }

    @Override
    public WDObjet getClone() {
        WDDateHeure copie = (WDDateHeure) super.getClone();
        // The parts are cloned again so the copy gets its own date and time, and the setters of
        // one do not reach the other.
        copie.date = (WDDate) date.getClone();
        copie.heure = (WDHeure) heure.getClone();
        return copie;
    }

    // ------------------------------------------------------------ modification

    public void setAnneeSansVerif(int annee) {
        date.setAnneeSansVerif(annee);
    }

    public void setMoisSansVerif(int mois) {
        date.setMoisSansVerif(mois);
    }

    public void setJourSansVerif(int jour) {
        date.setJourSansVerif(jour);
    }

    public void setHeureSansVerif(int h) {
        heure.setHeureSansVerif(h);
    }

    public void setMinuteSansVerif(int minute) {
        heure.setMinuteSansVerif(minute);
    }

    public void setSecondeSansVerif(int seconde) {
        heure.setSecondeSansVerif(seconde);
    }

    public void setMillisecondeSansVerif(int milliseconde) {
        heure.setMillisecondeSansVerif(milliseconde);
    }

    @Override
    public void setTHeure(int h) {
        heure.setTHeure(h);
    }

    @Override
    public void setMinute(int minute) {
        heure.setMinute(minute);
    }

    @Override
    public void setSeconde(int seconde) {
        heure.setSeconde(seconde);
    }

    @Override
    public void setMilliSeconde(int milliseconde) {
        heure.setMilliSeconde(milliseconde);
    }

    /** Une date donne minuit de ce jour, une heure ne change que la partie heure. */
    @Override
    public void setValeur(WDObjet valeur) {
        WDObjet v = valeur.getValeur();
        if (v instanceof WDDateHeure) {
            WDDateHeure dh = (WDDateHeure) v;
            date.setValeur(dh.date);
            heure.setValeur(dh.heure);
        } else if (v instanceof WDDate) {
            date.setValeur(v);
            // A plain date sets the time to midnight. A WDHeure, in the next branch, keeps the
            // date and replaces only the time.
            heure.setMsDepuisMinuit(0);
        } else if (v instanceof WDHeure) {
            heure.setValeur(v);
        } else if (v.isNumerique()) {
            setValeur(v.getLong());
        } else {
            lireChaine(v.getString());
        }
    }

    @Override
    public void setValeur(int valeur) {
        setValeur((long) valeur);
    }

    @Override
    public void setValeur(long valeur) {
        // The day number goes through WDDate's numeric setter, where 0 gives the empty date, and
        // the time is reset to midnight.
        date.setValeur(valeur);
        heure.setMsDepuisMinuit(0);
    }

    @Override
    public void setValeur(double valeur) {
        setValeur((long) valeur);
    }

    @Override
    public void setValeur(String valeur) {
        lireChaine(valeur);
    }

    /** Remet la date et l'heure courantes. */
    @Override
    public void razVariable() {
        // A fresh WDDateHeure is read through setValeur, which copies its parts into this object's
        // existing ones.
        setValeur(new WDDateHeure());
    }

    // ------------------------------------------------------------ propriétés

    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        int partie = DatePropertyOrdinalTable.dateOrdinals[propriete.ordinal()];
        // Codes 1 to 3 belong to the date part and codes 4 to 7 to the time part; each part then
        // answers with its own switch.
        if (partie >= 1 && partie <= 3) {
            return date.getProp(propriete);
        }
        if (partie >= 4 && partie <= 7) {
            return heure.getProp(propriete);
        }
        return super.getProp(propriete);
    }

    @Override
    public void setProp(EWDPropriete propriete, WDObjet valeur) {
        int partie = DatePropertyOrdinalTable.dateOrdinals[propriete.ordinal()];
        if (partie >= 1 && partie <= 3) {
            date.setProp(propriete, valeur);
        } else if (partie >= 4 && partie <= 7) {
            heure.setProp(propriete, valeur);
        } else {
            super.setProp(propriete, valeur);
        }
    }

    @Override
    public void opIncProp(EWDPropriete propriete, WDObjet valeur) {
        ajouter(propriete, valeur.getLong());
    }

    @Override
    public void opDecProp(EWDPropriete propriete, WDObjet valeur) {
        ajouter(propriete, -valeur.getLong());
    }

    /** Les jours, mois et années changent la date ; les unités de temps reportent sur la date. */
    private void ajouter(EWDPropriete propriete, long quantite) {
        int partie = DatePropertyOrdinalTable.dateOrdinals[propriete.ordinal()];
        if (partie >= 1 && partie <= 3) {
            // Date units go through WDDate's own increment, where java.time clamps month ends.
            date.opIncProp(propriete, new WDEntier8(quantite));
        } else {
            // Time units are converted to milliseconds with heure.msPropriete and added to the
            // total. Going past midnight therefore moves the date to the next or the previous day.
            setNbMillisecondesDepuisOrigine(getNbMillisecondesDepuisOrigine() + heure.msPropriete(propriete) * quantite);
        }
    }

    // ------------------------------------------------------------ opérateurs

    @Override
    public WDObjet opPlus(WDObjet valeur) {
        WDObjet v = valeur.getValeur();
        if (v.isDuree()) {
            WDDateHeure resultat = (WDDateHeure) getClone();
            // Works on a clone; the duration's getLong is taken as milliseconds and added to the
            // total.
            resultat.setNbMillisecondesDepuisOrigine(getNbMillisecondesDepuisOrigine() + v.getLong());
            return resultat;
        }
        if (v.isChaine()) {
            return new WDChaine(getString() + v.getString());
        }
        return super.opPlus(valeur);
    }

    @Override
    public WDObjet opMoins(WDObjet valeur) {
        WDObjet v = valeur.getValeur();
        if (v.isDateHeure() || v.isDate()) {
            // A plain date is first turned into midnight of that day, so 15/03 at 12:00 minus the
            // date 15/03 gives half of MS_PAR_JOUR.
            return new WDDuree(getNbMillisecondesDepuisOrigine() - depuis(v).getNbMillisecondesDepuisOrigine());
        }
        if (v.isDuree()) {
            WDDateHeure resultat = (WDDateHeure) getClone();
            resultat.setNbMillisecondesDepuisOrigine(getNbMillisecondesDepuisOrigine() - v.getLong());
            return resultat;
        }
        return super.opMoins(valeur);
    }

    @Override
    protected int comparer(WDObjet autre) {
        if (autre.isDateHeure() || autre.isDate() || autre.isChaine()) {
            // Strings are parsed as date-times before the millisecond comparison. A plain number,
            // below, is compared with the day number only.
            return Long.compare(getNbMillisecondesDepuisOrigine(), depuis(autre).getNbMillisecondesDepuisOrigine());
        }
        if (autre.isNumerique()) {
            return Long.compare(getLong(), autre.getLong());
        }
        return Integer.signum(getString().compareTo(autre.getString()));
    }

    @Override
    WDNumerique versNumerique() {
        return new WDEntier(getInt());
    }

    // ------------------------------------------------------------ outils

    private void setNbMillisecondesDepuisOrigine(long ms) {
        // floorDiv and floorMod keep the time between 0 and MS_PAR_JOUR - 1 even for negative
        // totals: -1 gives day -1 and the last millisecond of that day. A total that lands on day
        // 0 leaves the date empty.
        date.setValeur(Math.floorDiv(ms, WDDuree.MS_PAR_JOUR));
        heure.setMsDepuisMinuit(Math.floorMod(ms, WDDuree.MS_PAR_JOUR));
    }

    /** Lit "AAAAMMJJHHMMSSmmm" ; les autres caractères sont ignorés, les parties absentes valent 0. */
    private void lireChaine(String valeur) {
        String chiffres = WDDate.chiffres(valeur);
        // The first eight digits go to the date and the rest to the time, so "20240315143000000"
        // splits into "20240315" and "143000000". With eight digits or fewer, the time part gets
        // "".
        date.setValeur(chiffres.length() > 8 ? chiffres.substring(0, 8) : chiffres);
        heure.setValeur(chiffres.length() > 8 ? chiffres.substring(8) : "");
    }
}
