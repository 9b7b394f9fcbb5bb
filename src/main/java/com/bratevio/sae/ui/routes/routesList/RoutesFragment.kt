/*
 * Shows the list of routes: onCreateView binds fragment_routes and starts a route fetch on the
 * RoutesViewModel, and onViewCreated observes the view model's request state, error events and
 * route-list state. Loading toggles the progress bar. An error or an empty list opens a
 * non-cancelable GenericDialog unless one is already showing, and a route list fills the injected
 * RoutesAdapter and attaches a search watcher built from that list. The search field gets a
 * delayed FocusAccessibilityRunnable after view creation and on each resume.
 */
package com.bratevio.sae.ui.routes.routesList

import app.ui.routes.RoutesAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bratevio.haro.R
import com.bratevio.sae.ui.custom_views.GenericDialog
import dagger.hilt.android.AndroidEntryPoint
import app.focus.FocusAccessibilityRunnable
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.RouteClickListener
import viewbinding.FragmentRoutesBinding

/**
 * Fragment to show a list of routes and find them.
 *
 *
 */
@AndroidEntryPoint(Fragment::class)
class RoutesFragment : Hilt_RoutesFragment() {

    /**
     * Scoped to this fragment by viewModels and created on first use, so it outlives a recreated
     * view of the same fragment.
     */
    private val viewModelDelegate by viewModels<RoutesViewModel>()
    lateinit var binding: FragmentRoutesBinding

    @Inject
    lateinit var routesAdapter: RoutesAdapter

    /** The search field's watcher, replaced by each list shown. */
    private var searchTextWatcher: SearchTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_routes,
            container,
            false
        )

        // Throws a NullPointerException naming the first missing child ID, and the root must be a
        // NestedScrollView. The search_text view is held locally as busDestination and exposed on
        // the binding as searchText.
        fun bind(view: View): FragmentRoutesBinding {
            val linesListView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.linesListView)
            if (linesListView == null) {
                val missingId = view.resources.getResourceName(R.id.linesListView)
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        missingId
                    )
                )
            }
            val linesLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.linesLoading)
            if (linesLoading == null) {
                val missingId = view.resources.getResourceName(R.id.linesLoading)
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        missingId
                    )
                )
            }
            val busDestination = ViewBindings.findChildViewById<EditText>(view, R.id.search_text)
            if (busDestination == null) {
                val missingId = view.resources.getResourceName(R.id.search_text)
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        missingId
                    )
                )
            }
            return FragmentRoutesBinding(
                view as NestedScrollView, linesListView, linesLoading,
                busDestination
            )
        }

        binding = bind(view)

        // Runs on each onCreateView, so a recreated view triggers another fetch; results reach the
        // observers that onViewCreated registers after this method returns.
        viewModelDelegate.viewModelScope.launch {
            viewModelDelegate.getRoutes()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            Handler(Looper.getMainLooper()).postDelayed(
                FocusAccessibilityRunnable(binding.searchText),
                100L
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.searchText.clearFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Posted here as well as in onResume, so on first display the runnable is queued twice,
        // about 100 ms after each call.
        try {
            Handler(Looper.getMainLooper()).postDelayed(
                FocusAccessibilityRunnable(binding.searchText),
                100L
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // ViewModel's state observer
        viewModelDelegate.stateLazy.value.observe(viewLifecycleOwner) {
            // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
            // registered again for a new view.
            when (it) {
                is RoutesViewModel.RequestState.Completed -> {
                    binding.linesLoading.visibility = View.GONE
                }

                is RoutesViewModel.RequestState.Loading -> {
                    binding.linesLoading.visibility = View.VISIBLE
                }
            }
        }

        // ViewModel's event observer
        viewModelDelegate.publicEvents.observe(viewLifecycleOwner) {
            when (it) {
                // WHEN an error event occurs
                is RoutesViewModel.RoutesEvent.ErrorEvent -> {
                    val fragmentManager = requireActivity().supportFragmentManager
                    val message = getString(R.string.error_lines)
                    // A dialog is only created and shown while GenericDialog.isShowing is false;
                    // otherwise this error event shows nothing.
                    if (!GenericDialog.isShowing) {
                        val dialog = GenericDialog()
                        dialog.listener = null
                        dialog.isCancelable = false
                        val bundle = Bundle()
                        bundle.putString("DIALOG_MSG_KEY", message)
                        dialog.arguments = bundle
                        dialog.show(fragmentManager, "GenericMessageDialog")
                    }

                }
            }
        }

        // ViewModel's UiState observer
        viewModelDelegate.publicRoutesState.observe(viewLifecycleOwner) {
            when (it) {
                is RoutesViewModel.RoutesListState.ShowRoutesList -> {
                    // A null routes list does not count as empty. null?.isEmpty() gives null and
                    // the elvis turns it into false, so null takes the else branch and leaves the
                    // adapter with no items. Only a non-null empty list opens the not_lines
                    // dialog.
                    if (it.routes?.isEmpty() ?: false) {
                        // Handle no bus case
                        val fragmentManager = requireActivity().supportFragmentManager
                        val message = getString(R.string.not_lines)
                        if (!GenericDialog.isShowing) {
                            val dialog = GenericDialog()
                            dialog.listener = null
                            dialog.isCancelable = false
                            val bundle = Bundle()
                            bundle.putString("DIALOG_MSG_KEY", message)
                            dialog.arguments = bundle
                            dialog.show(fragmentManager, "GenericMessageDialog")
                        }

                    } else {

                        with(binding) {

                            // The adapter, click listener and layout manager are assigned again on
                            // each non-empty emission.
                            linesListView.apply {
                                adapter = routesAdapter
                                routesAdapter.clickListener = RouteClickListener(this@RoutesFragment)
                                layoutManager = LinearLayoutManager(this@RoutesFragment.context)
                            }

                            // Allow search bus with a string

                            with(searchText) {

                                // addTextChangedListener keeps every watcher added, so the
                                // previous one is removed first. Otherwise each emission would
                                // stack another watcher holding an older route list.
                                searchTextWatcher?.let { old -> removeTextChangedListener(old) }
                                searchTextWatcher = SearchTextWatcher(this@RoutesFragment, it)
                                addTextChangedListener(searchTextWatcher)

                            }
                        }
                    }

                    // Send data to the bus adapter
                    with(routesAdapter) {
                        // Runs for every ShowRoutesList, including the empty and null cases, so
                        // those also empty the visible list. notifyDataSetChanged redraws all rows
                        // because no per-item change is computed.
                        items.clear()
                        items.addAll(it.routes ?: listOf())
                        notifyDataSetChanged()
                    }
                    return@observe
                }
            }
        }
        
    }
}
