package app.main;

import androidx.core.content.ContextCompat;

import com.bratevio.haro.R;
import com.bratevio.sae.ui.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

//Shows a snackbar offering to restart the app once the update is ready
public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public UpdateStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Receives install-state updates. Only DOWNLOADED builds and shows the snackbar; every other
     * state returns without doing anything.
     */
    @Override
    public final void onStateUpdate(InstallState installState) {
        MainActivity mainActivity = this.activity;
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            String message = mainActivity.getString(R.string.new_update_ready);
            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced.
            Snackbar snackbar = Snackbar.make(mainActivity.findViewById(R.id.container), message, Snackbar.LENGTH_INDEFINITE);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.sae_primary));
            CharSequence actionText = mainActivity.getString(R.string.reboot_app);
            // Action 1 routes to the restart branch of ActionClickListener.
            ActionClickListener actionClickListener = new ActionClickListener(mainActivity, 1);
            snackbar.setAction(actionText, actionClickListener);
            snackbar.setActionTextColor(ContextCompat.getColor(mainActivity, R.color.white));
            snackbar.show();
        }
    }
}
