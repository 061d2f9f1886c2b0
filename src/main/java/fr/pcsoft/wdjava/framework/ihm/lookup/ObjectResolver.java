/*
 * Resolves framework objects (menu options, typed objects and windows) from a WDObjet that may
 * already be the wanted object, a number or a name. Each public method first tries checkType on
 * the value itself. If that fails, it falls back to a lookup by name, or by position for menu
 * options. An empty name is taken from the current call context. When nothing is found, it throws
 * ObjectResolutionException with one of the MESSAGES entries, which are built once when the class
 * loads by passing each literal through splitChars and then decodeString.
 */
package fr.pcsoft.wdjava.framework.ihm.lookup;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.ObjectTypeException;
import fr.pcsoft.wdjava.framework.exception.ObjectResolutionException;
import fr.pcsoft.wdjava.framework.ihm.FenetreBase;
import fr.pcsoft.wdjava.framework.ihm.ResolvableObject;
import fr.pcsoft.wdjava.framework.ihm.ThemedWindow;
import fr.pcsoft.wdjava.framework.ihm.menu.MenuOption;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Résolveur d'objet WDJava.
 */
public class ObjectResolver {

   /**
    * Definit l'ensemble des messages d'erreur du programme
    */
   private static final String[] MESSAGES = {
        decodeString(splitChars(""))
      , decodeString(splitChars(""))
      , decodeString(splitChars(""))
      , decodeString(splitChars(""))
   };

   /**
    * An empty key stands for the object currently in progress in the call context. Any other key
    * goes through WDIndirection.get2, and getTypedObject checks the result for null.
    */
   private static final WDObjet resolveObject(String key) {
      if (key.equals("")) {
         return WDAppelContexte.getContexte().getObjetEnCours() ;
      }
      else {
         return WDIndirection.get2(key, 4) ;
      }
   }

   /**
    * If source is not already a MenuOption, fenetre must be non-null, because both fallback
    * lookups and both error messages call it.
    */
   public static final MenuOption getMenuOption(final WDObjet source, final ThemedWindow fenetre) throws ObjectResolutionException {
      MenuOption option = null;

      if (source != null) {
         option = source.checkType(MenuOption.class) ;
      }
      if (option == null) {
         // A numeric source is treated as a position and any other source as a label. A null
         // source skips the numeric branch and searches with an empty label.
         if (source != null && source.isNumerique()) {
            // recherche directe selon l'indice
            final int     position = source.getInt();
            option = fenetre.chercherOptionMenu(position);
            if(option == null) {
               throw new ObjectResolutionException(WDMSG.formatMessage2(MESSAGES[2], String.valueOf(position), fenetre.getNomFenetre())) ;
            }
         }
         else {
            final String libelle = source != null ? source.getString() : "";
            option = fenetre.chercherOptionMenu(libelle);

            if (option == null) {
               throw new ObjectResolutionException(WDMSG.formatMessage2(MESSAGES[1], libelle, fenetre.getNomFenetre())) ;
            }
         }
      }
      return option;
   }

   /**
    * Résout un objet (éventuellement à partir de son nom) et vérifie son type.
    */
   public final static <T extends ResolvableObject> T getTypedObject(
                                                         WDObjet objet
                                                       , Class<T> cls) throws ObjectResolutionException, ObjectTypeException {
      // Only null or string values are resolved by name. Any other value, numbers included, goes
      // straight to the type check, so it is never looked up.
      if(objet==null || objet.isChaine()) {
         String key = objet!=null?objet.getString():"";
         // résout l'objet à partir de son nom
         objet = resolveObject(key);

         if(objet==null) {
            throw new ObjectResolutionException(WDMSG.formatMessageAlt(
                         MESSAGES[0]
                        ,key
            )) ;
         }
      }
      // A resolved object of the wrong type raises ObjectTypeException, which is distinct from the
      // resolution failure above.
      T object = objet.checkType(cls);
      if(object==null) {
         throw new ObjectTypeException(objet);
      }
      return object;
   }

   public static ThemedWindow getWindow2(WDObjet objet, boolean load, boolean forceCheck) throws ObjectResolutionException {
      ThemedWindow window = null;

      if (objet != null) {
         window = objet.checkType(ThemedWindow.class) ;
      }

      if (window == null) {
         // If objet is null, the key is empty, so the window in progress is used.
         String key = (objet != null) ? objet.getString() : "" ;

         if (key.equals("")) {
            window = WDAppelContexte.getContexte().getFenetreEnCours() ;
         }
         else {
            // objet is non-null here, because the key is non-empty only when objet was given. The
            // load flag is passed on to WDProjet.getFenetre.
            window = (FenetreBase)WDProjet.getInstance().getFenetre(objet.getString(), load) ;
         }

         if (window == null) {
            throw new ObjectResolutionException(WDMSG.formatMessageAlt(MESSAGES[3], key)) ;
         }
      }
      // The open check also applies to a window that objet held directly, not only to one found by
      // lookup.
      if(forceCheck){
         window.verifierOuverte();
      }
      return window ;
   }

   /**
    * Dechiffrer une chaine chiffrée en dur
    */
   private static String decodeString( char[] charChiffre ){
      char charcRecu;
      int secretKey;
      int nbChar = charChiffre.length;
      // Each character is XORed with one of five keys picked by its index modulo 5. The array is
      // changed in place, and the result is interned.
      for(int i=0; nbChar>i; i++){
         charcRecu = charChiffre[i];
         switch(i%5){
            case 0:
               secretKey = 113;
               break;
            case 1:
               secretKey = 56;
               break;
            case 2:
               secretKey = 7;
               break;
            case 3:
               secretKey = 43;
               break;
            default:
               secretKey = 26;
               break;
         }
         charChiffre[i] = (char)(charcRecu ^ secretKey);
      }
      //chaine finale
      return new String(charChiffre).intern();
   }

   /**
    * Convertit une chaine en tableau de caractères, en transformant le caractère d'une chaine d'un seul caractère
    */
   private static char[] splitChars(String chaine){
      char[] charEnvoye = chaine.toCharArray();
      // Only one-character strings get this extra XOR before decodeString. Longer or empty strings
      // are passed through unchanged.
      if(charEnvoye.length == 1){
         charEnvoye[0] = (char)(charEnvoye[0] ^ 26);
      }
      return charEnvoye;
   }
}
