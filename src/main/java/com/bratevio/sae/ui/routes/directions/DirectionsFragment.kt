/*
 * Shows the directions of one transit route received through navigation arguments and lets the
 * user pick one to open its trajectory. onCreateView inflates the binding, starts the view model's
 * load for the route id and fills the route header with its color, id and name. onViewCreated then
 * observes three view model streams. Load state toggles the spinner, and a Finished navigation
 * event shows an error dialog. The directions list shows a dialog when empty, navigates straight
 * on with one entry, or is split into one-way, return and circular sections whose taps go through
 * navigateToDirection.
 */
package com.bratevio.sae.ui.routes.directions

import app.ui.directions.DirectionsAdapter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.DirectionDomain
import com.bratevio.sae.ui.custom_views.GenericDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.DirectionsBinding
import app.focus.FocusAccessibilityRunnable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.directions.args.ActionDirectionsToTrajectory
import app.directions.args.ActionOneDirectionToTrajectory
import app.directions.args.DirectionsFragmentArgs
import app.data.repository.WarningPreferences

@AndroidEntryPoint(Fragment::class)
class DirectionsFragment : Hilt_DirectionsFragment() {

    /**
     * Read lazily from the arguments bundle; route supplies routeId, routeColor and routeLongName
     * for the header, the load and both navigation actions.
     */
    private val args: DirectionsFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so the same view model and its stream values outlive a recreation
     * of the view.
     */
    private val viewModel: DirectionsViewModel by viewModels()

    /**
     * Assigned in onCreateView; onPause, onResume and every observer read it, so none of them may
     * run before the view is created.
     */
    private lateinit var binding: DirectionsBinding

    /**
     * Backs the one-way section (directionId 0); its items are replaced on each list event with
     * more than one direction.
     */
    @Inject
    lateinit var directionsOneWayAdapter: DirectionsAdapter

    /**
     * Backs the return section (directionId 1), filled the same way as the one-way adapter.
     */
    @Inject
    lateinit var directionsReturnAdapter: DirectionsAdapter

    /**
     * Backs the circular section (directionId 2), filled the same way as the one-way adapter.
     */
    @Inject
    lateinit var directionsCircularAdapter: DirectionsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DirectionsBinding.inflate(inflater, container, false)

        // The runnable runs on the main thread about 100 ms later, after this method has returned
        // the view; onResume posts a second one for the header layout.
        try {
            Handler(Looper.getMainLooper()).postDelayed(
                FocusAccessibilityRunnable(binding.oneWayDirectionsListView), 100
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fragmentManager = parentFragmentManager
        val sharedPref = WarningPreferences.getInstance()
        val currentAlert = ArrayList<Any>()

        // Launched in the view model's scope, so the load continues past view destruction; because
        // it starts from onCreateView, each recreation of the view starts another load.
        viewModel.viewModelScope.launch {
            viewModel.getDirections(args.route.routeId)
        }

        // For example, routeColor " 1A2B3C " becomes "#1A2B3C"; parseColor throws
        // IllegalArgumentException for a string it cannot parse, and nothing here catches it.
        val colorRouteBinding = args.route.routeColor.trim()
        val colorString = "#$colorRouteBinding"
        val colorRoute = Color.parseColor(colorString)
        binding.lineColorView.setBackgroundColor(colorRoute)
        binding.routeIdLabel.text = args.route.routeId
        binding.nameRouteLineLabel.text = args.route.routeLongName
        // A11y
        binding.routeIdLabel.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.nameRouteLineLabel.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // The header is read as one item: both labels are hidden from accessibility and their text
        // goes into the layout's description, e.g. route "12" named "Centro" gives
        // "<selected_line_description> 12, Centro".
        val contentDescLine =
            getString(R.string.selected_line_description) + " " + binding.routeIdLabel.text +
                    ", " + binding.nameRouteLineLabel.text
        binding.lineLayout.contentDescription = contentDescLine


        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, which posts the focus runnable for this same layout again when the
        // fragment comes back.
        binding.lineLayout.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        val textLayout = binding.lineLayout
        try {
            Handler(Looper.getMainLooper()).postDelayed(
                FocusAccessibilityRunnable(textLayout), 100
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so they
        // never touch a binding from an earlier view.
        viewModel.stateSource.value.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DirectionsViewModel.DirectionsState.LoadedState -> {
                    binding.routesLoading.visibility = View.GONE
                }

                is DirectionsViewModel.DirectionsState.LoadingState -> {
                    binding.routesLoading.visibility = View.VISIBLE
                }
            }
        }

        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            when (event) {
                is DirectionsViewModel.NavigationEvent.Finished -> {
                    val fm = requireActivity().supportFragmentManager
                    val message = getString(R.string.error_directions)
                    // The static isShowing check keeps a repeated event from stacking a second
                    // dialog; the dialog has no listener, cannot be dismissed by back or an
                    // outside touch, and gets its message under "DIALOG_MSG_KEY".
                    if (!GenericDialog.isShowing) {
                        val dialog = GenericDialog()
                        dialog.listener = null
                        dialog.isCancelable = false
                        val bundle = Bundle()
                        bundle.putString("DIALOG_MSG_KEY", message)
                        dialog.arguments = bundle
                        dialog.show(fm, "GenericMessageDialog")
                    }
                }
            }
        }

        viewModel.uiEventSource.observe(viewLifecycleOwner) { event ->
            when (event) {
                is DirectionsViewModel.UiEvent.ShowDirectionsList -> {
                    // Three cases by size: 0 shows a dialog, 1 navigates directly, anything else
                    // fills the sections. A null list matches neither comparison and falls into
                    // the last case, where orEmpty leaves all three sections hidden.
                    if (event.directions?.size == 0) {
                        val fm = requireActivity().supportFragmentManager
                        val message = getString(R.string.no_directions)
                        if (!GenericDialog.isShowing) {
                            val dialog = GenericDialog()
                            dialog.listener = null
                            dialog.isCancelable = false
                            val bundle = Bundle()
                            bundle.putString("DIALOG_MSG_KEY", message)
                            dialog.arguments = bundle
                            dialog.show(fm, "GenericMessageDialog")
                        }
                    } else if (event.directions?.size == 1) {
                        // With a single direction the chooser is skipped: its container is hidden
                        // and that entry's directionId and routeLongName go to the trajectory
                        // action along with the route.
                        binding.clDirections.visibility = View.GONE
                        findNavController().navigate(
                            ActionOneDirectionToTrajectory(
                                args.route, event.directions.first().directionId, event.directions.first().routeLongName
                            )
                        )

                    } else {
                        // Adapter, tap listener and a new LinearLayoutManager are set again on
                        // every event; the listener captures this fragment for
                        // navigateToDirection.
                        binding.oneWayDirectionsListView.adapter = directionsOneWayAdapter
                        directionsOneWayAdapter.listener = { direction -> navigateToDirection(this, direction) }
                        binding.oneWayDirectionsListView.layoutManager = LinearLayoutManager(context)

                        // directionId is split by value: 0 one-way, 1 return, 2 circular. Any
                        // other id appears in no section. The names are reversed on copies, so a
                        // redelivered event shows them the same way.
                        val oneWayList = event.directions.orEmpty().filter { it.directionId.toInt() == 0 }.map { it.copy() }
                        // Example: ids [0, 1, 1] give one one-way row and two return rows and hide
                        // the circular title and list. Items are cleared before adding, so a
                        // repeated event replaces the rows instead of duplicating them.
                        if (oneWayList.isNotEmpty()) {
                            binding.titleOneWay.visibility = View.VISIBLE
                            binding.oneWayDirectionsListView.visibility = View.VISIBLE
                            oneWayList.map { it.reverseName() }
                            val oneWayItems = directionsOneWayAdapter.items
                            oneWayItems.clear()
                            oneWayItems.addAll(oneWayList)
                            directionsOneWayAdapter.notifyDataSetChanged()
                        } else {
                            binding.titleOneWay.visibility = View.GONE
                            binding.oneWayDirectionsListView.visibility = View.GONE
                        }

                        // Same steps as the one-way section, keeping only directionId 1.
                        binding.returnDirectionsListView.adapter = directionsReturnAdapter
                        directionsReturnAdapter.listener = { direction -> navigateToDirection(this, direction) }
                        binding.returnDirectionsListView.layoutManager = LinearLayoutManager(context)

                        val returnList = event.directions.orEmpty().filter { it.directionId.toInt() == 1 }.map { it.copy() }
                        if (returnList.isNotEmpty()) {
                            binding.titleReturn.visibility = View.VISIBLE
                            binding.returnDirectionsListView.visibility = View.VISIBLE
                            returnList.map { it.reverseName() }
                            val returnItems = directionsReturnAdapter.items
                            returnItems.clear()
                            returnItems.addAll(returnList)
                            directionsReturnAdapter.notifyDataSetChanged()
                        } else {
                            binding.titleReturn.visibility = View.GONE
                            binding.returnDirectionsListView.visibility = View.GONE
                        }

                        // Same steps again, keeping only directionId 2.
                        binding.circularDirectionsListView.adapter = directionsCircularAdapter
                        directionsCircularAdapter.listener = { direction -> navigateToDirection(this, direction) }
                        binding.circularDirectionsListView.layoutManager = LinearLayoutManager(context)

                        val circularList = event.directions.orEmpty().filter { it.directionId.toInt() == 2 }.map { it.copy() }
                        if (circularList.isNotEmpty()) {
                            binding.titleCircular.visibility = View.VISIBLE
                            binding.circularDirectionsListView.visibility = View.VISIBLE
                            circularList.map { it.reverseName() }
                            val circularItems = directionsCircularAdapter.items
                            circularItems.clear()
                            circularItems.addAll(circularList)
                            directionsCircularAdapter.notifyDataSetChanged()
                        } else {
                            binding.titleCircular.visibility = View.GONE
                            binding.circularDirectionsListView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Declared in the companion, it takes the fragment explicitly and can still read its
         * private args; it sends the original route plus the tapped direction's directionId and
         * routeLongName to the trajectory action.
         */
        fun navigateToDirection(directionsFragment: DirectionsFragment, direction: DirectionDomain) {
            directionsFragment.findNavController().navigate(
                ActionDirectionsToTrajectory(
                    directionsFragment.args.route,
                    direction.directionId,
                    direction.routeLongName,
                )
            )
        }

        const val DEFAULT_INDEX = 0
    }

}
