/*
 * Shows a nine-step printing tutorial as a manual pager, with a step header, a body text and nine
 * dot indicators that follow the selected page. lastPhotoNumber is the only state kept across
 * callbacks: the page listener writes it on every selection, and backPress reads it when the
 * screen closes. The system back and the back button share backPress, so every exit logs the same
 * events, including the last page number.
 */
package ralretia.tech.pdf.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.youth.banner.listener.OnPageChangeListener
import ralretia.tech.pdf.R
import ralretia.tech.pdf.databinding.FragmentTutorialPrintBinding
import ralretia.tech.pdf.ui.BaseFragment
import ralretia.tech.pdf.ui.pdfmainpreview.adapter.DialogInstructionAdapterNew
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView

class TutorialPrintFragment : BaseFragment(R.layout.fragment_tutorial_print) {
    /**
     * 1-based number of the most recently selected page. It starts at 1 because the pager opens on
     * page 0, so leaving without swiping still reports 1.
     */
    var lastPhotoNumber = 1
    /**
     * The system back is routed through backPress so it logs the same events as the on-screen
     * button.
     */
    override fun onFragmentBackPressed() {
        backPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent("Setting_Instruction_Show")
        val btnBack = requireView().findViewById<ImageView>(R.id.btnBack)
        // setPreventDoubleClickScaleView wraps the click, so a fast double tap is not expected to
        // pop twice.
        btnBack.setPreventDoubleClickScaleView {
            backPress()
        }
        val txvStep = requireView().findViewById<TextView>(R.id.txvStep)
        // The header and body are filled for step 1 here so they are correct before any page
        // change reaches the listener below.
        txvStep.text = getString(R.string.step) + " 1:"
        val txvBody = requireView().findViewById<TextView>(R.id.txvBody)
        txvBody.text = getString(R.string.dialog_instruction_1)
        // listImages and listText are index-aligned: page i shows listImages[i] with listText[i].
        // Both hold nine entries to match the nine dot views, so adding a step means extending
        // both lists and adding a dot branch.
        val listImages = arrayListOf<Int>()
        listImages.add(R.drawable.img_print1)
        listImages.add(R.drawable.img_print2)
        listImages.add(R.drawable.img_print3)
        listImages.add(R.drawable.img_print4)
        listImages.add(R.drawable.img_print5)
        listImages.add(R.drawable.img_print6)
        listImages.add(R.drawable.img_print7)
        listImages.add(R.drawable.img_print8)
        listImages.add(R.drawable.img_print9)

        val listText = arrayListOf<Int>()
        listText.add(R.string.dialog_instruction_1)
        listText.add(R.string.dialog_instruction_2)
        listText.add(R.string.dialog_instruction_3)
        listText.add(R.string.dialog_instruction_4)
        listText.add(R.string.dialog_instruction_5)
        listText.add(R.string.dialog_instruction_6)
        listText.add(R.string.dialog_instruction_7)
        listText.add(R.string.dialog_instruction_8)
        listText.add(R.string.dialog_instruction_9)

        val binding = FragmentTutorialPrintBinding.bind(view)
        val adapter = DialogInstructionAdapterNew(listImages)
        // Looping and auto-scroll are turned off, so the user moves through the pages by hand from
        // the first to the ninth. With nine entries, position stays in 0..8, which keeps
        // listText[position] in range.
        binding.viewPagerView.setAdapter(adapter, false)
        binding.viewPagerView.isAutoLoop(false)
        binding.viewPagerView.setBannerGalleryEffect(16, 8, 0f)
        // Only onPageSelected does any work; the scroll callbacks are left empty on purpose.
        binding.viewPagerView.addOnPageChangeListener(object : OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // For example, selecting position 3 stores 4 and shows "<step> 4:", where the
                // prefix comes from R.string.step.
                lastPhotoNumber = position + 1
                binding.txvStep.text = getString(R.string.step) +" "+ lastPhotoNumber + ":"
                binding.txvBody.setText(listText[position])
                // Each branch compares its dot with position. Exactly one dot, the one whose index
                // equals position, turns blue, and the other eight are reset to grey, so no stale
                // highlight stays behind.
                if (position == 0) {
                    binding.imvDot1.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                } else {
                    binding.imvDot1.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                }
                if (position == 1) {
                    binding.imvDot2.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                } else {
                    binding.imvDot2.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                }
                if (position == 2) {
                    binding.imvDot3.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                } else {
                    binding.imvDot3.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                }
                if (position == 3) {
                    binding.imvDot4.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                } else {
                    binding.imvDot4.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                }
                if (position == 4) {
                    binding.imvDot5.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                } else {
                    binding.imvDot5.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                }
                if (position == 5) {
                    binding.imvDot6.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                } else {
                    binding.imvDot6.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                }
                if (position == 6) {
                    binding.imvDot7.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                } else {
                    binding.imvDot7.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                }
                if (position == 7) {
                    binding.imvDot8.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                } else {
                    binding.imvDot8.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                }
                if (position == 8) {
                    binding.imvDot9.setImageResource(R.drawable.ic_dot_dialog_print_instruction_blue)
                } else {
                    binding.imvDot9.setImageResource(R.drawable.ic_dot_dialog_print_instruction_grey)
                }
            }

        })


    }

    /**
     * The screen is popped first and then the events are logged. Photo_Number is sent as a string,
     * for example "4" if the user left on the fourth page.
     */
    private fun backPress() {
        findNavController().popBackStack()
        logEvent("Setting_Instruction_Back_Tap")
        logEvent("Setting_Instruction_Swipe_Param", "Photo_Number", lastPhotoNumber.toString())
    }
}
