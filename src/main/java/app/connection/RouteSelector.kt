package app.connection

import okhttp3.Address
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Route
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import okhttp3.internal.connection.RealCall

/**
 * Selects the candidate routes for a new connection. Proxies come from the configured address or its proxy selector.
 */
public class RouteSelector(
  val address: Address,
  val routeDatabase: RouteDatabase,
  val call: RealCall,
  val eventListener: EventListener
) {
  var proxies: List<Proxy> = emptyList()
  var inetSocketAddresses: List<InetSocketAddress> = emptyList()
  val postponedRoutes: MutableList<Route> = mutableListOf<Route>()

  init {
    resetNextProxy(address.url, address.proxy)
  }

  /**
   * More routes remain while a proxy is untried or a postponed route is waiting.
   */
  public operator fun hasNext(): Boolean = hasNextProxy() || postponedRoutes.isNotEmpty()

  var nextProxyIndex: Int = 0

  /** Returns true if there's another proxy to try. */
  private fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

  /**
   * Prepares the list of proxies to try again.
   * With an explicit proxy configured only that one is used; otherwise the address's proxy selector picks by URI.
   */
  private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
    // This never returns an empty list, so a fresh selector always has at least one proxy to try.
    fun selectProxies(): List<Proxy> {
      // If an explicit proxy is configured, use it and we're done.
      if (proxy != null) return listOf(proxy)
      // A URI without a host can use no proxy.
      val uri = url.toUri()
      if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)
      // The proxy selector may return null.
      val proxiesOrNull = address.proxySelector.select(uri)
      // With no proxies, use NO_PROXY.
      if (proxiesOrNull.isNullOrEmpty()) return immutableListOf(Proxy.NO_PROXY)
      return proxiesOrNull.toImmutableList()
    }

    // The index is reset together with the list, so iteration restarts at the first proxy.
    nextProxyIndex = 0
    proxies = selectProxies()
  }

  /**
   * A set of routes to try in turn.
   */
  public class Selection(
    public val routes: List<Route>
  ) {
    /**
     * Routes are tried in list order. The index points at the next untried one.
     */
    var nextRouteIndex: Int = 0

    public operator fun hasNext(): Boolean {
      return nextRouteIndex < routes.size
    }
  }
}
