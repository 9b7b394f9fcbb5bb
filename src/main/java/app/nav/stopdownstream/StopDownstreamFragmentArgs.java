/*
 * Typed holder for the two string arguments of the stop-downstream screen, tripId and routeId,
 * read from a navigation Bundle. fromBundle checks both keys and stores them in the map that the
 * getters, equals, hashCode and toString read.
 */
package app.nav.stopdownstream;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class StopDownstreamFragmentArgs implements NavArgs {
    /**
     * After fromBundle returns, both keys map to non-null strings.
     */
    public final HashMap arguments = new HashMap<>();

    /**
     * Checks tripId before routeId. For each one, a missing key and a null value throw
     * IllegalArgumentException with different messages, so an object is returned only when both
     * are non-null strings.
     */
    public static StopDownstreamFragmentArgs fromBundle(Bundle bundle) {
        StopDownstreamFragmentArgs stopDownstreamFragmentArgs = new StopDownstreamFragmentArgs();
        // Set before any read so that any unparcelling done by the reads below uses this class's
        // loader.
        bundle.setClassLoader(StopDownstreamFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("tripId")) {
            throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
        }
        String tripId = bundle.getString("tripId");
        if (tripId == null) {
            throw new IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.");
        }
        stopDownstreamFragmentArgs.arguments.put("tripId", tripId);
        if (!bundle.containsKey("routeId")) {
            throw new IllegalArgumentException("Required argument \"routeId\" is missing and does not have an android:defaultValue");
        }
        String routeId = bundle.getString("routeId");
        if (routeId != null) {
            stopDownstreamFragmentArgs.arguments.put("routeId", routeId);
            return stopDownstreamFragmentArgs;
        }
        throw new IllegalArgumentException("Argument \"routeId\" is marked as non-null but was passed a null value.");
    }

    public final String getRouteId() {
        return (String) this.arguments.get("routeId");
    }

    public final String getTripId() {
        return (String) this.arguments.get("tripId");
    }

    /**
     * Two instances are equal when key presence matches and the values are equal or both null, for
     * tripId and then routeId.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StopDownstreamFragmentArgs stopDownstreamFragmentArgs = (StopDownstreamFragmentArgs) obj;
        if (this.arguments.containsKey("tripId") != stopDownstreamFragmentArgs.arguments.containsKey("tripId")) {
            return false;
        }
        if (getTripId() != null) {
            if (!getTripId().equals(stopDownstreamFragmentArgs.getTripId())) {
                return false;
            }
        } else if (stopDownstreamFragmentArgs.getTripId() != null) {
            return false;
        }
        if (this.arguments.containsKey("routeId") != stopDownstreamFragmentArgs.arguments.containsKey("routeId")) {
            return false;
        }
        if (getRouteId() != null) {
            if (!getRouteId().equals(stopDownstreamFragmentArgs.getRouteId())) {
                return false;
            }
        } else if (stopDownstreamFragmentArgs.getRouteId() != null) {
            return false;
        }
        return true;
    }

    /**
     * The hash is (tripHash + 31) * 31 + routeHash, with null counting as 0. For tripId "a" (97)
     * and routeId "b" (98) it is (97 + 31) * 31 + 98 = 4066.
     */
    @Override
    public final int hashCode() {
        int tripIdHash;
        int routeIdHash;
        if (getTripId() != null) {
            tripIdHash = getTripId().hashCode();
        } else {
            tripIdHash = 0;
        }
        int result = (tripIdHash + 31) * 31;
        if (getRouteId() != null) {
            routeIdHash = getRouteId().hashCode();
        } else {
            routeIdHash = 0;
        }
        return result + routeIdHash;
    }

    @Override
    public final String toString() {
        // Shows both values through the getters, nulls included.
        return "StopDownstreamFragmentArgs{tripId=" + getTripId() + ", routeId=" + getRouteId() + "}";
    }
}
