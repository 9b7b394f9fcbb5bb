/*
 * Declares two update requests; each sends the caller's package name and a Bundle, with results
 * delivered through the callback argument.
 */
package app.playcore.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import appupdate.CompleteUpdateCallback;
import appupdate.UpdateInfoCallback;

public interface AppUpdateService extends IInterface
{
	void requestUpdateInfo(String packageName, Bundle bundle, UpdateInfoCallback callback) throws RemoteException;
	void completeUpdate(String packageName, Bundle bundle, CompleteUpdateCallback callback) throws RemoteException;
}
