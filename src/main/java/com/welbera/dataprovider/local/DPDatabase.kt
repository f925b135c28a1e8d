/*
 * Declares the Room database over nine entity tables and exposes ten DAO accessors, which Room
 * implements in generated code. Every Date field is stored through DateConverter, which is
 * registered for the whole database.
 */
package com.welbera.dataprovider.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import app.dao.CategoryDao
import app.dao.ChannelDao
import app.dao.FavoriteDao
import app.dao.MovieDao
import app.dao.MovieStatusDao
import app.dao.ProgramDao
import app.dao.ReminderDao
import app.dao.SearchDao
import app.dao.SeriesDao
import app.dao.SeriesStatusDao
import com.welbera.dataprovider.models.Category
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Favorite
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.MovieStatus
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.Reminder
import com.welbera.dataprovider.models.Series
import com.welbera.dataprovider.models.SeriesStatus
import java.util.Date

/**
 * With exportSchema false no schema file is written, and raising the version needs a migration or
 * a destructive fallback on the builder, or Room fails when opening.
 */
@Database(
    entities = [Category::class, Channel::class, Movie::class, Program::class, Series::class,
        Favorite::class, MovieStatus::class, SeriesStatus::class, Reminder::class],
    version = 8,
    exportSchema = false
)
/**
 * Registered at database level, so every entity and DAO can use Date.
 */
@TypeConverters(DPDatabase.DateConverter::class)
abstract class DPDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun channelDao(): ChannelDao
    abstract fun movieDao(): MovieDao
    abstract fun programDao(): ProgramDao
    abstract fun seriesDao(): SeriesDao
    abstract fun searchDao(): SearchDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun movieStatusDao(): MovieStatusDao
    abstract fun seriesStatusDao(): SeriesStatusDao
    abstract fun reminderDao(): ReminderDao

    /** Date columns (Favorite, MovieStatus, SeriesStatus) are stored as epoch milliseconds. */
    class DateConverter {
        /**
         * Stores milliseconds since the epoch, so a Date of 1500 ms is stored as 1500.
         */
        @TypeConverter
        fun toLong(date: Date): Long = date.time

        /**
         * Reading 1500 back gives a Date at the same instant, so the round trip loses nothing.
         */
        @TypeConverter
        fun toDate(time: Long): Date = Date(time)
    }
}
