package app.typeface;

import android.graphics.Typeface;

public final class TypefaceCallbackRunnable implements Runnable {
    public final v6.b_2 callback;

    public final Typeface typeface;

    public TypefaceCallbackRunnable(v6.b_2 callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Casts to c0.e_2.a_2, so any other v6.b_2 throws here; a null Y0 drops the typeface.
        b0.f_2.e_2 fontCallback = ((c0.e_2.a_2) this.callback).Y0;
        if (fontCallback != null) {
            fontCallback.d(this.typeface);
        }
    }
}
