/*
 * A click listener reused for warning links, stop and line rows, and a snackbar action, where kind
 * picks a branch that casts payload and owner before acting. Kinds 0 to 2 follow the same pattern
 * as the other shared listeners. The default branch wraps another listener so that the snackbar
 * closes after its action runs.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.favorites.StopViewHolder;
import app.ui.lines.LineViewHolder;

import com.bratevio.sae.model.domain.RouteDomain;
import com.bratevio.sae.model.domain.Stop;
import com.bratevio.sae.model.domain.Warning;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function1;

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
        switch (kind) {
            case 0:
                // Uses the same link handling as the other listeners, but opens the intent through
                // this holder's context.
                Warning warning = (Warning) payload;
                StopsWarningViewHolder stopsWarningViewHolder = (StopsWarningViewHolder) owner;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(warning.getUrl()));
                ContextCompat.startActivity(stopsWarningViewHolder.context, intent, null);
                return;
            case 1:
                Function1 onStopClick = (Function1) payload;
                Stop stop = (Stop) owner;
                onStopClick.invoke(stop);
                return;
            case 2:
                Function1 onLineClick = (Function1) payload;
                RouteDomain routeDomain = (RouteDomain) owner;
                onLineClick.invoke(routeDomain);
                return;
            // Any kind other than 0 to 2 lands here, with payload as the Snackbar and owner as the
            // action's own listener.
            default:
                BaseTransientBottomBar baseTransientBottomBar = (Snackbar) payload;
                View.OnClickListener onClickListener = (View.OnClickListener) owner;
                baseTransientBottomBar.getClass();
                // The wrapped listener gets the same clicked view and runs before dismiss, so it
                // runs while the snackbar is still shown.
                onClickListener.onClick(view);
                baseTransientBottomBar.dismiss();
                return;
        }
    }
}
