/*
 * Runnable that sets up the instruction banner in binding.viewPager and keeps the body text, the
 * page counter and a row of nine dots in step with the page on screen. run attaches the adapter,
 * turns off auto-looping, applies a gallery effect and then registers a page-change listener. On
 * each selection the listener writes the page number into lastPhotoNumber, shows the matching
 * string resource from listText and turns the dot for that position blue and the other eight grey.
 */
package ralretia.tech.pdf.util

import android.app.Dialog
import com.youth.banner.listener.OnPageChangeListener
import kotlin.jvm.internal.Ref
import ralretia.tech.pdf.R
import ralretia.tech.pdf.databinding.DialogPrintInstructionBinding
import ralretia.tech.pdf.ui.pdfmainpreview.adapter.DialogInstructionAdapterNew

internal class DialogInstructionPrintPageListener(
    private val binding: DialogPrintInstructionBinding,
    private val adapter: DialogInstructionAdapterNew,
    private val onClickDontShowAgain: () -> Unit,
    private val onGotIt: (checked: Boolean, lastPhotoNumber: Int) -> Unit,
    private val lastPhotoNumber: Ref.IntRef,
    private val dialog: Dialog,
    private val listText: List<Int>,
    private val listRes: List<Int>
) : Runnable {

    override fun run() {
        binding.viewPager.run {
            setAdapter(this@DialogInstructionPrintPageListener.adapter, false)
            // With auto-loop off, pages change only when the user swipes.
            isAutoLoop(false)
            setBannerGalleryEffect(16, 8, 0f)
            addOnPageChangeListener(object : OnPageChangeListener {
                // Scroll progress is not tracked; only the final selection updates the dialog.
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Worked example: selecting the third page gives position 2, which stores 3 in
                // lastPhotoNumber, shows listText[2] and turns only imvDot3 blue.
                override fun onPageSelected(position: Int) {
                    // Page numbers are kept 1-based
                    lastPhotoNumber.element = position + 1
                    // listText is indexed directly by position, so it needs an entry for every
                    // page the adapter shows.
                    binding.txvBody.setText(listText[position])

                    // Highlight the dot of the selected page, grey out the rest
                    if (position == 0) binding.imvDot1.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                    else binding.imvDot1.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)

                    if (position == 1) binding.imvDot2.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                    else binding.imvDot2.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)

                    if (position == 2) binding.imvDot3.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                    else binding.imvDot3.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                    if (position == 3) binding.imvDot4.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                    else binding.imvDot4.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)

                    if (position == 4) binding.imvDot5.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                    else binding.imvDot5.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)

                    if (position == 5) binding.imvDot6.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                    else binding.imvDot6.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)

                    if (position == 6) binding.imvDot7.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                    else binding.imvDot7.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)

                    if (position == 7) binding.imvDot8.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                    else binding.imvDot8.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)

                    // Only nine dots exist, so a position of 9 or more leaves every dot grey even
                    // though the text and counter still update.
                    if (position == 8) binding.imvDot9.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                    else binding.imvDot9.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }


            })

        }
    }
}
