/*
 * Room DAO for the cached app catalog: list inserts overwrite rows that share a primary key, each
 * delete empties a whole table, and the reads fetch one detail by app id and country, or whole
 * tables.
 */
package com.ralretia.libgocross.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralretia.libgocross.model.AppDetailObj
import com.ralretia.libgocross.model.AppObj

/** The queries of the GoCross cache; AppDao_Impl is Room's generated implementation. */
@Dao
interface AppDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListDetailApp(listApp: List<AppDetailObj>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertListApp(listApp: List<AppObj>)

    @Query("DELETE FROM app_detail_table ")
    fun deleteAllDetailApp()

    @Query("DELETE FROM app_table ")
    fun deleteAllApp()

    @Query("SELECT * FROM app_detail_table  WHERE app_id = :appId AND country_code = :countryCode  ")
    fun getAllDetailApp(appId: String, countryCode: String): AppDetailObj?

    @Query("SELECT * FROM app_detail_table  ")
    fun getAllDetailApp(): List<AppDetailObj>

    /**
     * Sorted by the integer priority column, lowest first.
     */
    @Query("SELECT * FROM app_table order by priority ASC")
    fun getAllApp(): List<AppObj>
}
