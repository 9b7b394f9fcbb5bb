package app.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.listeners.SnackbarClickHandler;

import com.bratevio.haro.R;
import com.bratevio.sae.ui.MainActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.g_2;
import com.google.android.play.core.install.InstallState;

import h9.j_2;

//Shows a snackbar offering to restart the app once the update is ready
public final class UpdateStateListener implements q6.a_2 {
    public final MainActivity activity;

    public UpdateStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Receives install-state updates. Only state 11 builds and shows the snackbar; every other
     * state returns without doing anything.
     */
    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        InstallState installState = (InstallState) obj;
        int defaultTag = MainActivity.defaultTag;
        j_2.f(mainActivity, "this$0");
        j_2.f(installState, "installState");
        if (installState.c() == 11) {
            View candidate = mainActivity.findViewById(R.id.container);
            String string = mainActivity.getString(R.string.new_update_ready);
            int[] contentStyleAttrs = Snackbar.C;
            ViewGroup viewGroup = null;
            // Walk up from the container. A CoordinatorLayout or the window's content FrameLayout
            // ends the search at once. Any other FrameLayout is remembered while climbing
            // continues, so the highest such ancestor is used if nothing ends the search. A null
            // start ends after one pass.
            do {
                if (candidate instanceof CoordinatorLayout) {
                    viewGroup = (ViewGroup) candidate;
                    break;
                }
                if (candidate instanceof FrameLayout) {
                    if (candidate.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) candidate;
                        break;
                    }
                    viewGroup = (ViewGroup) candidate;
                }
                if (candidate != null) {
                    ViewParent parent = candidate.getParent();
                    candidate = parent instanceof View ? (View) parent : null;
                }
            } while (candidate != null);
            // Reached when the container is missing or has no FrameLayout or CoordinatorLayout
            // ancestor; the exception escapes this listener.
            if (viewGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = viewGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray attributes = context.obtainStyledAttributes(contentStyleAttrs);
            // -1 marks an attribute the theme lacks. If either is missing, the design layout is
            // inflated instead of the mtrl one.
            int resourceId = attributes.getResourceId(0, -1);
            int secondResourceId = attributes.getResourceId(1, -1);
            // Recycled before inflating; the two ids are already copied out.
            attributes.recycle();
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((resourceId == -1 || secondResourceId == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            Snackbar snackbar = new Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(string);
            // -2 keeps the snackbar up until it is dismissed or replaced.
            snackbar.k = -2;
            View snackbarView = snackbar.i;
            snackbarView.setBackgroundColor(a0.a_2.c_2.a(mainActivity, R.color.sae_primary));
            CharSequence charSequence = mainActivity.getString(R.string.reboot_app);
            ActionClickListener actionClickListener = new ActionClickListener(mainActivity, 1);
            Button actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
            // An empty label hides the button (8 is GONE, 0 is VISIBLE) and drops its listener.
            if (TextUtils.isEmpty(charSequence)) {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.B = false;
            } else {
                snackbar.B = true;
                actionView.setVisibility(0);
                actionView.setText(charSequence);
                // Action 1 routes to the restart branch of ActionClickListener.
                actionView.setOnClickListener(new SnackbarClickHandler(3, snackbar, actionClickListener));
            }
            int actionTextColor = a0.a_2.c_2.a(mainActivity, R.color.white);
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView().setTextColor(actionTextColor);
            g_2 manager = g_2.b();
            int duration = snackbar.g();
            BaseTransientBottomBar$c managerCallback = snackbar.t;
            // Queue update under the manager lock. If this snackbar is already current, only its
            // duration changes and its pending timeout is rescheduled.
            synchronized (manager.a) {
                if (manager.c(managerCallback)) {
                    g_2.c_2 current = manager.c;
                    current.b = duration;
                    manager.b.removeCallbacksAndMessages(current);
                    manager.d(manager.c);
                    return;
                }
                g_2.c_2 next = manager.d;
                boolean isNext = false;
                if (next != null) {
                    // Matched by identity; a null callback never matches a pending entry.
                    if (managerCallback != null && next.a.get() == managerCallback) {
                        isNext = true;
                    } else {
                        isNext = false;
                    }
                }
                if (isNext) {
                    manager.d.b = duration;
                } else {
                    // Any other pending entry is replaced; only one entry waits at a time.
                    manager.d = new g_2.c_2(duration, managerCallback);
                }
                g_2.c_2 shown = manager.c;
                // The pending entry is promoted only when nothing is shown or manager.a returns
                // false for the current one.
                if (shown == null || !manager.a(shown, 4)) {
                    manager.c = null;
                    g_2.c_2 pending = manager.d;
                    if (pending != null) {
                        manager.c = pending;
                        manager.d = null;
                        g_2.b_2 callback = pending.a.get();
                        if (callback != null) {
                            callback.a();
                        } else {
                            // The reference yielded null, so the promoted entry is dropped and
                            // nothing is current.
                            manager.c = null;
                        }
                    }
                }
            }
        }
    }
}
