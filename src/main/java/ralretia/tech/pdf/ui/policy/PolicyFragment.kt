/*
 * Shows a policy consent screen that leads to the splash screen. When its view is created, it
 * builds the description text, a checkbox-gated OK button and an image loaded through Glide. If
 * PrefUtil.checkF0 returns true, it logs screen events. If it returns false, it navigates on at
 * once. Tapping OK while the box is checked calls PrefUtil.setF0 and then navigates, and pressing
 * back closes the whole activity.
 */
package ralretia.tech.pdf.ui.policy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.customspan.CustomClickableSpan
import cn.iwgang.simplifyspan.other.OnClickableSpanListener
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit
import cn.iwgang.simplifyspan.unit.SpecialTextUnit

import com.bumptech.glide.Glide

import ralretia.tech.pdf.R
import ralretia.tech.pdf.databinding.FragmentPolicy2Binding
import ralretia.tech.pdf.ui.BaseFragment
import ralretia.tech.pdf.util.PrefUtil
import ralretia.tech.pdf.util.openBrowser
import ralretia.tech.pdf.util.setPreventDoubleClickScaleView

class PolicyFragment : BaseFragment(R.layout.fragment_policy2) {
    /**
     * The layout is re-bound from requireView on every access. It can therefore only be read while
     * the fragment's view exists; requireView throws otherwise.
     */
    private val binding get() = FragmentPolicy2Binding.bind(requireView())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
    /**
     * Back finishes the host activity instead of returning to an earlier screen.
     */
    override fun onFragmentBackPressed() {
        activity?.finish()
    }

    private fun init() {
        setupPolicyString()
        setupOKButton()
        setupImg()
        // The views are already set up before this check. When checkF0 is false, they are built
        // and then left right away.
        if (context != null) {

            if(PrefUtil.checkF0(context!!)){
                logEventScreen("Policy_View")
                logEvent("Policy_Show")
            }else{
                nextFragment()
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun setupPolicyString() {

        val simplifySpanBuild = SimplifySpanBuild()
        simplifySpanBuild.append(getString(R.string.policy_description_1))
            .append(" ")
        // Only this second string becomes a bold, coloured link. Its clickable unit is bound to
        // txvCheckBox, so taps on that text reach the listener and open a browser page.
        val specialUnitLink = SpecialTextUnit(
            getString(R.string.policy_description_2)
        )
            .setClickableUnit(SpecialClickableUnit(binding.txvCheckBox,object : OnClickableSpanListener{
                override fun onClick(tv: TextView, clickedSpan: CustomClickableSpan) {
                    openBrowser(context!!,"https://privacy.example/policy")
                }

            }).setTag("2"))
            .setTextColor(Color.parseColor("#179CD7"))
            .setTextStyle(Typeface.BOLD)
        simplifySpanBuild.append(specialUnitLink)
        binding.txvCheckBox.text = simplifySpanBuild.build()


    }

    private fun setupOKButton() {
        // The box starts checked, so the button starts with the enabled background. The listener
        // below keeps the background in step with later changes.
        binding.checkBox.isChecked = true

        binding.btnOK.isClickable = true
        binding.btnOK.background =
            ContextCompat.getDrawable(context!!,  R.drawable.bg_policy_btn_enable)

        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.btnOK.background =
                    ContextCompat.getDrawable(context!!,  R.drawable.bg_policy_btn_enable)
                logEvent("Policy_Read_Tap")
            } else {
                binding.btnOK.background =
                    ContextCompat.getDrawable(context!!, R.drawable.bg_policy_btn_disable)
                logEvent("Policy_NoRead_Tap")
            }
        }

        // The button stays clickable even when the box is unchecked. This isChecked test is what
        // actually blocks agreement.
        binding.btnOK.setPreventDoubleClickScaleView() {
            if (binding.checkBox.isChecked) {
                logEvent("Policy_Agree_Tap")

                // The preference is written before navigating, so it is saved before the
                // fragment's view goes away.
                PrefUtil.setF0(context!!)
                nextFragment()

            }
        }
    }

    private fun setupImg() {

        Glide.with(context!!).load(R.drawable.img_policy).into(binding.imv)
    }


    private fun nextFragment() {

        // This is the only exit to the splash screen. It is reached after agreement and when
        // checkF0 returns false.
        safeNav(R.id.policyFragment2,
        R.id.action_policyFragment2_to_splashFragment)
    }


}
