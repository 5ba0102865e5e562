package com.ralretia.libgocross.utils

object GoCrossUtil {
    private val HTTP_URL = "https://"

    var isShowWhatNew = false

    fun String.addTextPrefix(): String {
        if (!this.contains(HTTP_URL)) {
            return HTTP_URL + this
        }
        return this
    }

    @JvmName("addTextPrefixOf") fun addTextPrefix(text: String?): String = text.orEmpty().addTextPrefix()
}
