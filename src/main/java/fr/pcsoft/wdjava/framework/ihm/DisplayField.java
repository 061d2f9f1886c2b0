package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ de saisie vu par les masques de saisie : texte affiché, sélection courante et valeur interne.
 */
public interface DisplayField {

   /** Texte actuellement affiché dans le champ. */
   String getTexteAffiche();

   /** Position (à partir de 0) du début de la sélection. */
   int getDebutSelection();

   /** Position (à partir de 0) de la fin de la sélection. */
   int getFinSelection();

   /** Sélectionne tout le texte du champ. */
   void selectionnerTout();

   /** Remplace la valeur interne du champ sans passer par le masque. */
   void modifValeurInterne(String valeur);

   /** Indique si la saisie se termine automatiquement quand le masque est complet. */
   boolean isFinSaisieAutomatique();
}
