/*
 * Handles clicks from many screens. These include confirming a stop choice, opening a warning's
 * link, going from favourites to routes, and picking a map layer. They also include fetching a
 * location for the origin field, opening a spinner dialog, expanding a trip row, showing a stop in
 * a maps app, and requesting the last device location for a trajectory. Each behaviour reads state
 * from fields of its target and passes the work to that object, to navigation, to an intent, or to
 * a location task.
 */
package app.ui.handlers;

import app.ui.binding.ValroMexBinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import app.timetable.ui.TripViewHolder;
import app.ui.dispatch.CallbackDispatcher;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import app.ui.more.SpinnerListener;

import com.bratevio.haro.R;
import com.bratevio.sae.model.domain.MapLayersModel;
import com.bratevio.sae.ui.custom_views.EditTextDialog;
import com.bratevio.sae.ui.custom_views.SingleWarningDialog;
import com.bratevio.sae.ui.custom_views.SpinnerDialog;
import com.bratevio.sae.ui.favorites.FavoritesFragment;
import com.bratevio.sae.ui.home.HomeFragment;
import com.bratevio.sae.ui.valroMex.ValroMexFragment;
import com.bratevio.sae.ui.more.MoreFragment;
import com.bratevio.sae.ui.routes.stopDetail.StopDetailFragment;
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment;
import com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment;

import kotlin.jvm.internal.Intrinsics;

import textfield.ClearTextEndIconDelegate;

import util.TimeAndViewExtensionsKt;

/**
 * One listener class serves several screens: kind picks the behaviour and target is cast to the
 * type that behaviour expects, so a mismatched pair throws ClassCastException on click. Kinds 0–9
 * have cases; any other kind is handled by the default branch, which casts target to
 * ClearTextEndIconDelegate.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                EditTextDialog editTextDialog = (EditTextDialog) target;
                EditTextDialog.StopSelectionListener stopSelectionListener = editTextDialog.listener;
                // The listener is optional and, when set, receives the dialog's stop before
                // dismiss(). The dialog closes whether or not a listener exists.
                if (stopSelectionListener != null) {
                    stopSelectionListener.onStopSelected(editTextDialog.stop);
                }
                editTextDialog.dismiss();
                return;
            }
            case 1: {
                SingleWarningDialog dialog = (SingleWarningDialog) target;
                String str = dialog.moreInfoUrl;
                // moreInfoUrl must be set by the time of the click, because a null value throws
                // here before any intent is built.
                Intrinsics.checkNotNull(str);
                Uri uri = Uri.parse(str);
                // A generic VIEW intent for the URL lets the system choose the app that opens the
                // link.
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                Context context = dialog.requireContext();
                ContextCompat.startActivity(context, intent, null);
                return;
            }
            case 2: {
                FavoritesFragment favoritesFragment = (FavoritesFragment) target;
                NavController navController = NavHostFragment.findNavController(favoritesFragment);
                // Navigation passes an empty Bundle as arguments and null navigation options.
                Bundle bundle = new Bundle();
                navController.navigate(R.id.action_favoritesFragment_to_routesFragment, bundle, null);
                return;
            }
            case 3: {
                HomeFragment homeFragment = (HomeFragment) target;
                GoogleMap map = homeFragment.map;
                // While the fragment's map is still null, the click does nothing. Otherwise the
                // layer dialog is anchored on the clicked view and gets a new MapLayersModel each
                // time.
                if (map != null) {
                    String string = homeFragment.getString(R.string.select_map_layer);
                    TimeAndViewExtensionsKt.showMapTypeDialog(v, string, new MapLayersModel(), map);
                    return;
                }
                return;
            }
            case 4: {
                ValroMexFragment fragment = (ValroMexFragment) target;
                ValroMexBinding valroMexBinding = fragment.binding;
                if (valroMexBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // This follows the same sequence as the destination case in ButtonClickHandler,
                // applied to the origin field. The field is cleared, the loading text is shown,
                // the origin localize button is hidden, and plan-trip is disabled, all before the
                // request.
                valroMexBinding.addressOriginEditText.getText().clear();
                ValroMexBinding valroMexBinding2 = fragment.binding;
                if (valroMexBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String loadingText = fragment.getString(R.string.loading);
                valroMexBinding2.addressOriginEditText.setText(loadingText);
                ValroMexBinding valroMexBinding3 = fragment.binding;
                if (valroMexBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                valroMexBinding3.buttonLocalizeOrigin.setVisibility(View.GONE);
                ValroMexBinding valroMexBinding4 = fragment.binding;
                if (valroMexBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                valroMexBinding4.btnPlanTrip.setEnabled(false);
                // true: the location is for the origin field.
                fragment.requestLocation(true);
                return;
            }
            case 5: {
                MoreFragment moreFragment = (MoreFragment) target;
                FragmentManager parentFragmentManager = moreFragment.getParentFragmentManager();
                SpinnerListener spinnerListener = new SpinnerListener(moreFragment);
                // A static isShowing flag on SpinnerDialog gates the dialog, so a click while one
                // is showing opens nothing. The new dialog gets a SpinnerListener for this
                // fragment, can be cancelled, and is shown under the tag "DialogSpinner".
                if (!SpinnerDialog.isShowing) {
                    SpinnerDialog spinnerDialog = new SpinnerDialog();
                    spinnerDialog.listener = spinnerListener;
                    spinnerDialog.setCancelable(true);
                    spinnerDialog.show(parentFragmentManager, "DialogSpinner");
                    return;
                }
                return;
            }
            case 6: {
                StopDetailFragment stopDetailFragment = (StopDetailFragment) target;
                GoogleMap map = stopDetailFragment.map;
                if (map != null) {
                    String title = stopDetailFragment.getString(R.string.select_map_layer);
                    TimeAndViewExtensionsKt.showMapTypeDialog(v, title, new MapLayersModel(), map);
                    return;
                }
                return;
            }
            case 7: {
                TripViewHolder viewHolder = (TripViewHolder) target;
                LinearLayout llContent = viewHolder.binding.llExpandableContainer;
                // Content that is GONE counts as collapsed, so this click makes it VISIBLE, and the
                // other way round.
                boolean collapsed = llContent.getVisibility() == View.GONE;
                int contentVisibility = collapsed ? View.VISIBLE : View.GONE;
                ImageView imgArrowUp = viewHolder.binding.imgArrowUp;
                View imgArrowDown = viewHolder.binding.imgArrowDown;
                // The hidden arrow is set INVISIBLE rather than GONE, so it keeps its space
                // and the row layout does not shift.
                if (collapsed) {
                    imgArrowUp.setVisibility(View.VISIBLE);
                    imgArrowDown.setVisibility(View.INVISIBLE);
                } else {
                    imgArrowDown.setVisibility(View.VISIBLE);
                    imgArrowUp.setVisibility(View.INVISIBLE);
                }
                // The content's visibility is applied after both arrows have been updated.
                llContent.setVisibility(contentVisibility);
                return;
            }
            case 8: {
                TimetableFragment timetableFragment = (TimetableFragment) target;
                Bundle arguments = timetableFragment.getArguments();
                // A missing Bundle or a missing key falls back to "0.0". A value that is present
                // but not numeric makes parseDouble throw NumberFormatException.
                String latArgument = arguments != null ? arguments.getString("stop_lat") : null;
                String latStr = latArgument != null ? latArgument : "0.0";
                double lat = Double.parseDouble(latStr);
                Bundle arguments2 = timetableFragment.getArguments();
                String lonArgument = arguments2 != null ? arguments2.getString("stop_lon") : null;
                String lonStr = lonArgument != null ? lonArgument : "0.0";
                double lon = Double.parseDouble(lonStr);
                // A null stop name becomes empty, which leaves the label as "()".
                String stopName = timetableFragment.getStopName();
                if (stopName == null) {
                    stopName = "";
                }
                Context context = timetableFragment.requireContext();
                // The doubles are written with Java string conversion. For example, lat 45.5, lon
                // -73.6 and name "Main St" give "geo:45.5,-73.6?q=45.5,-73.6(Main St)".
                Uri gmmIntentUri = Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon + "(" + stopName + ")");
                Intent mapIntent = new Intent("android.intent.action.VIEW", gmmIntentUri);
                // The intent is restricted to the Google Maps package. resolveActivity returns
                // null when no installed activity in that package can handle it, and that leads to
                // the web fallback.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(mapIntent);
                    return;
                }
                // The fallback is a plain Google Maps search URL carrying only the coordinates,
                // without the stop name, and it opens in any app that handles VIEW.
                Uri fallbackUri = Uri.parse("https://www.google.com/maps/search/?api=1&query=" + lat + "," + lon);
                Intent fallbackIntent = new Intent("android.intent.action.VIEW", fallbackUri);
                context.startActivity(fallbackIntent);
                return;
            }
            case 9: {
                TrajectoryFragment trajectoryFragment = (TrajectoryFragment) target;
                FusedLocationProviderClient locationClient = trajectoryFragment.fusedLocationClient;
                if (locationClient != null) {
                    // The completion listener is registered against the fragment's activity. The
                    // task's result goes to a CallbackDispatcher built with code 5 and this
                    // fragment.
                    locationClient.getLastLocation().addOnCompleteListener(trajectoryFragment.requireActivity(), new CallbackDispatcher(5, trajectoryFragment));
                    return;
                }
                // A null fusedLocationClient throws as an uninitialized property.
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                throw null;
            }
            default: {
                ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate) target;
                EditText editText = clearTextDelegate.editText;
                // Without an EditText nothing happens. Otherwise the text is cleared first and
                // then refreshIconState() runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    // An EditText may return null from getText(). In that case nothing is cleared,
                    // but the icon state is still refreshed.
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                    return;
                }
                return;
            }
        }
    }

    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
