/*
 * Screen with origin and destination address fields that offer autocomplete, a plan-trip button,
 * two locate buttons and two error texts. onCreateView must run first: it binds the views into
 * binding by hand and fetches the LocationManager that requestLocation later uses. onViewCreated
 * then attaches one shared suggestion adapter, the text watchers and the click handlers, each of
 * which is given this fragment. The plan button stays disabled until updateButtonState sees both
 * fields filled, and clearInputs returns the screen to that empty, disabled state.
 */
package com.bratevio.sae.ui.valroMex

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.bratevio.haro.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ValroMexBinding
import util.hide
import valromex.CurrentLocationListener
import app.valromex.text.DestinationTextWatcher
import app.valromex.text.OriginTextWatcher
import app.ui.handlers.ButtonClickHandler
import app.ui.handlers.FragmentClickListener
import app.ui.handlers.ViewClickHandler

@AndroidEntryPoint
class ValroMexFragment : Hilt_ValroMexFragment() {

    /**
     * Created lazily on first access and kept in this fragment's ViewModelStore, so it outlives
     * view recreation.
     */
    val viewModel: ValroMexViewModel by viewModels()
    /**
     * These two strings and isOriginSearch are public and mutable; clearInputs resets the two
     * strings to empty.
     */
    var originText: String = ""
    var destinationText: String = ""
    /**
     * Starts true, and nothing in this class changes it.
     */
    var isOriginSearch = true
    private lateinit var suggestions: Array<String>
    /**
     * Assigned only at the end of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ValroMexBinding
    /**
     * Replaced with a new listener on every requestLocation call that finds the permission
     * granted.
     */
    private lateinit var locationListener: CurrentLocationListener
    private lateinit var locationManager: LocationManager


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_how_to_get_there, container, false)
        // Look up every view of the layout; the id of the first missing one is reported
        var missingId = R.id.addressDestinationEditText
        val addressDestinationEditText =
            ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.addressDestinationEditText)
        // Before each lookup missingId is moved to the id being searched, so a failed lookup
        // leaves it holding exactly that id, e.g. a missing btn_plan_trip reports btn_plan_trip.
        if (addressDestinationEditText != null) {
            missingId = R.id.addressOriginEditText
            val addressOriginEditText = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.addressOriginEditText)
            if (addressOriginEditText != null) {
                missingId = R.id.btn_plan_trip
                val btnPlanTrip = ViewBindings.findChildViewById<Button>(view, R.id.btn_plan_trip)
                if (btnPlanTrip != null) {
                    missingId = R.id.button_localize_destination
                    val buttonLocalizeDestination =
                        ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.button_localize_destination)
                    if (buttonLocalizeDestination != null) {
                        missingId = R.id.button_localize_origin
                        val buttonLocalizeOrigin =
                            ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.button_localize_origin)
                        if (buttonLocalizeOrigin != null) {
                            missingId = R.id.incorrect_destination_direction
                            val incorrectDestinationDirection =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.incorrect_destination_direction)
                            if (incorrectDestinationDirection != null) {
                                missingId = R.id.incorrect_origin_direction
                                val incorrectOriginDirection =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.incorrect_origin_direction)
                                if (incorrectOriginDirection != null) {
                                    missingId = R.id.title_sheet_destination
                                    // The three title views are only checked for presence; none of
                                    // them is passed to the binding.
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title_sheet_destination) != null) {
                                        missingId = R.id.title_sheet_how_to_get_there
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title_sheet_how_to_get_there) != null) {
                                            missingId = R.id.title_sheet_origin
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.title_sheet_origin) != null) {
                                                // The cast throws ClassCastException if the layout's
                                                // root is not a ConstraintLayout.
                                                binding = ValroMexBinding(
                                                    view as ConstraintLayout,
                                                    addressDestinationEditText,
                                                    addressOriginEditText,
                                                    btnPlanTrip,
                                                    buttonLocalizeDestination,
                                                    buttonLocalizeOrigin,
                                                    incorrectDestinationDirection,
                                                    incorrectOriginDirection
                                                )
                                                // Fetched here so that requestLocation, which runs
                                                // only after the view exists, can use it without
                                                // checking.
                                                locationManager =
                                                    requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                                return binding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the numeric id
        // into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding still points at the old views, so their text, their focus, the stored
        // strings and the button are reset before the views are dropped.
        clearInputs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built from this empty array, so both dropdowns have no suggestions unless
        // the adapter is given data later.
        suggestions = arrayOf()
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            suggestions
        )
        binding.addressOriginEditText.setAdapter(adapter)
        binding.addressDestinationEditText.setAdapter(adapter)

        // With a threshold of 1, filtering and the dropdown start after a single typed character.
        binding.addressOriginEditText.threshold = 1
        binding.addressDestinationEditText.threshold = 1

        // Disabled from the start; only updateButtonState or clearInputs change it afterwards.
        binding.btnPlanTrip.isEnabled = false

        binding.buttonLocalizeOrigin.setOnClickListener(ViewClickHandler(4, this))
        binding.buttonLocalizeDestination.setOnClickListener(ButtonClickHandler(1, this))
        binding.addressOriginEditText.addTextChangedListener(OriginTextWatcher(this))
        binding.addressDestinationEditText.addTextChangedListener(DestinationTextWatcher(this))
        binding.btnPlanTrip.setOnClickListener(FragmentClickListener(this, 2))
    }

    fun updateButtonState(originInput: AutoCompleteTextView, destinationInput: AutoCompleteTextView) {
        // The check is on length alone, so a field holding only a space still counts as filled.
        val isEnabled = originInput.text.isNotEmpty() && destinationInput.text.isNotEmpty()
        binding.btnPlanTrip.isEnabled = isEnabled
    }

    fun clearInputs() {
        // Clearing the Editable is a text change, so the watchers added in onViewCreated are
        // notified with empty text.
        binding.addressOriginEditText.text.clear()
        binding.addressOriginEditText.clearFocus()
        binding.addressDestinationEditText.text.clear()
        binding.addressDestinationEditText.clearFocus()
        destinationText = ""
        originText = ""
        // Set directly rather than through updateButtonState, since both fields are now known to
        // be empty.
        binding.btnPlanTrip.isEnabled = false
    }

    fun requestLocation(isOrigin: Boolean) {
        // The permission is checked on every call, because the user can revoke it at any time.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The listener receives this fragment and the isOrigin flag given to this call.
            locationListener = CurrentLocationListener(this, isOrigin)
            // With 0 ms and 0 m, the GPS provider sends updates as often as it produces them, with
            // no time or distance filtering.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0, // Minimum time interval
                0f, // Minimum distance
                locationListener
            )
        } else {
            // This branch only shows the permission request with code 100; no updates start in
            // this call, and this class does not override the result callback.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                100
            )
        }
    }

    companion object {
        private const val NONE = 0
    }

    fun hideDestinationError() {
            // Puts the field back on the normal search background as well as hiding the message.
            binding.incorrectDestinationDirection.hide()
            binding.addressDestinationEditText.setBackgroundResource(R.drawable.search_location_background)
    }

    fun hideOriginError() {

            // Same reset as hideDestinationError, applied to the origin text and field.
            binding.incorrectOriginDirection.hide()
            binding.addressOriginEditText.setBackgroundResource(R.drawable.search_location_background)
    }
}
