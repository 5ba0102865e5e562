package com.ralretia.libgocross.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Priority here is an Int, unlike the String priority in AppDetailObj.
 */
@Entity
class AppObj(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var appName: String = "",
    var priority: Int = 0,
    var appId: String = "",
    var cta: String = "",
    var appIcon: String = "",
    var tagStatus: String = "",
    var banner: String = "",
    var shortDes: String = "",
    var backgroundCta: String = "",
    var textCta: String = "",
    var dynamicLink1: String = "",
    var dynamicLink2: String = "",
)
