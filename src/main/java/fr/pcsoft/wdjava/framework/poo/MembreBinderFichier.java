/*
 * Member action that binds one member to an HF file: it checks whether the member is a
 * FichierBinder and, if it is, binds it with the stored file and read flag.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.hf.ItemLookup;
import fr.pcsoft.wdjava.framework.ihm.binding.FichierBinder;

/**
 * Lie au fichier HF les membres d'un objet qui sont eux-mêmes liables (structures et objets membres).
 */
class MembreBinderFichier extends WDClasse.Membre {
    final WDClasse classe;
    final ItemLookup fichier;
    final boolean lecture;

    MembreBinderFichier(WDClasse p_classe, ItemLookup p_fichier, boolean p_bLecture) {
        classe = p_classe;
        fichier = p_fichier;
        lecture = p_bLecture;
    }

    protected void action() {
        FichierBinder binder = m_refMembre.checkType(FichierBinder.class);
        // A member that is not a FichierBinder is skipped without error.
        if (binder != null) {
            binder.binderFichier(fichier, lecture);
        }
    }
}
