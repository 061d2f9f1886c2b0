/*
 * Gives one shared instance that stands for a declared but unallocated variable and always reports
 * that it is unallocated.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Valeur d'une variable déclarée mais pas encore allouée : toute utilisation est une erreur.
 */
public final class WDVarNonAllouee extends WDObjet {

    /** Valeur unique, affectée aux variables globales avant leur allocation. */
    public static final WDVarNonAllouee ref = new WDVarNonAllouee();

    /**
     * The private constructor keeps ref as the only instance, so a variable can be compared to it
     * by identity.
     */
    private WDVarNonAllouee() {
    }

    @Override
    public String getNomType() {
        return "Variable non allouée";
    }

    @Override
    public boolean isAlloue() {
        return false;
    }

    @Override
    protected RuntimeException erreurOperation(String operation) {
        // For example, the operation "prise de référence" yields "Variable non allouée : prise de
        // référence impossible".
        return new IllegalStateException("Variable non allouée : " + operation + " impossible");
    }
}
