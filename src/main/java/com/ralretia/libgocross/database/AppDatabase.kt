/*
 * Provides one process-wide Room database holding the AppObj and AppDetailObj tables, with string
 * lists stored through Converters. Callers obtain it from getInstance and reach the tables through
 * appDao.
 */
package com.ralretia.libgocross.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralretia.libgocross.model.AppDetailObj
import com.ralretia.libgocross.model.AppObj

@Database(entities = [AppObj::class, AppDetailObj::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
        private const val fileName = "db_go_cross.db"

        /**
         * The first call builds the database and needs a non-null context, or context!! throws;
         * later calls return the cached instance and ignore the argument.
         */
        @Synchronized
        fun getInstance(context: Context?): AppDatabase? {
            if (instance == null) {
                // Queries are allowed on the main thread, and a version change without a migration
                // drops and recreates tables, losing stored rows.
                instance = Room.databaseBuilder(
                    context!!,
                    AppDatabase::class.java,
                    fileName
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance
        }
    }

    abstract fun appDao(): AppDao


    // Closes the shared instance on a background thread and drops the reference.
    override fun close() {
        Thread(Runnable {
            if (instance != null && instance!!.isOpen) {
                super.close()
                instance = null
            }
        }).start()
    }
}
