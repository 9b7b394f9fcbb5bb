package homeactions

import android.view.View
import app.ui.handlers.ViewClickHandler
import com.bratevio.sae.ui.home.HomeFragment

/**
 * The home screen's buttons: 0 asks again for the location permission (the location button while
 * it is denied), 1 offers the map types (the layers button).
 */
class HomeClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.requestLocationPermission()
            else -> ViewClickHandler(3, fragment).onClick(view)
        }
    }
}
