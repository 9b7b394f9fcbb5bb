package sorting

import com.bratevio.sae.model.domain.RouteDomain

/** Routes in the operator's order (routeSortOrder). */
class OrderComparator : Comparator<RouteDomain> {
    override fun compare(o1: RouteDomain, o2: RouteDomain) = o1.routeSortOrder.compareTo(o2.routeSortOrder)
}
