/*
 * Builds the more screen: onCreateView inflates fragment_more and binds its five required children
 * into a RowBinding. It then hides two of those views, writes fixed version and build text, and
 * attaches click handlers to the languages and web labels. The binding is shared with the
 * lifecycle callbacks, so onCreateView must have run before onResume or onPause touch it. onResume
 * schedules a FocusAccessibilityRunnable for the languages label on the main looper, and onPause
 * clears that label's focus.
 */
package com.bratevio.sae.ui.more

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.bratevio.haro.R
import app.ui.binding.RowBinding
import util.hide
import app.focus.FocusAccessibilityRunnable
import app.ui.handlers.FragmentClickListener
import app.ui.handlers.ViewClickHandler

class MoreFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RowBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_more,
            container,
            false
        )

        // Looks up each required child by ID in turn and stops at the first missing one, throwing
        // a NullPointerException that carries that ID's resource name. For example, a layout
        // lacking app_build_number fails before the other IDs are checked. The root cast to
        // ConstraintLayout throws ClassCastException if the layout root is another type.
        fun bind(view: View): RowBinding {
            val appBuildNumber =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.app_build_number)
            if (appBuildNumber == null) {
                val missingId =
                    view.resources.getResourceName(R.id.app_build_number)
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        missingId
                    )
                )
            }
            val appVersionNumber =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.app_version_number)
            if (appVersionNumber == null) {
                val missingId =
                    view.resources.getResourceName(R.id.app_version_number)
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        missingId
                    )
                )
            }
            val labelLanguages =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.label_languages)
            if (labelLanguages == null) {
                val missingId =
                    view.resources.getResourceName(R.id.label_languages)
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        missingId
                    )
                )
            }
            val labelWeb =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.label_web)
            if (labelWeb == null) {
                val missingId = view.resources.getResourceName(R.id.label_web)
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        missingId
                    )
                )
            }
            val viewOne = ViewBindings.findChildViewById<View>(view, R.id.view_one)
            if (viewOne == null) {
                val missingId = view.resources.getResourceName(R.id.view_one)
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        missingId
                    )
                )
            }
            return RowBinding(
                view as ConstraintLayout, appBuildNumber, appVersionNumber, labelLanguages,
                labelWeb, viewOne
            )
        }

        binding = bind(view)

        // labelWeb is hidden here, yet it still gets a click listener below.
        binding.labelWeb.hide()

        with(binding) {
            viewOne.hide()
            // Literal strings, written again each time the view is created.
            appVersionNumber.text = "1.0.2"
            appBuildNumber.text = "35"

            // Inside with(binding), this refers to the binding, so the fragment is passed as
            // this@MoreFragment.
            labelLanguages.setOnClickListener(ViewClickHandler(5, this@MoreFragment))
            labelWeb.setOnClickListener(FragmentClickListener(this@MoreFragment, 3))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            // postDelayed runs the runnable on the main looper about 100 ms after onResume
            // returns. Any exception from building or posting it is printed and swallowed, so
            // resume still completes.
            Handler(Looper.getMainLooper()).postDelayed(
                FocusAccessibilityRunnable(binding.labelLanguages),
                100L
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.labelLanguages.clearFocus()
    }
}
