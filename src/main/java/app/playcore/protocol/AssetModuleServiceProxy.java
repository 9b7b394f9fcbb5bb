/*
 * Client-side proxy that writes each asset module request into a Parcel and sends it over the
 * wrapped IBinder. Every method writes the package name first and the callback binder last. Each
 * Bundle in between is preceded by the marker int, and the transaction code tells the remote side
 * which request the Parcel holds.
 */
package app.playcore.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import assetpacks.CancelDownloadCallback;
import assetpacks.ChunkDownloadCallback;
import assetpacks.SessionCallback;
import assetpacks.SessionStatesCallback;
import assetpacks.StartDownloadCallback;

public final class AssetModuleServiceProxy extends ServiceProxy implements AssetModuleService
{

	public AssetModuleServiceProxy(IBinder iBinder)
	{
		super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
	}

	@Override
	public final void getSessionStates(String packageName, Bundle bundle, SessionStatesCallback callback) throws RemoteException
	{
		Parcel data = obtainData();
		data.writeString(packageName);
		data.writeInt(ParcelHelper.MARKER);
		bundle.writeToParcel(data, 0);
		data.writeStrongBinder(callback);

		// Each method has its own code: 10 here, 5 cancel, 11 start with slices, 6 start, 7 chunk,
		// 9 session info, 14 remove packs; each code must stay paired with its method.
		transact(data, 10);
	}

	@Override
	public final void cancelDownload(String packageName, Bundle bundle, CancelDownloadCallback callback) throws RemoteException
	{
		Parcel data = obtainData();
		data.writeString(packageName);
		data.writeInt(ParcelHelper.MARKER);
		bundle.writeToParcel(data, 0);
		data.writeStrongBinder(callback);

		transact(data, 5);
	}

	@Override
	public final void startDownloadWithSlices(String packageName, Bundle bundle, Bundle bundle2, StartDownloadCallback callback) throws RemoteException
	{
		Parcel data = obtainData();
		data.writeString(packageName);
		data.writeInt(ParcelHelper.MARKER);
		bundle.writeToParcel(data, 0);
		// Methods with two Bundles write the marker twice, once before each Bundle; dropping
		// either marker would misalign what the remote reader takes next.
		data.writeInt(ParcelHelper.MARKER);
		bundle2.writeToParcel(data, 0);
		data.writeStrongBinder(callback);

		// Same Parcel layout as startDownload; only the transaction code differs, 11 here versus
		// 6.
		transact(data, 11);
	}

	@Override
	public final void startDownload(String packageName, Bundle bundle, Bundle bundle2, StartDownloadCallback callback) throws RemoteException
	{
		Parcel data = obtainData();
		data.writeString(packageName);
		data.writeInt(ParcelHelper.MARKER);
		bundle.writeToParcel(data, 0);
		data.writeInt(ParcelHelper.MARKER);
		bundle2.writeToParcel(data, 0);
		data.writeStrongBinder(callback);

		transact(data, 6);
	}

	@Override
	public final void requestChunkDownload(String packageName, Bundle bundle, Bundle bundle2, ChunkDownloadCallback callback) throws RemoteException
	{
		Parcel data = obtainData();
		data.writeString(packageName);
		data.writeInt(ParcelHelper.MARKER);
		bundle.writeToParcel(data, 0);
		data.writeInt(ParcelHelper.MARKER);
		bundle2.writeToParcel(data, 0);
		data.writeStrongBinder(callback);

		transact(data, 7);
	}

	@Override
	public final void requestSessionInfo(String packageName, Bundle bundle, Bundle bundle2, SessionCallback callback) throws RemoteException
	{
		Parcel data = obtainData();
		data.writeString(packageName);
		data.writeInt(ParcelHelper.MARKER);
		bundle.writeToParcel(data, 0);
		data.writeInt(ParcelHelper.MARKER);
		bundle2.writeToParcel(data, 0);
		data.writeStrongBinder(callback);

		transact(data, 9);
	}

	@Override
	public final void removeSessionPacks(String packageName, ArrayList packSlices, Bundle bundle, SessionCallback callback) throws RemoteException
	{
		Parcel data = obtainData();
		data.writeString(packageName);
		// writeTypedList writes the list length and then a presence flag before each element, so
		// no marker precedes the list; packSlices comes before the Bundle in this call.
		data.writeTypedList(packSlices);
		data.writeInt(ParcelHelper.MARKER);
		bundle.writeToParcel(data, 0);
		data.writeStrongBinder(callback);

		transact(data, 14);
	}

}
