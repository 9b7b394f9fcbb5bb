package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import app.timetable.ui.TripViewHolder;
import app.ui.binding.RowBinding;
import app.ui.directions.DirectionViewHolder;
import app.ui.downstream.DownstreamStopViewHolder;
import app.ui.warning.WarningItemViewHolder;

import com.bratevio.sae.model.domain.DirectionDomain;
import com.bratevio.sae.model.domain.StopDownstreamModel;
import com.bratevio.sae.model.domain.TimetableTrips;
import com.bratevio.sae.model.domain.Warning;
import com.bratevio.sae.ui.custom_views.EditTextDialog;
import com.bratevio.sae.ui.custom_views.SpinnerDialog;

import g9.p_2;

/**
 * Shared click listener; kind selects the action, payload and owner hold the captured values.
 */
public final class DialogClickHandler implements View.OnClickListener {

    public final int kind;

    public final Object owner;
    public final Object payload;

    /**
     * Arguments come as payload then owner, the reverse of the field order.
     */
    public DialogClickHandler(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reused as a flag for kind 1: set to 1 when the field holds text.
        int i = 0;
        // Kinds 0 to 5 and the default each expect fixed payload and owner types; a wrong pairing
        // throws ClassCastException.
        switch (kind) {
            case 0:
                Warning warning = (Warning) payload;
                LinesWarningViewHolder linesWarningViewHolder = (LinesWarningViewHolder) owner;
                h9.j_2.f(warning, "$warning");
                h9.j_2.f(linesWarningViewHolder, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(warning.getUrl()));
                Object syncLock = a0.a_2.a;
                a0.a_2.a_3.b(linesWarningViewHolder.context, intent, null);
                return;
            case 1:
                RowBinding rowBinding = (RowBinding) payload;
                EditTextDialog editTextDialog = (EditTextDialog) owner;
                boolean editTextDialogShowing = EditTextDialog.isShowing;
                h9.j_2.f(rowBinding, "$binding");
                h9.j_2.f(editTextDialog, "this$0");
                // The row's card view is cast to EditText; a layout with another view type there
                // throws.
                View input = rowBinding.card;
                // Empty input leaves the listener uncalled; the m call below still runs either
                // way.
                if (((EditText) input).getText().toString().length() > 0) {
                    i = 1;
                }
                if (i != 0) {
                    String text = ((EditText) input).getText().toString();
                    EditTextDialog.StopSelectionListener stopSelectionListener = editTextDialog.listener;
                    if (stopSelectionListener != null) {
                        stopSelectionListener.onNameChanged(text);
                    }
                }
                editTextDialog.m(false, false);
                return;
            case 2:
                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) payload;
                SpinnerDialog spinnerDialog = (SpinnerDialog) owner;
                boolean spinnerDialogShowing = SpinnerDialog.isShowing;
                h9.j_2.f(appCompatSpinner, "$spinner");
                h9.j_2.f(spinnerDialog, "this$0");
                // getSelectedItem returns null when nothing is selected, and toString then throws.
                String selectedItem = appCompatSpinner.getSelectedItem().toString();
                SpinnerDialog.OnLanguageSelectedListener onLanguageSelectedListener = spinnerDialog.listener;
                if (onLanguageSelectedListener != null) {
                    onLanguageSelectedListener.onLanguageSelected(selectedItem);
                }
                // Runs after the listener, and also when no listener is set.
                spinnerDialog.m(false, false);
                return;
            case 3:
                g9.l_2 onClick = (g9.l_2) payload;
                DirectionDomain directionDomain = (DirectionDomain) owner;
                int directionViewType = DirectionViewHolder.VIEW_TYPE;
                h9.j_2.f(onClick, "$onClick");
                h9.j_2.f(directionDomain, "$direction");
                onClick.h(directionDomain);
                return;
            case 4:
                p_2 onSeeRouteClicked = (p_2) payload;
                TimetableTrips timetableTrips = (TimetableTrips) owner;
                int tripViewType = TripViewHolder.VIEW_TYPE;
                h9.j_2.f(onSeeRouteClicked, "$onSeeRouteClicked");
                h9.j_2.f(timetableTrips, "$arrivalTimes");
                // Only trip id then route id are passed to this callback.
                onSeeRouteClicked.invoke(timetableTrips.getTripId(), timetableTrips.getRouteId());
                return;
            case 5:
                g9.l_2 onClickStop = (g9.l_2) payload;
                StopDownstreamModel stopDownstreamModel = (StopDownstreamModel) owner;
                int downstreamViewType = DownstreamStopViewHolder.VIEW_TYPE;
                h9.j_2.f(onClickStop, "$onClickStop");
                h9.j_2.f(stopDownstreamModel, "$stopDownstreamModel");
                onClickStop.h(stopDownstreamModel);
                return;
            // Every kind above 5 opens the warning URL from a plain Context.
            default:
                Warning warning2 = (Warning) payload;
                Context context = (Context) owner;
                int defaultFlag = WarningItemViewHolder.DEFAULT_FLAG;
                h9.j_2.f(warning2, "$warning");
                h9.j_2.f(context, "$context");
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(warning2.getUrl()));
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK
                // (268435456); without it startActivity throws.
                if (!(context instanceof Activity)) {
                    intent2.addFlags(268435456);
                }
                context.startActivity(intent2, null);
                return;
        }
    }
}
