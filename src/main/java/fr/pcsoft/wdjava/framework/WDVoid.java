/*
 * Stands for the missing result of a procedure, and when the procedure is known it names that
 * procedure in every error.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Absence de valeur : résultat d'une procédure qui ne renvoie rien. Utiliser ce résultat est une erreur.
 */
public class WDVoid extends WDObjet {

    private final String nom;

    public WDVoid() {
        this(null);
    }

    /**
     * @param nom nom de la procédure qui ne renvoie pas de valeur
     */
    public WDVoid(String nom) {
        this.nom = nom;
    }

    @Override
    public String getNomType() {
        return "Void";
    }

    @Override
    public boolean isVoid() {
        return true;
    }

    @Override
    protected RuntimeException erreurOperation(String operation) {
        // Without a procedure name the base message is used. With a name, the message ignores the
        // operation and only names the procedure.
        if (nom == null) {
            return super.erreurOperation(operation);
        }
        return new IllegalStateException("La procédure " + nom + " ne renvoie pas de valeur");
    }
}
