package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.favorites.StopViewHolder;
import app.ui.lines.LineViewHolder;

import com.bratevio.sae.model.domain.RouteDomain;
import com.bratevio.sae.model.domain.Stop;
import com.bratevio.sae.model.domain.Warning;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Shared click listener; kind selects the action, payload and owner hold the captured values.
 */
public final class SnackbarClickHandler implements View.OnClickListener {

    public final int kind;

    public final Object owner;
    public final Object payload;

    public SnackbarClickHandler(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 2 and the default expect fixed payload and owner types; a mismatched pairing
        // throws ClassCastException.
        switch (kind) {
            case 0:
                Warning warning = (Warning) payload;
                StopsWarningViewHolder stopsWarningViewHolder = (StopsWarningViewHolder) owner;
                h9.j_2.f(warning, "$warning");
                h9.j_2.f(stopsWarningViewHolder, "this$0");
                // Uri.parse throws on a null warning URL.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(warning.getUrl()));
                Object syncLock = a0.a_2.a;
                a0.a_2.a_3.b(stopsWarningViewHolder.context, intent, null);
                return;
            case 1:
                g9.l_2 onStopClick = (g9.l_2) payload;
                Stop stop = (Stop) owner;
                int stopViewType = StopViewHolder.VIEW_TYPE;
                h9.j_2.f(onStopClick, "$onClick");
                h9.j_2.f(stop, "$stop");
                onStopClick.h(stop);
                return;
            case 2:
                g9.l_2 onLineClick = (g9.l_2) payload;
                RouteDomain routeDomain = (RouteDomain) owner;
                int lineViewType = LineViewHolder.VIEW_TYPE;
                h9.j_2.f(onLineClick, "$onClick");
                h9.j_2.f(routeDomain, "$line");
                onLineClick.h(routeDomain);
                return;
            // Any kind other than 0 to 2 wraps a snackbar action and passes the clicked view to
            // the wrapped listener.
            default:
                BaseTransientBottomBar baseTransientBottomBar = (Snackbar) payload;
                View.OnClickListener onClickListener = (View.OnClickListener) owner;
                int[] snackbarAttrs = Snackbar.C;
                // Throws NullPointerException on a null snackbar, before the wrapped listener
                // runs.
                baseTransientBottomBar.getClass();
                onClickListener.onClick(view);
                // Runs only after the wrapped listener returns; an exception from that listener
                // skips it.
                baseTransientBottomBar.b(1);
                return;
        }
    }
}
