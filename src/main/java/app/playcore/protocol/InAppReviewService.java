/*
 * Declares one review request, sent with a package name and Bundle and answered through the
 * callback.
 */
package app.playcore.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import review.ReviewCallback;

public interface InAppReviewService extends IInterface
{
	void requestReview(String packageName, Bundle bundle, ReviewCallback callback) throws RemoteException;
}
