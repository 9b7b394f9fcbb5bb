/*
 * Shows one warning as a dialog built from its public fields. These cover the title, the message,
 * an optional line badge coloured from lineColor, an optional stop image, and a more-info link
 * shown only when moreInfoUrl is not empty. The accept button and the link hand the dialog to
 * click handlers, and isShowing tracks whether an instance is open. The dialog is sized to 80% of
 * the visible display width.
 */
package com.bratevio.sae.ui.custom_views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.bratevio.haro.R
import com.bratevio.haro.databinding.SingleWarningDialogBinding
import app.ui.handlers.FragmentClickListener
import app.ui.handlers.ViewClickHandler
import util.strikeThrough

class SingleWarningDialog : DialogFragment() {

    interface SingleWarningDialogListener {
        fun onMoreInfo()
    }

    // Variables configurables
    var title: String? = null
    var message: String? = null
    /**
     * Null or empty hides the more-info text and leaves it without a click handler.
     */
    @JvmField var moreInfoUrl: String? = null
    var lineText: String? = null
    /**
     * Null counts as false for both image flags, since each is compared with true.
     */
    var showWarningImage: Boolean? = false
    var showLineImage: Boolean? = false
    var lineColor: String? = null

    /**
     * Assigned by the caller. Nothing in this class calls onMoreInfo, so any call comes through
     * the handlers that receive the dialog.
     */
    @JvmField var listener: SingleWarningDialogListener? = null

    companion object {
        @JvmField
        var isShowing = false
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isShowing = true

        val view = LayoutInflater.from(context).inflate(R.layout.single_warning_dialog, null)
        val binding = SingleWarningDialogBinding.bind(view)

        // Configurar las vistas del aviso
        binding.apply {
            tvMoreInfo.visibility = if (moreInfoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            stopImage.visibility = if (showWarningImage == true) View.VISIBLE else View.GONE
            lineImage.apply {
                if(showLineImage == true){
                    visibility = View.VISIBLE
                    this.text = lineText
                    // lineColor must be hex digits without the leading hash, so "FF5722" becomes
                    // "#FF5722". A null or malformed value makes Color.parseColor throw
                    // IllegalArgumentException.
                    this.setBackgroundColor(Color.parseColor("#$lineColor"))
                } else {
                    visibility = View.GONE
                }
            }
            tvMsg.text = message
            tvTitle.text = title
            tvMoreInfo.text = getString(R.string.more_info)

            if(moreInfoUrl.isNullOrEmpty()) {
                tvMoreInfo.visibility = View.GONE
            } else {
                tvMoreInfo.strikeThrough()
                tvMoreInfo.visibility = View.VISIBLE
                // this@SingleWarningDialog is needed because a plain this inside apply refers to
                // the binding.
                tvMoreInfo.setOnClickListener(ViewClickHandler(1, this@SingleWarningDialog))
                }
        }

        val builder = AlertDialog.Builder(activity)
        builder.setView(binding.root)

        val dialog = builder.create()
        dialog.window?.decorView?.setBackgroundResource(R.drawable.rounded_gray_background)

        // Ajustar el tamaño del diálogo al 80% de la pantalla
        dialog.window?.attributes?.let { layoutParams ->
            val displayRectangle = Rect()
            dialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
            val width = (displayRectangle.width() * 0.8f).toInt() // Ajustar al 80% del ancho
            dialog.window?.setLayout(width, layoutParams.height) // Mantener la altura igual
        }

        // Establecer el listener de clic en el botón de aceptar
        binding.bAccept.setOnClickListener(FragmentClickListener(this, 0))

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }
}
