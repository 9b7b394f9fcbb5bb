/*
 * Unbinds the manager's service and clears its bound, service and connection fields, then calls
 * afterUnbind whether or not anything was bound. The no-argument ServiceTask constructor leaves no
 * callback, so failures inside doWork are caught and not reported.
 */
package app.playcore.protocol;

public final class ServiceUnbindTask extends ServiceTask
{

	public final ServiceConnectionManager serviceManager;

	public ServiceUnbindTask(ServiceConnectionManager serviceManager)
	{
		this.serviceManager = serviceManager;
	}

	@Override
	public final void doWork()
	{
		if(serviceManager.service != null)
		{
			serviceManager.logger.log("Unbind from service.", new Object[0]);

			serviceManager.context.unbindService(serviceManager.connection);
			serviceManager.bound = false;
			serviceManager.service = null;
			serviceManager.connection = null;
		}

		serviceManager.afterUnbind();
	}

}
