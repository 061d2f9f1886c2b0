/*
 * Adds each member's size to a total kept in a one-element array shared with the creator, which
 * reads the sum from it.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.util.SizeEstimator;

/**
 * Ajoute la taille de chaque membre d'un objet à un total.
 */
class MembreTaille extends WDClasse.Membre {
    final WDClasse classe;
    final int[] taille;

    MembreTaille(WDClasse p_classe, int[] p_refTaille) {
        classe = p_classe;
        taille = p_refTaille;
    }

    protected void action() {
        MembersStringConvertible objet = m_refMembre.checkType(MembersStringConvertible.class);
        // A member that reports its own size is counted through getSizeOf, so a nested object
        // counts its own members; any other member is estimated from its type code.
        taille[0] += objet != null ? objet.getSizeOf() : SizeEstimator.sizeOfType(m_refMembre.getTypeVar());
    }
}
