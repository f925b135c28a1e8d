package com.welbera.recording.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface RecordingDao {
  @Query("SELECT * FROM recordings")
  fun all(): DataSource.Factory<Int, Recording>

  @Query("SELECT * FROM recordings WHERE status='completed'")
  fun getCompleted(): DataSource.Factory<Int, Recording>

  @Query("SELECT * FROM recordings WHERE id=:id")
  suspend fun get(id: Int): Recording?

  @Insert
  suspend fun insert(recording: Recording): Long

  @Update
  suspend fun update(recording: Recording)

  @Query("UPDATE recordings SET status=:newStatus WHERE id=:id")
  suspend fun updateStatus(id: Int, newStatus: String)

  @Query("UPDATE recordings SET status=:newStatus WHERE id IN (:ids)")
  suspend fun updateStatus(ids: LongArray, newStatus: String)

  @Delete
  suspend fun delete(recording: Recording)

  @Query("DELETE FROM recordings WHERE id=:id")
  suspend fun delete(id: Int)
}
