/*
 * Room database with one table of cached documents, created lazily as one shared instance that
 * hands out the DAO.
 */
package ralretia.tech.pdf.persistence

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ProPdfDocumentCacheEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun proPdfDao(): ProPdfDao

    companion object {
        private var db: AppDatabase? = null
        private const val DATABASE_NAME: String = "app_db"

        /**
         * The database is built on the first call and reused after that. If the schema version
         * changes without a migration, the table is dropped and recreated.
         */
        fun getInstance(application: Application): AppDatabase {
            if (null == db) {
                db = Room.databaseBuilder(application, AppDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return db!!
        }
    }
}
