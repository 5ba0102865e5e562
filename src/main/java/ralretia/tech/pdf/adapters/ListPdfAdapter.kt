/*
 * Shows a list of ProPdfDocument rows in a RecyclerView, with one layout and holder pair for the
 * whole list chosen by viewAs. The adapter keeps its own list of documents, which submitList
 * replaces as a whole. onBindViewHolder hands each holder its document at that position. The
 * holders report taps back through the ListPdfCallback passed in here, and use isRecently to
 * choose which date they show.
 */
package ralretia.tech.pdf.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ralretia.tech.pdf.R
import ralretia.tech.pdf.adapters.holder.ProPdf2GridHolder
import ralretia.tech.pdf.adapters.holder.ProPdf3GridHolder
import ralretia.tech.pdf.adapters.holder.ProPdfHolder
import ralretia.tech.pdf.models.ProPdfDocument

class ListPdfAdapter(
    private val viewAs: Int,
    private val isRecently: Boolean,
    private val listener: ListPdfCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listPdf = ArrayList<ProPdfDocument>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout depends only on viewAs, which is fixed at construction, and viewType is
        // ignored, so every row in one adapter has the same layout; value 1 gives the
        // item_pdf_2_grid layout, 2 gives item_pdf_3_grid, and any other value gives item_pdf.
        return when (viewAs) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_pdf_2_grid, parent, false)
                ProPdf2GridHolder(view, isRecently, listener)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_pdf_3_grid, parent, false)
                ProPdf3GridHolder(view, isRecently, listener)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_pdf, parent, false)
                ProPdfHolder(view, isRecently, listener)
            }
        }
    }

    override fun getItemCount(): Int {
        return listPdf.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder types here match the three created above; a holder of any other type would be
        // left unbound without error.
        when (holder) {
            is ProPdfHolder -> holder.bind(
                listPdf[position]
            )

            is ProPdf2GridHolder -> holder.bind(
                listPdf[position]
            )

            is ProPdf3GridHolder -> holder.bind(
                listPdf[position]
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: ArrayList<ProPdfDocument>) {
        // Clearing and then copying means the adapter does not share the caller's ArrayList, so
        // later changes to that list show only after another submitList.
        listPdf.clear()
        listPdf.addAll(list)
        // This is a full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }


    /**
     * Holders call this with their adapterPosition and the bound document.
     */
    interface ListPdfCallback {
        fun onItemSelected(position: Int, item: ProPdfDocument)
    }
}
