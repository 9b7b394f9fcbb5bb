/*
 * Abstract base joining ServiceStub with the update service interface; passes null to the stub
 * constructor.
 */
package app.playcore.protocol;

public abstract class AppUpdateServiceBase extends ServiceStub implements AppUpdateService
{

	public static final int RESERVED = 0;

	protected AppUpdateServiceBase()
	{
		super(null);
	}

}
