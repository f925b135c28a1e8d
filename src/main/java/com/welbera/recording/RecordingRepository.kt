/*
 * Exposes paged recording queries and, on the IO dispatcher, deletes a recording's file and row or
 * loads one recording by id, all through a DAO taken from RecDatabase.
 */
package com.welbera.recording

import android.content.Context
import androidx.paging.DataSource
import com.welbera.recording.db.RecDatabase
import com.welbera.recording.db.Recording
import com.welbera.recording.db.RecordingDao
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingRepository(private val context: Context) {

    /**
     * getDatabase runs only on first access, not when the repository is constructed.
     */
    private val dao: RecordingDao by lazy { RecDatabase.getDatabase(context).recordingDao() }

    fun all(): DataSource.Factory<Int, Recording> {
        return dao.all()
    }


    fun allCompleted(): DataSource.Factory<Int, Recording> {
        return dao.getCompleted()
    }

    suspend fun delete(recording: Recording) {
        return withContext(Dispatchers.IO) {
            // Remove the recorded file before dropping its database entry
            File(recording.path).apply {
                // A missing file is skipped, so the database row is still removed.
                if (exists()) {
                    delete()
                }
            }
            dao.delete(recording)
        }
    }

    suspend fun get(id: Int): Recording? {
        return withContext(Dispatchers.IO) {
            try {
                dao.get(id)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

}
