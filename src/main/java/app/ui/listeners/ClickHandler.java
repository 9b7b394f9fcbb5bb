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

import g9.r_2;

/**
 * Shared click listener; kind selects the action, payload and owner hold the captured values.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;

    public final Object owner;
    public final Object payload;

    /**
     * Arguments come as payload then owner, the reverse of the field order.
     */
    public ClickHandler(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each kind casts payload and owner to fixed types; a mismatched pairing throws
        // ClassCastException on click.
        switch (kind) {
            case 0:
                Alert alert = (Alert) this.payload;
                AlertViewHolder alertViewHolder = (AlertViewHolder) this.owner;
                h9.j_2.f(alert, "$alert");
                h9.j_2.f(alertViewHolder, "this$0");
                // Uri.parse throws on a null URL; the view intent is started from the holder's
                // context.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(alert.getUrl()));
                Object syncLock = a0.a_2.a;
                a0.a_2.a_3.b(alertViewHolder.context, intent, null);
                return;
            // Same as kind 0, but for a warning opened from the warning holder's context.
            case 1:
                Warning warning = (Warning) this.payload;
                WarningViewHolder warningViewHolder = (WarningViewHolder) this.owner;
                int warningViewType = WarningViewHolder.VIEW_TYPE;
                h9.j_2.f(warning, "$warning");
                h9.j_2.f(warningViewHolder, "this$0");
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(warning.getUrl()));
                Object warningSyncLock = a0.a_2.a;
                a0.a_2.a_3.b(warningViewHolder.context, intent2, null);
                return;
            case 2:
                g9.l_2 onEditClick = (g9.l_2) this.payload;
                Stop stop = (Stop) this.owner;
                int stopViewType = StopViewHolder.VIEW_TYPE;
                h9.j_2.f(onEditClick, "$onEditClick");
                h9.j_2.f(stop, "$stop");
                onEditClick.h(stop);
                return;
            case 3:
                r_2 onSeeAllTrajectoryListener = (r_2) this.payload;
                TimetableTrips timetableTrips = (TimetableTrips) this.owner;
                int tripViewType = TripViewHolder.VIEW_TYPE;
                h9.j_2.f(onSeeAllTrajectoryListener, "$onSeeAllTrajectoryListener");
                h9.j_2.f(timetableTrips, "$arrivalTimes");
                // Passes trip, route, direction and vehicle ids in this order; the listener must
                // take them in the same order.
                onSeeAllTrajectoryListener.l(timetableTrips.getTripId(), timetableTrips.getRouteId(), timetableTrips.getDirectionId(), timetableTrips.getVehicleId());
                return;
            // Every kind other than 0 to 3 is handled as a trajectory stop click.
            default:
                g9.l_2 onClick = (g9.l_2) this.payload;
                TrajectoryStop trajectoryStop = (TrajectoryStop) this.owner;
                int trajectoryViewType = TrajectoryStopViewHolder.VIEW_TYPE;
                h9.j_2.f(onClick, "$onClick");
                h9.j_2.f(trajectoryStop, "$trajectoryStop");
                onClick.h(trajectoryStop);
                return;
        }
    }
}
