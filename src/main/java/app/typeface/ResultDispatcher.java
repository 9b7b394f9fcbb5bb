/*
 * Turns a FontResult into a callback posted on the given Handler, so the listener runs on that
 * handler's thread.
 */
package app.typeface;

import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

public final class ResultDispatcher {
    public final FontsContractCompat.FontRequestCallback listener;

    public final Handler handler;

    public ResultDispatcher(ResourcesCallbackAdapter callback, Handler handler) {
        this.listener = callback;
        this.handler = handler;
    }

    public final void dispatch(FontLoader.FontResult fontResult) {
        // Only statusCode 0 counts as success, and any other value, negative or positive, takes
        // the error path.
        if (fontResult.statusCode == 0) {
            this.handler.post(new TypefaceCallbackRunnable(this.listener, fontResult.typeface));
        } else {
            this.handler.post(new ErrorCallbackRunnable(this.listener, fontResult.statusCode));
        }
    }
}
