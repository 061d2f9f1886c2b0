package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

/**
 * <p/>
 * Valeur indiquant si la fenêtre en cours n'est pas modale.
 * <p/>
 **/
final class FenetreNonModaleValeur extends WDVoid {
    /** {@inheritDoc} **/
    @Override
    public WDObjet getValeur() {
        // On récupère la fenêtre en cours
        FenetreBase source = (FenetreBase) WDAppelContexte.getContexte().getFenetreEnCours();
        // Vrai seulement si une fenêtre est en cours et qu'elle n'est pas modale
        return new WDBooleen(source != null && !source.modale);
    }
}
