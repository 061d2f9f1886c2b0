package fr.pcsoft.wdjava.framework.service;

import android.content.ServiceConnection;
import android.os.Binder;

/**
 * Binder renvoyé par un service lié : donne au client l'objet du service.
 */
public class ServiceBinder extends Binder
{
	/** Service vu par le client qui s'y est lié. */
	public interface BoundService
	{
		/** Mémorise la connexion du client lié. */
		void setConnection(ServiceConnection connection);

		/** Le client est déconnecté du service. */
		void disconnect();
	}

	private final BoundService service;

	public ServiceBinder(BoundService service)
	{
		this.service = service;
	}

	public BoundService getService()
	{
		return service;
	}
}
