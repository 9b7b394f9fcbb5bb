/*
 * One View.OnClickListener type serves several list rows. kind picks a branch, and each branch
 * casts payload and owner to the types it expects before opening a link or calling a Kotlin
 * callback. The clicked view is never read. A kind paired with the wrong payload or owner types
 * fails with ClassCastException, but only when the view is clicked.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.timetable.ui.TripViewHolder;
import app.ui.favorites.StopViewHolder;
import app.ui.trajectory.TrajectoryStopViewHolder;

import com.bratevio.sae.model.domain.Alert;
import com.bratevio.sae.model.domain.Stop;
import com.bratevio.sae.model.domain.TimetableTrips;
import com.bratevio.sae.model.domain.TrajectoryStop;
import com.bratevio.sae.model.domain.Warning;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Shared click listener; kind selects the action, payload and owner hold the captured values.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;

    public final Object owner;
    public final Object payload;

    /**
     * The argument order is kind, payload, owner, while the fields are declared owner before
     * payload, so callers must follow the constructor order.
     */
    public ClickHandler(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Alert alert = (Alert) this.payload;
                AlertViewHolder alertViewHolder = (AlertViewHolder) this.owner;
                // Opens the alert's URL as a VIEW intent through the row holder's context. Cases 0
                // and 1 differ only in the holder and model types.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(alert.getUrl()));
                ContextCompat.startActivity(alertViewHolder.context, intent, null);
                return;
            case 1:
                Warning warning = (Warning) this.payload;
                WarningViewHolder warningViewHolder = (WarningViewHolder) this.owner;
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(warning.getUrl()));
                ContextCompat.startActivity(warningViewHolder.context, intent2, null);
                return;
            case 2:
                Function1 onEditClick = (Function1) this.payload;
                Stop stop = (Stop) this.owner;
                onEditClick.invoke(stop);
                return;
            case 3:
                Function4 onSeeAllTrajectoryListener = (Function4) this.payload;
                TimetableTrips timetableTrips = (TimetableTrips) this.owner;
                // The arguments go in a fixed order: trip id, route id, direction id, vehicle id.
                onSeeAllTrajectoryListener.invoke(timetableTrips.getTripId(), timetableTrips.getRouteId(), timetableTrips.getDirectionId(), timetableTrips.getVehicleId());
                return;
            // Every kind other than 0 to 3, including negative ones, lands here.
            default:
                Function1 onClick = (Function1) this.payload;
                TrajectoryStop trajectoryStop = (TrajectoryStop) this.owner;
                onClick.invoke(trajectoryStop);
                return;
        }
    }
}
