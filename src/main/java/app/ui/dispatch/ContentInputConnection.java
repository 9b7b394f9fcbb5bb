/*
 * Wraps an input method connection so that content the IME commits is first offered to the view
 * stored in the dispatcher's target through the AndroidX receive-content path. The commit reaches
 * the wrapped connection only when the permission request fails or that view leaves part of the
 * content unconsumed.
 */
package app.ui.dispatch;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Offers committed IME content to the view held in the dispatcher's target first, falling back to the
 * wrapped connection.
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    /**
     * Only its target is read, as the View that receives the content.
     */
    public final CallbackDispatcher dispatcher;

    public ContentInputConnection(InputConnection inputConnection, CallbackDispatcher callbackDispatcher) {
        // Passing false makes the wrapper non-mutable, so the wrapped connection stays fixed for
        // the wrapper's lifetime.
        super(inputConnection, false);
        this.dispatcher = callbackDispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        boolean handled = false;
        InputContentInfoCompat contentInfo = InputContentInfoCompat.wrap(inputContentInfo);
        View view = (View) this.dispatcher.target;
        receive: {
            Bundle extras;
            // With the read-URI grant flag, permission must be requested before the content is
            // handed on; if that fails, the commit goes to the wrapped connection.
            if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    contentInfo.requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    break receive;
                }
                InputContentInfo unwrapped = (InputContentInfo) contentInfo.unwrap();
                if (bundle == null) {
                    extras = new Bundle();
                } else {
                    // The caller's bundle is copied rather than changed before the info is added
                    // to it.
                    extras = new Bundle(bundle);
                }
                // The unwrapped platform info travels in the extras so that a receiver can reach
                // the info whose permission was requested.
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrapped);
            } else {
                extras = bundle;
            }
            ClipData clip = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
            ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
            builder.setLinkUri(contentInfo.getLinkUri());
            builder.setExtras(extras);
            // performReceiveContent returns whatever the view left unconsumed; null means the view
            // took everything, so the commit counts as handled.
            if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
                handled = true;
            }
        }
        if (handled) {
            return true;
        }
        // Unhandled content, including a commit whose permission request failed, goes to the
        // wrapped connection with the original arguments.
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
