/*
 * Connects a ServiceBinding to an Android service. On connect it unwraps the ServiceBinder, stores
 * the service on the binding's owner, registers itself on the service, then calls onServiceBound.
 * On disconnect it tells the service and clears the owner's reference if one is set.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import fr.pcsoft.wdjava.framework.service.ServiceBinder;

class ServiceConnectionImpl implements ServiceConnection {
	final ServiceBinding binding;
	ServiceConnectionImpl(ServiceBinding srvBinding) {
		binding = srvBinding;
	}
	@Override
	public void onServiceConnected(ComponentName component, IBinder binder) {
		// The binder must be a ServiceBinder, or this cast throws; the service is stored and
		// linked before onServiceBound runs.
		binding.owner.service = ((ServiceBinder) binder).getService();
		binding.owner.service.setConnection(this);
		binding.onServiceBound();
	}
	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		if (binding.owner.service!=null) {
			binding.owner.service.disconnect();
			binding.owner.service = null;
		}
	}
}
