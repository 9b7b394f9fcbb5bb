package app.main;

import androidx.core.content.ContextCompat;

import com.bratevio.haro.R;
import com.bratevio.sae.ui.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlin.jvm.internal.Intrinsics;

//Shows a snackbar offering to restart the app once the update is ready
public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public UpdateStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Receives install-state updates. Only state 11 builds and shows the snackbar; every other
     * state returns without doing anything.
     */
    @Override
    public final void onStateUpdate(InstallState installState) {
        MainActivity mainActivity = this.activity;
        int defaultTag = MainActivity.defaultTag;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(installState, "installState");
        if (installState.installStatus() == 11) {
            String string = mainActivity.getString(R.string.new_update_ready);
            // -2 (LENGTH_INDEFINITE) keeps the snackbar up until it is dismissed or replaced.
            Snackbar snackbar = Snackbar.make(mainActivity.findViewById(R.id.container), string, Snackbar.LENGTH_INDEFINITE);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.sae_primary));
            CharSequence charSequence = mainActivity.getString(R.string.reboot_app);
            // Action 1 routes to the restart branch of ActionClickListener.
            ActionClickListener actionClickListener = new ActionClickListener(mainActivity, 1);
            snackbar.setAction(charSequence, actionClickListener);
            snackbar.setActionTextColor(ContextCompat.getColor(mainActivity, R.color.white));
            snackbar.show();
        }
    }
}
