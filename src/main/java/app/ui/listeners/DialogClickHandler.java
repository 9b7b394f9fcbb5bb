/*
 * A click listener shared by several dialog and row types, where kind picks one of seven branches
 * that cast payload and owner. The branches open a warning link, pass dialog input to a listener
 * and close the dialog, or call a Kotlin callback with a row's model. The clicked view is not
 * used. Kinds 1 and 2 read widget state at click time, so they report what the user entered just
 * before tapping.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import app.timetable.ui.TripViewHolder;
import app.ui.directions.DirectionViewHolder;
import app.ui.downstream.DownstreamStopViewHolder;
import app.ui.warning.WarningViewHolder;

import com.bratevio.sae.model.domain.DirectionDomain;
import com.bratevio.sae.model.domain.StopDownstreamModel;
import com.bratevio.sae.model.domain.TimetableTrips;
import com.bratevio.haro.databinding.EditTextDialogBinding;
import com.bratevio.sae.model.domain.Warning;
import com.bratevio.sae.ui.custom_views.EditTextDialog;
import com.bratevio.sae.ui.custom_views.SpinnerDialog;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shared click listener; kind selects the action, payload and owner hold the captured values.
 */
public final class DialogClickHandler implements View.OnClickListener {

    public final int kind;

    public final Object owner;
    public final Object payload;

    public DialogClickHandler(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 1 uses this, as a flag for non-empty input, and the other branches ignore it.
        int i = 0;
        switch (kind) {
            case 0:
                Warning warning = (Warning) payload;
                LinesWarningViewHolder linesWarningViewHolder = (LinesWarningViewHolder) owner;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(warning.getUrl()));
                ContextCompat.startActivity(linesWarningViewHolder.context, intent, null);
                return;
            case 1:
                EditTextDialogBinding rowBinding = (EditTextDialogBinding) payload;
                EditTextDialog editTextDialog = (EditTextDialog) owner;
                View input = rowBinding.stopNameText;
                // Empty input leaves the listener uncalled; the dialog closes either way.
                if (((EditText) input).getText().toString().length() > 0) {
                    i = 1;
                }
                if (i != 0) {
                    String text = ((EditText) input).getText().toString();
                    // With no listener set, the typed text is dropped but the dialog still closes.
                    EditTextDialog.StopSelectionListener stopSelectionListener = editTextDialog.listener;
                    if (stopSelectionListener != null) {
                        stopSelectionListener.onNameChanged(text);
                    }
                }
                editTextDialog.dismiss();
                return;
            case 2:
                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) payload;
                SpinnerDialog spinnerDialog = (SpinnerDialog) owner;
                // The spinner's current item is converted with toString before it reaches the
                // listener, and the dialog is dismissed only after the listener returns.
                String selectedItem = appCompatSpinner.getSelectedItem().toString();
                SpinnerDialog.OnLanguageSelectedListener onLanguageSelectedListener = spinnerDialog.listener;
                if (onLanguageSelectedListener != null) {
                    onLanguageSelectedListener.onLanguageSelected(selectedItem);
                }
                spinnerDialog.dismiss();
                return;
            case 3:
                Function1 onClick = (Function1) payload;
                DirectionDomain directionDomain = (DirectionDomain) owner;
                onClick.invoke(directionDomain);
                return;
            case 4:
                Function2 onSeeRouteClicked = (Function2) payload;
                TimetableTrips timetableTrips = (TimetableTrips) owner;
                // Only the trip id and route id are passed, in that order.
                onSeeRouteClicked.invoke(timetableTrips.getTripId(), timetableTrips.getRouteId());
                return;
            case 5:
                Function1 onClickStop = (Function1) payload;
                StopDownstreamModel stopDownstreamModel = (StopDownstreamModel) owner;
                onClickStop.invoke(stopDownstreamModel);
                return;
            // Kinds 6 and up, or negative kinds, land here, and owner is a plain Context rather
            // than a view holder.
            default:
                Warning warning2 = (Warning) payload;
                Context context = (Context) owner;
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(warning2.getUrl()));
                // The flag is added only for contexts that are not an Activity, and an Activity
                // starts the intent as built.
                if (!(context instanceof Activity)) {
                    intent2.addFlags(268435456);
                }
                // Unlike the other link branches, this calls the context directly instead of going
                // through ContextCompat.
                context.startActivity(intent2, null);
                return;
        }
    }
}
