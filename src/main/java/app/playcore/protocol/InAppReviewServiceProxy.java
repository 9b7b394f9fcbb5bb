/*
 * Sends the review request over the wrapped binder. It writes the package name, marker, Bundle and
 * callback in that order, then issues transaction code 2.
 */
package app.playcore.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import review.ReviewCallback;

public final class InAppReviewServiceProxy extends ServiceProxy implements InAppReviewService
{

	public InAppReviewServiceProxy(IBinder iBinder)
	{
		super(iBinder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
	}

	@Override
	public final void requestReview(String packageName, Bundle bundle, ReviewCallback callback) throws RemoteException
	{
		Parcel data = obtainData();
		data.writeString(packageName);
		data.writeInt(ParcelHelper.MARKER);
		// A null bundle throws NullPointerException here, before any transaction is made.
		bundle.writeToParcel(data, 0);
		data.writeStrongBinder(callback);

		transact(data, 2);
	}

}
