/*
 * Reports an error while the project runs, carrying only a message.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'exécution du projet (délai d'une tâche dépassé, série invalide...).
 */
@SuppressWarnings("serial")
public class ProjectException extends WDFrameworkException {

	public ProjectException(String message) {
		super(message);
	}
}
