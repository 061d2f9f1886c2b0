/*
 * Enumerates WLangage property names. Each constant holds its spelled name, and a case-insensitive
 * lookup maps a name back to its constant.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Propriétés WLangage (..Valeur, ..Hauteur, ..Jour...).
 */
public enum EWDPropriete {
    PROP_ADRESSE("Adresse"),
    PROP_ANNEE("Annee"),
    PROP_EXISTE("Existe"),
    PROP_HAUTEUR("Hauteur"),
    PROP_HEURE("Heure"),
    PROP_JOUR("Jour"),
    PROP_LARGEUR("Largeur"),
    PROP_MILLISECONDE("Milliseconde"),
    PROP_MINUTE("Minute"),
    PROP_MOIS("Mois"),
    PROP_MOTDEPASSE("MotDePasse"),
    PROP_OCCURRENCE("Occurrence"),
    PROP_PORT("Port"),
    PROP_SECONDE("Seconde"),
    PROP_TYPE("Type"),
    PROP_UTILISATEUR("Utilisateur"),
    PROP_VALEUR("Valeur"),
    PROP_VIDE("Vide"),
    PROP_VISIBLE("Visible");

    /**
     * This spelling is used by the lookup, so both motdepasse and MOTDEPASSE find PROP_MOTDEPASSE.
     */
    private final String nom;

    EWDPropriete(String nom) {
        this.nom = nom;
    }

    /** Nom WLangage de la propriété. */
    public String getNom() {
        return nom;
    }

    /**
     * Propriété de ce nom (sans tenir compte de la casse), null si aucune.
     */
    public static EWDPropriete getPropByName(String nom) {
        // Linear scan over all constants. A null name matches nothing, because equalsIgnoreCase
        // returns false for null, so the method returns null.
        for (EWDPropriete propriete : values()) {
            if (propriete.nom.equalsIgnoreCase(nom)) {
                return propriete;
            }
        }
        return null;
    }
}
