/*
 * Reads the stop detail's arguments from the Bundle it wraps, key by key, with each getter looking
 * its value up again on every call.
 */
package routes;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.bratevio.sae.model.domain.RouteDomain;

/**
 * The stop detail's arguments, as the actions into it put them in the Bundle.
 */
public final class StopDetailArgs implements NavArgs {
  private final Bundle bundle;

  private StopDetailArgs(Bundle bundle) {
    this.bundle = bundle;
  }

  public static StopDetailArgs fromBundle(Bundle bundle) {
    // Lets the Bundle unparcel the serialized RouteDomain with this app's class loader, which
    // getRoute needs.
    bundle.setClassLoader(StopDetailArgs.class.getClassLoader());
    return new StopDetailArgs(bundle);
  }

  public RouteDomain getRoute() {
    return (RouteDomain) bundle.getSerializable("route");
  }

  public String getStopId() {
    return bundle.getString("stopId", "");
  }

  public String getStopName() {
    return bundle.getString("stopName", "");
  }

  public String getStopLat() {
    return bundle.getString("stopLat", "");
  }

  public String getStopLon() {
    return bundle.getString("stopLon", "");
  }

  public String getDirectionId() {
    // This lookup has no default, so a missing direction id comes back as null, unlike the other
    // strings.
    return bundle.getString("directionId");
  }

  public boolean isFromLine() {
    // Returns false when the key is absent.
    return bundle.getBoolean("isFromLine");
  }
}
