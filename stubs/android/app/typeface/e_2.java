package app.typeface;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/** Stand-in for androidx's package-private FontProvider: the fonts a provider offers for a request, as FontsContractCompat fetches them. */
public final class e_2 {
  private e_2() {
  }

  public static FontsContractCompat.FontFamilyResult a(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
    return FontsContractCompat.fetchFonts(context, null, request);
  }
}
