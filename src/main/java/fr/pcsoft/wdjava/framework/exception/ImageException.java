/*
 * Reports an error while saving or encoding an image, with an optional detail string.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'enregistrement ou d'encodage d'une image.
 */
@SuppressWarnings("serial")
public class ImageException extends WDFrameworkException {

	public ImageException(String message) {
		super(message);
	}

	public ImageException(String message, String detail) {
		super(message, detail);
	}
}
