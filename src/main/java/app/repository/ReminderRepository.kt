/*
 * Stores and reads program reminders on the IO dispatcher. Reminders are built from a channel and
 * program pair, and expired ones are deleted.
 */
package app.repository

import app.dao.ReminderDao
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.Reminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReminderRepository(private val reminderDao: ReminderDao) {
    suspend fun getSchedulables() = withContext(Dispatchers.IO) {
        reminderDao.getUpcoming()
    }

    suspend fun setReminderFor(channel: Channel, program: Program): Long {
        // The reminder reuses the program id as its own id and copies the start and stop
        // timestamps. A missing channel name becomes an empty string.
        val reminder = Reminder(
            id = program.id,
            title = program.title,
            description = program.description,
            channelId = channel.streamId,
            channelTitle = channel.name ?: "",
            startTimestamp = program.startTimestamp,
            stopTimestamp = program.stopTimestamp
        )
        return setReminder(reminder)
    }

    suspend fun setReminder(reminder: Reminder) = withContext(Dispatchers.IO) {
        reminderDao.insert(reminder)
    }

    suspend fun deleteExpired() {
        withContext(Dispatchers.IO) { reminderDao.deleteExpired() }
    }
}
