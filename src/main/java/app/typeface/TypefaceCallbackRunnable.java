package app.typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import android.graphics.Typeface;

public final class TypefaceCallbackRunnable implements Runnable {
    public final FontsContractCompat.FontRequestCallback callback;

    public final Typeface typeface;

    public TypefaceCallbackRunnable(FontsContractCompat.FontRequestCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Casts to c0.e_2.a_2, so any other v6.b_2 throws here; a null Y0 drops the typeface.
        ResourcesCompat.FontCallback fontCallback = ((c0.e_2.a_2) this.callback).Y0;
        if (fontCallback != null) {
            fontCallback.onFontRetrieved(this.typeface);
        }
    }
}
