/*
 * Navigation directions from the trajectory screen to the stop detail screen. The constructor
 * checks and stores seven arguments in one map. getArguments copies them into a Bundle for the
 * navigation library, and getActionId names the action to follow. The typed getters, equals,
 * hashCode and toString all read that same map, so a key name must match in every method. The
 * constructor stores isFromLine as true, so every instance it builds marks the stop detail as
 * reached from a line.
 */
package trajectory;

import android.os.Bundle;
import android.os.Parcelable;

import com.bratevio.haro.R;
import com.bratevio.sae.model.domain.RouteDomain;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionTrajectoryToStopDetail implements NavDirections {
    /**
     * Maps argument name to value: a RouteDomain, five Strings and a Boolean; every other method
     * reads it by these string keys.
     */
    public final HashMap arguments;

    /**
     * Only route and directionId are rejected when null; stopId, stopName, stopLat and stopLon are
     * stored as given, null included.
     */
    public ActionTrajectoryToStopDetail(RouteDomain routeDomain, String stopId, String stopName, String stopLat, String stopLon, String directionId) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        if (routeDomain == null) {
            throw new IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("route", routeDomain);
        hashMap.put("stopId", stopId);
        hashMap.put("stopName", stopName);
        hashMap.put("stopLat", stopLat);
        hashMap.put("stopLon", stopLon);
        if (directionId == null) {
            throw new IllegalArgumentException("Argument \"directionId\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("directionId", directionId);
        hashMap.put("isFromLine", Boolean.TRUE);
    }

    /**
     * Builds a new Bundle on each call and adds only keys present in the map, so a key removed
     * from the public map is absent from the Bundle rather than stored as null.
     */
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("route")) {
            RouteDomain routeDomain = (RouteDomain) this.arguments.get("route");
            // The test is on the declared class, not on the value: if RouteDomain implements
            // Parcelable the route goes in as a Parcelable, and a null route also takes this
            // branch and is stored with putParcelable.
            if (Parcelable.class.isAssignableFrom(RouteDomain.class) || routeDomain == null) {
                bundle.putParcelable("route", (Parcelable) Parcelable.class.cast(routeDomain));
            } else {
                // Reached only for a non-null route whose class is not Parcelable; a class that is
                // neither fails here, when the Bundle is built.
                if (!Serializable.class.isAssignableFrom(RouteDomain.class)) {
                    throw new UnsupportedOperationException(RouteDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("route", (Serializable) Serializable.class.cast(routeDomain));
            }
        }
        if (this.arguments.containsKey("stopId")) {
            bundle.putString("stopId", (String) this.arguments.get("stopId"));
        }
        if (this.arguments.containsKey("stopName")) {
            bundle.putString("stopName", (String) this.arguments.get("stopName"));
        }
        if (this.arguments.containsKey("stopLat")) {
            bundle.putString("stopLat", (String) this.arguments.get("stopLat"));
        }
        if (this.arguments.containsKey("stopLon")) {
            bundle.putString("stopLon", (String) this.arguments.get("stopLon"));
        }
        if (this.arguments.containsKey("directionId")) {
            bundle.putString("directionId", (String) this.arguments.get("directionId"));
        }
        if (this.arguments.containsKey("isFromLine")) {
            // Unboxes the stored Boolean; the constructor stores Boolean.TRUE, so this writes true
            // for instances it built.
            bundle.putBoolean("isFromLine", ((Boolean) this.arguments.get("isFromLine")).booleanValue());
        }
        return bundle;
    }

    /**
     * Resource id of the navigation action; hashCode adds the same constant.
     */
    public final int getActionId() {
        return R.id.action_trajectoryFragment_to_stopDetailFragment;
    }

    public final String getDirectionId() {
        return (String) this.arguments.get("directionId");
    }

    public final boolean getIsFromLine() {
        return ((Boolean) this.arguments.get("isFromLine")).booleanValue();
    }

    public final RouteDomain getRoute() {
        return (RouteDomain) this.arguments.get("route");
    }

    /**
     * Two directions are equal when they are the same class and each of the seven keys is present
     * in both or absent in both, with equal values where present; values use their own equals, and
     * two nulls count as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ActionTrajectoryToStopDetail.class == obj.getClass()) {
            ActionTrajectoryToStopDetail actionTrajectoryToStopDetail = (ActionTrajectoryToStopDetail) obj;
            HashMap hashMap = this.arguments;
            if (hashMap.containsKey("route") != actionTrajectoryToStopDetail.arguments.containsKey("route")) {
                return false;
            }
            // Example: two null routes pass this check; one null and one non-null route fail it.
            if (getRoute() == null ? actionTrajectoryToStopDetail.getRoute() != null : !getRoute().equals(actionTrajectoryToStopDetail.getRoute())) {
                return false;
            }
            if (hashMap.containsKey("stopId") != actionTrajectoryToStopDetail.arguments.containsKey("stopId")) {
                return false;
            }
            if (getStopId() == null ? actionTrajectoryToStopDetail.getStopId() != null : !getStopId().equals(actionTrajectoryToStopDetail.getStopId())) {
                return false;
            }
            if (hashMap.containsKey("stopName") != actionTrajectoryToStopDetail.arguments.containsKey("stopName")) {
                return false;
            }
            if (getStopName() == null ? actionTrajectoryToStopDetail.getStopName() != null : !getStopName().equals(actionTrajectoryToStopDetail.getStopName())) {
                return false;
            }
            if (hashMap.containsKey("stopLat") != actionTrajectoryToStopDetail.arguments.containsKey("stopLat")) {
                return false;
            }
            if (getStopLat() == null ? actionTrajectoryToStopDetail.getStopLat() != null : !getStopLat().equals(actionTrajectoryToStopDetail.getStopLat())) {
                return false;
            }
            if (hashMap.containsKey("stopLon") != actionTrajectoryToStopDetail.arguments.containsKey("stopLon")) {
                return false;
            }
            if (getStopLon() == null ? actionTrajectoryToStopDetail.getStopLon() != null : !getStopLon().equals(actionTrajectoryToStopDetail.getStopLon())) {
                return false;
            }
            if (hashMap.containsKey("directionId") != actionTrajectoryToStopDetail.arguments.containsKey("directionId")) {
                return false;
            }
            if (getDirectionId() == null ? actionTrajectoryToStopDetail.getDirectionId() != null : !getDirectionId().equals(actionTrajectoryToStopDetail.getDirectionId())) {
                return false;
            }
            if (hashMap.containsKey("isFromLine") != actionTrajectoryToStopDetail.arguments.containsKey("isFromLine")) {
                return false;
            }
            return getIsFromLine() == actionTrajectoryToStopDetail.getIsFromLine();
        }
        return false;
    }

    public final String getStopId() {
        return (String) this.arguments.get("stopId");
    }

    public final String getStopLat() {
        return (String) this.arguments.get("stopLat");
    }

    public final String getStopName() {
        return (String) this.arguments.get("stopName");
    }

    /**
     * Folds the six object values in a fixed order, with each null counting as 0 and the running
     * value multiplied by 31 between terms; the route term is seeded as route hash plus 31. The
     * arithmetic is int and wraps on overflow, so the result can be negative.
     */
    public final int hashCode() {
        int result = (((((((getRoute() != null ? getRoute().hashCode() : 0) + 31) * 31 + (getStopId() != null ? getStopId().hashCode() : 0)) * 31
                + (getStopName() != null ? getStopName().hashCode() : 0)) * 31 + (getStopLat() != null ? getStopLat().hashCode() : 0)) * 31
                + (getStopLon() != null ? getStopLon().hashCode() : 0)) * 31 + (getDirectionId() != null ? getDirectionId().hashCode() : 0)) * 31;
        // isFromLine adds 1 when true and 0 when false before the last multiply, and the action id
        // is added last.
        return ((getIsFromLine() ? 1 : 0) + result) * 31 + R.id.action_trajectoryFragment_to_stopDetailFragment;
    }

    public final String getStopLon() {
        return (String) this.arguments.get("stopLon");
    }

    /**
     * Reads every value through the getters, so a null argument prints as "null".
     */
    public final String toString() {
        // The actionId in this text is a literal and is not read from getActionId().
        return "ActionTrajectoryFragmentToStopDetailFragment(actionId=2131361871){route=" + getRoute() + ", stopId=" + getStopId() + ", stopName=" + getStopName() + ", stopLat=" + getStopLat() + ", stopLon=" + getStopLon() + ", directionId=" + getDirectionId() + ", isFromLine=" + getIsFromLine() + "}";
    }
}
