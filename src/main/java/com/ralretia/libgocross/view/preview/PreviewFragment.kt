/*
 * Builds a preview fragment whose create factory packs url, position, list, playback position and
 * checkPlay into its arguments Bundle. Its fields start at fixed defaults, and initView has an
 * empty body, so nothing in the class reads the arguments back into them.
 */
package com.ralretia.libgocross.view.preview

import android.os.Bundle
import android.os.Handler
import com.ralretia.libgocross.R
import com.ralretia.libgocross.base.BaseFragment

class PreviewFragment(
) : BaseFragment(R.layout.fragment_preview) {

    companion object {
        private const val IdApp = "ID_APP"

        fun create(
            url: String,
            position: Int,
            list: ArrayList<String>,
            currentPosition: Long,
            checkPlay: Boolean
        ): PreviewFragment {
            val fragment = PreviewFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            // Anything reading these arguments must use these exact keys, including "positon".
            bundle.putInt("positon", position)
            bundle.putStringArrayList("list", list)
            bundle.putLong("currentPosition", currentPosition)
            bundle.putBoolean("checkPlay", checkPlay)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var position: Int = 1
    private var url: String = ""
    private var list: ArrayList<String>? = null
    private var currentPosition: Long = 0
    private var checkPlay: Boolean = false
    /**
     * Seconds since time, wrapped into 0 to 59: if time was 125000 ms ago, 125000 / 1000 = 125 and
     * 125 % 60 = 5, so the result is "5".
     */
    private fun getTimePlay(): String {
        return (((System.currentTimeMillis() - time) / 1000) % 60).toInt().toString()
    }

    var time: Long = 0
    var handle: Handler? = null
    private var isPlay: Boolean = false
    override fun initView() {

    }


}
