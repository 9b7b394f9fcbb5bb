package c0;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

/** Stand-in for the part of androidx's TypefaceCompat whose state the font loader reads (private there). */
public final class e_2 {
  private e_2() {
  }

  /** Stand-in for TypefaceCompat.ResourcesCallbackAdapter: passes a request's outcome on to the resources' font callback, kept in Y0. */
  public static class a_2 extends FontsContractCompat.FontRequestCallback {
    public final ResourcesCompat.FontCallback Y0;

    public a_2(ResourcesCompat.FontCallback fontCallback) {
      this.Y0 = fontCallback;
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
      if (Y0 != null) {
        Y0.onFontRetrieved(typeface);
      }
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
      if (Y0 != null) {
        Y0.onFontRetrievalFailed(reason);
      }
    }
  }
}
