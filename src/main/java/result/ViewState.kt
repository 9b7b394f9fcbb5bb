package result

/**
 * What an error carries back to the screens: UiState, HttpErrors, NetworkErrors and ServerErrors.
 */
interface ViewState
