/*
 * Base of instance variables: a variable holds at most one referenced object, read and stored only
 * through the abstract getReference/setReference pair, and passes value, allocation, assignment
 * and copying on to that object. Assignment shares the referenced object, while copying clones it
 * unless the subclass declares itself dynamic.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.lang.reflect.Constructor;

/**
 * Variable instance : désigne un objet d'une classe, ou aucun objet tant qu'elle n'est pas allouée. Les
 * opérations sur la variable s'appliquent à l'objet désigné.
 */
public abstract class WDInstanceAbstraite extends WDObjet {

    /** Classe des objets que la variable peut désigner. */
    protected Class classeObjet;

    protected WDInstanceAbstraite(Referencable reference, Class classe) {
        classeObjet = classe;
        setReference(reference);
    }

    /** Nouvelle variable de même sorte et de même classe, qui ne désigne aucun objet. */
    protected abstract WDInstanceAbstraite creerInstanceNonAllouee();

    /** Objet désigné, null si aucun. */
    protected abstract Referencable getReference();

    /** Désigne un autre objet (null pour aucun). */
    public abstract void setReference(Referencable reference);

    /** Vrai pour une instance dynamique : l'affectation et la copie partagent l'objet désigné. */
    protected boolean isInstanceDynamique() {
        return false;
    }

    /** L'objet désigné ; la variable elle-même si elle ne désigne aucun objet. */
    @Override
    public WDObjet getValeur() {
        Referencable reference = getReference();
        // A referenced object that is not a WDObjet, and an empty variable, both give the variable
        // itself.
        return reference instanceof WDObjet ? (WDObjet) reference : this;
    }

    @Override
    public boolean isAlloue() {
        return getReference() != null;
    }

    /** Crée un objet de la classe de la variable et le désigne. */
    public void allouer() {
        try {
            // The class needs a no-argument constructor, of any visibility since it is made
            // accessible; a missing constructor, or one that throws, becomes an operation error.
            Constructor constructeur = classeObjet.getDeclaredConstructor();
            constructeur.setAccessible(true);
            setReference((Referencable) constructeur.newInstance());
        } catch (ReflectiveOperationException e) {
            throw erreurOperation("allocation de " + classeObjet.getName());
        }
    }

    /** La variable ne désigne plus aucun objet. */
    @Override
    public void liberer() {
        setReference(null);
    }

    /**
     * Désigne l'objet de la valeur affectée (l'objet désigné par une autre variable instance, ou l'objet lui-même) ;
     * aucun objet pour Null.
     */
    @Override
    public void setValeur(WDObjet valeur) {
        // Traced cases: another instance variable gives its object, so both variables then share
        // it; a Referencable value is taken as is; a Null value clears the variable; any other
        // value raises an error and leaves the variable unchanged.
        WDInstanceAbstraite instance = valeur.checkType(WDInstanceAbstraite.class);
        Referencable reference = instance != null ? instance.getReference() : valeur.checkType(Referencable.class);
        if (reference == null && !valeur.isValeurNull()) {
            throw erreurOperation("affectation de " + valeur.getNomType());
        }
        setReference(reference);
    }

    /**
     * Copie de la variable : une instance dynamique désigne le même objet, une autre instance une copie de
     * l'objet.
     */
    @Override
    public WDObjet getClone() {
        WDInstanceAbstraite copie = creerInstanceNonAllouee();
        Referencable reference = getReference();
        // Only WDObjet references are cloned. Other references, and every reference held by a
        // dynamic instance, are shared with the copy.
        if (reference instanceof WDObjet && !isInstanceDynamique()) {
            reference = (Referencable) ((WDObjet) reference).getClone();
        }
        copie.setReference(reference);
        return copie;
    }
}
