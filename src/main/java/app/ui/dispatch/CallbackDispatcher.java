/*
 * Routes several unrelated Android and Google Play services callbacks through one class, with each
 * interface method casting target to the object it works on, so an instance can only serve the
 * callbacks that match its target's type. Permission results update the home map and its buttons.
 * Bottom-navigation picks reset the back stack before navigating. Task completions either move the
 * trajectory camera or start the in-app review, and then() either releases a latch or copies a
 * task's outcome into a completion source. The permission handler also reads and writes a one-time
 * flag in shared preferences.
 */
package app.ui.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import binding.HomeBinding;

import app.data.repository.WarningPreferences;
import app.ui.handlers.FragmentClickListener;
import app.ui.handlers.ViewClickHandler;

import com.bratevio.haro.R;
import com.bratevio.sae.ui.MainActivity;
import com.bratevio.sae.ui.custom_views.GenericDialog;
import com.bratevio.sae.ui.home.HomeFragment;
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment;
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel;
import com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import deferred.DeferredHandler;
import deferred.DeferredSource;
import deferred.EmptyDeferredSource;

import home.HomeLocationListener;

import homeactions.HomeClickListener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

import location.LocationHelper;

import optional.OptionalSource;

import reviewflow.ReviewFlowListener;

/**
 * Shared callback implementation; {@link #kind} selects the behaviour and {@link #target} is what
 * it acts on.
 */
public final class CallbackDispatcher implements NavigationBarView.OnItemSelectedListener, OnSuccessListener,
        ActivityResultCallback, OnCompleteListener, DeferredSource, Continuation {
    /**
     * Only then() reads kind; every other callback casts target to the type it expects and
     * ignores kind.
     */
    public final int kind;
    /**
     * The object every callback acts on; if its type is wrong for the callback invoked, the cast
     * fails with ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void addListener(DeferredHandler handler) {
        // Holding the source's monitor keeps the delegate check and both registrations together as
        // one step for any other code that locks on the same source.
        OptionalSource source = (OptionalSource) this.target;
        synchronized (source) {
            // While nothing is available yet, keep the handler until it is
            if (source.delegate instanceof EmptyDeferredSource) {
                source.pendingHandlers.add(handler);
            }
            // The current delegate receives the handler in every case, whether it is empty or not.
            source.delegate.addListener(handler);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // obj maps each requested permission name to whether it was granted; only the fine and
        // coarse location entries decide the outcome, and any other entries are dropped.
        HomeFragment fragment = (HomeFragment) this.target;
        Map permissions = (Map) obj;
        LinkedHashMap locationPermissions = new LinkedHashMap<>();
        Iterator iterator = permissions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            if ("android.permission.ACCESS_FINE_LOCATION".equals(key)
                    || "android.permission.ACCESS_COARSE_LOCATION".equals(key)) {
                locationPermissions.put(entry.getKey(), entry.getValue());
            }
        }
        // One refusal is enough, so {FINE=true, COARSE=false} takes this branch, while an empty
        // result or one with no location entries contains no FALSE and falls through to the
        // granted branch.
        if (locationPermissions.values().contains(Boolean.FALSE)) {
            // The location error dialog is shown only once
            WarningPreferences preferences = WarningPreferences.Companion.getInstance();
            if (!preferences.getPreferences().getBoolean(preferences.locationErrorShownKey, false)) {
                WarningPreferences editablePreferences = WarningPreferences.Companion.getInstance();
                SharedPreferences.Editor editor = editablePreferences.getPreferences().edit();
                // The flag is written before the showing check, so if another GenericDialog is
                // already up, this message is skipped and not offered again.
                editor.putBoolean(editablePreferences.locationErrorShownKey, true);
                editor.apply();
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                String message = fragment.getString(R.string.error_location);
                if (!GenericDialog.isShowing) {
                    GenericDialog dialog = new GenericDialog();
                    dialog.listener = null;
                    dialog.setCancelable(false);
                    Bundle bundle = new Bundle();
                    bundle.putString("DIALOG_MSG_KEY", message);
                    dialog.setArguments(bundle);
                    dialog.show(supportFragmentManager, "GenericMessageDialog");
                }
            }
            GoogleMap map = fragment.map;
            if (map != null) {
                // Without location access, the camera falls back to
                // LocationHelper.DEFAULT_LOCATION at the fragment's standard zoom.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationHelper.DEFAULT_LOCATION, HomeFragment.ZOOM));
            }
            HomeBinding binding = fragment.getBinding();
            // Both buttons are rebound to the handlers for the refused case, replacing any
            // listeners they had before.
            HomeClickListener locationListener = new HomeClickListener(fragment, 0);
            binding.locationButton.setOnClickListener(locationListener);
            HomeBinding binding1 = fragment.getBinding();
            ViewClickHandler mapListener = new ViewClickHandler(3, fragment);
            binding1.mapButton.setOnClickListener(mapListener);
        } else if (fragment.map != null) {
            // Fine location is checked directly, so a result that grants only coarse access skips
            // the my-location setup but still rebinds the map button below.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(),
                    "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    new LocationHelper(activity, fragment);
                }
                GoogleMap map = fragment.map;
                if (map != null) {
                    // setMyLocationEnabled requires location permission, which the check above has
                    // confirmed.
                    map.setMyLocationEnabled(true);
                }
                FusedLocationProviderClient fusedLocationClient = fragment.fusedLocationClient;
                // The last known location goes to HomeLocationListener, registered against the
                // activity so the listener is dropped when that activity stops.
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(fragment.requireActivity(), new HomeLocationListener(false, fragment));
                HomeBinding binding = fragment.getBinding();
                FragmentClickListener locationListener = new FragmentClickListener(fragment, 1);
                binding.locationButton.setOnClickListener(locationListener);
            }
            // The map button gets its granted-state handler whether or not fine location was
            // confirmed.
            HomeBinding binding = fragment.getBinding();
            HomeClickListener mapListener = new HomeClickListener(fragment, 1);
            binding.mapButton.setOnClickListener(mapListener);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Passes the success value unchanged to the Kotlin function held in target, and the
        // function's return value is discarded.
        Function1 callback = (Function1) this.target;
        callback.invoke(obj);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity activity = (MainActivity) this.target;
        int itemId = menuItem.getItemId();
        NavController navController = activity.navController;
        // Popping back to the graph's start destination, which itself stays on the stack, clears
        // every screen stacked above it before the chosen tab opens.
        navController.popBackStack(navController.getGraph().getStartDestinationId(), false);
        NavDestination currentDestination = activity.navController.getCurrentDestination();
        // Reselecting the tab that is current after the pop, such as the start tab, navigates
        // nowhere, so no duplicate entry is pushed.
        if (!(currentDestination != null && currentDestination.getId() == itemId)) {
            // The shared timetable timer is cancelled and cleared before leaving, so no further
            // scheduled runs fire.
            Timer timer = TimetableViewModel.timer;
            if (timer != null) {
                timer.cancel();
            }
            TimetableViewModel.timer = null;
            activity.navController.navigate(itemId, null, null);
        }
        // Returning true marks the tapped item as selected in the navigation bar.
        return true;
    }

    @Override
    public final void onComplete(Task task) {
        // The review request's answer comes here too: its listener holds the timetable.
        if (this.target instanceof TimetableFragment) {
            onTaskComplete(task);
            return;
        }
        // Otherwise, the task's result is taken as the device Location for the trajectory screen;
        // a null location leaves the camera where it is.
        TrajectoryFragment fragment = (TrajectoryFragment) this.target;
        Location location = (Location) task.getResult();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            GoogleMap map = fragment.map;
            if (map != null) {
                // newLatLng pans to the point and keeps the current zoom level.
                map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        }
    }

    /**
     * On success, passes the ReviewInfo from the review request to launchReviewFlow; on failure,
     * it only logs an error and nothing is shown.
     */
    public final void onTaskComplete(Task task) {
        TimetableFragment fragment = (TimetableFragment) this.target;
        if (task.isSuccessful()) {
            Log.d("ReviewFlow", "El flujo de revisi\u00f3n se complet\u00f3 exitosamente");
            ReviewInfo info = (ReviewInfo) task.getResult();
            ReviewManager reviewManager = fragment.reviewManager;
            Activity activity = fragment.requireActivity();
            // The review sheet opens, if Play has one to show; its end is only logged.
            reviewManager.launchReviewFlow(activity, info).addOnCompleteListener(new ReviewFlowListener(0));
        } else {
            Log.e("ReviewFlow", "Hubo un error en el flujo de revisi\u00f3n");
        }
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            // Kind 7 only signals completion: the latch is counted down whatever the task's
            // outcome, which lets a waiting thread continue.
            case 7: {
                CountDownLatch latch = (CountDownLatch) target;
                latch.countDown();
                return null;
            }
            default: {
                // Every other kind mirrors the task into target's TaskCompletionSource, setting
                // the result on success and the exception on failure; a task that neither
                // succeeded nor carries an exception leaves the source unset.
                TaskCompletionSource source = (TaskCompletionSource) target;
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else if (task.getException() != null) {
                    Exception e = task.getException();
                    source.setException(e);
                }
                return null;
            }
        }
    }
}
