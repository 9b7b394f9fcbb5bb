/*
 * Packages the values needed to open the stop detail screen from the favorites screen. The
 * constructor checks the values and stores them in one shared map, getArguments() copies that map
 * into a Bundle under the same keys, and getActionId() names the destination action. The typed
 * getters, equals, hashCode and toString all read from that same map, so a key added in the
 * constructor must also be handled in each of them to be passed on and compared.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.bratevio.haro.R;
import com.bratevio.sae.model.domain.RouteDomain;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Carries the arguments for one navigation action and turns them into a Bundle via getArguments();
 * getActionId() names the action.
 */
public final class FavoritesToStopDetailAction implements NavDirections {
  /**
   * Keyed by argument name. It is a raw HashMap, so values come back as Object and each getter
   * casts them to the type the constructor stored. It is public and mutable, so getArguments and
   * equals see any entry changed after construction.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public FavoritesToStopDetailAction(RouteDomain route, String stopId,
      String stopName, String stopLat, String stopLon,
      String directionId) {
    // route is stored before any check and may be null. Only the five strings are rejected when
    // null, and a rejected call throws before the later keys are added.
    this.arguments.put("route", route);
    if (stopId == null) {
      throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("stopId", stopId);
    if (stopName == null) {
      throw new IllegalArgumentException("Argument \"stopName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("stopName", stopName);
    if (stopLat == null) {
      throw new IllegalArgumentException("Argument \"stopLat\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("stopLat", stopLat);
    if (stopLon == null) {
      throw new IllegalArgumentException("Argument \"stopLon\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("stopLon", stopLon);
    if (directionId == null) {
      throw new IllegalArgumentException("Argument \"directionId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("directionId", directionId);
    // isFromLine has no constructor parameter, so every instance built here carries false.
    this.arguments.put("isFromLine", false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("route")) {
      RouteDomain route = (RouteDomain) arguments.get("route");
      // A null route takes the Parcelable branch whatever RouteDomain implements, so the bundle
      // holds a null entry under "route" instead of leaving the key out. A non-null route goes in
      // as Parcelable if the class implements it, otherwise as Serializable, and otherwise the
      // call throws.
      if (Parcelable.class.isAssignableFrom(RouteDomain.class) || route == null) {
        __result.putParcelable("route", Parcelable.class.cast(route));
      } else if (Serializable.class.isAssignableFrom(RouteDomain.class)) {
        __result.putSerializable("route", Serializable.class.cast(route));
      } else {
        throw new UnsupportedOperationException(RouteDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Each containsKey guard lets the bundle skip a key that is missing from the map. After the
    // constructor runs, all seven keys are present.
    if (arguments.containsKey("stopId")) {
      String stopId = (String) arguments.get("stopId");
      __result.putString("stopId", stopId);
    }
    if (arguments.containsKey("stopName")) {
      String stopName = (String) arguments.get("stopName");
      __result.putString("stopName", stopName);
    }
    if (arguments.containsKey("stopLat")) {
      String stopLat = (String) arguments.get("stopLat");
      __result.putString("stopLat", stopLat);
    }
    if (arguments.containsKey("stopLon")) {
      String stopLon = (String) arguments.get("stopLon");
      __result.putString("stopLon", stopLon);
    }
    if (arguments.containsKey("directionId")) {
      String directionId = (String) arguments.get("directionId");
      __result.putString("directionId", directionId);
    }
    if (arguments.containsKey("isFromLine")) {
      // Unboxing cast: a null stored under "isFromLine" would throw NullPointerException here and
      // in getFromLine.
      boolean fromLine = (boolean) arguments.get("isFromLine");
      __result.putBoolean("isFromLine", fromLine);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // The id is the same for every instance, and equals does not compare it.
    return R.id.action_favoritesFragment_to_stopDetailFragment;
  }

  @SuppressWarnings("unchecked")
  public RouteDomain getRoute() {
    return (RouteDomain) arguments.get("route");
  }

  @SuppressWarnings("unchecked")
  public String getStopId() {
    return (String) arguments.get("stopId");
  }

  @SuppressWarnings("unchecked")
  public String getStopName() {
    return (String) arguments.get("stopName");
  }

  @SuppressWarnings("unchecked")
  public String getStopLat() {
    return (String) arguments.get("stopLat");
  }

  @SuppressWarnings("unchecked")
  public String getStopLon() {
    return (String) arguments.get("stopLon");
  }

  @SuppressWarnings("unchecked")
  public String getDirectionId() {
    return (String) arguments.get("directionId");
  }

  @SuppressWarnings("unchecked")
  public boolean getFromLine() {
    // The other getters return null for a removed key, but this one throws when unboxing.
    return (boolean) arguments.get("isFromLine");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // getClass is compared instead of using instanceof, so only the exact same class can be equal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    FavoritesToStopDetailAction that = (FavoritesToStopDetailAction) object;
    // For each argument, the presence of the key is compared first and then the value, with a
    // null-safe equals. As a result, a missing key and a key holding null are not equal: with
    // route absent on one side and mapped to null on the other, containsKey differs and this
    // returns false, even though getRoute() gives null for both.
    if (arguments.containsKey("route") != that.arguments.containsKey("route")) {
      return false;
    }
    if (getRoute() != null ? !getRoute().equals(that.getRoute()) : that.getRoute() != null) {
      return false;
    }
    if (arguments.containsKey("stopId") != that.arguments.containsKey("stopId")) {
      return false;
    }
    if (getStopId() != null ? !getStopId().equals(that.getStopId()) : that.getStopId() != null) {
      return false;
    }
    if (arguments.containsKey("stopName") != that.arguments.containsKey("stopName")) {
      return false;
    }
    if (getStopName() != null ? !getStopName().equals(that.getStopName()) : that.getStopName() != null) {
      return false;
    }
    if (arguments.containsKey("stopLat") != that.arguments.containsKey("stopLat")) {
      return false;
    }
    if (getStopLat() != null ? !getStopLat().equals(that.getStopLat()) : that.getStopLat() != null) {
      return false;
    }
    if (arguments.containsKey("stopLon") != that.arguments.containsKey("stopLon")) {
      return false;
    }
    if (getStopLon() != null ? !getStopLon().equals(that.getStopLon()) : that.getStopLon() != null) {
      return false;
    }
    if (arguments.containsKey("directionId") != that.arguments.containsKey("directionId")) {
      return false;
    }
    if (getDirectionId() != null ? !getDirectionId().equals(that.getDirectionId()) : that.getDirectionId() != null) {
      return false;
    }
    if (arguments.containsKey("isFromLine") != that.arguments.containsKey("isFromLine")) {
      return false;
    }
    if (getFromLine() != that.getFromLine()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in the same order as equals with multiplier 31; getActionId() is constant, so it
    // shifts every hash equally without changing which actions collide.
    int result = 1;
    result = 31 * result + (getRoute() != null ? getRoute().hashCode() : 0);
    result = 31 * result + (getStopId() != null ? getStopId().hashCode() : 0);
    result = 31 * result + (getStopName() != null ? getStopName().hashCode() : 0);
    result = 31 * result + (getStopLat() != null ? getStopLat().hashCode() : 0);
    result = 31 * result + (getStopLon() != null ? getStopLon().hashCode() : 0);
    result = 31 * result + (getDirectionId() != null ? getDirectionId().hashCode() : 0);
    // true adds 1 and false adds 0 at this step, before the next multiply by 31.
    result = 31 * result + (getFromLine() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Lists every argument in constructor order through the getters. route is shown through its
    // own toString, and null prints as "null".
    return "ActionFavoritesFragmentToStopDetailFragment(actionId=" + getActionId() + "){"
        + "route=" + getRoute()
        + ", stopId=" + getStopId()
        + ", stopName=" + getStopName()
        + ", stopLat=" + getStopLat()
        + ", stopLon=" + getStopLon()
        + ", directionId=" + getDirectionId()
        + ", isFromLine=" + getFromLine()
        + "}";
  }

}
