/*
 * Collects repository warnings into a WarningsCollector bound to this view model.
 */
package com.bratevio.sae.ui

import kotlinx.coroutines.flow.onStart

internal suspend fun MainViewModel.getWarningsCoroutine() {
    repository.getWarnings()
        .onStart { }
        .collect(WarningsCollector(this))
}
