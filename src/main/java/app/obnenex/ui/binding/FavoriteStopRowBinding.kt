package app.obnenex.ui.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of favorite_stop_sheet_list_row.xml; the whole row (container) is clickable. */
class FavoriteStopRowBinding(
    val container: ConstraintLayout,
    val root: ConstraintLayout,
    val listLines: RecyclerView,
    val textLineName: TextView
)
