/*
 * Base of property-bearing advanced types. The subclass supplies its type code and the user and
 * password accessors; the base routes the generic property get and set calls to them and leaves
 * every other property to WDObjet.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Type avancé à propriétés (client de service web...) : ses propriétés ..Utilisateur et ..MotDePasse sont
 * lues et modifiées par des accesseurs.
 */
public abstract class WDObjetPOO extends WDObjet {

    /** Code du type WLangage de l'objet. */
    protected abstract int getTypeId();

    /** Propriétés gérées par le type. */
    public abstract EWDPropriete[] getTabProprieteDINO();

    public abstract WDChaine getUtilisateur();

    public abstract void setUtilisateur(String utilisateur);

    public abstract WDObjet getMotDePasse();

    public abstract void setMotDePasse(WDObjet motDePasse);

    @Override
    public int getTypeVar() {
        // The variable type reported to the framework is the subclass's type code.
        return getTypeId();
    }

    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        switch (propriete) {
            case PROP_UTILISATEUR :
                return getUtilisateur();
            case PROP_MOTDEPASSE :
                return getMotDePasse();
            default :
                return super.getProp(propriete);
        }
    }

    @Override
    public void setProp(EWDPropriete propriete, WDObjet valeur) {
        switch (propriete) {
            case PROP_UTILISATEUR :
                // The user name is converted to text before it is stored, whereas the password is
                // handed over as the object itself and keeps its own type.
                setUtilisateur(valeur.getString());
                break;
            case PROP_MOTDEPASSE :
                setMotDePasse(valeur);
                break;
            default :
                super.setProp(propriete, valeur);
                break;
        }
    }
}
