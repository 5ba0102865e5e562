/*
 * Shows a list of resource ids as images in a RecyclerView. setListData replaces the whole list
 * and redraws it. Each row inflates item_instruction_print and loads its id into the image with
 * Glide.
 */
package ralretia.tech.pdf.ui.pdfmainpreview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ralretia.tech.pdf.R
import ralretia.tech.pdf.databinding.ItemInstructionPrintBinding

class DialogInstructionAdapter : RecyclerView.Adapter<DialogInstructionAdapter.ViewHolder>() {
    private val listResource: MutableList<Int> = ArrayList()

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen. notifyDataSetChanged then rebinds every row.
     */
    fun setListData(list: List<Int>) {
        listResource.clear()
        listResource.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_instruction_print, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return listResource.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            // The id is read from listResource at the holder's layoutPosition when bind runs, not
            // from the position passed to onBindViewHolder.
            val binding = ItemInstructionPrintBinding.bind(itemView)
            Glide.with(itemView)
                .load(listResource[layoutPosition])
                .into(binding.imvImage)
        }
    }
}
