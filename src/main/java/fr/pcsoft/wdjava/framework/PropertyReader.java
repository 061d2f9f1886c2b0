/*
 * Implements ValueReader by asking each array element for one fixed property through getProp.
 * Searches and sorts can then read a property of advanced-type elements the same way they read a
 * member.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Lit une propriété des éléments d'un tableau de types avancés.
 */
class PropertyReader implements ValueReader {

    final WDTableauSimple tableau;
    final EWDPropriete propriete;

    PropertyReader(WDTableauSimple tableau, EWDPropriete propriete) {
        this.tableau = tableau;
        this.propriete = propriete;
    }

    @Override
    public WDObjet read(WDObjet objet) {
        return objet.getProp(propriete);
    }
}
