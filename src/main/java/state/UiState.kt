package state

import result.ViewState

/**
 * The states of the screens, as a ViewState; Empty stands for a screen with nothing to show.
 */
sealed class UiState : ViewState {

    /**
     * A single shared instance representing a screen with nothing to show.
     */
    object Empty : UiState()
}
