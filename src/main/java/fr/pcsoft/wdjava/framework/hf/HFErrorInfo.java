/*
 * Holds the last HF error as one record: its codes, its message, and the file, item, server and
 * database it concerns. The three-argument constructor fills the other fields with 0 and empty
 * strings. cloneInfo hands a separate copy to another thread's session, and release drops the
 * strings but keeps both numeric codes.
 */
package fr.pcsoft.wdjava.framework.hf;

/**
 * Informations sur la dernière erreur HF de la session : code, message, code système, détail,
 * fichier et rubrique concernés, serveur et base de données.
 */
public class HFErrorInfo implements Cloneable {
   private int errorCode;
   private String message;
   private int systemCode;
   private String details;
   private String fileName;
   private String itemName;
   private String serverName;
   private String databaseName;

   public HFErrorInfo(int errorCode, String message, String fileName) {
      // Defaults are system code 0 and "" for details, item, server and database, so the getters
      // return empty text rather than null until release is called.
      this(errorCode, message, 0, "", fileName, "", "", "");
   }

   public HFErrorInfo(int errorCode, String message, int systemCode, String details, String fileName, String itemName,
         String serverName, String databaseName) {
      this.errorCode = errorCode;
      this.message = message;
      this.systemCode = systemCode;
      this.details = details;
      this.fileName = fileName;
      this.itemName = itemName;
      this.serverName = serverName;
      this.databaseName = databaseName;
   }

   public int getErrorCode() {
      return this.errorCode;
   }

   public String getMessage() {
      return this.message;
   }

   public int getSystemCode() {
      return this.systemCode;
   }

   public String getDetails() {
      return this.details;
   }

   public String getFileName() {
      return this.fileName;
   }

   public String getItemName() {
      return this.itemName;
   }

   public String getServerName() {
      return this.serverName;
   }

   public String getDatabaseName() {
      return this.databaseName;
   }

   /** Copie de ces informations (pour la session d'un autre thread). */
   public HFErrorInfo cloneInfo() {
      try {
         // This is a shallow copy. The strings are shared but immutable, and release nulls only
         // the fields of the object it is called on, so the clone stays readable.
         return (HFErrorInfo) super.clone();
      } catch (CloneNotSupportedException e) {
         return new HFErrorInfo(this.errorCode, this.message, this.systemCode, this.details, this.fileName, this.itemName,
               this.serverName, this.databaseName);
      }
   }

   public void release() {
      this.message = null;
      this.details = null;
      this.fileName = null;
      this.itemName = null;
      this.serverName = null;
      this.databaseName = null;
   }
}
