/*
 * Joins the members' values into a shared buffer. A one-element counter, shared with the creator,
 * tells whether a separator is due before the next value.
 */
package fr.pcsoft.wdjava.framework.poo;

/**
 * Ajoute la valeur de chaque membre d'un objet à une chaîne, les membres étant séparés par un séparateur.
 */
class MembreVersChaine extends WDClasse.Membre {
    final WDClasse classe;
    final int[] compteur;
    final StringBuffer buffer;
    final String separateur;

    MembreVersChaine(WDClasse p_classe, int[] p_refCompteur, StringBuffer p_buffer, String p_separateur) {
        classe = p_classe;
        compteur = p_refCompteur;
        buffer = p_buffer;
        separateur = p_separateur;
    }

    protected void action() {
        // The separator goes before every member but the first: values 1, 2 and 3 with ";" give
        // "1;2;3".
        if (compteur[0] > 0) {
            buffer.append(separateur);
        }
        MembersStringConvertible objet = m_refMembre.checkType(MembersStringConvertible.class);
        // A nested object is flattened with the same separator.
        buffer.append(objet != null ? objet.membresVersChaine(separateur) : m_refMembre.getString());
        compteur[0]++;
    }
}
