/*
 * Base for data-access elements, where every property getter fails by default through
 * lectureInterdite. A subclass overrides only the properties it supports. Error messages are built
 * from getNomSourceDonnees, which falls back to the type name. Sub-elements are found through
 * chercherSousElement, and getElement wraps that lookup with an access error when it returns null.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hf.ItemDefinition;

/**
 * Elément d'accès aux données HF manipulé par le WLangage : connexion, fichier, requête ou rubrique.
 * <p>
 * Porte les propriétés des sources de données (..Nom, ..Abréviation, ..NbRubrique, ...). Une propriété
 * que l'élément ne gère pas lève l'erreur construite par {@link #getMessageLecturePropieteInterdite(String)}.
 */
public abstract class WDDataAccess extends WDObjet {

   /** Nom de l'élément dans les messages d'erreur. */
   public String getNomSourceDonnees() {
      // Subclasses can override this to name the element in messages; by default it uses
      // getNomType.
      return getNomType();
   }

   /** Message d'erreur : la propriété propertyName n'est pas accessible sur cet élément. */
   public String getMessageAccesPropieteInterdite(String propertyName) {
      return "Propriété " + propertyName + " non accessible sur " + getNomSourceDonnees();
   }

   /** Message d'erreur : la propriété propertyName ne peut pas être lue sur cet élément. */
   public String getMessageLecturePropieteInterdite(String propertyName) {
      return "Propriété " + propertyName + " non disponible en lecture sur " + getNomSourceDonnees();
   }

   /** Lève l'erreur de lecture d'une propriété que l'élément ne gère pas. */
   protected final <T extends WDObjet> T lectureInterdite(String propertyName) {
      // The generic return type lets each getter below fail in one line, whatever type it
      // declares. The value returned after throwMessage is null.
      WDErreurManager.throwMessage(getMessageLecturePropieteInterdite(propertyName));
      return null;
   }

   /** Vrai pour un fichier de données (ou une requête). */
   public boolean isFichier() {
      return false;
   }

   /** Sous-élément (rubrique) de nom nom, ou null. */
   public WDObjet chercherSousElement(String nom) {
      return null;
   }

   /** Sous-élément de nom nom ; erreur s'il n'existe pas. */
   public WDObjet getElement(String nom) {
      WDObjet element = chercherSousElement(nom);
      if (element == null) {
         // A missing sub-element is reported with the access-error wording, as a forbidden
         // property named nom, not with the read-error wording.
         WDErreurManager.throwMessage(getMessageAccesPropieteInterdite(nom));
      }
      return element;
   }

   /** Rubrique de nom name (recherche sans casse), ou null. */
   public <T extends ItemDefinition> T getItem(String name) {
      // By default null is returned for every name; only subclasses that hold rubriques answer.
      return null;
   }

   /** Associe l'élément à la connexion de nom nomConnexion (..Connexion = ...). */
   public void setConnexion(String nomConnexion) {
      // By default the Connexion property cannot be assigned, and the access-error message is
      // raised instead.
      WDErreurManager.throwMessage(getMessageAccesPropieteInterdite("Connexion"));
   }

   public WDChaine getAbreviation() {
      return lectureInterdite("Abréviation");
   }

   public WDChaine getBaseDeDonnees() {
      return lectureInterdite("BaseDeDonnées");
   }

   public WDObjet getBorneMax() {
      return lectureInterdite("BorneMax");
   }

   public WDObjet getBorneMin() {
      return lectureInterdite("BorneMin");
   }

   public WDChaine getConditionFiltre() {
      return lectureInterdite("ConditionFiltre");
   }

   public WDChaine getConnexion() {
      return lectureInterdite("Connexion");
   }

   public WDBooleen getFiltreAvecBornes() {
      return lectureInterdite("FiltreAvecBornes");
   }

   public WDEntier getNbRubrique() {
      return lectureInterdite("NbRubrique");
   }

   public WDEntier getNbRubriqueCle() {
      return lectureInterdite("NbRubriqueClé");
   }

   public WDEntier getNbRubriqueMemo() {
      return lectureInterdite("NbRubriqueMémo");
   }

   public WDChaine getNom() {
      return lectureInterdite("Nom");
   }

   public WDChaine getNomDecrit() {
      return lectureInterdite("NomDécrit");
   }

   public WDChaine getNomPhysique() {
      return lectureInterdite("NomPhysique");
   }

   public WDChaine getNomPhysiqueDecrit() {
      return lectureInterdite("NomPhysiqueDécrit");
   }

   public WDBooleen getNouvelEnregistrement() {
      return lectureInterdite("NouvelEnregistrement");
   }

   public WDBooleen getNullSupporte() {
      return lectureInterdite("NullSupporté");
   }

   public WDChaine getRubriqueFiltree() {
      return lectureInterdite("RubriqueFiltrée");
   }
}
