package fr.pcsoft.wdjava.framework.hf;

/**
 * Classe rassemblant diverses informations sur la clé en cours.
 */
public class HFKeyInfo {

   /**
    * Statut de disponibilité de l'info.
    */
   private final boolean success;
   
   /**
    * Statut de fin de fichier.
    */
   private final boolean endOfFile;
   
   /**
    * Valeurs associées à la clé en cours.
    */
   private final Object[] values;
   
   /**
    * Libellés associés à la clé en cours.
    */
   private final DisplayLabels labels;
   
   /**
    * La clé a été modifiée.
    */
   private final boolean modified;
   
   /**
    * L'info est vide.
    */
   private final boolean empty;
   
   /**
    * Constructeur par défaut.
    * @param hfSource1 Source de données concernée (non conservée).
    * @param success1 Statut de réussite.
    * @param endOfFile1 Statut de fin de fichier.
    * @param values1 Valeurs associées à la clé en cours.
    * @param labels1 Libellés associés à la clé en cours.
    * @param modified1 Si la clé a été modifiée.
    */
   public HFKeyInfo(HFDataSource hfSource1 , boolean success1 , boolean endOfFile1 ,
         Object[] values1 , DisplayLabels labels1, boolean modified1) {
      super();
      success = success1;
      endOfFile = endOfFile1;
      values = values1;
      labels = labels1;
      modified = modified1;
      empty = false;
   }

   /**
    * Constructeur créant une info vide.
    */
   private HFKeyInfo(boolean victime) {
      super();
      success = false;
      endOfFile = false;
      values = null;
      labels = null;
      modified = false;
      empty = victime;
   }

   /**
    * Retourne une instance de {@link HFKeyInfo} vide.
    * @return Une instance vide.
    */
   public static HFKeyInfo getEmpty() {
      return EMPTY;
   }
   
   /**
    * Index en cours dans la source au moment de la génération de l'info.
    * @param index1 Index en cours dans la source au moment de la génération.
    */
   public void setIndex(int index1) {
      //Méthode n'initialisant rien.
   }
   
   /**
    * Colonne source de l'info.
    * @param colonneSource La colonne source.
    */
   public void setQueryContext(Column colonneSource) {
      //Méthode n'initialisant rien.
   }
   
   /**
    * Teste si l'info a été produite correctement ou non.
    * @return Vrai si l'info a été obtenue correctement, faux sinon.
    */
   public boolean isSuccess() {
      return success;
   }
   
   /**
    * Teste si l'info est vide.
    * @return Vrai si l'info est vide, faux sinon.
    */
   public boolean isEmpty() {
      return empty;
   }

   /**
    * Retourne la valeur associée à la clé en cours.
    * @return La valeur de la clé en cours.
    */
   public Object[] getValues() {
      return values;
   }

   /**
    * Teste si la clé en cours a été modifiée.
    * @return Le statut modifié de la clé en cours.
    */
   public boolean isModified() {
      return modified;
   }

   /**
    * Retourne les libellés associés à la clé.
    * @return Les libellés de la clé.
    */
   public DisplayLabels getLabels() {
      return labels;
   }
   
   /**
    * Teste le statut de fin de fichier de la source.
    * @return Le statut de fin de fichier.
    */
   public boolean isEndOfFile() {
      return endOfFile;
   }

   /**
    * Instance d'info de clé vide.
    */
   private static final HFKeyInfo EMPTY = new HFKeyInfo(true); 
}
