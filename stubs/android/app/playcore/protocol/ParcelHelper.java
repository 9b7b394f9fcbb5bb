package app.playcore.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play Core's parcel helper (obfuscated): a value written after the marker that says
 * it is present.
 */
public final class ParcelHelper {
  /** Written before a value that is present. */
  public static final int MARKER = 1;

  private ParcelHelper() {
  }

  public static Parcelable readTyped(Parcel parcel, Parcelable.Creator<? extends Parcelable> creator) {
    return parcel.readInt() == MARKER ? creator.createFromParcel(parcel) : null;
  }
}
