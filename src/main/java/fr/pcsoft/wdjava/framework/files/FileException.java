package fr.pcsoft.wdjava.framework.files;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;

/**
 * Exception liée à la gestion des archives, avec son code d'erreur.
 */
public class FileException extends WDFrameworkException {
   private int code = 0;

   public FileException(String sDetail, int code){
	   super(sDetail);
	   this.code=code;
   }

   public FileException(String sMessage, String sDetail) {
      super(sMessage, sDetail);
   }

   public int getCode(){
	   return code;
   }
}
