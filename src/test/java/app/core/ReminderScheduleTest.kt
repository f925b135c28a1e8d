/*
 * Checks where Reminder.scheduleReminder places its wake-up alarm relative to a programme's start,
 * reading the scheduled alarm from Robolectric's shadow AlarmManager.
 */
package app.core

import android.app.AlarmManager
import org.robolectric.RuntimeEnvironment
import com.welbera.dataprovider.models.Reminder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.DeviceTest
import java.util.concurrent.TimeUnit

class ReminderScheduleTest : DeviceTest() {
    private val context = RuntimeEnvironment.getApplication()

    private fun alarmFor(startsIn: Long): Long {
        val start = System.currentTimeMillis() + startsIn
        Reminder(7, "Programme", "", 101, "Channel", start, start + 1800_000).scheduleReminder(context)
        // single fails on zero or several alarms, so a second call for the same reminder must
        // leave just one.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // Returns alarm time minus start; with a 10-minute lead the test expects -300000 ms, and
        // with a 3-minute lead it expects 0.
        return alarm.triggerAtTime - start
    }

    @Test
    fun theAlarmIsFiveMinutesBeforeTheStartWhenThereIsTimeElseAtTheStart() {
        assertEquals(-TimeUnit.MINUTES.toMillis(5), alarmFor(TimeUnit.MINUTES.toMillis(10)))
        // The same reminder scheduled again replaces its alarm.
        assertEquals(0L, alarmFor(TimeUnit.MINUTES.toMillis(3)))
    }
}
