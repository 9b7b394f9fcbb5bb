/*
 * Debounces text input: each handleTextChange call cancels the pending job and schedules onResult
 * one second later, and onCleared cancels whatever is still pending.
 */
package com.bratevio.sae.ui.valroMex

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ValroMexViewModel : ViewModel() {
    private var handler = Handler(Looper.getMainLooper())
    private var textChangeJob: Job? = null
    private val debounceMillis = 1000L
    private val searchData by lazy { MutableLiveData<Any>() }
    private val originData = MutableLiveData<Any>()
    private val destinationData = MutableLiveData<Any>()


    // Debounce: only the text still current after debounceMillis is handed to onResult
    fun handleTextChange(text: String, onResult: (String) -> Unit) {
        // Running on Main means textChangeJob is always read and replaced on one thread.
        viewModelScope.launch(Dispatchers.Main) {
            textChangeJob?.cancel()
            // Typing "a", then "ab" 400 ms later, cancels the first job, so onResult receives only
            // "ab", about 1400 ms after the first keystroke.
            textChangeJob = viewModelScope.launch {
                delay(debounceMillis)
                onResult(text)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        textChangeJob?.cancel()

    }
}
