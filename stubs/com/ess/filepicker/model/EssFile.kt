/* Part of the file picker stand-in (see com.ess.filepicker.FilePicker): one picked file. */
package com.ess.filepicker.model

import android.os.Parcel
import android.os.Parcelable
import java.io.File

class EssFile(val absolutePath: String) : Parcelable {
    val file: File get() = File(absolutePath)
    val name: String get() = file.name

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(absolutePath)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EssFile> {
        override fun createFromParcel(parcel: Parcel) = EssFile(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<EssFile>(size)
    }
}
