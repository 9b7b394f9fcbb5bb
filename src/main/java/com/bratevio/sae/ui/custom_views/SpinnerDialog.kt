/*
 * Builds a dialog holding a spinner filled from a string-array resource, plus an accept button,
 * and records in a class-wide flag whether such a dialog is up. onCreateDialog inflates the
 * layout, stops with an exception if any required view is absent, fills the spinner, and passes
 * the accept click to a DialogClickHandler along with the spinner and this fragment. onDismiss
 * clears the flag again.
 */
package com.bratevio.sae.ui.custom_views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.bratevio.haro.R
import app.ui.listeners.DialogClickHandler

class SpinnerDialog: DialogFragment() {

    companion object{
        /**
         * Lives in the companion, so it is shared by every SpinnerDialog instance and can be read
         * without holding one.
         */
        @JvmField
        var isShowing = false
    }

    @JvmField var listener: OnLanguageSelectedListener? = null

    /**
     * A null parent is passed to inflate because the AlertDialog hosts the view; the annotation
     * silences the lint warning about that.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set when the dialog is built and reset only in onDismiss.
        isShowing = true
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = LayoutInflater.from(requireActivity())
        val contents = inflater.inflate(R.layout.spinner_dialog, null)

        // Every view of the layout is required
        val bAccept: Button = contents.findViewById<Button>(R.id.bAccept)
            ?: throw NullPointerException("Missing required view with ID: " + contents.resources.getResourceName(R.id.bAccept))
        val box_spinner: ConstraintLayout = contents.findViewById<ConstraintLayout>(R.id.box_spinner)
            ?: throw NullPointerException("Missing required view with ID: " + contents.resources.getResourceName(R.id.box_spinner))
        val spinner: AppCompatSpinner = contents.findViewById<AppCompatSpinner>(R.id.spinner_language)
            ?: throw NullPointerException("Missing required view with ID: " + contents.resources.getResourceName(R.id.spinner_language))
        val title_spinner_dialog: TextView = contents.findViewById<TextView>(R.id.title_spinner_dialog)
            ?: throw NullPointerException("Missing required view with ID: " + contents.resources.getResourceName(R.id.title_spinner_dialog))

        builder.setView(contents)

        // Each entry of the string array becomes one spinner row, drawn with the platform's simple
        // item layout.
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.spinner_options_no_cat,
            android.R.layout.simple_spinner_item
        )
        // Sets the row layout used while the spinner's list is open, separate from the
        // closed-state layout above.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter


        // The handler receives the code 2, the spinner and this fragment.
        bAccept.setOnClickListener(DialogClickHandler(2, spinner, this))

        return builder.create()
    }

    /**
     * Clears the flag before delegating, so the flag is back to false whatever the superclass does
     * next.
     */
    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }


    /**
     * Callback that receives the chosen language as a String.
     */
    interface OnLanguageSelectedListener {
        fun onLanguageSelected(language: String)
    }

}
