package indicators

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.sae.utils.customviews.CustomDotsIndicator

/**
 * Lights the dot of the page the list shows once it stops scrolling.
 */
class DotsPageChangeListener(private val indicator: CustomDotsIndicator) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
        if (position != null && position != RecyclerView.NO_POSITION) indicator.setActiveDot(position)
    }
}
