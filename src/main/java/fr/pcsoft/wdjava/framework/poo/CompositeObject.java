/*
 * Routes the ..Valeur and ..Type properties to accessors and the type code to getTypeCode, so
 * subclasses supply only those. Any other property goes to WDTypeComplexe.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTypeComplexe;

/**
 * Objet composé d'éléments nommés (entité XSD d'un service web...) : ses propriétés ..Valeur, ..Type et
 * ..Occurrence sont lues par des accesseurs.
 */
public abstract class CompositeObject extends WDTypeComplexe {

    /** Code du type WLangage de l'objet. */
    protected abstract int getTypeCode();

    /** Propriétés gérées par le type. */
    public abstract EWDPropriete[] getTabProprieteDINO();

    /** Propriété ..Type : nom du type de l'objet. */
    public abstract WDChaine getType();

    @Override
    public int getTypeVar() {
        return getTypeCode();
    }

    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        // ..Valeur reads getValeur and ..Type reads getType; every other property is left to the
        // superclass.
        switch (propriete) {
            case PROP_VALEUR :
                return getValeur();
            case PROP_TYPE :
                return getType();
            default :
                return super.getProp(propriete);
        }
    }

    @Override
    public void setProp(EWDPropriete propriete, WDObjet valeur) {
        // Only ..Valeur is written here; a write to ..Type goes to the superclass like any other
        // property.
        if (propriete == EWDPropriete.PROP_VALEUR) {
            setValeur(valeur);
        } else {
            super.setProp(propriete, valeur);
        }
    }
}
