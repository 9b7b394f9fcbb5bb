package app.typeface;

public final class ErrorCallbackRunnable implements Runnable {
    public final v6.b_2 callback;

    public final int errorCode;

    public ErrorCallbackRunnable(v6.b_2 callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Same cast as the typeface path; when Y0 is null the error code is dropped.
        b0.f_2.e_2 fontCallback = ((c0.e_2.a_2) this.callback).Y0;
        if (fontCallback != null) {
            fontCallback.c(this.errorCode);
        }
    }
}
