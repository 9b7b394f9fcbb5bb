/*
 * Client-side proxy that turns each update-service method into a binder transaction on the wrapped
 * IBinder, under the descriptor given to ServiceProxy.
 */
package app.playcore.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import appupdate.CompleteUpdateCallback;
import appupdate.UpdateInfoCallback;

public final class AppUpdateServiceProxy extends ServiceProxy implements AppUpdateService
{

	public AppUpdateServiceProxy(IBinder iBinder)
	{
		super(iBinder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
	}

	@Override
	public final void requestUpdateInfo(String packageName, Bundle bundle, UpdateInfoCallback callback) throws RemoteException
	{
		Parcel data = obtainData();
		data.writeString(packageName);
		// Parcel order: package name, marker, Bundle contents, callback binder. The remote side
		// reads fields in this order.
		data.writeInt(ParcelHelper.MARKER);
		// bundle is dereferenced directly, so a null Bundle throws NullPointerException before any
		// transaction is sent.
		bundle.writeToParcel(data, 0);
		data.writeStrongBinder(callback);

		// Code 3 is tied to requestUpdateInfo and code 2 to completeUpdate; swapping them would
		// have the remote side run the other operation.
		transact(data, 3);
	}

	@Override
	public final void completeUpdate(String packageName, Bundle bundle, CompleteUpdateCallback callback) throws RemoteException
	{
		Parcel data = obtainData();
		data.writeString(packageName);
		data.writeInt(ParcelHelper.MARKER);
		bundle.writeToParcel(data, 0);
		data.writeStrongBinder(callback);

		transact(data, 2);
	}

}
