/*
 * Represents one entry of the list that ResponseListCategory wraps, with module_id and priority
 * alongside the app fields and its custom fields.
 */
package com.ralretia.libgocross.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike AppOnlineObj, id is a Long, and name and icon are non-nullable Strings that default to
 * empty; every parameter has a default, so keys absent from the JSON keep these values.
 */
class ListAppByModule(
    @Expose
    @SerializedName("id")
    var id: Long = 0L,

    @Expose
    @SerializedName("module_id")
    var module_id: Int? = 0,

    @Expose
    @SerializedName("priority")
    var priority: Int? = 0,

    @Expose
    @SerializedName("name")
    var name: String = "",

    @Expose
    @SerializedName("icon")
    var icon: String = "",

    @Expose
    @SerializedName("status")
    var status: Int? = 0,

    @Expose
    @SerializedName("ispro")
    var ispro: Int? = 0,

    @Expose
    @SerializedName("isnew")
    var isnew: Int? = 0,

    @Expose
    @SerializedName("custom_fields")
    var custom_fields: ArrayList<FieldObj> = arrayListOf()
)
