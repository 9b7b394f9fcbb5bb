/*
 * Dispatches incoming binder transactions to the callback methods. Code 2 reads a typed Bundle and
 * calls onInstallResult, code 3 calls onUpdateInfo, and any other code returns false to signal
 * that it was not handled.
 */
package app.playcore.protocol;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppUpdateCallbackStub extends ServiceStub implements AppUpdateCallback
{

	public AppUpdateCallbackStub()
	{
		super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data) throws RemoteException
	{
		switch(code)
		{
			case 2:
				onInstallResult((Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR));
				return true;

			case 3:
				onUpdateInfo((Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR));
				return true;

			default:
				return false;
		}
	}

}
