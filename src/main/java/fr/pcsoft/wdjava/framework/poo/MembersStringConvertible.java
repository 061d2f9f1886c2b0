/*
 * Extends ObjetPOO and FichierBinder with a size query, loading of members from a String array,
 * and rendering of them into a String built with a prefix.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.ihm.binding.FichierBinder;

public interface MembersStringConvertible extends ObjetPOO, FichierBinder {

    public abstract int getSizeOf();

    public abstract void chaineVersMembre(String[] sVal);

    public abstract String membresVersChaine(String sPrefixe);
}
