/*
 * Handles the stop name dialog: deleting marks this listener's stop as not favourite and removes
 * the selected stop, renaming marks it favourite and saves a renamed copy; each first resets the
 * fragment's state and then runs its routine in the view model's scope.
 */
package timetable

import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.ui.custom_views.EditTextDialog
import com.bratevio.sae.ui.routes.stopDetail.timetable.TimetableFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class StopNameListener(
    val stop: Stop?,
    val fragment: TimetableFragment
) : EditTextDialog.StopSelectionListener {
    /**
     * The stop passed in, not this.stop, is the one deleted, so the two need not be the same
     * object.
     */
    override fun onStopSelected(stop: Stop) {
        // Delete: the stop stops being a favourite.
        this.stop?.isFavorite = false
        fragment.resetState()
        val viewModel = fragment.viewModel
        // The coroutine belongs to viewModelScope, so it is cancelled if the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            DeleteFavoriteStopRoutine(viewModel, stop).run()
        }
    }

    override fun onNameChanged(stopName: String?) {
        stop?.isFavorite = true
        fragment.resetState()
        val viewModel = fragment.viewModel
        // Saved as a favourite stop under the new name
        val favoriteStop = stop?.copy(customizedStopName = stopName.orEmpty(), feedId = fragment.agencyKey)
        viewModel.viewModelScope.launch {
            SaveFavoriteStopRoutine(viewModel, favoriteStop).run()
        }
    }
}
