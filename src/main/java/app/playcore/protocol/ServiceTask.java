/*
 * Runnable base that runs doWork. When a TaskCompletionSource was supplied, any Exception thrown
 * by doWork is passed to it; otherwise the exception is caught and not rethrown.
 */
package app.playcore.protocol;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ServiceTask implements Runnable
{

	public final TaskCompletionSource callback;

	public ServiceTask()
	{
		callback = null;
	}

	public ServiceTask(TaskCompletionSource callback)
	{
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		try
		{
			doWork();
		}

		catch(Exception exception)
		{
			// Without a callback the failure is only caught, so callers see no error.
			if(callback != null)
			{
				callback.setException(exception);
			}
		}
	}

	public abstract void doWork();

}
