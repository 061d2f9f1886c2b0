/*
 * Writes each member of an object to XML through a shared serializer, as an element named after
 * the member. The one-element error array belongs to the creator, which reads any failure from it.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.serialisation.SerialiseurXML;

import java.io.IOException;

/**
 * Écrit chaque membre d'un objet dans le XML, sous une balise du nom du membre ; la première erreur
 * d'écriture est conservée.
 */
class MembreSerialisation extends WDClasse.Membre {
    final WDClasse classe;
    final SerialiseurXML serialiseur;
    final IOException[] erreur;

    MembreSerialisation(WDClasse p_classe, SerialiseurXML p_serialiseur, IOException[] p_refErreur) {
        classe = p_classe;
        serialiseur = p_serialiseur;
        erreur = p_refErreur;
    }

    protected void action() {
        // After the first failure, every later member is skipped, so erreur[0] keeps the first
        // exception rather than the last.
        if (erreur[0] != null) {
            return;
        }
        try {
            serialiseur.ecrireValeur(ReflectionUtils.stripFieldPrefix(m_strNomMembre), m_refMembre);
        } catch (IOException e) {
            erreur[0] = e;
        }
    }
}
