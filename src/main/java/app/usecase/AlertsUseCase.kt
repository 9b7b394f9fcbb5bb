package app.usecase

import app.data.repository.AlertsRepository

/**
 * The service warnings, fetched from the transit server.
 */
class AlertsUseCase(private val repository: AlertsRepository) {

    fun getWarnings() = repository.getWarnings()
}
