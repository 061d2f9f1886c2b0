/*
 * Wraps the name of a procedure passed as a callback; toString hands that name back unchanged.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Procédure WLangage passée en paramètre (callback), désignée par son nom.
 */
public class ProcedureReference {

    private final String nom;

    public ProcedureReference(String nom) {
        this.nom = nom;
    }

    /** Nom de la procédure. */
    @Override
    public String toString() {
        return nom;
    }
}
