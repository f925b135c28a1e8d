package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.EventLiveData
import app.core.scheduleReminder
import app.repository.ReminderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel that reschedules stored reminders and shares the id
 * of the channel chosen to play.
 */
class AppViewModel(
    app: Application,
    private val reminderRepository: ReminderRepository
) : AndroidViewModel(app) {

    /** Id of the channel chosen to play, delivered once (a recreated screen does not tune it again). */
    private val _selectedChannelId = EventLiveData<Int>()
    /**
     * Read-only view of the id; only selectChannel changes it, so observers cannot write
     * back.
     */
    val selectedChannelId: LiveData<Int> get() = _selectedChannelId

    /**
     * Chooses the channel to play.
     */
    fun selectChannel(channelId: Int) {
        // Uses value rather than postValue, so this must be called on the main thread.
        _selectedChannelId.value = channelId
    }

    /**
     * Reschedules all pending reminders.
     */

    fun rescheduleReminders() {
        // Tied to viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // 1. Purge stale entries
            reminderRepository.deleteExpired()
            // 2. Re-schedule still-pending alarms
            val pending = reminderRepository.getSchedulables()
            // Runs after deleteExpired finishes, so expired reminders are never scheduled again.
            pending.forEach { reminder ->
                withContext(Dispatchers.Main) { reminder.scheduleReminder(getApplication()) }
            }
        }
    }

}
