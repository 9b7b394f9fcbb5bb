/*
 * Navigation directions from the stop-downstream screen to the stop-detail screen, carrying seven
 * arguments in a map. The constructor validates and fills the map, and getArguments copies it into
 * a Bundle for the navigation library. The getters, equals, hashCode and toString all read the
 * same map by key. Because a successful constructor stores every key, each getter finds its key,
 * and isFromLine is always false for directions built here.
 */
package app.nav.stopdownstream;

import android.os.Bundle;
import android.os.Parcelable;

import com.bratevio.haro.R;
import com.bratevio.sae.model.domain.RouteDomain;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionStopDownstreamFragmentToStopDetailFragment implements NavDirections {
    /**
     * Keys are the argument names used in the Bundle. route and directionId may map to null; the
     * four stop strings never do.
     */
    public final HashMap arguments;

    /**
     * Nulls are checked in the order stopId, stopName, stopLat, stopLon, and the first null one
     * throws IllegalArgumentException. route and directionId are stored without a check. For
     * example, stopId "12" with a null stopName fails on stopName even if stopLat is also null.
     */
    public ActionStopDownstreamFragmentToStopDetailFragment(RouteDomain route, String stopId, String stopName, String stopLat, String stopLon, String directionId) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("route", route);
        if (stopId != null) {
            hashMap.put("stopId", stopId);
            if (stopName != null) {
                hashMap.put("stopName", stopName);
                if (stopLat != null) {
                    hashMap.put("stopLat", stopLat);
                    if (stopLon != null) {
                        hashMap.put("stopLon", stopLon);
                        hashMap.put("directionId", directionId);
                        // Always false here; the caller cannot choose it.
                        hashMap.put("isFromLine", Boolean.FALSE);
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"stopLon\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Argument \"stopLat\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"stopName\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"stopId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        RouteDomain routeDomain;
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("route")) {
            routeDomain = (RouteDomain) this.arguments.get("route");
            // The type check is on the declared RouteDomain class, not the runtime object. A null
            // route is also written as a Parcelable, so the Bundle holds the key with a null
            // value.
            if (Parcelable.class.isAssignableFrom(RouteDomain.class) || routeDomain == null) {
                bundle.putParcelable("route", (Parcelable) Parcelable.class.cast(routeDomain));
            } else if (Serializable.class.isAssignableFrom(RouteDomain.class)) {
                bundle.putSerializable("route", (Serializable) Serializable.class.cast(routeDomain));
            } else {
                // Reached only when the route is non-null and RouteDomain implements neither
                // interface.
                throw new UnsupportedOperationException(RouteDomain.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Each string argument is copied only if its key exists, which after the constructor is
        // every key. A null directionId is written as a null string.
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
            // Unboxing would throw if the stored value were null; the constructor always stores
            // Boolean.FALSE.
            bundle.putBoolean("isFromLine", ((Boolean) this.arguments.get("isFromLine")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // Resource ID of the navigation action; hashCode mixes it in as the last term.
        return R.id.action_stopDownstreamFragment_to_stopDetailFragment;
    }

    public final String getDirectionId() {
        return (String) this.arguments.get("directionId");
    }

    public final boolean isFromLine() {
        // Unboxes the stored Boolean, which is present for every instance built by the
        // constructor.
        return ((Boolean) this.arguments.get("isFromLine")).booleanValue();
    }

    public final RouteDomain getRoute() {
        return (RouteDomain) this.arguments.get("route");
    }

    /**
     * Compares argument by argument in the constructor's order. For each key, presence must match
     * on both sides, then the values must be equal or both null. isFromLine is compared last, by
     * value. The action ID needs no comparison because both sides are the same class.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean sameFromLine;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionStopDownstreamFragmentToStopDetailFragment actionStopDownstreamFragmentToStopDetailFragment = (ActionStopDownstreamFragmentToStopDetailFragment) obj;
        if (this.arguments.containsKey("route") != actionStopDownstreamFragmentToStopDetailFragment.arguments.containsKey("route")) {
            return false;
        }
        if (getRoute() != null) {
            if (!getRoute().equals(actionStopDownstreamFragmentToStopDetailFragment.getRoute())) {
                return false;
            }
        } else if (actionStopDownstreamFragmentToStopDetailFragment.getRoute() != null) {
            return false;
        }
        if (this.arguments.containsKey("stopId") != actionStopDownstreamFragmentToStopDetailFragment.arguments.containsKey("stopId")) {
            return false;
        }
        if (getStopId() != null) {
            if (!getStopId().equals(actionStopDownstreamFragmentToStopDetailFragment.getStopId())) {
                return false;
            }
        } else if (actionStopDownstreamFragmentToStopDetailFragment.getStopId() != null) {
            return false;
        }
        if (this.arguments.containsKey("stopName") != actionStopDownstreamFragmentToStopDetailFragment.arguments.containsKey("stopName")) {
            return false;
        }
        if (getStopName() != null) {
            if (!getStopName().equals(actionStopDownstreamFragmentToStopDetailFragment.getStopName())) {
                return false;
            }
        } else if (actionStopDownstreamFragmentToStopDetailFragment.getStopName() != null) {
            return false;
        }
        if (this.arguments.containsKey("stopLat") != actionStopDownstreamFragmentToStopDetailFragment.arguments.containsKey("stopLat")) {
            return false;
        }
        if (getStopLat() != null) {
            if (!getStopLat().equals(actionStopDownstreamFragmentToStopDetailFragment.getStopLat())) {
                return false;
            }
        } else if (actionStopDownstreamFragmentToStopDetailFragment.getStopLat() != null) {
            return false;
        }
        if (this.arguments.containsKey("stopLon") != actionStopDownstreamFragmentToStopDetailFragment.arguments.containsKey("stopLon")) {
            return false;
        }
        if (getStopLon() != null) {
            if (!getStopLon().equals(actionStopDownstreamFragmentToStopDetailFragment.getStopLon())) {
                return false;
            }
        } else if (actionStopDownstreamFragmentToStopDetailFragment.getStopLon() != null) {
            return false;
        }
        if (this.arguments.containsKey("directionId") != actionStopDownstreamFragmentToStopDetailFragment.arguments.containsKey("directionId")) {
            return false;
        }
        if (getDirectionId() != null) {
            if (!getDirectionId().equals(actionStopDownstreamFragmentToStopDetailFragment.getDirectionId())) {
                return false;
            }
        } else if (actionStopDownstreamFragmentToStopDetailFragment.getDirectionId() != null) {
            return false;
        }
        if (this.arguments.containsKey("isFromLine") != actionStopDownstreamFragmentToStopDetailFragment.arguments.containsKey("isFromLine")) {
            return false;
        }
        if (isFromLine() != actionStopDownstreamFragmentToStopDetailFragment.isFromLine()) {
            sameFromLine = false;
        } else {
            sameFromLine = true;
        }
        return sameFromLine;
    }

    public final String getStopId() {
        return (String) this.arguments.get("stopId");
    }

    public final String getStopLat() {
        return (String) this.arguments.get("stopLat");
    }

    public final String getStopLon() {
        return (String) this.arguments.get("stopLon");
    }

    /**
     * Uses the usual 31-multiplier chain over route, stopId, stopName, stopLat, stopLon,
     * directionId and isFromLine (as 1 or 0), with null counting as 0, then adds the action ID.
     * The int arithmetic wraps silently on overflow. Objects that are equal under equals get equal
     * hashes, since the same values feed both.
     */
    @Override
    public final int hashCode() {
        int routeHash;
        int stopIdHash;
        int stopNameHash;
        int stopLatHash;
        int stopLonHash;
        int directionIdHash = 0;
        if (getRoute() != null) {
            routeHash = getRoute().hashCode();
        } else {
            routeHash = 0;
        }
        // A null route gives (0 + 31) * 31 = 961. A stopId of "a" (hash 97) then brings it to
        // 1058, and stopName continues from 1058 * 31 plus its hash.
        int result = (routeHash + 31) * 31;
        if (getStopId() != null) {
            stopIdHash = getStopId().hashCode();
        } else {
            stopIdHash = 0;
        }
        result = result + stopIdHash;
        if (getStopName() != null) {
            stopNameHash = getStopName().hashCode();
        } else {
            stopNameHash = 0;
        }
        result = (result * 31) + stopNameHash;
        if (getStopLat() != null) {
            stopLatHash = getStopLat().hashCode();
        } else {
            stopLatHash = 0;
        }
        result = (result * 31) + stopLatHash;
        if (getStopLon() != null) {
            stopLonHash = getStopLon().hashCode();
        } else {
            stopLonHash = 0;
        }
        result = (result * 31) + stopLonHash;
        if (getDirectionId() != null) {
            directionIdHash = getDirectionId().hashCode();
        }
        // The final terms are directionId, then isFromLine as 1 or 0, then the action ID, each
        // after a multiply by 31.
        return (((((result * 31) + directionIdHash) * 31) + (isFromLine() ? 1 : 0)) * 31) + R.id.action_stopDownstreamFragment_to_stopDetailFragment;
    }

    public final String getStopName() {
        return (String) this.arguments.get("stopName");
    }

    @Override
    public final String toString() {
        // Prints every argument through the getters, nulls included.
        return "ActionStopDownstreamFragmentToStopDetailFragment(actionId=2131361869){route=" + getRoute() + ", stopId=" + getStopId() + ", stopName=" + getStopName() + ", stopLat=" + getStopLat() + ", stopLon=" + getStopLon() + ", directionId=" + getDirectionId() + ", isFromLine=" + isFromLine() + "}";
    }
}
