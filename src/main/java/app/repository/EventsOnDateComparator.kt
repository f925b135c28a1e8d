/*
 * Orders sports events by ascending start timestamp, used to sort a day's schedule.
 */
package app.repository

import com.welbera.dataprovider.models.SportsEvent

internal class EventsOnDateComparator : Comparator<SportsEvent> {
    override fun compare(lhs: SportsEvent, rhs: SportsEvent): Int {
        return compareValues(lhs.startTimestamp, rhs.startTimestamp)
    }

}
