/*
 * Abstract base joining ServiceStub with the asset module interface; passes null to the stub
 * constructor.
 */
package app.playcore.protocol;

public abstract class AssetModuleServiceBase extends ServiceStub implements AssetModuleService
{

	public static final int RESERVED = 0;

	protected AssetModuleServiceBase()
	{
		super(null);
	}

}
