package fr.pcsoft.wdjava.framework.hf;

/**
 * Rubrique (ou groupe de rubriques) d'un fichier ou d'une requête, telle que la renvoie
 * {@link ItemLookup}.
 */
public interface ItemDefinition {
}
