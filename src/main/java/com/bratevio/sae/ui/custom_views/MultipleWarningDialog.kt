/*
 * Pages through a list of warnings one at a time inside a dialog. onCreateDialog loads the
 * warnings and display options into the injected adapter, sizes the dot indicator to the adapter's
 * item count, jumps to currentIndex, records that warning's shown time and sets the arrow
 * visibility. The next and previous listeners receive this dialog, the RecyclerView and the
 * binding. The user cannot drag the RecyclerView, so those arrow listeners drive paging, and the
 * shared isShowing flag spans the dialog's lifetime.
 */
package com.bratevio.sae.ui.custom_views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bratevio.haro.R
import com.bratevio.haro.databinding.MultipleWarningDialogBinding
import com.bratevio.sae.model.domain.Warning
import com.bratevio.sae.utils.customviews.CustomDotsIndicator
import dagger.hilt.android.AndroidEntryPoint
import app.ui.handlers.PreviousWarningClickListener
import app.ui.handlers.WarningNavigationListener
import indicators.DotsPageChangeListener
import javax.inject.Inject
import app.data.repository.WarningPreferences
import app.ui.warning.WarningListAdapter

/**
 * Hilt generates the Hilt_MultipleWarningDialog base class, which injects warningsAlertAdapter.
 * Injection happens when the fragment attaches, so the field must not be read before that.
 */
@AndroidEntryPoint(DialogFragment::class)
class MultipleWarningDialog : Hilt_MultipleWarningDialog() {

    @Inject
    lateinit var warningsAlertAdapter: WarningListAdapter

    @JvmField var warnings: List<Warning> = mutableListOf()
    /**
     * Index of the warning shown first. It must lie inside warnings, because onCreateDialog
     * indexes the list with it, so an empty list throws.
     */
    @JvmField var currentIndex = 0
    var showWarningImage: Boolean? = false
    var showLineImage: Boolean? = false
    var lineText: String? = null
    var lineColor: String? = null

    /**
     * INVISIBLE is used rather than GONE so each arrow keeps its space and the layout does not
     * shift while paging. With itemCount 3, position 0 hides previous, position 2 hides next and
     * position 1 shows both.
     */
    fun updateArrowVisibility(
        position: Int,
        itemCount: Int,
        previousWarningButton: ImageView,
        nextWarningButton: ImageView
    ) {
        if (position == 0) {
            previousWarningButton.visibility = View.INVISIBLE
            nextWarningButton.visibility = View.VISIBLE
        } else if (position == itemCount - 1) {
            previousWarningButton.visibility = View.VISIBLE
            nextWarningButton.visibility = View.INVISIBLE
        } else {
            previousWarningButton.visibility = View.VISIBLE
            nextWarningButton.visibility = View.VISIBLE
        }
    }


    companion object {
        @JvmField
        var isShowing = false
    }


    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isShowing = true

        val view = LayoutInflater.from(context).inflate(R.layout.multiple_warning_dialog, null)
        val binding = MultipleWarningDialogBinding.bind(view)


        // Configurar el RecyclerView
        binding.recyclerViewAvisos.layoutManager =
            NonScrollableLinearLayoutManager(requireContext())
        binding.recyclerViewAvisos.adapter = warningsAlertAdapter
        warningsAlertAdapter.showLine = showWarningImage
        warningsAlertAdapter.showStopImage = showLineImage
        warningsAlertAdapter.lineText = lineText
        warningsAlertAdapter.lineColor = lineColor
        // Clearing first makes the adapter's list match warnings exactly, with no leftover
        // entries, before a full refresh is signalled.
        warningsAlertAdapter.warnings.clear()
        warningsAlertAdapter.warnings.addAll(warnings)
        warningsAlertAdapter.notifyDataSetChanged()

        // The dot count is read from the adapter after the refresh, so it equals the number of
        // warnings loaded.
        binding.customDotsIndicator.setItemCount(warningsAlertAdapter.itemCount)

        binding.recyclerViewAvisos.addOnScrollListener(DotsPageChangeListener(binding.customDotsIndicator))

        // Configurar el indicador de puntos
        binding.recyclerViewAvisos.scrollToPosition(currentIndex)
        binding.customDotsIndicator.setActiveDot(currentIndex)

        // Stamps the first warning shown with the current time in epoch milliseconds, keyed by its
        // id.
        val warningId = warnings[currentIndex].id
        WarningPreferences.instance.setLastShownTime(warningId, System.currentTimeMillis())

        // Configurar las flechas de navegación
        updateArrowVisibility(
            currentIndex,
            warningsAlertAdapter.itemCount,
            binding.buttonPrevious,
            binding.buttonNext
        )

        binding.buttonNext.setOnClickListener(
            WarningNavigationListener(
                this,
                binding.recyclerViewAvisos,
                binding
            )
        )
        binding.buttonPrevious.setOnClickListener(
            PreviousWarningClickListener(
                this,
                binding.recyclerViewAvisos,
                binding
            )
        )

        val builder = AlertDialog.Builder(activity)
        // Establecer la vista del diálogo
        builder.setView(binding.root)


        val dialog = builder.create()
        dialog.window?.decorView?.setBackgroundResource(R.drawable.rounded_gray_background)

        // Ajustar el tamaño del diálogo al 80% de la pantalla
        dialog.window?.attributes?.let { layoutParams ->
            val displayRectangle = Rect()
            dialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
            // The width is 80% of the visible display frame, truncated to an int, so a 1080-pixel
            // frame gives 864 pixels. The height stays as the window's layout params already set
            // it.
            val width = (displayRectangle.width() * 0.8f).toInt() // Ajustar al 80% del ancho
            dialog.window?.setLayout(width, layoutParams.height) // Mantener la altura igual
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the shared flag here lets the dialog be shown again after any kind of
        // dismissal.
        isShowing = false
        super.onDismiss(dialog)
    }
}
