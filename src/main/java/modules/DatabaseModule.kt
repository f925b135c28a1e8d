/*
 * Opens the app's Room database in the file "dataprovider.db" and hands out each of its DAOs from
 * whichever database instance is passed in.
 */
package modules

import android.content.Context
import androidx.room.Room
import app.session.SessionStore
import com.welbera.dataprovider.local.DPDatabase

object DatabaseModule {
    /**
     * allowMainThreadQueries stops Room from throwing when DAO calls run on the UI thread; each
     * call builds a new database object over the same file.
     */
    fun provideDatabase(context: Context, sessionStore: SessionStore): DPDatabase =
        Room.databaseBuilder(context, DPDatabase::class.java, "dataprovider.db")
            .allowMainThreadQueries().build()

    fun provideCategoryDao(db: DPDatabase) = db.categoryDao()
    fun provideChannelDao(db: DPDatabase) = db.channelDao()
    fun provideMovieDao(db: DPDatabase) = db.movieDao()
    fun provideProgramDao(db: DPDatabase) = db.programDao()
    fun provideSeriesDao(db: DPDatabase) = db.seriesDao()
    fun provideSearchDao(db: DPDatabase) = db.searchDao()
    fun provideFavoriteDao(db: DPDatabase) = db.favoriteDao()
    fun provideMovieStatusDao(db: DPDatabase) = db.movieStatusDao()
    fun provideSeriesStatusDao(db: DPDatabase) = db.seriesStatusDao()
    fun provideReminderDao(db: DPDatabase) = db.reminderDao()
}
