/*
 * Room row keyed by id holding a programme's title, channel and start and stop times for a
 * reminder.
 */
package com.welbera.dataprovider.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Reminder (
  @PrimaryKey
  var id: Int = -1,
  var title: String? = "",
  var description: String = "",
  var channelId: Int = -1,
  var channelTitle: String = "",
  var startTimestamp: Long = 0L,
  var stopTimestamp: Long = 0L
)
