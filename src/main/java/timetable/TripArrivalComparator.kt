/*
 * Same ordering as ArrivalTimeComparator: ascending arrivalDatetime compared with compareValues,
 * nulls sorted first.
 */
package timetable

import com.bratevio.sae.model.domain.TimetableTrips

/**
 * Orders TimetableTrips by their arrival time.
 */
class TripArrivalComparator : Comparator<TimetableTrips> {
    override fun compare(o1: TimetableTrips, o2: TimetableTrips): Int {
        return compareValues(o1.arrivalDatetime, o2.arrivalDatetime)
    }
}
