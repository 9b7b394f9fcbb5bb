/*
 * Carries a loaded typeface to the ResourcesCompat.FontCallback held by a
 * ResourcesCallbackAdapter. ResultDispatcher posts it on a Handler, so run executes on that
 * handler's thread.
 */
package app.typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import android.graphics.Typeface;

public final class TypefaceCallbackRunnable implements Runnable {
    public final FontsContractCompat.FontRequestCallback callback;

    public final Typeface typeface;

    /**
     * Both values are fixed at construction, so the runnable reports the result exactly as it was
     * when dispatched.
     */
    public TypefaceCallbackRunnable(FontsContractCompat.FontRequestCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Casts to ResourcesCallbackAdapter, so any other FontRequestCallback throws here; a null
        // fontCallback drops the typeface.
        ResourcesCompat.FontCallback fontCallback = ((ResourcesCallbackAdapter) this.callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.onFontRetrieved(this.typeface);
        }
    }
}
