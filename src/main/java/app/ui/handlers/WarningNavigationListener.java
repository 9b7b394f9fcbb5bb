/*
 * Handles the next button of a MultipleWarningDialog. It moves the dialog's shared currentIndex
 * forward by one, scrolls the recycler and the dot indicator to that position and stores the
 * current time for that warning in WarningPreferences. Arrow visibility is refreshed on each
 * click.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.repository.WarningPreferences;

import com.bratevio.haro.databinding.MultipleWarningDialogBinding;

import com.bratevio.sae.ui.custom_views.MultipleWarningDialog;

public final class WarningNavigationListener implements View.OnClickListener {
    public final MultipleWarningDialog dialog;
    public final RecyclerView recycler;
    public final MultipleWarningDialogBinding binding;

    public WarningNavigationListener(MultipleWarningDialog dialog,
                               RecyclerView recycler,
                               MultipleWarningDialogBinding binding) {
        this.dialog = dialog;
        this.recycler = recycler;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        // Stops at the last item: with 3 items, index 2 is not advanced, and only the arrow
        // refresh runs; warnings is indexed by the same position as the adapter.
        if (dialog.currentIndex < dialog.warningsAlertAdapter.getItemCount() - 1) {
            dialog.currentIndex++;
            recycler.scrollToPosition(dialog.currentIndex);
            binding.customDotsIndicator.setActiveDot(dialog.currentIndex);
            String id = dialog.warnings.get(dialog.currentIndex).getId();
            // remember when this warning was shown
            WarningPreferences.Companion.getInstance().setLastShownTime(id, System.currentTimeMillis());
        }
        dialog.updateArrowVisibility(dialog.currentIndex, dialog.warningsAlertAdapter.getItemCount(),
                binding.buttonPrevious, binding.buttonNext);
    }
}
