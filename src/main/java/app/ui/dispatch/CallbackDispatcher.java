package app.ui.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import binding.HomeBinding;

import bottomnav.NavigationBar;

import camera.CameraUpdates;

import cameradelegate.CameraUpdateDelegate;

import app.ui.handlers.FragmentClickListener;
import clickactions.IndexedClickListener;

import com.bratevio.haro.R;
import com.bratevio.sae.ui.MainActivity;
import com.bratevio.sae.ui.custom_views.GenericDialog;
import com.bratevio.sae.ui.home.HomeFragment;
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment;
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel;
import com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import common.Checks;

import compat.ContextPermissions;

import deferred.DeferredHandler;
import deferred.DeferredSource;
import deferred.EmptyDeferredSource;

import dynamic.ObjectWrapper;

import fused.LocationProvider;

import functions.ResultCallback;

import gmstasks.ResultCompleteListener;
import gmstasks.ResultContinuation;
import gmstasks.ResultTask;
import gmstasks.ResultTaskSource;

import homeactions.HomeClickListener;
import homeactions.LastLocationListener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

import location.LocationHelper;

import maps.MapHandle;

import navigation.NavigationController;
import navigation.NavigationDestination;

import optional.OptionalSource;

import playtasks.CompleteListenerEntry;
import playtasks.PlayCompleteListener;
import playtasks.PlayExecutor;
import playtasks.PlayExecutors;
import playtasks.PlaySuccessListener;
import playtasks.PlayTask;
import playtasks.PlayTaskSource;

import prefs.AppPreferences;

import review.InAppReviewManager;
import review.ReviewResultReceiver;

import reviewflow.ReviewFlowListener;

import startup.MapsRuntimeException;

/**
 * Shared callback implementation; {@link #className} selects the behaviour and {@link #id} holds its target.
 */
public final class CallbackDispatcher implements CommitContentListener, NavigationBar.OnItemSelectedListener,
        PlaySuccessListener, ActivityResultCallback, PlayCompleteListener, ResultCompleteListener, DeferredSource,
        ResultContinuation {
    /**
     * Only then() reads className; every other callback casts id to the type it expects and
     * ignores className.
     */
    public final int className;
    public final Object id;

    public CallbackDispatcher(int i, Object obj) {
        this.className = i;
        this.id = obj;
    }

    @Override
    public final void addListener(DeferredHandler handler) {
        OptionalSource source = (OptionalSource) this.id;
        // Holding the source's monitor makes the delegate check and the queueing one step for any
        // code that also locks the source.
        synchronized (source) {
            // While nothing is available yet, keep the handler until it is
            if (source.delegate instanceof EmptyDeferredSource) {
                source.pendingHandlers.add(handler);
            }
            // The handler is passed to the current delegate whether or not it was also queued
            // above.
            source.delegate.addListener(handler);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // obj maps each requested permission name to a Boolean grant flag.
        HomeFragment fragment = (HomeFragment) this.id;
        Map permissions = (Map) obj;
        // Only the fine and coarse location entries count; any other permission in the result is
        // ignored.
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
        // A single denied location permission takes this branch even if the other was granted.
        // With neither key present the map is empty and the granted branch runs.
        if (locationPermissions.values().contains(Boolean.FALSE)) {
            // The location error dialog is shown only once
            AppPreferences preferences = AppPreferences.Companion.getInstance();
            // The flag is written before the isShowing check, so it is set even when an open
            // dialog stops this one from appearing.
            if (!preferences.getPreferences().getBoolean(preferences.locationErrorShownKey, false)) {
                AppPreferences editablePreferences = AppPreferences.Companion.getInstance();
                SharedPreferences.Editor editor = editablePreferences.getPreferences().edit();
                editor.putBoolean(editablePreferences.locationErrorShownKey, true);
                editor.apply();
                FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                String message = fragment.getString(R.string.error_location);
                if (!GenericDialog.isShowing) {
                    GenericDialog dialog = new GenericDialog();
                    dialog.listener = null;
                    dialog.p(false);
                    Bundle bundle = new Bundle();
                    bundle.putString("DIALOG_MSG_KEY", message);
                    dialog.setArguments(bundle);
                    dialog.r(supportFragmentManager, "GenericMessageDialog");
                }
            }
            // On denial the camera falls back to DEFAULT_LOCATION at zoom 14.5.
            MapHandle map = fragment.map;
            if (map != null) {
                map.moveCamera(CameraUpdates.newLatLngZoom(LocationHelper.DEFAULT_LOCATION, 14.5F));
            }
            HomeBinding binding = fragment.getBinding();
            HomeClickListener locationListener = new HomeClickListener(fragment, 0);
            binding.locationButton.setOnClickListener(locationListener);
            HomeBinding binding1 = fragment.getBinding();
            IndexedClickListener mapListener = new IndexedClickListener(3, fragment);
            binding1.mapButton.setOnClickListener(mapListener);
        } else if (fragment.map != null) {
            // A coarse-only grant skips this block: the map button is rebound but the location
            // button keeps its previous listener.
            if (ContextPermissions.checkSelfPermission(fragment.requireContext(),
                    "android.permission.ACCESS_FINE_LOCATION") == 0) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    new LocationHelper(activity, fragment);
                }
                MapHandle map = fragment.map;
                if (map != null) {
                    map.enableMyLocation();
                }
                LocationProvider fusedLocationClient = fragment.fusedLocationClient;
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(fragment.requireActivity(), new LastLocationListener(false, fragment));
                HomeBinding binding = fragment.getBinding();
                FragmentClickListener locationListener = new FragmentClickListener(fragment, 1);
                binding.locationButton.setOnClickListener(locationListener);
            }
            HomeBinding binding = fragment.getBinding();
            HomeClickListener mapListener = new HomeClickListener(fragment, 1);
            binding.mapButton.setOnClickListener(mapListener);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ResultCallback callback = (ResultCallback) this.id;
        callback.invoke(obj);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity activity = (MainActivity) this.id;
        int itemId = menuItem.getItemId();
        NavigationController navController = activity.navController;
        // The back stack is popped to the graph's start destination before comparing, so the check
        // below sees what remains after the pop.
        navController.popBackStack(navController.getGraph().startDestinationId, true);
        NavigationDestination currentDestination = activity.navController.getCurrentDestination();
        // Reselecting the destination already shown skips navigation but still returns true, so
        // the item stays selected.
        if (!(currentDestination != null && currentDestination.id == itemId)) {
            // The timer is static and shared, so it is cancelled and cleared before leaving for
            // any other destination.
            Timer timer = TimetableViewModel.timer;
            if (timer != null) {
                timer.cancel();
            }
            TimetableViewModel.timer = null;
            activity.navController.navigate(itemId, null, null);
        }
        menuItem.getItemId();
        return true;
    }

    @Override
    public final void onComplete(ResultTask task) {
        TrajectoryFragment fragment = (TrajectoryFragment) this.id;
        // The result may be null when no last location is known; then nothing happens.
        Location location = (Location) task.getResult();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapHandle map = fragment.map;
            if (map != null) {
                ObjectWrapper cameraUpdate;
                try {
                    CameraUpdateDelegate delegate = CameraUpdates.delegate;
                    // The factory delegate is static and null until the maps library is
                    // initialized; the check fails with this message.
                    Checks.checkNotNullWithMessage(delegate, "CameraUpdateFactory is not initialized");
                    // newLatLng moves the camera without changing the zoom.
                    cameraUpdate = delegate.newLatLng(latLng);
                    Checks.checkNotNull(cameraUpdate);
                } catch (RemoteException e) {
                    // RemoteException is checked; wrapping keeps this callback free of a throws
                    // clause.
                    throw new MapsRuntimeException(e);
                }
                try {
                    map.delegate.animateCameraWithCallback(cameraUpdate, null);
                } catch (RemoteException e) {
                    throw new MapsRuntimeException(e);
                }
            }
        }
    }

    @Override
    public final void onTaskComplete(PlayTask task) {
        TimetableFragment fragment = (TimetableFragment) this.id;
        // A failed request is only logged; no review UI is launched.
        if (task.isSuccessful()) {
            Log.d("ReviewFlow", "El flujo de revisi\u00f3n se complet\u00f3 exitosamente");
            ReviewInfo info = (ReviewInfo) task.getResult();
            InAppReviewManager reviewManager = fragment.reviewManager;
            Activity activity = fragment.requireActivity();
            PlayTask launchTask;
            if (info.c()) {
                // Nothing to show: complete the launch task right away
                launchTask = new PlayTask<>();
                synchronized (launchTask.lock) {
                    if (launchTask.complete) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    launchTask.complete = true;
                    launchTask.result = null;
                }
                launchTask.listeners.flush(launchTask);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                PlayTaskSource source = new PlayTaskSource();
                // The receiver holds the source whose task becomes the launch task below.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, source));
                activity.startActivity(intent);
                launchTask = source.task;
            }
            ReviewFlowListener listener = new ReviewFlowListener(0);
            PlayExecutor mainThread = PlayExecutors.MAIN_THREAD;
            CompleteListenerEntry entry = new CompleteListenerEntry(mainThread, listener);
            launchTask.listeners.add(entry);
            // On the immediate path the task is already complete before the listener is added, so
            // listeners are notified here explicitly.
            launchTask.notifyListenersIfComplete();
        } else {
            Log.e("ReviewFlow", "Hubo un error en el flujo de revisi\u00f3n");
        }
    }

    @Override
    public final Object then(ResultTask task) {
        int className = this.className;
        Object id = this.id;
        switch (className) {
            case 7: {
                // Case 7 counts the latch down whatever the task's outcome, so a waiting thread is
                // released on failure too.
                CountDownLatch latch = (CountDownLatch) id;
                latch.countDown();
                return null;
            }
            default: {
                ResultTaskSource source = (ResultTaskSource) id;
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else if (task.getException() != null) {
                    Exception e = task.getException();
                    source.task.setException(e);
                }
                return null;
            }
        }
    }
}
