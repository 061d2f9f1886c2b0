package fr.pcsoft.wdjava.framework.exception;

/**
 * Fonctionnalité non disponible dans la version d'Android de l'appareil.
 */
@SuppressWarnings("serial")
public class UnsupportedFeatureException extends Exception {
}
