/*
 * Orders TimetableTrips by ascending arrivalDatetime via compareValues, which puts null values
 * first.
 */
package timetable

import com.bratevio.sae.model.domain.TimetableTrips

class ArrivalTimeComparator : Comparator<TimetableTrips> {
    override fun compare(o1: TimetableTrips, o2: TimetableTrips): Int {
        return compareValues(o1.arrivalDatetime, o2.arrivalDatetime)
    }
}
