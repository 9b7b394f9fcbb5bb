/*
 * Declares the asset-pack requests a client can send to the remote module service. Each call
 * carries the caller's package name and a callback binder through which results come back. Most
 * calls also pass one or two Bundles; removeSessionPacks instead takes a list of pack slices
 * followed by one Bundle.
 */
package app.playcore.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

import assetpacks.CancelDownloadCallback;
import assetpacks.ChunkDownloadCallback;
import assetpacks.SessionCallback;
import assetpacks.SessionStatesCallback;
import assetpacks.StartDownloadCallback;

public interface AssetModuleService extends IInterface
{
	void getSessionStates(String packageName, Bundle bundle, SessionStatesCallback callback) throws RemoteException;
	void cancelDownload(String packageName, Bundle bundle, CancelDownloadCallback callback) throws RemoteException;
	void startDownloadWithSlices(String packageName, Bundle bundle, Bundle bundle2, StartDownloadCallback callback) throws RemoteException;
	void startDownload(String packageName, Bundle bundle, Bundle bundle2, StartDownloadCallback callback) throws RemoteException;
	void requestChunkDownload(String packageName, Bundle bundle, Bundle bundle2, ChunkDownloadCallback callback) throws RemoteException;
	void requestSessionInfo(String packageName, Bundle bundle, Bundle bundle2, SessionCallback callback) throws RemoteException;
	void removeSessionPacks(String packageName, ArrayList packSlices, Bundle bundle, SessionCallback callback) throws RemoteException;
}
