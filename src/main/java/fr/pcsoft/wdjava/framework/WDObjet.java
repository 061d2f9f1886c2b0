/*
 * Defines the common contract of every WLangage value: conversions, type tests, assignment,
 * element and property access, operators and comparisons. Each operation first asks getValeur for
 * the carried value. If that is another object, the call is forwarded to it, so a field or
 * indirect variable reaches the final value down a chain. If the object is its own value, the base
 * version throws the error built by erreurOperation unless the type overrides it. Comparisons end
 * in comparer, on a self-carrying value, with the right operand resolved once; arithmetic reaches
 * WDNumerique through versNumerique.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * Base de toute valeur WLangage : conversions, opérateurs, tests de type et affectation.
 * <p>
 * Un objet qui porte une valeur (champ, variable indirecte, valeur calculée) redéfinit {@link #getValeur()} :
 * les conversions et les opérateurs de cette classe s'appliquent alors à cette valeur. Pour un objet qui est
 * sa propre valeur, ce qui n'est pas redéfini par le type est une erreur.
 */
public abstract class WDObjet implements Cloneable {

    /** Valeur Null du WLangage : chaîne vide, zéro, faux. */
    public static final WDObjet NULL = new WDObjet() {
        // Every conversion of Null yields the empty, zero or false value of the requested type, so
        // Null mixes into strings and arithmetic without an error.
        @Override
        public String getString() {
            return "";
        }

        @Override
        public int getInt() {
            return 0;
        }

        @Override
        public long getLong() {
            return 0L;
        }

        @Override
        public double getDouble() {
            return 0.0;
        }

        @Override
        public boolean getBoolean() {
            return false;
        }

        @Override
        public BigDecimal getMonetaire() {
            return BigDecimal.ZERO;
        }

        @Override
        public boolean isNull() {
            return true;
        }

        @Override
        public String getNomType() {
            return "Null";
        }

        @Override
        protected int comparer(WDObjet autre) {
            // Null equals only Null. Against any other value, the comparison is handed to that
            // value's own comparer with the sides swapped and the sign reversed, so Null against
            // the integer 5 becomes -(5 compared with 0), which is -1.
            return autre.isNull() ? 0 : -autre.comparer(this);
        }

        @Override
        WDNumerique versNumerique() {
            // Arithmetic treats Null as the integer 0, so Null + 3 gives 3.
            return new WDEntier(0);
        }
    };

    /** Variable WLangage ErreurDétectée. */
    public static final WDObjet ErreurDetectee = new WDBooleen(false);

    /**
     * Valeur portée par l'objet. Par défaut l'objet est sa propre valeur.
     */
    public WDObjet getValeur() {
        // Returning this marks the end of the chain. A carrier that overrides this must not lead
        // back to itself, or the forwarding methods below recurse without end.
        return this;
    }

    /**
     * Valeur mémorisée (valeur d'origine d'un champ) ; par défaut la valeur courante.
     */
    public WDObjet getValeurMemorisee() {
        // A type with no stored original answers with its current value.
        return getValeur();
    }

    /** Valeur résolue, ou null si l'objet est sa propre valeur. */
    private WDObjet autreValeur() {
        WDObjet v = getValeur();
        // The identity test, not equals, decides whether the object carries its own value.
        return v != this ? v : null;
    }

    // ---------------------------------------------------------------- conversions

    public String getString() {
        // Every conversion below has the same shape: forward to the carried value, or throw if a
        // self-carrying type has not overridden the method.
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("conversion en chaîne");
        }
        return v.getString();
    }

    public int getInt() {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("conversion en entier");
        }
        return v.getInt();
    }

    public long getLong() {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("conversion en entier");
        }
        return v.getLong();
    }

    public double getDouble() {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("conversion en réel");
        }
        return v.getDouble();
    }

    public boolean getBoolean() {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("conversion en booléen");
        }
        return v.getBoolean();
    }

    public BigDecimal getMonetaire() {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("conversion en monétaire");
        }
        return v.getMonetaire();
    }

    /** Date au format "AAAAMMJJ". */
    public String getDate() {
        WDObjet v = autreValeur();
        if (v != null) {
            return v.getDate();
        }
        // A self-carrying value is assigned to a temporary WDDate, so the date type's assignment
        // rules decide how it is read; that date's text is returned.
        WDDate date = new WDDate();
        date.setValeur(this);
        return date.getString();
    }

    /** Heure au format "HHMMSSmmm". */
    public String getHeure() {
        WDObjet v = autreValeur();
        if (v != null) {
            return v.getHeure();
        }
        WDHeure heure = new WDHeure();
        heure.setValeur(this);
        return heure.getString();
    }

    /** Date et heure au format "AAAAMMJJHHMMSSmmm". */
    public String getDateHeure() {
        WDObjet v = autreValeur();
        if (v != null) {
            return v.getDateHeure();
        }
        WDDateHeure dateHeure = new WDDateHeure();
        dateHeure.setValeur(this);
        return dateHeure.getString();
    }

    /** Contenu binaire : un octet par caractère de la chaîne de la valeur. */
    public byte[] getDonneeBinaire() {
        WDObjet v = autreValeur();
        if (v != null) {
            return v.getDonneeBinaire();
        }
        // ISO-8859-1 maps each char from 0 to 255 to one byte of the same value, and
        // String.getBytes replaces any other char with '?'.
        return getString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Partie date d'une date-heure. */
    public WDObjet getPartieDate() {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("partie date");
        }
        return v.getPartieDate();
    }

    /** Partie heure d'une date-heure. */
    public WDObjet getPartieHeure() {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("partie heure");
        }
        return v.getPartieHeure();
    }

    /**
     * Copie de l'objet.
     */
    public WDObjet getClone() {
        try {
            // Object.clone gives a shallow copy whose fields point to the same objects. The
            // exception cannot occur because WDObjet implements Cloneable, so it is wrapped rather
            // than declared.
            return (WDObjet) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Nom du type WLangage, pour les messages. */
    public String getNomType() {
        // This is the default for types without a WLangage name, so the Java class name appears in
        // messages.
        return getClass().getSimpleName();
    }

    /** Code du type WLangage (1 booléen, 8 entier, 9 entier 8, 10 monétaire, 12 réel, 16/19 chaîne, 24 date...). */
    public int getTypeVar() {
        // 0 means no type code; value types override this with their own code.
        return 0;
    }

    /**
     * Renvoie l'objet (ou sa valeur) s'il est du type demandé, null sinon.
     */
    public <T> T checkType(Class<T> classe) {
        // The object itself is tested first, so a carrier of the requested class is returned even
        // when its carried value also matches. Otherwise the search goes down the chain and ends
        // with null.
        if (classe.isInstance(this)) {
            return classe.cast(this);
        }
        WDObjet v = autreValeur();
        return v != null ? v.checkType(classe) : null;
    }

    // ---------------------------------------------------------------- types

    public boolean isChaine() {
        return false;
    }

    public boolean isEntier() {
        return false;
    }

    public boolean isReel() {
        return false;
    }

    public boolean isNumerique() {
        return false;
    }

    /** Réel ou monétaire. */
    public boolean isDecimal() {
        return false;
    }

    public boolean isMonetaire() {
        return false;
    }

    public boolean isDate() {
        return false;
    }

    public boolean isHeure() {
        return false;
    }

    public boolean isDateHeure() {
        return false;
    }

    public boolean isDuree() {
        return false;
    }

    public boolean isUnicode() {
        return false;
    }

    public boolean isMemoBinaire() {
        return false;
    }

    public boolean isNull() {
        return false;
    }

    public boolean isNotNull() {
        return !isNull();
    }

    /** Indique si la valeur portée est Null. */
    public boolean isValeurNull() {
        WDObjet v = autreValeur();
        // Null is tested at the end of the chain, so a field carrying WDObjet.NULL answers true
        // here while its own isNull stays false.
        return v != null ? v.isValeurNull() : isNull();
    }

    public boolean isVoid() {
        return false;
    }

    public boolean isTableau() {
        return false;
    }

    public boolean isTableauAssociatif() {
        return false;
    }

    public boolean isSerie() {
        return false;
    }

    public boolean isRubrique() {
        return false;
    }

    public boolean isSourceDonnees() {
        return false;
    }

    public boolean isConnexion() {
        return false;
    }

    /** Faux pour une variable qui n'a pas été allouée. */
    public boolean isAlloue() {
        return true;
    }

    /** Faux pour un objet composé (tableau, classe...) qui ne s'évalue pas comme une valeur simple. */
    protected boolean isEvaluable() {
        return true;
    }

    /** Vrai pour une valeur interne (temporaire ou conversion) que le framework peut modifier sur place. */
    public boolean isVariableInterne() {
        // Decided by the InternalValue marker interface, not by a flag.
        return this instanceof InternalValue;
    }

    // ---------------------------------------------------------------- affectation

    public void setValeur(WDObjet valeur) {
        // Assignment is forwarded to the carried value, so assigning to a carrier changes what it
        // carries; a self-carrying type must override this.
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("affectation");
        }
        v.setValeur(valeur);
    }

    public void setValeur(int valeur) {
        // Each primitive setter wraps its argument in a value object and routes it through
        // setValeur(WDObjet), so a subclass that overrides only that method handles every source
        // type. WDMonetaire and WDReel override these to skip the wrapper.
        setValeur(new WDEntier(valeur));
    }

    public void setValeur(long valeur) {
        // A long always becomes a WDEntier8, even when it would fit an int.
        setValeur(new WDEntier8(valeur));
    }

    public void setValeur(double valeur) {
        setValeur(new WDReel(valeur));
    }

    public void setValeur(boolean valeur) {
        setValeur(new WDBooleen(valeur));
    }

    public void setValeur(String valeur) {
        setValeur(new WDChaine(valeur));
    }

    /** Affectation d'une valeur lue dans un document XML. */
    public void setValeurXMLDeserialisation(String valeur) {
        // By default this is an ordinary string assignment.
        setValeur(valeur);
    }

    /** Remet la variable à la valeur initiale de son type. */
    public void razVariable() {
        // Unlike the other forwarding methods, this leaves a self-carrying type without an
        // override unchanged instead of throwing.
        WDObjet v = autreValeur();
        if (v != null) {
            v.razVariable();
        }
    }

    /** Libère les ressources de la valeur. */
    public void release() {
    }

    /** Libère l'objet (Libérer en WLangage). */
    public void liberer() {
        // liberer only calls release, so a type frees its resources by overriding release, which
        // does nothing here.
        release();
    }

    // ---------------------------------------------------------------- membres, éléments, propriétés

    public WDObjet get(WDObjet indice) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("accès à un élément");
        }
        return v.get(indice);
    }

    public WDObjet get(int indice) {
        // Integer indexes are wrapped so that every access goes through get(WDObjet); a string
        // becomes a WDChaine key.
        return get(new WDEntier(indice));
    }

    public WDObjet get(long indice) {
        return get(new WDEntier8(indice));
    }

    public WDObjet get(String nom) {
        return get(new WDChaine(nom));
    }

    /** Nombre d'éléments (..Occurrence) ; redéfini par les tableaux et les champs à occurrences. */
    public WDEntier getOccurrence() {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("occurrence");
        }
        return v.getOccurrence();
    }

    public WDObjet getProp(EWDPropriete propriete) {
        WDObjet v = autreValeur();
        if (v == null) {
            // The property's name goes into the message so the error tells which property failed.
            throw erreurOperation("lecture de la propriété " + propriete.getNom());
        }
        return v.getProp(propriete);
    }

    public void setProp(EWDPropriete propriete, WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("modification de la propriété " + propriete.getNom());
        }
        v.setProp(propriete, valeur);
    }

    /** Ajoute une quantité à une propriété (par exemple ..Jour += n). */
    public void opIncProp(EWDPropriete propriete, WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("modification de la propriété " + propriete.getNom());
        }
        v.opIncProp(propriete, valeur);
    }

    /** Retranche une quantité à une propriété (par exemple ..Jour -= n). */
    public void opDecProp(EWDPropriete propriete, WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("modification de la propriété " + propriete.getNom());
        }
        v.opDecProp(propriete, valeur);
    }

    public void setTHeure(int heure) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("modification de l'heure");
        }
        v.setTHeure(heure);
    }

    public void setMinute(int minute) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("modification des minutes");
        }
        v.setMinute(minute);
    }

    public void setSeconde(int seconde) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("modification des secondes");
        }
        v.setSeconde(seconde);
    }

    public void setMilliSeconde(int milliseconde) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("modification des millisecondes");
        }
        v.setMilliSeconde(milliseconde);
    }

    /** Appel d'une méthode de l'objet par son nom. */
    public WDObjet invoquerMethode(String nomMethode, WDObjet... parametres) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("appel de la méthode " + nomMethode);
        }
        return v.invoquerMethode(nomMethode, parametres);
    }

    /** Allocation d'un tableau dynamique. */
    public void allouerTableau(int nbDimensions, int[] dimensions, int typeIndice, int typeElement) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("allocation de tableau");
        }
        v.allouerTableau(nbDimensions, dimensions, typeIndice, typeElement);
    }

    // ---------------------------------------------------------------- opérateurs arithmétiques

    public WDObjet opPlus(WDObjet valeur) {
        // Arithmetic is forwarded down the chain. WDNumerique overrides these operators, so a
        // carrier holding a number ends in WDNumerique.calculer.
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("addition");
        }
        return v.opPlus(valeur);
    }

    public WDObjet opPlus(int valeur) {
        return opPlus(new WDEntier(valeur));
    }

    public WDObjet opPlus(String valeur) {
        return opPlus(new WDChaine(valeur));
    }

    public WDObjet opMoins(WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("soustraction");
        }
        return v.opMoins(valeur);
    }

    public WDObjet opMoins(int valeur) {
        return opMoins(new WDEntier(valeur));
    }

    public WDObjet opMult(WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("multiplication");
        }
        return v.opMult(valeur);
    }

    public WDObjet opMult(int valeur) {
        return opMult(new WDEntier(valeur));
    }

    public WDObjet opMult(double valeur) {
        return opMult(new WDReel(valeur));
    }

    /** Division : le résultat est réel (monétaire si un opérande est monétaire sans réel). */
    public WDObjet opDiv(WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("division");
        }
        return v.opDiv(valeur);
    }

    public WDObjet opDiv(int valeur) {
        return opDiv(new WDEntier(valeur));
    }

    public WDObjet opMod(WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("modulo");
        }
        return v.opMod(valeur);
    }

    public WDObjet opMod(int valeur) {
        return opMod(new WDEntier(valeur));
    }

    /** Incrémente la variable de 1 (++). */
    public void opInc() {
        // The new value is computed on the numeric form and assigned back through setValeur, so on
        // a carrier holding the integer 5 the carried value becomes 6. WDReel overrides this to
        // add directly.
        setValeur(versNumerique().opPlus(1));
    }

    // ---------------------------------------------------------------- comparaisons

    public boolean opEgal(WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v != null) {
            // The left side is resolved all the way down the chain, while the right side is
            // resolved only once with getValeur before comparer sees it.
            return v.opEgal(valeur);
        }
        return comparer(valeur.getValeur()) == 0;
    }

    public boolean opEgal(int valeur) {
        return opEgal(new WDEntier(valeur));
    }

    public boolean opEgal(long valeur) {
        return opEgal(new WDEntier8(valeur));
    }

    public boolean opEgal(double valeur) {
        return opEgal(new WDReel(valeur));
    }

    public boolean opEgal(boolean valeur) {
        return opEgal(new WDBooleen(valeur));
    }

    public boolean opEgal(String valeur) {
        return opEgal(new WDChaine(valeur));
    }

    /** Égalité souple (~=) : sans tenir compte de la casse ni des espaces au début et à la fin. */
    public boolean opEgalSouple(String valeur) {
        WDObjet v = getValeur();
        if (v.isChaine()) {
            // Both sides lose leading and trailing spaces and case is ignored, so " Abc " ~= "abc"
            // is true. A value that is not a string falls back to the exact opEgal.
            return v.getString().trim().equalsIgnoreCase(valeur.trim());
        }
        return v.opEgal(valeur);
    }

    public boolean opDiff(WDObjet valeur) {
        // Defined as the negation of opEgal, so any override of opEgal also changes opDiff.
        return !opEgal(valeur);
    }

    public boolean opDiff(int valeur) {
        return !opEgal(valeur);
    }

    public boolean opDiff(String valeur) {
        return !opEgal(valeur);
    }

    public boolean opInf(WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v != null) {
            return v.opInf(valeur);
        }
        // opInf, opInfEgal and opSup resolve the operands the same way as opEgal and read only the
        // sign returned by comparer.
        return comparer(valeur.getValeur()) < 0;
    }

    public boolean opInf(int valeur) {
        return opInf(new WDEntier(valeur));
    }

    public boolean opInfEgal(WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v != null) {
            return v.opInfEgal(valeur);
        }
        return comparer(valeur.getValeur()) <= 0;
    }

    public boolean opInfEgal(int valeur) {
        return opInfEgal(new WDEntier(valeur));
    }

    public boolean opSup(WDObjet valeur) {
        WDObjet v = autreValeur();
        if (v != null) {
            return v.opSup(valeur);
        }
        return comparer(valeur.getValeur()) > 0;
    }

    public boolean opSup(int valeur) {
        return opSup(new WDEntier(valeur));
    }

    /**
     * Compare cette valeur (qui est sa propre valeur) à une valeur résolue :
     * négatif, nul ou positif comme {@link Comparable#compareTo}.
     */
    protected int comparer(WDObjet autre) {
        // A self-carrying type without an ordering refuses every comparison, and the message names
        // the other operand's type.
        throw erreurOperation("comparaison avec " + autre.getNomType());
    }

    /**
     * Valeur numérique utilisée par les opérateurs : entier, entier 8, monétaire ou réel.
     */
    WDNumerique versNumerique() {
        // WDNumerique returns itself and Null returns the integer 0; any other self-carrying type
        // without an override throws.
        WDObjet v = autreValeur();
        if (v == null) {
            throw erreurOperation("conversion en numérique");
        }
        return v.versNumerique();
    }

    /** Erreur levée quand la valeur ne permet pas une conversion ou une opération. */
    protected RuntimeException erreurOperation(String operation) {
        // The exception is returned rather than thrown, so callers write throw
        // erreurOperation(...), which tells the compiler the branch ends. For a series the message
        // reads "Serie : addition impossible".
        return new UnsupportedOperationException(getNomType() + " : " + operation + " impossible");
    }
}
