/*
 * Reads and holds the trajectory screen's arguments. fromBundle checks a Bundle for route,
 * directionId and directionName and throws on any one that is missing or null. It stores the three
 * values in a map that the getters, equals, hashCode and toString all read. An instance made with
 * the no-argument constructor has an empty map, so its getters return null.
 */
package trajectory;

import android.os.Bundle;
import android.os.Parcelable;

import com.bratevio.sae.model.domain.RouteDomain;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class TrajectoryFragmentArgs implements NavArgs {
    /**
     * Maps argument name to value; in this class only fromBundle fills it.
     */
    public final HashMap arguments = new HashMap();

    public static TrajectoryFragmentArgs fromBundle(Bundle bundle) {
        TrajectoryFragmentArgs trajectoryFragmentArgs = new TrajectoryFragmentArgs();
        // Sets the class loader before any value is read, so that a Parcelable route can be
        // unmarshalled with a loader that knows RouteDomain.
        bundle.setClassLoader(TrajectoryFragmentArgs.class.getClassLoader());
        // The checks run in the order route, directionId, directionName, so the first problem
        // found is the one reported. A key that is present but holds null fails with the non-null
        // message, not the missing message.
        if (!bundle.containsKey("route")) {
            throw new IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue");
        }
        // Checks the declared type, not the value: it throws only if RouteDomain is neither
        // Parcelable nor Serializable.
        if (!Parcelable.class.isAssignableFrom(RouteDomain.class) && !Serializable.class.isAssignableFrom(RouteDomain.class)) {
            throw new UnsupportedOperationException(RouteDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // bundle.get returns whatever object is stored, so a value of another type fails this cast
        // with ClassCastException.
        RouteDomain routeDomain = (RouteDomain) bundle.get("route");
        if (routeDomain == null) {
            throw new IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.");
        }
        HashMap hashMap = trajectoryFragmentArgs.arguments;
        hashMap.put("route", routeDomain);
        if (!bundle.containsKey("directionId")) {
            throw new IllegalArgumentException("Required argument \"directionId\" is missing and does not have an android:defaultValue");
        }
        String directionId = bundle.getString("directionId");
        if (directionId == null) {
            throw new IllegalArgumentException("Argument \"directionId\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("directionId", directionId);
        if (!bundle.containsKey("directionName")) {
            throw new IllegalArgumentException("Required argument \"directionName\" is missing and does not have an android:defaultValue");
        }
        String directionName = bundle.getString("directionName");
        if (directionName == null) {
            throw new IllegalArgumentException("Argument \"directionName\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("directionName", directionName);
        return trajectoryFragmentArgs;
    }

    public final String getDirectionId() {
        return (String) this.arguments.get("directionId");
    }

    public final String getDirectionName() {
        return (String) this.arguments.get("directionName");
    }

    public final RouteDomain getRoute() {
        return (RouteDomain) this.arguments.get("route");
    }

    /**
     * Equal when the other object is exactly this class and, for each of the three keys, both maps
     * either hold it or lack it, with equal values or both null.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrajectoryFragmentArgs.class != obj.getClass()) {
            return false;
        }
        TrajectoryFragmentArgs trajectoryFragmentArgs = (TrajectoryFragmentArgs) obj;
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("route") != trajectoryFragmentArgs.arguments.containsKey("route")) {
            return false;
        }
        if (getRoute() == null ? trajectoryFragmentArgs.getRoute() != null : !getRoute().equals(trajectoryFragmentArgs.getRoute())) {
            return false;
        }
        if (hashMap.containsKey("directionId") != trajectoryFragmentArgs.arguments.containsKey("directionId")) {
            return false;
        }
        if (getDirectionId() == null ? trajectoryFragmentArgs.getDirectionId() != null : !getDirectionId().equals(trajectoryFragmentArgs.getDirectionId())) {
            return false;
        }
        if (hashMap.containsKey("directionName") != trajectoryFragmentArgs.arguments.containsKey("directionName")) {
            return false;
        }
        return getDirectionName() == null ? trajectoryFragmentArgs.getDirectionName() == null : getDirectionName().equals(trajectoryFragmentArgs.getDirectionName());
    }

    public final int hashCode() {
        // Starts from the route hash plus 31 and folds in the other two values with multiplier 31,
        // a null counting as 0. Example: hashes 1, 2 and 3 give ((1 + 31) * 31 + 2) * 31 + 3 =
        // 30817.
        return (((((getRoute() != null ? getRoute().hashCode() : 0) + 31) * 31) + (getDirectionId() != null ? getDirectionId().hashCode() : 0)) * 31) + (getDirectionName() != null ? getDirectionName().hashCode() : 0);
    }

    /**
     * Prints null for any value the map does not hold.
     */
    public final String toString() {
        return "TrajectoryFragmentArgs{route=" + getRoute() + ", directionId=" + getDirectionId() + ", directionName=" + getDirectionName() + "}";
    }
}
