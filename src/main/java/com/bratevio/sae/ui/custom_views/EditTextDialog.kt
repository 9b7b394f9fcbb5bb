/*
 * Dialog for editing a stop name, set up through its public fields before it is shown.
 * onCreateDialog puts initialText in the text field and appends a filter tied to the accept
 * button. It shows the delete button only when asked to, and wires both buttons to handlers that
 * receive the dialog. The shared isShowing flag is raised on creation and cleared on dismiss.
 */
package com.bratevio.sae.ui.custom_views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.bratevio.haro.R
import com.bratevio.haro.databinding.EditTextDialogBinding
import com.bratevio.sae.model.domain.Stop
import app.ui.handlers.SaveButtonInputFilter
import app.ui.handlers.ViewClickHandler
import app.ui.listeners.DialogClickHandler

class EditTextDialog : DialogFragment() {

    @JvmField var stop: Stop? = null
    var initialText: String? = null
    /**
     * Set by the caller. Nothing in this class calls it, so it can only be reached through the
     * dialog that is passed to the click handlers.
     */
    @JvmField var listener: StopSelectionListener? = null
    /**
     * Null counts as false, which hides the delete button and its separator.
     */
    var showDeleteButton: Boolean? = null

    companion object {
        /**
         * The flag lives in the companion, so a single value covers every instance of this dialog.
         */
        @JvmField
        var isShowing = false
    }

    interface StopSelectionListener {
        fun onStopSelected(stop: Stop)
        fun onNameChanged(name: String?)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isShowing = true

        val builder = AlertDialog.Builder(requireActivity())
        val inflater: LayoutInflater = LayoutInflater.from(requireActivity())

        // Inflar el diseño del diálogo
        val view = inflater.inflate(R.layout.edit_text_dialog, null)
        val binding = EditTextDialogBinding.bind(view)

        builder.setView(binding.root)

        binding.stopNameText.setText(initialText)
        val buttonSaveFilter = SaveButtonInputFilter(binding.bAccept)
        // The new filter is added after the field's existing filters rather than replacing them,
        // so filters already set on the field keep applying.
        val currentFilters: Array<InputFilter> = binding.stopNameText.filters
        val newFilters = currentFilters.toMutableList().apply {
            add(buttonSaveFilter)
        }
        binding.stopNameText.filters = newFilters.toTypedArray()

        // Configurar la visibilidad del botón de eliminar basado en la propiedad
        if (showDeleteButton == true) {
            binding.bDelete.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE
        } else {
            binding.bDelete.visibility = View.GONE
            binding.separator.visibility = View.GONE
        }

        // Establecer el listener de clic en el botón de aceptar
        binding.bAccept.setOnClickListener(DialogClickHandler(1, binding, this))
        binding.bDelete.setOnClickListener(ViewClickHandler(0, this))

        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

}
