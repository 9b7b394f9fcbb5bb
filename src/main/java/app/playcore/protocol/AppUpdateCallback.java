/*
 * Binder callback interface delivering an install result and update information, each as a Bundle.
 */
package app.playcore.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AppUpdateCallback extends IInterface
{
	void onInstallResult(Bundle resultData) throws RemoteException;
	void onUpdateInfo(Bundle resultData) throws RemoteException;
}
