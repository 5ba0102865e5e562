/*
 * Supplies pages for a banner carousel from a list of resource ids that is fixed at construction.
 * The banner library creates holders through onCreateHolder and binds them through onBindView.
 * Each page loads the id at its position into the item image with Glide.
 */
package ralretia.tech.pdf.ui.pdfmainpreview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import ralretia.tech.pdf.R
import ralretia.tech.pdf.databinding.ItemInstructionPrintBinding

class DialogInstructionAdapterNew(private val listRes: List<Int>) :
    BannerAdapter<Int, DialogInstructionAdapterNew.ImageHolder>(listRes) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_instruction_print, parent, false)
        return ImageHolder(view)
    }

    override fun onBindView(holder: ImageHolder?, data: Int?, position: Int, size: Int) {
        // The data argument is ignored, and position indexes listRes instead, so it must lie in 0
        // until listRes.size. A null holder skips binding.
        holder?.bind(position)
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(pos: Int) {
            val binding = ItemInstructionPrintBinding.bind(itemView)
            Glide.with(itemView)
                .load(listRes[pos])
                .into(binding.imvImage)
        }
    }

}
