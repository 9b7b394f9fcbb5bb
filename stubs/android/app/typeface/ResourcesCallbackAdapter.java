package app.typeface;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Stand-in for TypefaceCompat.ResourcesCallbackAdapter, whose font callback the font loader reads
 * (private there): passes a request's outcome on to the resources' font callback.
 */
public class ResourcesCallbackAdapter extends FontsContractCompat.FontRequestCallback {
  public final ResourcesCompat.FontCallback fontCallback;

  public ResourcesCallbackAdapter(ResourcesCompat.FontCallback fontCallback) {
    this.fontCallback = fontCallback;
  }

  @Override
  public void onTypefaceRetrieved(Typeface typeface) {
    if (fontCallback != null) {
      fontCallback.onFontRetrieved(typeface);
    }
  }

  @Override
  public void onTypefaceRequestFailed(int reason) {
    if (fontCallback != null) {
      fontCallback.onFontRetrievalFailed(reason);
    }
  }
}
