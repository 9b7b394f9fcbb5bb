/*
 * Abstract base joining ServiceStub with the review interface; passes null to the stub
 * constructor.
 */
package app.playcore.protocol;

public abstract class InAppReviewServiceBase extends ServiceStub implements InAppReviewService
{

	public static final int RESERVED = 0;

	protected InAppReviewServiceBase()
	{
		super(null);
	}

}
