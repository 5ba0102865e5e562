/*
 * Process-wide mutable playback and display flags, plus a playback position.
 */
package com.ralretia.libgocross.utils

object GoCrossConstants {
    var isPlay = false
    var currentPosition: Long = 0
    var isFull = false
    var isBackList = false
    var showGoCross = false
}
