/*
 * Orders timetable trips by arrivalDatetime, earliest first, using compareValues; equal times
 * compare as zero.
 */
package app.timetable.ui

import com.bratevio.sae.model.domain.TimetableTrips

class ArrivalTimeComparator<T> : Comparator<TimetableTrips> {
    override fun compare(first: TimetableTrips, second: TimetableTrips): Int {
        return compareValues(first.arrivalDatetime, second.arrivalDatetime)
    }
}
