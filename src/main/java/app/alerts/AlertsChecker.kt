package app.alerts

import app.data.repository.AlertsRepository

/**
 * The main screen's handle on the warnings, beside its use case.
 */
class AlertsChecker(val alertsRepository: AlertsRepository)
