/*
 * Room entity for one stream recording, holding its source url, output file path, duration, start
 * time and a status string; the companion lists the status values used.
 */
package com.welbera.recording.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Recording(
    // An id of 0 is given the next free key on insert.
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val title: String = "",
    val url: String = "",
    val path: String = "",
    val duration: Long = 0,
    val startTime: Long = 0,
    val status: String = ""
){
    companion object {
        const val STATUS_SCHEDULED = "scheduled"
        const val STATUS_RUNNING = "running"
        const val STATUS_COMPLETED = "completed"
        const val STATUS_CANCELED = "canceled"
    }
}
