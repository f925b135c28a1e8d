/*
 * Room queries over the Recording table: paged factories for every row or for completed ones only,
 * suspend reads, inserts, updates and deletes, and status changes for one id or for a batch of
 * ids.
 */
package com.welbera.recording.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface RecordingDao {
  @Query("SELECT * FROM Recording")
  fun all(): DataSource.Factory<Int, Recording>

  /**
   * Matches only rows whose status is the literal text completed.
   */
  @Query("SELECT * FROM Recording WHERE status='completed'")
  fun getCompleted(): DataSource.Factory<Int, Recording>

  @Query("SELECT * FROM Recording WHERE id=:id")
  suspend fun get(id: Int): Recording?

  @Insert
  suspend fun insert(recording: Recording): Long

  @Update
  suspend fun update(recording: Recording)

  @Query("UPDATE Recording SET status=:newStatus WHERE id=:id")
  suspend fun updateStatus(id: Int, newStatus: String)

  /**
   * Room expands the array into the IN list; an empty array updates no rows.
   */
  @Query("UPDATE Recording SET status=:newStatus WHERE id IN (:ids)")
  suspend fun updateStatus(ids: LongArray, newStatus: String)

  @Delete
  suspend fun delete(recording: Recording)

  @Query("DELETE FROM Recording WHERE id=:id")
  suspend fun delete(id: Int)
}
