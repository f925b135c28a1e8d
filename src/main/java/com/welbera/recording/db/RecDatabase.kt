/*
 * Room database for Recording rows, served as a single lazily built instance; destroyInstance
 * closes it so the next getDatabase call builds a new one.
 */
package com.welbera.recording.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [Recording::class],
    version = 1,
)
abstract class RecDatabase : RoomDatabase() {
    abstract fun recordingDao(): RecordingDao

    companion object {
        const val VERSION = 1
        private const val NAME = "recording.db"

        private var INSTANCE: RecDatabase? = null

        /**
         * Synchronized on the companion so concurrent first calls cannot build two databases.
         */
        @Synchronized
        fun getDatabase(context: Context): RecDatabase {
            if (INSTANCE == null) {
                // Uses the application context so the cached instance holds no Activity.
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    RecDatabase::class.java,
                    NAME
                ).setJournalMode(RoomDatabase.JournalMode.TRUNCATE).build()
            }

            return INSTANCE as RecDatabase
        }

        /**
         * Closes the instance; the next getDatabase call after this builds a new one.
         */
        @Synchronized
        fun destroyInstance() {
            INSTANCE?.close()
            INSTANCE = null
        }
    }
}
