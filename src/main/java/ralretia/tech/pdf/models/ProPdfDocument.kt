/*
 * Holds one PDF's name, uri, size, dates and recent and favorite flags, and makes it Parcelable so
 * it can travel between screens in a Bundle or Intent.
 */
package ralretia.tech.pdf.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A PDF file on the device as the lists show it; the last-modified date starts at the file's date.
 */
data class ProPdfDocument(
    var id: String = "",
    var name: String,
    var uri: String,
    var size: Long,
    var createdDate: Long = 0,
    var lastModifiedDate: Long = createdDate,
    var isRecently: Boolean = false,
    var isFavorite: Boolean = false
) : Parcelable {
    /**
     * The field order here must match the reads in createFromParcel; booleans are written as 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(uri)
        parcel.writeLong(size)
        parcel.writeLong(createdDate)
        parcel.writeLong(lastModifiedDate)
        parcel.writeInt(if (isRecently) 1 else 0)
        parcel.writeInt(if (isFavorite) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProPdfDocument> {
        /**
         * Reads the fields back in write order; the !! makes a null string in the parcel throw.
         */
        override fun createFromParcel(parcel: Parcel) = ProPdfDocument(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong(),
            parcel.readLong(), parcel.readLong(), parcel.readInt() == 1, parcel.readInt() == 1
        )

        override fun newArray(size: Int) = arrayOfNulls<ProPdfDocument>(size)
    }
}
