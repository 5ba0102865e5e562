/*
 * Wraps a ResponseListCategory under the JSON key data, so its entries are reached as data.data.
 */
package com.ralretia.libgocross.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseModule(
    @Expose
    @SerializedName("data")
    var data: ResponseListCategory
)
