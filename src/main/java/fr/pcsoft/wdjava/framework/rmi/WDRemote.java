package fr.pcsoft.wdjava.framework.rmi;

/**
 * Objet distant : ses appels peuvent échouer sur le transport (WDIOException).
 */
public interface WDRemote {
}
