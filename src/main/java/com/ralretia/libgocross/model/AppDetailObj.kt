/*
 * Room entity for one app's detailed record: media, descriptions, ratings, installs, country code
 * and call-to-action styling, all held as strings. A null id lets Room assign the key on insert;
 * parentId is a plain column with no declared foreign key.
 */
package com.ralretia.libgocross.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class AppDetailObj(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var parentId: Long? = null,
    var priority: String? = "",
    var appName: String = "",
    var appId: String = "",
    var appIcon: String = "",
    var cta: String = "",
    var tagStatus: String = "",
    var screenshot: String = "",
    var thumbVideo: String = "",
    var video: String = "",
    var banner: String = "",
    var shortDes: String = "",
    var longDes: String = "",
    var rating: String = "",
    var installs: String = "",
    var users: String = "",
    var countryCode: String = "",
    var ratio: String = "",
    var backgroundCta: String = "",
    var textCta: String = "",
    var dynamicLink1: String = "",
    var dynamicLink2: String = "",
)
