/*
 * Shows the favorite stops sheet. The binding is inflated in onCreateView, and onViewCreated
 * attaches observers to FavoriteViewModel and then starts ObneNexLoader in the ViewModel's scope.
 * Only the stops observer changes what the user sees: it builds a FavoriteStopAdapter from each
 * non-null list.
 */
package com.bratevio.sae.ui.home.stops_favorites

import app.obnenex.ui.FavoriteStopAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.favorites.StopClickCallback
import dagger.hilt.android.AndroidEntryPoint
import databinding.SheetFragmentFavoriteStopsBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoriteFragment : Hilt_FavoriteFragment() {

    private val viewModel by viewModels<FavoriteViewModel>()
    lateinit var binding: SheetFragmentFavoriteStopsBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SheetFragmentFavoriteStopsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // rather than when the fragment is.
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                FavoriteViewModel.ObneNexEvents.Loading -> {}
                FavoriteViewModel.ObneNexEvents.Empty -> {}
            }
        }
        viewModel.errors.observe(viewLifecycleOwner) {
            when (it) {
                FavoriteViewModel.Errors.LoadError -> {}
            }
        }

        viewModel.stops.observe(viewLifecycleOwner) {
            // A null list is skipped. Each non-null list replaces both the layout manager and the
            // adapter.
            it?.let {
                val adapter = FavoriteStopAdapter(
                    requireContext(),
                    it,
                    StopClickCallback(this)
                )
                binding.listSheetFavorites.layoutManager = LinearLayoutManager(context)
                binding.listSheetFavorites.adapter = adapter
            }
        }

        // The coroutine belongs to the ViewModel's scope, so it keeps running if the view is
        // destroyed and ends only when the ViewModel is cleared.
        viewModel.viewModelScope.launch {
            ObneNexLoader(viewModel).load()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
