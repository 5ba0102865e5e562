/*
 * Lets Room store ArrayList<String> columns as JSON text through Gson, writing a list as a JSON
 * array string and parsing it back.
 */
package com.ralretia.libgocross.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    @TypeConverter
    fun fromString(value: String?): ArrayList<String> =
        Gson().fromJson(value, object : TypeToken<ArrayList<String>>() {}.type)

    @TypeConverter
    fun fromArrayList(list: ArrayList<String>): String = Gson().toJson(list)
}
