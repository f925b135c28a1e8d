package app.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseDao<T> {
    /**
     * Insert an object in the database.
     *
     * @param obj the object to be inserted.
     * @return The SQLite row id
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(obj: T): Long

    /**
     * Insert a collection of objects in the database.
     *
     * @param obj the objects to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(obj: Collection<T>)

    /**
     * Delete an object from the database.
     *
     * @param obj the object to be deleted
     */
    @Delete
    abstract suspend fun delete(obj: T)

    /**
     * Room runs the overriding method in one transaction, so a failure inside statements rolls
     * back every write made through this DAO.
     */
    @Transaction
    open suspend fun runInTransaction(statements: suspend BaseDao<T>.() -> Unit) {
        // Statements run on the IO dispatcher regardless of the caller's context.
        withContext(Dispatchers.IO) {
            statements.invoke(this@BaseDao)
        }
    }
}
