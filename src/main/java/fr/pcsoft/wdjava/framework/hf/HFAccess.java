/*
 * Gives an execution context its HF data: a data access found by name and access mode, Binding
 * objects built from 2, 5 or 8 name parts or from a serialized name, value comparison by browse
 * mode, and HF error texts. HFSession implements it, and it also inherits the Releasable contract.
 */
package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.context.Releasable;
import fr.pcsoft.wdjava.framework.hf.c.Binding;

/**
 * Accès aux données HF d'un contexte d'exécution (implémenté par {@link HFSession}).
 */
public interface HFAccess extends Releasable {

   /** Renvoie la connexion, le fichier, la requête ou la rubrique de nom name. */
   WDDataAccess getDataAccess(String name, AccessMode access);

   Binding newRecord(String fileName, String itemName);

   Binding newRecord(String part1, String part2, String part3, String part4, String part5);

   Binding newRecord(String part1, String part2, String part3, String part4, String part5, String part6, String part7, String part8);

   /** Construit une liaison depuis son nom sérialisé (parties séparées par des tabulations). */
   Binding parseRecord(String bindingName);

   /** Compare deux valeurs selon le mode de parcours captureNumber. */
   boolean compare(int captureNumber, WDObjet left, WDObjet right);

   /** Renvoie le texte d'erreur HF du type errorType. */
   String getErrorMessage(int errorType);

   boolean isKeepAlive();

   void unregister();
}
