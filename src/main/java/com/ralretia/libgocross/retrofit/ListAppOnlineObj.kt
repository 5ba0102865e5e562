/*
 * Represents one group from the data list of ResponseListApp, a record with module_id and priority
 * that nests the apps it contains. The JSON key items fills listAppOnline, a list of AppOnlineObj,
 * so each group carries its own apps next to its custom fields.
 */
package com.ralretia.libgocross.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Missing keys keep the defaults, so items and custom_fields come out as empty lists rather than
 * null when absent.
 */
class ListAppOnlineObj(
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
    @SerializedName("items")
    var listAppOnline: ArrayList<AppOnlineObj> = arrayListOf(),


    @Expose
    @SerializedName("custom_fields")
    var custom_fields: ArrayList<FieldObj> = arrayListOf()
)
