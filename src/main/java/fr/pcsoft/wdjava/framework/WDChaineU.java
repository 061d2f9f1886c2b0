/*
 * Unicode variant of WDChaine that changes only the type code and the type name.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Chaîne Unicode.
 */
public class WDChaineU extends WDChaine {

    public WDChaineU() {
        super();
    }

    public WDChaineU(String valeur) {
        super(valeur);
    }

    @Override
    public int getTypeVar() {
        return 16;
    }

    @Override
    public String getNomType() {
        return "Chaîne UNICODE";
    }
}
