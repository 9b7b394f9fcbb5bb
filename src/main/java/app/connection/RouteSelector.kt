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
 * 选择用于创建新连接的候选路线。代理来自配置的地址或其代理选择器。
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
   * 重新准备要尝试的代理列表。
   * 如果配置了显式代理，则只使用该代理；否则由地址的代理选择器根据URI选择。
   */
  private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
    // This never returns an empty list, so a fresh selector always has at least one proxy to try.
    fun selectProxies(): List<Proxy> {
      // 如果已配置显式代理，请使用它；我们已经完成了。
      if (proxy != null) return listOf(proxy)
      // URI没有主机时，不能使用任何代理。
      val uri = url.toUri()
      if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)
      // 代理选择器可能会返回null。
      val proxiesOrNull = address.proxySelector.select(uri)
      // 如果没有代理，则使用NO_PROXY。
      if (proxiesOrNull.isNullOrEmpty()) return immutableListOf(Proxy.NO_PROXY)
      return proxiesOrNull.toImmutableList()
    }

    // The index is reset together with the list, so iteration restarts at the first proxy.
    nextProxyIndex = 0
    proxies = selectProxies()
  }

  /**
   * 一组可依次尝试的路线。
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
