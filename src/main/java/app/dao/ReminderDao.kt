package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.welbera.dataprovider.models.Reminder

@Dao
abstract class ReminderDao : BaseDao<Reminder>() {
    /** Reminders whose programme has not started yet (times are epoch milliseconds). */
    @Query("SELECT * FROM Reminder WHERE startTimestamp > strftime('%s', 'now') * 1000 ORDER BY startTimestamp")
    abstract suspend fun getUpcoming(): List<Reminder>

    /**
     * Uses <= so a reminder starting exactly now counts as expired. This is the exact complement
     * of getUpcoming's >, so every reminder is in exactly one of the two.
     */
    @Query("DELETE FROM Reminder WHERE startTimestamp <= strftime('%s', 'now') * 1000")
    abstract suspend fun deleteExpired()
}
