package app.main;

import android.content.Intent;
import android.view.View;

import com.bratevio.sae.ui.MainActivity;
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableViewModel;

import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;

/**
 * A unified click listener that can handle multiple actions based on a switch case.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;  // Defines which action to execute.
    public final MainActivity activity;

    public ActionClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 cancels the timetable refresh; every other value restarts the activity.
        // UpdateStateListener passes 1.
        switch (action) {
            case 0: {  // Cancel the timetable timer and navigate back
                Timer timer = TimetableViewModel.timer;
                if (timer != null) {
                    timer.cancel();
                }
                // A cancelled Timer cannot be scheduled again, so the static field is cleared for
                // the next use.
                TimetableViewModel.timer = null;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {  // Restart the activity
                // The intent is read before finish() so the new instance starts with the same
                // intent.
                Intent intent = activity.getIntent();
                activity.finish();
                activity.startActivity(intent);
                AppUpdateManager updateManager = activity.appUpdateManager;
                // If appUpdateManager was never set, this throws naming the field.
                if (updateManager != null) {
                    updateManager.completeUpdate();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
            }
        }
    }
}
