/*
 * Holds the data array of ListAppOnlineObj groups, left null when that key is absent.
 */
package com.ralretia.libgocross.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseListApp(
    @Expose
    @SerializedName("data")
    var data: List<ListAppOnlineObj>? = null
)
