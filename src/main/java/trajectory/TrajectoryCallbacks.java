/*
 * Handles two callbacks for the trajectory fragment: the result of a permission request and a tap
 * on a map marker's info window. The permission path keeps only the two location entries and, if
 * either was refused, shows a message dialog. The marker path turns the stop on the marker into
 * stop detail directions. It then either returns to a stop detail already on the back stack or
 * navigates to a new one.
 */
package trajectory;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bratevio.haro.R;
import com.bratevio.sae.model.domain.RouteDomain;
import com.bratevio.sae.model.domain.TrajectoryStop;
import com.bratevio.sae.ui.custom_views.GenericDialog;
import com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment;

import androidx.navigation.NavController;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import util.TimeAndViewExtensionsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TrajectoryCallbacks implements ActivityResultCallback, GoogleMap.OnInfoWindowClickListener {
    public final TrajectoryFragment fragment;

    public TrajectoryCallbacks(TrajectoryFragment trajectoryFragment) {
        this.fragment = trajectoryFragment;
    }

    // Shows an error dialog when any location permission was denied
    @Override
    public final void onActivityResult(Object result) {
        // The result is cast to a map of permission name to granted flag.
        Map<String, Boolean> map = (Map) result;
        TrajectoryFragment fragment = this.fragment;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator<Map.Entry<String, Boolean>> it = map.entrySet().iterator();
        // Copies only the fine and coarse location entries, in their original order. Example:
        // {CAMERA=false, ACCESS_FINE_LOCATION=true, ACCESS_COARSE_LOCATION=false} keeps the last
        // two and leads to the dialog, while {CAMERA=false} keeps nothing and shows none.
        while (true) {
            boolean isLocationPermission = false;
            if (!it.hasNext()) {
                break;
            }
            Map.Entry<String, Boolean> next = it.next();
            String key = next.getKey();
            if (Intrinsics.areEqual(key, "android.permission.ACCESS_FINE_LOCATION") || Intrinsics.areEqual(key, "android.permission.ACCESS_COARSE_LOCATION")) {
                isLocationPermission = true;
            }
            if (isLocationPermission) {
                linkedHashMap.put(next.getKey(), next.getValue());
            }
        }
        // An empty result, or one with no location entries, shows nothing.
        if (linkedHashMap.values().contains(Boolean.FALSE)) {
            FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
            String message = fragment.getString(R.string.error_location);
            // The static isShowing flag keeps a second copy of the dialog from opening over one
            // already showing.
            if (!GenericDialog.isShowing) {
                GenericDialog genericDialog = new GenericDialog();
                genericDialog.listener = null;
                // Not cancelable, so a back press or an outside touch does not close it.
                genericDialog.setCancelable(false);
                Bundle bundle = new Bundle();
                bundle.putString("DIALOG_MSG_KEY", message);
                genericDialog.setArguments(bundle);
                genericDialog.show(supportFragmentManager, "GenericMessageDialog");
            }
        }
    }

    // Opens the stop detail for the stop attached to the clicked marker
    @Override
    public final void onInfoWindowClick(Marker marker) {
        TrajectoryFragment fragment = this.fragment;
        Object markerTag = marker.getTag();
        // A marker whose tag is not a TrajectoryStop, including one with no tag, is ignored.
        TrajectoryStop trajectoryStop = markerTag instanceof TrajectoryStop ? (TrajectoryStop) markerTag : null;
        if (trajectoryStop != null) {
            RouteDomain route = fragment.getFragmentArgs().getRoute();
            String stopId = trajectoryStop.getStopId();
            // Each null stop field becomes an empty string. Route and directionId come unchanged
            // from the fragment's own arguments, and the directions constructor throws if either
            // is null.
            if (stopId == null) {
                stopId = "";
            }
            String stopName = trajectoryStop.getStopName();
            if (stopName == null) {
                stopName = "";
            }
            String stopLat = trajectoryStop.getStopLat();
            if (stopLat == null) {
                stopLat = "";
            }
            String stopLon = trajectoryStop.getStopLon();
            // The directions are built before the check below, but only the navigate branch uses
            // them.
            ActionTrajectoryToStopDetail actionTrajectoryToStopDetail = new ActionTrajectoryToStopDetail(route, stopId, stopName, stopLat, stopLon != null ? stopLon : "", fragment.getFragmentArgs().getDirectionId());
            Pair<NavController, Fragment> stopFragmentPair = TimeAndViewExtensionsKt.getStopFragmentPair(fragment);
            NavController navController = stopFragmentPair.getFirst();
            // With a stop detail already shown, it is brought back instead of opening another.
            if (stopFragmentPair.getSecond() != null) {
                // With inclusive false, entries above the stop detail destination are popped and
                // the stop detail itself stays, still showing the stop it already had.
                navController.popBackStack(R.id.stopDetailFragment, false);
            } else {
                navController.navigate(actionTrajectoryToStopDetail);
            }
        }
    }
}
