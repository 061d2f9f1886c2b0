package fr.pcsoft.wdjava.framework.poo;

/**
 * Marque les structures WLangage : leurs membres tableaux sont copiés et non partagés lors d'une affectation.
 */
public interface TypeStructure {
}
