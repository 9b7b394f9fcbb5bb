package app.ui.dispatch;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import viewcompat.ContentPayload;
import viewcompat.ViewCompatHelper;

/**
 * Offers committed IME content to the view held in the dispatcher's id first, falling back to the
 * wrapped connection.
 */
public final class ContentInputConnection extends InputConnectionWrapper {
    public final CommitContentListener dispatcher;

    public ContentInputConnection(InputConnection inputConnection, CallbackDispatcher callbackDispatcher) {
        // false marks the wrapper as not mutable, so the target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.dispatcher = callbackDispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int OBJECT$newFlags, Bundle bundle) {
        boolean destination = false;
        ContentInfoWrapper contentInfo = inputContentInfo == null ? null : new ContentInfoWrapper(new ContentInfoWrapper.Impl(inputContentInfo));
        View imagemOtherSource = (View) ((CallbackDispatcher) this.dispatcher).id;
        receive: {
            Bundle extras;
            // Bit 1 is the read-URI grant flag. Permission must be requested before the content is
            // handed on; if that fails, the commit goes to the wrapped connection.
            if ((OBJECT$newFlags & 1) != 0) {
                try {
                    ((ContentInfoWrapper.Impl) contentInfo.impl).requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    break receive;
                }
                InputContentInfo directionarivalValue = (InputContentInfo) ((ContentInfoWrapper.Impl) contentInfo.impl).unwrap();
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
            ContentInfoWrapper.Impl label = (ContentInfoWrapper.Impl) contentInfo.impl;
            ClipData proxyInfo = new ClipData(label.info.getDescription(), new ClipData.Item(label.info.getContentUri()));
            // Source 2 marks the content as coming from an input method.
            ContentPayload.Builder setupProgress = Build.VERSION.SDK_INT >= 31 ? new ContentPayload.Api31Builder(proxyInfo, 2) : new ContentPayload.CompatBuilder(proxyInfo, 2);
            setupProgress.setLinkUri(label.info.getLinkUri());
            setupProgress.setExtras(extras);
            // A null return means the view consumed all of the content; only then is the commit
            // reported as handled here.
            if (ViewCompatHelper.performReceiveContent(imagemOtherSource, setupProgress.build()) == null) {
                destination = true;
            }
        }
        if (destination) {
            return true;
        }
        return super.commitContent(inputContentInfo, OBJECT$newFlags, bundle);
    }
}
