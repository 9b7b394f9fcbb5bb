/*
 * Steps a MultipleWarningDialog back by one warning when its previous button is clicked. The list
 * position, the dot indicator and the warning's stored shown time all move together. The dialog's
 * currentIndex is state that this listener both reads and writes, and the arrow buttons are
 * refreshed from it on every click.
 */
package app.ui.handlers;

import app.data.repository.WarningPreferences;
import com.bratevio.haro.databinding.MultipleWarningDialogBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.sae.ui.custom_views.MultipleWarningDialog;

public final class PreviousWarningClickListener implements View.OnClickListener {
    public final MultipleWarningDialogBinding binding;
    public final MultipleWarningDialog dialog;
    public final RecyclerView recyclerView;

    @Override
    public final void onClick(View v) {
        MultipleWarningDialog dialog = this.dialog;
        RecyclerView recyclerViewWarnings = this.recyclerView;
        MultipleWarningDialogBinding binding = this.binding;
        int i = dialog.currentIndex;
        // At index 0 nothing moves. For example, index 2 becomes 1, the list scrolls to 1, dot 1
        // turns active, and warning 1 is stamped.
        if (i > 0) {
            int currentIndex = i - 1;
            dialog.currentIndex = currentIndex;
            recyclerViewWarnings.scrollToPosition(currentIndex);
            binding.customDotsIndicator.setActiveDot(dialog.currentIndex);
            String warningId = dialog.warnings.get(dialog.currentIndex).getId();
            WarningPreferences warningPreferences = WarningPreferences.Companion.getInstance();
            long currentTimestamp = System.currentTimeMillis();
            // The warning that has just come into view gets the current time in milliseconds as
            // its last-shown time, keyed by its id.
            warningPreferences.setLastShownTime(warningId, currentTimestamp);
        }
        // This runs even when the index could not move, so the arrows are always reconciled with
        // the index and the adapter's item count.
        dialog.updateArrowVisibility(dialog.currentIndex, dialog.warningsAlertAdapter.getItemCount(), binding.buttonPrevious, binding.buttonNext);
    }

    public PreviousWarningClickListener(MultipleWarningDialog dialog, RecyclerView recyclerView, MultipleWarningDialogBinding binding) {
        this.dialog = dialog;
        this.recyclerView = recyclerView;
        this.binding = binding;
    }
}
