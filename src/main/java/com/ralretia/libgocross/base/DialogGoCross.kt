/*
 * Shows a modal no-internet dialog from any Context; its only exit is its button, which runs the
 * caller's callback and then dismisses the dialog.
 */
package com.ralretia.libgocross.base

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.TextView

import com.ralretia.libgocross.R

object DialogGoCross {
    var goCrossAppId: String = "toivietntndenokhoitrung"

    fun Context.showDialogNoInternet(onclickOk: () -> Unit) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_no_internet, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        val dialog = builder.create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Transparent window background, so only the inflated layout's own shape is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        // Debounced through the file-wide click timer shared with other setPreventDoubleClick
        // views.
        view.findViewById<TextView>(R.id.bgBtnSubmit)?.setPreventDoubleClick {
            onclickOk()
            dialog.dismiss()
        }

        if (!dialog.isShowing){
            dialog.show()
        }
    }
}
