/*
 * Kinds of HF element that can be requested for data access.
 */
package fr.pcsoft.wdjava.framework.hf;

/**
 * Nature de l'élément HF demandé à {@link HFAccess#getDataAccess(String, AccessMode)}.
 */
public enum AccessMode {
   CONNEXION,
   FICHIER,
   REQUETE,
   RUBRIQUE
}
