/*
 * When a route is tapped in the route list, navigates to that route's directions.
 */
package listeners

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.bratevio.haro.R
import com.bratevio.sae.model.domain.RouteDomain
import com.bratevio.sae.ui.routes.routesList.RoutesFragment

/** Opens the route's directions. */
class RouteClickListener(private val fragment: RoutesFragment) : (RouteDomain) -> Unit {
    override fun invoke(route: RouteDomain) {
        // putSerializable needs RouteDomain to be Serializable. The destination reads the route
        // back under the "route" key.
        fragment.findNavController().navigate(
            R.id.action_routesFragment_to_directionsFragment, Bundle().apply { putSerializable("route", route) }
        )
    }
}
