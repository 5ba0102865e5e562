/*
 * Wraps the JSON object under the key categories, exposed in Kotlin as data.
 */
package com.ralretia.libgocross.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseCategory(
    @Expose
    @SerializedName("categories")
    var data: ResponseListApp
)
