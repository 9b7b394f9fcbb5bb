package app.navigation

import app.ui.favorites.StopClickCallback
import com.bratevio.sae.model.domain.Stop
import com.bratevio.sae.ui.custom_views.EditTextDialog
import com.bratevio.sae.ui.favorites.FavoritesFragment

/** Opens the favourite stop's detail. */
class StopClickHandler(fragment: FavoritesFragment) : (Stop) -> Unit by StopClickCallback(fragment)

/**
 * Renames the favourite stop: the name dialog, then the stop saved again under the new name.
 */
class StopEditHandler(private val fragment: FavoritesFragment) : (Stop) -> Unit {
    override fun invoke(stop: Stop) {
        if (EditTextDialog.isShowing) return
        EditTextDialog().apply {
            this.stop = stop
            initialText = stop.customizedStopName.ifEmpty { stop.stopName }
            showDeleteButton = false
            listener = object : EditTextDialog.StopSelectionListener {
                override fun onStopSelected(stop: Stop) {}

                override fun onNameChanged(name: String?) {
                    fragment.viewModel.saveStop(stop.copy(customizedStopName = name.orEmpty()))
                }
            }
        }.show(fragment.parentFragmentManager, "EditTextDialog")
    }
}

/** Removes the stop from the favourites. */
class StopDeleteHandler(private val fragment: FavoritesFragment) : (Stop) -> Unit {
    override fun invoke(stop: Stop) = fragment.viewModel.deleteStop(stop)
}
