package app.playcore.protocol;

import tasks.TaskSource;

public abstract class ServiceTask implements Runnable
{

	public final TaskSource callback;

	public ServiceTask()
	{
		callback = null;
	}

	public ServiceTask(TaskSource callback)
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
			// Exceptions from doWork go to the callback. If there is no callback, they are
			// dropped.
			if(callback != null)
			{
				callback.setException(exception);
			}
		}
	}

	public abstract void doWork();

}
