package app.typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

public final class ErrorCallbackRunnable implements Runnable {
    public final FontsContractCompat.FontRequestCallback callback;

    public final int errorCode;

    public ErrorCallbackRunnable(FontsContractCompat.FontRequestCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Same cast as the typeface path; when fontCallback is null the error code is dropped.
        ResourcesCompat.FontCallback fontCallback = ((ResourcesCallbackAdapter) this.callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontRetrievalFailed(this.errorCode);
        }
    }
}
