package com.bratevio.sae.ui.custom_views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.bratevio.haro.R
import com.bratevio.haro.databinding.GenericDialogBinding
import app.ui.handlers.ButtonClickHandler

/**
 * One-button message dialog. Its text comes from the DIALOG_MSG_KEY argument, and without
 * arguments the message shows empty.
 */
class GenericDialog : DialogFragment() {

    @JvmField var listener: GenericDialogListener? = null

    companion object {
        /**
         * Shared by every instance. It reads true from onCreateDialog until onDismiss.
         */
        @JvmField
        var isShowing = false
    }

    interface GenericDialogListener {
        fun onAccept()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isShowing = true

        // Crear el diálogo usando AlertDialog.Builder
        val builder = AlertDialog.Builder(activity)
        // Inflar el diseño y enlazar sus vistas
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.generic_dialog, null)
        val binding = GenericDialogBinding.bind(view)

        binding.bAccept.setOnClickListener(ButtonClickHandler(0, this))

        // Aplicar el diseño del generic_dialog.xml
        builder.setView(binding.root)

        // Mostrar el mensaje recibido en los argumentos
        binding.tvMsg.text = arguments?.getString("DIALOG_MSG_KEY")

        // Construir el diálogo
        val dialog = builder.create()

        // Set on the decor view so the rounded drawable takes the window's background.
        dialog.window?.decorView?.setBackgroundResource(R.drawable.rounded_gray_background)

        // Ajustar el tamaño del diálogo al 80% de la pantalla
        dialog.window?.attributes?.let { layoutParams ->
            val displayRectangle = Rect()
            dialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
            // Truncated to whole pixels: a 1080-px visible frame gives 864 px. The height keeps
            // the window's existing layout value.
            val width = (displayRectangle.width() * 0.8f).toInt() // Ajustar al 80% del ancho
            dialog.window?.setLayout(width, layoutParams.height) // Mantener la altura igual
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

}
