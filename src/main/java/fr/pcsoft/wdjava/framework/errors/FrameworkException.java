package fr.pcsoft.wdjava.framework.errors;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;

/**
 * Exception Java interne au Fwk.
 */
public class FrameworkException extends WDFrameworkException {
  
  /**
   * Constructeur de la classe.
   * 
   * @param message
   *          <code>java.lang.String</code> Description de l'erreur.
   */
  public FrameworkException(String message) {
    // Passes the message straight to WDFrameworkException; no error type is set here, unlike the
    // two-argument constructor.
    super(message);
  }
  
  /**
   * Constructeur de la classe.
   * 
   * @param sTypeErreur
   *          <code>java.lang.String</code> Type de l'erreur.
   * @param message
   *          <code>java.lang.String</code> Description de l'erreur.
   */
  public FrameworkException(String sTypeErreur, String message) {
    // The error type and the message are both forwarded unchanged to the parent class.
    super(sTypeErreur, message);
  }

}
