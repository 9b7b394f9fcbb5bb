/*
 * Holds the favorite-stops screen state as LiveData. events and stops are created lazily on first
 * access, and errors exposes errorEvents as read-only, so observers cannot post to it.
 */
package com.bratevio.sae.ui.home.stops_favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.usecase.FavoritesUseCase
import com.bratevio.sae.model.domain.Stop

@HiltViewModel
class FavoriteViewModel @Inject constructor(
    val repository: FavoritesUseCase
) : ViewModel() {
    sealed class ObneNexEvents {
        data object Loading : ObneNexEvents()
        data object Empty : ObneNexEvents()
    }

    sealed class Errors {
        data object LoadError : Errors()
    }

    /**
     * Because creation is lazy, the MutableLiveData exists only once something reads events,
     * whether that is an observer or a writer.
     */
    val events: MutableLiveData<ObneNexEvents> by lazy {
        MutableLiveData<ObneNexEvents>()
    }

    val stops: MutableLiveData<List<Stop>> by lazy {
        MutableLiveData<List<Stop>>()
    }

    /**
     * ObneNexLoader writes errors. Observers get the read-only view below.
     */
    internal val errorEvents = MutableLiveData<Errors>()
    val errors: LiveData<Errors> = errorEvents
}
