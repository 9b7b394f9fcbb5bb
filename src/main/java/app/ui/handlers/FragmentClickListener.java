/*
 * One click listener is shared by several screens. The action code given at construction picks
 * which fragment type the held fragment is cast to and what the click does. Codes 0 to 4 serve
 * SingleWarningDialog, HomeFragment, ValroMexFragment, MoreFragment and StopDetailFragment. Any
 * other code is handled as TrajectoryFragment. A code paired with the wrong fragment type throws
 * ClassCastException only when the click happens.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bratevio.haro.R;
import com.bratevio.sae.model.domain.MapLayersModel;
import com.bratevio.sae.ui.custom_views.GenericDialog;
import com.bratevio.sae.ui.custom_views.SingleWarningDialog;
import com.bratevio.sae.ui.home.HomeFragment;
import com.bratevio.sae.ui.valroMex.ValroMexFragment;
import com.bratevio.sae.ui.more.MoreFragment;
import com.bratevio.sae.ui.routes.stopDetail.StopDetailFragment;
import com.bratevio.sae.ui.routes.trajectory.TrajectoryFragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;

import home.HomeLocationListener;

import stopdetail.StopLocationListener;

import util.TimeAndViewExtensionsKt;

public final class FragmentClickListener implements View.OnClickListener {

    public final Fragment fragment;
    /**
     * Selects the branch in onClick; the fragment given must be of the type that branch casts to.
     */
    public final int action;

    public FragmentClickListener(Fragment fragment, int action){
      this.action = action;
      this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SingleWarningDialog dialog = (SingleWarningDialog) fragment;
                SingleWarningDialog.SingleWarningDialogListener listener = dialog.listener;
                // The callback (which marks the warning shown) is optional and runs before the
                // dialog closes.
                if (listener != null) {
                    listener.onMoreInfo();
                }
                dialog.dismiss();
                break;
            }
            case 1: {
                HomeFragment home = (HomeFragment) fragment;
                FusedLocationProviderClient locationClient = home.fusedLocationClient;
                // The success listener is bound to the activity, so the Play services task drops
                // it if the activity stops before a location arrives.
                locationClient.getLastLocation().addOnSuccessListener(home.requireActivity(), new HomeLocationListener(true, home));
                break;
            }
            case 2: {
                ValroMexFragment valroMex = (ValroMexFragment) fragment;
                // Both texts are URL-encoded so spaces and symbols survive in the query string.
                String origin = Uri.encode(valroMex.getOriginText());
                String destination = Uri.encode(valroMex.getDestinationText());
                Context context = valroMex.requireContext();
                Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + origin + "&destination=" + destination
                        + "&travelmode=transit");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Limiting the intent to one package makes resolveActivity return null when that
                // app is not installed.
                intent.setPackage("com.google.android.apps.maps");
                // use the Maps app when installed, otherwise any app that opens the link
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    Uri webUri = Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + origin + "&destination="
                            + destination + "&travelmode=transit");
                    context.startActivity(new Intent("android.intent.action.VIEW", webUri));
                }
                // Inputs are cleared after either launch path, once startActivity has returned.
                valroMex.clearInputs();
                break;
            }
            case 3: {
                Fragment more = (MoreFragment) fragment;
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://bus-operator.example/wp-content/uploads/2024/04/timetable-2.1.pdf/"));
                // No resolveActivity check here; a device with no handler raises
                // ActivityNotFoundException, which is turned into a message dialog.
                try {
                    more.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FragmentManager parentFragmentManager = more.getParentFragmentManager();
                    String message = more.getString(R.string.no_start_intent);
                    // isShowing is a static flag, so while one such dialog is up a further failure
                    // adds no second dialog.
                    if (!GenericDialog.isShowing) {
                        GenericDialog dialog = new GenericDialog();
                        dialog.listener = null;
                        // Not cancelable, so back presses and outside touches do not close it.
                        dialog.setCancelable(false);
                        Bundle bundle = new Bundle();
                        // The message reaches the dialog through its arguments under
                        // DIALOG_MSG_KEY, and arguments are kept when the fragment is recreated.
                        bundle.putString("DIALOG_MSG_KEY", message);
                        dialog.setArguments(bundle);
                        dialog.show(parentFragmentManager, "GenericMessageDialog");
                    }
                }
                break;
            }
            case 4: {
                StopDetailFragment stopDetail = (StopDetailFragment) fragment;
                FusedLocationProviderClient locationClient = stopDetail.fusedLocationClient;
                locationClient.getLastLocation().addOnSuccessListener(stopDetail.requireActivity(), new StopLocationListener(stopDetail));
                break;
            }
            default: {
                TrajectoryFragment trajectory = (TrajectoryFragment) fragment;
                GoogleMap googleMap = trajectory.map;
                // Until the map has been set on the fragment it is null, and the click does
                // nothing.
                if (googleMap != null) {
                    String title = trajectory.getString(R.string.select_map_layer);
                    TimeAndViewExtensionsKt.showMapTypeDialog(view, title, new MapLayersModel(), googleMap);
                }
                break;
            }
        }
    }
}
