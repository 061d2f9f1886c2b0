/*
 * Gives WLanguage access to the last HF error, passing the requested kind of information to the
 * current HF session.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.hf.HFSession;

/**
 * Fonctions WLangage de gestion des fichiers de données (HF).
 */
public class WDAPIHF {

   /**
    * HErreurInfo : information de type typeInfo sur la dernière erreur HF (1070 : message, 1089 :
    * message complet, 1071 : fichier, 1072 : rubrique, ...).
    */
   public static WDChaine hErreurInfo(int typeInfo) {
      // The session is looked up on each call, so the answer reflects whichever session is current
      // when the call is made.
      return new WDChaine(HFSession.getCurrent().getErrorMessage(typeInfo));
   }
}
