/*
 * Base of a service binding: on connection, the shared Owner receives the bound service, and only
 * then does onServiceBound run.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.service.ServiceBinder;

/**
 * Liaison à un service ({@link ServiceConnectionImpl}) : à la connexion, le service est rangé chez le
 * propriétaire de la liaison, puis {@link #onServiceBound()} est appelée.
 */
abstract class ServiceBinding
{
	/** Détenteur du service lié (<em>null</em> tant que le service n'est pas connecté). */
	static class Owner
	{
		/**
		 * Stays null until the service is connected, so readers must test it first.
		 */
		ServiceBinder.BoundService service = null;
	}

	final Owner owner;

	ServiceBinding(Owner owner)
	{
		this.owner = owner;
	}

	/** Le service vient d'être lié. */
	abstract void onServiceBound();
}
