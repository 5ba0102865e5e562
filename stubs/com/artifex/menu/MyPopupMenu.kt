/*
 * Stand-in for MyPopupMenu of MuPDF's old viewer (com.artifex.menu), not served: the pop-up menu
 * over selected text. The stand-in reader view (com.artifex.mupdfdemo) opens none, so there is
 * never one to hide.
 */
package com.artifex.menu

import android.content.Context

class MyPopupMenu private constructor() {
    companion object {
        private val instance = MyPopupMenu()

        fun getInstance(context: Context?) = instance
    }

    fun hideMenu() {}
}
