package polling;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The bus in real time's arguments: which trip's bus, and the stop it was asked from.
 */
public final class BusRealTimeFragmentArgs implements NavArgs {
  private final Bundle bundle;

  private BusRealTimeFragmentArgs(Bundle bundle) {
    this.bundle = bundle;
  }

  public static BusRealTimeFragmentArgs fromBundle(Bundle bundle) {
    return new BusRealTimeFragmentArgs(bundle);
  }

  public String getRouteId() {
    return bundle.getString("routeId", "");
  }

  public String getDirectionId() {
    return bundle.getString("directionId", "");
  }

  public String getTripId() {
    return bundle.getString("tripId", "");
  }

  public String getStopId() {
    return bundle.getString("stopId", "");
  }

  public String getVehicleId() {
    return bundle.getString("vehicleId", "");
  }
}
