/*
 * Binds one ProPdfDocument to a grid cell, showing its name, formatted size and a date, and
 * toggling the new and favorite icons. A tap on the whole cell goes to the adapter's
 * ListPdfCallback with the holder's current adapter position. A tap on the more icon posts the
 * document itself on the default EventBus, for any subscriber to handle. Both taps go through
 * setPreventDoubleClick with a 300 ms duration. The constructor's isRecently chooses which date is
 * shown, while the item's own isRecently drives the new icon.
 */
package ralretia.tech.pdf.adapters.holder

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus

import ralretia.tech.pdf.R
import ralretia.tech.pdf.adapters.ListPdfAdapter
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.util.setPreventDoubleClick
import ralretia.tech.pdf.util.show

open class ProPdf2GridHolder(
    v: View,
    private val isRecently: Boolean,
    private val listener: ListPdfAdapter.ListPdfCallback
) :
    RecyclerView.ViewHolder(v) {

    fun bind(
        item: ProPdfDocument
    ) {
        // The listener is set again on every bind, so a recycled cell always refers to the item it
        // currently shows.
        itemView.setPreventDoubleClick(duration = 300L) {
            listener.onItemSelected(adapterPosition, item)
        }

        // The thumbnail comes only from Common.mapBitmapHome keyed by uri; on a miss the image
        // view is cleared, so a recycled row shows no other document's thumbnail.
        val bm = Common.mapBitmapHome[item.uri]
        if (bm != null) {
            itemView.findViewById<ImageView>(R.id.ivAvatar).setImageBitmap(bm)
        } else {
            itemView.findViewById<ImageView>(R.id.ivAvatar).setImageDrawable(null)
        }

        itemView.findViewById<ImageView>(R.id.ivMore).setPreventDoubleClick(duration = 300L) {
            EventBus.getDefault().post(item)
        }

        // The new icon gets the inverse of the item's own isRecently flag, which is separate from
        // the holder's isRecently that chooses the date.
        itemView.findViewById<ImageView>(R.id.ivNew).show(!item.isRecently)
        itemView.findViewById<TextView>(R.id.tvName).text = item.name
        // A list built with isRecently false shows createdDate; one built with true shows
        // lastModifiedDate.
        if (!isRecently) {
            itemView.findViewById<TextView>(R.id.tvDate).text = getDate(item.createdDate)
        } else {
            itemView.findViewById<TextView>(R.id.tvDate).text = getDate(item.lastModifiedDate)
        }

        // Formatter turns the byte count into a short, locale-aware string with a unit.
        itemView.findViewById<TextView>(R.id.tvSize).text =
            Formatter.formatFileSize(itemView.context, item.size)
        itemView.findViewById<ImageView>(R.id.ivFavorite).show(item.isFavorite)
    }

    /**
     * date is treated as epoch milliseconds, which SimpleDateFormat accepts as a Number; a new
     * formatter is built on each call using the default locale and time zone.
     */
    private fun getDate(date: Long): String {
        val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy")
        return simpleDateFormat.format(date)
    }

}
