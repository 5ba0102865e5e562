/*
 * Describes one custom field attached to an app or group: its numeric id, its name and its value
 * kept as a string.
 */
package com.ralretia.libgocross.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FieldObj(
    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("custom_field_value")
    val custom_field_value: String,

    @Expose
    @SerializedName("name")
    val name: String
)
