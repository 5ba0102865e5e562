/*
 * Fills one cell of the three-layout grid with a document's name, size and date, plus visibility
 * for the new and favorite icons. A cell tap calls ListPdfAdapter's callback with adapterPosition
 * and the item. A tap on the more icon sends the item through the default EventBus instead, so it
 * never reaches the adapter's listener. Both taps are throttled by setPreventDoubleClick with a
 * 300 ms duration. The holder's isRecently chooses between createdDate and lastModifiedDate.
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

class ProPdf3GridHolder(
    v: View,
    private val isRecently: Boolean,
    private val listener: ListPdfAdapter.ListPdfCallback
) :
    RecyclerView.ViewHolder(v) {

    fun bind(
        item: ProPdfDocument
    ) {
        // Rebinding replaces the click handler, so a reused cell never reports the document it
        // showed before.
        itemView.setPreventDoubleClick(duration = 300L) {
            listener.onItemSelected(adapterPosition, item)
        }

        // Only the Common.mapBitmapHome cache, keyed by uri, supplies the thumbnail; without an
        // entry the image view is cleared.
        val bm =
            Common.mapBitmapHome[item.uri]
        if (bm != null) {
            itemView.findViewById<ImageView>(R.id.ivAvatar).setImageBitmap(bm)
        } else {
            itemView.findViewById<ImageView>(R.id.ivAvatar).setImageDrawable(null)
        }

        itemView.findViewById<ImageView>(R.id.ivMore).setPreventDoubleClick(duration = 300L) {
            EventBus.getDefault().post(item)
        }

        // The icon follows the inverse of the item's isRecently flag, not the constructor's flag
        // of the same name.
        itemView.findViewById<ImageView>(R.id.ivNew).show(!item.isRecently)
        itemView.findViewById<TextView>(R.id.tvName).text = item.name
        // false gives createdDate and true gives lastModifiedDate, so one adapter shows the same
        // kind of date for every row.
        if (!isRecently) {
            itemView.findViewById<TextView>(R.id.tvDate).text = getDate(item.createdDate)
        } else {
            itemView.findViewById<TextView>(R.id.tvDate).text = getDate(item.lastModifiedDate)
        }

        // The size arrives in bytes and is shown as a locale-aware string with a unit.
        itemView.findViewById<TextView>(R.id.tvSize).text =
            Formatter.formatFileSize(itemView.context, item.size)
        itemView.findViewById<ImageView>(R.id.ivFavorite).show(item.isFavorite)
    }

    /**
     * The Long is read as milliseconds since the epoch and shown as month/day/year in the default
     * time zone, with a new formatter on each call.
     */
    private fun getDate(date: Long): String {
        val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy")
        return simpleDateFormat.format(date)
    }

}
