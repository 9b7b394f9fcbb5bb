/*
 * When a tab is chosen, switches the stop detail's timetable to that tab's day, then places the
 * timetable fragment in the screen's container.
 */
package routes

import com.bratevio.haro.R
import com.bratevio.sae.ui.routes.stopDetail.StopDetailFragment
import com.google.android.material.tabs.TabLayout

/**
 * The stop detail's today (0) and tomorrow (1) tabs: each shows the timetable for its date.
 */
class TabSelectedListener(private val fragment: StopDetailFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab's position becomes the day offset and is applied before the fragment is placed.
        fragment.updateTimetableAndConfigureLazyLoad(tab.position.toLong())
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment.timetableFragment)
            .commit()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
