/*
 * Shows the user's favorite stops in a list, or a placeholder view when there are none.
 * onCreateView inflates the layout and keeps the root, placeholder and RecyclerView together in a
 * TripleHolder. onViewCreated subscribes to the view model's LiveData and then asks it to load.
 * Each delivered list goes through obneNexHandle, which builds a new StopListAdapter with click,
 * edit and delete handlers and chooses which of the two views is visible. About 100 ms after that
 * switch, an accessibility focus runnable is posted for whichever view was shown.
 */
package com.bratevio.sae.ui.favorites

import app.ui.favorites.StopListAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.haro.R
import dagger.hilt.android.AndroidEntryPoint
import app.focus.FocusAccessibilityRunnable
import app.ui.handlers.ViewClickHandler
import app.navigation.StopClickHandler
import app.navigation.StopDeleteHandler
import app.navigation.StopEditHandler
import app.ui.binding.TripleHolder

/**
 * Favorite fragment class
 */
@AndroidEntryPoint(Fragment::class)
class FavoritesFragment : Hilt_FavoritesFragment() {

    val viewModel: FavoritesViewModel by viewModels()
    /**
     * first is the root, second the placeholder, third the list. It is assigned in onCreateView
     * and must be set before any handler reads it.
     */
    private lateinit var binding: TripleHolder<ConstraintLayout, LinearLayout, RecyclerView>

    /**
     * Create view for the fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_favorites, container, false)
        //Bind each view to the binding
        val noFavoritesView = root.findViewById<LinearLayout>(R.id.clNoFavs)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.clNoFavs))
        val favsRecycler = root.findViewById<RecyclerView>(R.id.list_sheet_favorites)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.list_sheet_favorites))
        //Create the binding holder
        binding = TripleHolder(root as ConstraintLayout, noFavoritesView, favsRecycler)
        //Return the root of view and return it to fragment management
        return binding.first
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Initialize each fragment's view component related with the data from the viewModel
     * and view model event observers
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // stopsEvents is a Lazy, so .value creates its MutableLiveData on first access. Tying
        // observers to viewLifecycleOwner stops delivery once the view is destroyed, so handlers
        // never touch a stale binding.
        viewModel.stopsEvents.value.observe(viewLifecycleOwner, ::eventsHandle)

        viewModel.errors.observe(viewLifecycleOwner, ::errorHandle)

        // The observer is registered before loading starts so the loaded list is received.
        // LiveData also replays its latest value, so a returning view first gets the previous list
        // and is then refreshed by the new load.
        viewModel.obneNex.value.observe(viewLifecycleOwner, ::obneNexHandle)
        viewModel.loadObneNex()
    }

    private fun eventsHandle(event: FavoritesViewModel.FavoritesStopsEvents) {
        when (event) {
            FavoritesViewModel.FavoritesStopsEvents.Loading -> {
            }
            FavoritesViewModel.FavoritesStopsEvents.Loaded -> {
            }
        }
    }

    private fun errorHandle(error: FavoritesViewModel.Errors) {
        when (error) {
            FavoritesViewModel.Errors.NetworkError -> {
            }
            FavoritesViewModel.Errors.GenericError -> {
            }
        }
    }

    /**
     * A null list and an empty list both take the placeholder branch. For example, [] hides the
     * RecyclerView and shows the placeholder.
     */
    private fun obneNexHandle(stops: List<*>?) {
        //Bind the stops with the adapter in the view list
        if (!stops.isNullOrEmpty()) {
            // A new adapter, with fresh handlers bound to this fragment, is built for every
            // delivered list.
            val adapter = StopListAdapter(
                requireContext(),
                stops,
                StopClickHandler(this),
                StopEditHandler(this),
                StopDeleteHandler(this)
            )
            // The layout manager is replaced on each delivery, together with the adapter.
            binding.third.layoutManager = LinearLayoutManager(context)
            binding.third.adapter = adapter
            binding.third.visibility = View.VISIBLE
            binding.second.visibility = View.GONE
            try {
                // The 100 ms delay lets the visibility change be laid out before focus moves.
                // Exceptions are caught and printed so that a failure here cannot stop the list
                // from showing.
                Handler(Looper.getMainLooper()).postDelayed(FocusAccessibilityRunnable(binding.third), 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.third.visibility = View.GONE
            binding.second.visibility = View.VISIBLE
            // Each time the empty branch runs, this replaces the placeholder's click listener; the
            // handler receives the code 2 and this fragment.
            binding.second.setOnClickListener(ViewClickHandler(2, this))
            try {
                Handler(Looper.getMainLooper()).postDelayed(FocusAccessibilityRunnable(binding.second), 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
