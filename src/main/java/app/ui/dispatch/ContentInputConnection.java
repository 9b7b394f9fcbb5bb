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
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Offers committed IME content to the view held in the dispatcher's id first, falling back to the
 * wrapped connection.
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    public final CallbackDispatcher dispatcher;

    public ContentInputConnection(InputConnection inputConnection, CallbackDispatcher callbackDispatcher) {
        // false marks the wrapper as not mutable, so the target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.dispatcher = callbackDispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int OBJECT$newFlags, Bundle bundle) {
        boolean destination = false;
        InputContentInfoCompat contentInfo = InputContentInfoCompat.wrap(inputContentInfo);
        View imagemOtherSource = (View) this.dispatcher.id;
        receive: {
            Bundle extras;
            // Bit 1 is the read-URI grant flag. Permission must be requested before the content is
            // handed on; if that fails, the commit goes to the wrapped connection.
            if ((OBJECT$newFlags & 1) != 0) {
                try {
                    contentInfo.requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    break receive;
                }
                InputContentInfo directionarivalValue = (InputContentInfo) contentInfo.unwrap();
                if (bundle == null) {
                    extras = new Bundle();
                } else {
                    // The caller's bundle is copied so adding the content info does not alter it.
                    extras = new Bundle(bundle);
                }
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", directionarivalValue);
            } else {
                extras = bundle;
            }
            ClipData proxyInfo = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
            // Source 2 marks the content as coming from an input method.
            ContentInfoCompat.Builder setupProgress = new ContentInfoCompat.Builder(proxyInfo, 2);
            setupProgress.setLinkUri(contentInfo.getLinkUri());
            setupProgress.setExtras(extras);
            // A null return means the view consumed all of the content; only then is the commit
            // reported as handled here.
            if (ViewCompat.performReceiveContent(imagemOtherSource, setupProgress.build()) == null) {
                destination = true;
            }
        }
        if (destination) {
            return true;
        }
        return super.commitContent(inputContentInfo, OBJECT$newFlags, bundle);
    }
}
