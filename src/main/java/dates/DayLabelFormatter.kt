package dates

import app.core.isToday
import app.session.formatDate

/** Label of the guide's day: "Today", or the weekday and date. */
object DayLabelFormatter {
    /**
     * Today is checked first. Other days show weekday, day and month, with no year.
     */
    fun format(millis: Long): String = if (millis.isToday()) "Today" else millis.formatDate("EEE, dd MMM")
}
