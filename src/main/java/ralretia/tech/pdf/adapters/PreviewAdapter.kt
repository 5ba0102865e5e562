/*
 * Shows page bitmaps as a strip of preview tiles, each labelled "n/total", sized to a twelfth of
 * the display height, and highlights one selected tile. The selection lives in index, where -1
 * means nothing has been chosen yet; in that case the first tile is highlighted. Tapping a tile
 * reports its position through ListPdfCallback, then selects it and redraws every tile. Callers
 * can also move the highlight with updateItem or setIndex, which do the same thing, and read it
 * with getCurrentIndex. The context must be an Activity because it is cast to one for the display
 * metrics and for Glide.
 */
package ralretia.tech.pdf.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ralretia.tech.pdf.R

class PreviewAdapter(val context: Context, private val listener: ListPdfCallback,private val listPdf:ArrayList<Bitmap>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no explicit selection; otherwise it holds the adapter position of the highlighted
     * tile.
     */
    private var index = -1
    class PreviewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PreviewHolder(LayoutInflater.from(parent.context).inflate(R.layout.preview_pager_item_layout,parent,false))
    }

    override fun getItemCount(): Int {
        return listPdf.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The label is 1-based, so with five pages the first tile shows "1/5".
        holder.itemView.findViewById<TextView>(R.id.PreviewPageNumber).text =
            "${position + 1}/${listPdf.size}"
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Integer division truncates, so a 2400 px tall display gives 200 px tiles.
        val height = displayMetrics.heightPixels / 12

        holder.itemView.findViewById<LinearLayout>(R.id.PreviewPageLinearLayout).layoutParams.height = height
        holder.itemView.findViewById<LinearLayout>(R.id.PreviewPageLinearLayout).setOnClickListener {
            // The reported position is the one captured when this tile was bound.
            listener.onItemSelected(position)
            index = position
            // A full refresh is needed so that the previously highlighted tile is rebound and
            // loses its border.
            notifyDataSetChanged()
        }
        // Views are recycled, so both branches set a background; this stops a reused tile from
        // keeping an old highlight.
        if (index == position) {
            holder.itemView.findViewById<LinearLayout>(R.id.PreviewPageLinearLayout).setBackgroundResource(
                R.drawable.boder_item_pdf
            )
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.PreviewPageLinearLayout).setBackgroundColor(
                Color.parseColor("#ffffff")
            )
        }
        // This runs after the branch above, so while index is -1 tile 0 gets the border even
        // though index does not equal 0.
        if (index == -1 && position == 0) {
            holder.itemView.findViewById<LinearLayout>(R.id.PreviewPageLinearLayout).setBackgroundResource(
                R.drawable.boder_item_pdf
            )
        }
        val bitmap = listPdf[position]
        // Glide loads the in-memory bitmap straight into the tile's image view and is tied to the
        // Activity's lifecycle.
        Glide.with(context as Activity)
            .load(bitmap)
            .into(holder.itemView.findViewById(R.id.PreviewPageImageView))

    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateItem( position: Int) {
        index = position
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: ArrayList<Bitmap>) {
        listPdf.clear()
        listPdf.addAll(list)
        notifyDataSetChanged()
    }
    /**
     * Returns -1 until a tile is tapped or a position is set.
     */
    fun getCurrentIndex() = index

    @SuppressLint("NotifyDataSetChanged")
    fun setIndex(index:Int) {
        this@PreviewAdapter.index = index
        notifyDataSetChanged()
    }
    interface ListPdfCallback {
        fun onItemSelected(position: Int)
    }
}
