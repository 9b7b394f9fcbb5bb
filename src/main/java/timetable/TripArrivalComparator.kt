package timetable

import com.bratevio.sae.model.domain.TimetableTrips

/**
 * 此比较器用于按 TimetableTrips 对象的抵达时间进行排序。
 */
class TripArrivalComparator : Comparator<TimetableTrips> {
    override fun compare(o1: TimetableTrips, o2: TimetableTrips): Int {
        // Same ordering as ArrivalTimeComparator: earliest arrival first, null first.
        return compareValues(o1.arrivalDatetime, o2.arrivalDatetime)
    }
}
