/*
 * Packages a route, a direction id and a direction name as a navigation action toward the
 * trajectory screen. The constructor checks each value and stores it in the arguments map.
 * getArguments copies those entries into a Bundle under the same keys, and getActionId names the
 * action to follow. The getters, equals, hashCode and toString all read back from that one map, so
 * every member depends on its contents.
 */
package app.directions.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bratevio.haro.R;
import com.bratevio.sae.model.domain.RouteDomain;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionDirectionsToTrajectory implements NavDirections {
  /**
   * Raw map keyed by argument name; it is public and mutable, so entries changed after
   * construction change what the getters, getArguments, equals and hashCode report.
   */
  public final HashMap arguments = new HashMap();

  public ActionDirectionsToTrajectory(@NonNull RouteDomain route,
                                      @NonNull String directionId,
                                      @NonNull String directionName) {
    // Each value is checked just before it is stored, so a null directionId throws after route is
    // already in the map; the throw means that half-filled object is never returned.
    if (route == null) {
      throw new IllegalArgumentException(
          "Argument \"route\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("route", route);
    if (directionId == null) {
      throw new IllegalArgumentException(
          "Argument \"directionId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("directionId", directionId);
    if (directionName == null) {
      throw new IllegalArgumentException(
          "Argument \"directionName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("directionName", directionName);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("route")) {
      RouteDomain route = (RouteDomain) arguments.get("route");
      // The Bundle encoding is chosen from RouteDomain's runtime type: Parcelable first,
      // Serializable as fallback, and a type implementing neither throws here, not in the
      // constructor. A null route takes the Parcelable branch, since casting null succeeds.
      if (Parcelable.class.isAssignableFrom(RouteDomain.class) || route == null) {
        __result.putParcelable("route", Parcelable.class.cast(route));
      } else if (Serializable.class.isAssignableFrom(RouteDomain.class)) {
        __result.putSerializable("route", Serializable.class.cast(route));
      } else {
        throw new UnsupportedOperationException(RouteDomain.class.getName()
            + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("directionId")) {
      String directionId = (String) arguments.get("directionId");
      __result.putString("directionId", directionId);
    }
    if (arguments.containsKey("directionName")) {
      String directionName = (String) arguments.get("directionName");
      __result.putString("directionName", directionName);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_directionsFragment_to_trajectoryFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public RouteDomain getRoute() {
    return (RouteDomain) arguments.get("route");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDirectionId() {
    return (String) arguments.get("directionId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDirectionName() {
    return (String) arguments.get("directionName");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionDirectionsToTrajectory that = (ActionDirectionsToTrajectory) object;
    // Each argument is compared first by key presence and then by value, so an absent key and a
    // key mapped to null are told apart.
    if (arguments.containsKey("route") != that.arguments.containsKey("route")) {
        return false;
    }
    if (getRoute() != null ? !getRoute().equals(that.getRoute()) : that.getRoute() != null) {
        return false;
    }
    if (arguments.containsKey("directionId") != that.arguments.containsKey("directionId")) {
        return false;
    }
    if (getDirectionId() != null ? !getDirectionId().equals(that.getDirectionId()) : that.getDirectionId() != null) {
        return false;
    }
    if (arguments.containsKey("directionName") != that.arguments.containsKey("directionName")) {
        return false;
    }
    if (getDirectionName() != null ? !getDirectionName().equals(that.getDirectionName()) : that.getDirectionName() != null) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getRoute() != null ? getRoute().hashCode() : 0);
    result = 31 * result + (getDirectionId() != null ? getDirectionId().hashCode() : 0);
    result = 31 * result + (getDirectionName() != null ? getDirectionName().hashCode() : 0);
    // The action id is mixed in last; with all three fields null the result is
    // 31*(31*(31*1+0)+0)+0 = 29791, then 29791*31 = 923521 plus the action id.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionDirectionsFragmentToTrajectoryFragment(actionId=" + getActionId() + "){"
        + "route=" + getRoute()
        + ", directionId=" + getDirectionId()
        + ", directionName=" + getDirectionName()
        + "}";
  }
}
