/*
 * Rebuilds the single route argument a destination receives from a Bundle. fromBundle is the shown
 * way to fill the arguments map; getRoute reads it back, and equals, hashCode and toString are
 * derived from that one entry.
 */
package app.directions.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.bratevio.sae.model.domain.RouteDomain;

import java.io.Serializable;
import java.util.HashMap;

public final class DirectionsFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  public static DirectionsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DirectionsFragmentArgs __result = new DirectionsFragmentArgs();
    // The class loader is set before any read so that a Parcelable RouteDomain can be recreated
    // from the Bundle with the app's own classes.
    bundle.setClassLoader(DirectionsFragmentArgs.class.getClassLoader());
    // A missing key and a key holding null both throw IllegalArgumentException, so a returned
    // instance always holds a non-null route.
    if (bundle.containsKey("route")) {
      // When RouteDomain is neither Parcelable nor Serializable, parsing fails with
      // UnsupportedOperationException even if the key is present.
      if (Parcelable.class.isAssignableFrom(RouteDomain.class) || Serializable.class
          .isAssignableFrom(RouteDomain.class)) {
        RouteDomain route = (RouteDomain) bundle.get("route");
        if (route == null) {
          throw new IllegalArgumentException(
              "Argument \"route\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("route", route);
      } else {
        throw new UnsupportedOperationException(RouteDomain.class.getName()
            + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public RouteDomain getRoute() {
    return (RouteDomain) arguments.get("route");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DirectionsFragmentArgs that = (DirectionsFragmentArgs) object;
    if (arguments.containsKey("route") != that.arguments.containsKey("route")) {
        return false;
    }
    if (getRoute() != null ? !getRoute().equals(that.getRoute()) : that.getRoute() != null) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getRoute() != null ? getRoute().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DirectionsFragmentArgs{"
        + "route=" + getRoute()
        + "}";
  }
}
