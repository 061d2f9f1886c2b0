/*
 * ANSI variant of WDChaine that changes only the type code and the type name and keeps all text
 * behaviour.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Chaîne ANSI.
 */
public class WDChaineA extends WDChaine {

    public WDChaineA() {
        super();
    }

    public WDChaineA(String valeur) {
        super(valeur);
    }

    @Override
    public int getTypeVar() {
        return 19;
    }

    @Override
    public String getNomType() {
        return "Chaîne ANSI";
    }
}
