package viewbinding

import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/** The views of fragment_routes.xml. */
class FragmentRoutesBinding(
    val root: NestedScrollView,
    val linesListView: RecyclerView,
    val linesLoading: ProgressBar,
    val searchText: EditText
)
