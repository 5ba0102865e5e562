package com.ralretia.libgocross.retrofit

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The catalog server's API: a store's promoted apps, and (relative to modules/{id}/) one app's categories. */
interface ListAppService {
    @GET("modules")
    fun getListAppNew(@Query("store") store: String): Call<ResponseModule>

    /**
     * Resolved against the base URL, so that URL must end in modules/{id}/.
     */
    @GET("categories")
    fun getAppByCate(): Call<ResponseCategory?>
}
