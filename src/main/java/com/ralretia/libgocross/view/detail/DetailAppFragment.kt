/*
 * Shows the detail screen for one app and plays its promo video and screenshots in a banner
 * carousel. After a delay it reads the app id from the arguments, attaches observers to the view
 * model's detail, screenshot and more-apps data, and wires the listeners. A detail arrival fills
 * the texts, images and install button, starts a repeating active-user counter and builds the
 * banner adapter. A screenshot arrival rebuilds that adapter with a leading video slot. Tapping a
 * banner item opens a full-screen preview pager; the preview player (PlayerMedia.player2) hands
 * its position back to the banner player (PlayerMedia.player) through GoCrossConstants when the
 * preview closes. Scrolling, item changes and back presses pause playback, hide or show the
 * install bar, and leave the screen through popToListApp.
 */
package com.ralretia.libgocross.view.detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.exoplayer2.ui.PlayerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ralretia.libgocross.R
import com.ralretia.libgocross.base.BaseFragment
import com.ralretia.libgocross.base.animRotation
import com.ralretia.libgocross.base.goneInstall
import com.ralretia.libgocross.base.slideShowInstall
import com.ralretia.libgocross.model.AppDetailObj
import com.ralretia.libgocross.model.AppObj
import com.ralretia.libgocross.utils.GoCrossConstants
import com.ralretia.libgocross.utils.DSVOrientation
import com.ralretia.libgocross.utils.DeviceDimensionsHelper
import com.ralretia.libgocross.utils.DiscreteScrollView
import com.ralretia.libgocross.utils.InfiniteScrollAdapter
import com.ralretia.libgocross.utils.PlayerMedia
import com.ralretia.libgocross.utils.ScaleTransformer
import com.ralretia.libgocross.utils.ViewMoreTextView
import com.ralretia.libgocross.view.preview.FullAdapter

import java.util.ArrayList

import xyz.peridy.shimmerlayout.ShimmerLayout

/**
 * Its arguments must carry the app id under IdApp, so build it with create.
 */
class DetailAppFragment : BaseFragment(R.layout.fragment_detail_app) {
    /**
     * Banner adapter. Each initAdapterScreenshot call replaces it, so the listeners read the
     * current instance through this field.
     */
    private var adapterDetailApp: AdapterDetailApp? = null

    /**
     * Holds the last detail received. It stays null until the detail observer fires, and
     * initAdapterScreenshot builds nothing while it is null.
     */
    private var appDetailObj: AppDetailObj? = null

    /**
     * Full-screen preview adapter. A new one is built on each zoom tap, and the pager's
     * item-change listener reads it.
     */
    private var fullAdapter: FullAdapter? = null

    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null

    /**
     * True while the long description is expanded. It decides the read-more label and which event
     * is logged.
     */
    private var isMore = false

    /**
     * Set on a zoom tap so that the next banner item change, such as the scroll back to the page
     * the preview closed on, skips resetting playback. The banner listener clears it.
     */
    private var isScroll = false

    /**
     * The same one-shot skip for the preview pager. Without it, the scrollToPosition(index) after
     * a zoom tap would reset the preview's play state.
     */
    private var isScroll2 = false

    /**
     * Keeps the App_Infor view events to one logging per initData, even if the detail LiveData
     * emits again.
     */
    var isShowTracking = false

    /**
     * App id read from the arguments after the startup delay. It filters the current app out of
     * the more-apps list and gates the install buttons.
     */
    private var idApp: String? = ""

    /**
     * Video thumbnail taken from the detail and passed to both adapters.
     */
    private var url: String? = ""

    /**
     * Item transition time, in milliseconds, for every DiscreteScrollView set up here.
     */
    private val itemTransitionTimeMillis = 150


    /**
     * Starts the loading indicator at once, then waits 1000 ms before reading the arguments and
     * wiring data and listeners. The delayed block runs only when isSafe() returns true; otherwise
     * the screen stays unwired.
     */
    override fun initView() {
        requireView().findViewById<ImageView>(R.id.ivLoadingDetail).animRotation()
        view?.postDelayed({
            if (isSafe()){
                idApp = arguments?.getString(IdApp)
                initData()
                listener()
            }

        }, 1000)
    }

    /**
     * Shared playback state in GoCrossConstants is reset so another detail screen doesn't inherit this
     * one's play position or full-screen flag. The counter handler is cleared so its runnable
     * stops reposting.
     */
    override fun onDestroy() {
        super.onDestroy()
        GoCrossConstants.isPlay = false
        GoCrossConstants.currentPosition = 0L
        GoCrossConstants.isFull = false
        if (handle != null) {
            if (handle != null) handle!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Configures the preview pager. It is called after each new FullAdapter has been attached and
     * scrolled to the tapped item.
     */
    fun initFull() {
        requireView().findViewById<DiscreteScrollView>(R.id.viewPage)
            .setOrientation(DSVOrientation.HORIZONTAL)
        requireView().findViewById<DiscreteScrollView>(R.id.viewPage)
            .setItemTransitionTimeMillis(itemTransitionTimeMillis)
        requireView().findViewById<DiscreteScrollView>(R.id.viewPage)
            .setItemTransformer(ScaleTransformer.Builder().setMinScale(1f).build())

    }

    private var adapterPo = 0
    /**
     * Builds a new banner adapter from listScreen and the current detail and attaches it to
     * rvBannerApp. The detail observer passes isLoading true and the screenshot observer passes
     * false. Nothing happens without a context or before appDetailObj is set.
     */
    fun initAdapterScreenshot(isLoading:Boolean) {
        // Captured by the zoom callback: whether the preview starts playing. For the video it
        // copies the banner's play state; for a screenshot it is forced to false.
        var isPlayZoom = false
        if (context != null) {
            // An empty list lets the adapter be built before any screenshots have arrived.
            if (listScreen.isNullOrEmpty()) {
                listScreen = ArrayList()
            }
            if (appDetailObj != null) {
                adapterDetailApp = AdapterDetailApp(
                    url,
                    appDetailObj!!.video,
                    appDetailObj!!.ratio,
                    listScreen!!,
                    context!!,
                    lifecycle,
                    { url, index, listRS, position, isPlay ->
                        requireView().findViewById<View>(R.id.layoutPreview).visibility = View.VISIBLE
                        // isFull marks the preview as open. The back button and the key handler
                        // check it and close the preview instead of leaving the screen.
                        GoCrossConstants.isFull = true
                            // The banner's video surface at slot 0 is hidden while the preview
                            // covers it. The preview's close callback makes it visible again.
                            val viewHolder =
                                requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp)
                                    .getViewHolder(0)
                            if (viewHolder != null) {
                                if (viewHolder is AdapterDetailApp.ViewHolderVideo) {
                                    viewHolder.itemView.findViewById<PlayerView>(R.id.videoView).videoSurfaceView?.visibility = View.GONE

                                }

                            }
                        // Index 0 is the video slot, so it is logged as a video zoom; any other
                        // index is a screenshot.
                        if (index==0){
                            logEvent("App_Infor_Video_Zoom_Tap")
                        }else{
                            logEvent("App_Infor_Image_Tap")
                        }


                        // For the video, the preview inherits the banner's playing state. For a
                        // screenshot, the banner player is paused and the preview starts idle.
                        if (index == 0) {
                            isPlayZoom = isPlay
                            logEvent("Video_Zoom_Show")
                        } else {
                            isPlayZoom = false
                            logEvent("Image_Zoom_Show")

                            if (PlayerMedia.player != null) {

                                PlayerMedia.player!!.pause()
                            }

                        }
                        // Both skip flags are raised before the adapter swap and the scrolls, so
                        // the item-change listeners don't reset playback for these programmatic
                        // moves.
                        if (context != null) {
                            isScroll = true
                            isScroll2 = true
                            // FullAdapter's first callback runs when the preview is closed and
                            // receives the page it was showing. The trailing lambda receives true
                            // when play is tapped in the preview.
                            fullAdapter = FullAdapter(context!!,
                                listRS,
                                this.url,
                                position,
                                isPlayZoom,
                                lifecycle,
                                {
                                    // Close path: restores the banner video surface that was
                                    // hidden when the preview opened.
                                    val viewHolder1 =
                                        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp)
                                            .getViewHolder(0)
                                    if (viewHolder1 != null) {
                                        if (viewHolder1 is AdapterDetailApp.ViewHolderVideo) {
                                            viewHolder1.itemView.findViewById<PlayerView>(R.id.videoView).videoSurfaceView?.visibility = View.VISIBLE

                                        }

                                    }


                                    if (it == 0) logEvent("Video_Zoom_Back") else {
                                        Log.d("jm123", "zxcc")

                                        logEvent("Image_Zoom_Back")
                                    }
                                    // player2 must be non-null here. Its position is copied to the
                                    // shared currentPosition, and if playback was on, the banner
                                    // player seeks there and resumes. For example, a preview
                                    // stopped at 42000 ms gives a currentPosition of 42000 and a
                                    // seek to that point.
                                    adapterDetailApp?.check = false
                                    GoCrossConstants.currentPosition = PlayerMedia.player2!!.currentPosition
                                    if (GoCrossConstants.isPlay) {
                                        PlayerMedia.player?.seekTo(GoCrossConstants.currentPosition)
                                        PlayerMedia.player?.play()
                                    }
                                    // The banner moves to the page the preview was on, and the
                                    // preview layer is hidden 300 ms later.
                                    requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp)
                                        .scrollToPosition(it)
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        view?.findViewById<View>(R.id.layoutPreview)?.visibility = View.GONE
                                    }, 300)
                                }) {
                                if (it)
                                    logEvent("Video_Zoom_Play_Tap")
                            }


                            // Attaching the adapter and then scrolling to index opens the preview
                            // on the tapped item. initFull applies the pager settings afterwards.
                            requireView().findViewById<DiscreteScrollView>(R.id.viewPage)
                                .setAdapter(fullAdapter)
                            requireView().findViewById<DiscreteScrollView>(R.id.viewPage)
                                .scrollToPosition(index)
                            initFull()
                        }
                    }, {
                        // The adapter's value is inverted before it reaches trackingPlay, which
                        // starts timing on true and logs the elapsed time on false.
                        trackingPlay(!it)
                    }, object : AdapterDetailApp.AdapterCallback {
                        // Logs the elapsed seconds of the current run when zoom is tapped while
                        // the banner video is playing.
                        override fun onClickZoom() {
                            Log.d("lk123","ádsdsa")
                            if (adapterDetailApp != null) {
                                if (adapterDetailApp!!.isPlay) {
                                    logEvent("Video_Zoom_Param", "Video_Time", getTimePlay())
                                    Log.d("dsk1","Video_Zoom_Param:${getTimePlay()} ")

                                }
                            }
                        }

                    })

                // Set before the adapter is attached, so the flag is in place when the
                // RecyclerView first binds items.
                adapterDetailApp?.isLoading = isLoading
                requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp).adapter = adapterDetailApp



            }
        }
    }

    /**
     * Configures the more-apps carousel the same way initBanner configures the banner. It is
     * called right after the carousel's adapter is set.
     */
    fun initBannerMoreApp() {
        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerMoreApp).setSlideOnFling(true)
        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerMoreApp)
            .setOrientation(DSVOrientation.HORIZONTAL)
        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerMoreApp).isNestedScrollingEnabled = false
        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerMoreApp)
            .setItemTransitionTimeMillis(itemTransitionTimeMillis)
        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerMoreApp)
            .setItemTransformer(ScaleTransformer.Builder().setMinScale(1f).build())

    }

    /**
     * Configures the banner carousel. It is called after each screenshot-driven adapter rebuild.
     */
    fun initBanner() {

        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp).setSlideOnFling(true)
        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp)
            .setOrientation(DSVOrientation.HORIZONTAL)
        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp).isNestedScrollingEnabled = false
        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp)
            .setItemTransitionTimeMillis(itemTransitionTimeMillis)
        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp)
            .setItemTransformer(ScaleTransformer.Builder().setMinScale(1f).build())

    }

    /**
     * Banner items: an empty entry at position 0 followed by the screenshot URLs. The screenshot
     * observer sets this list.
     */
    private var listScreen: ArrayList<String>? = null
    /**
     * Start time, in milliseconds, of the current banner video run. A value of 0 means no run has
     * started.
     */
    var time = 0L
    /**
     * Main-looper handler that drives the active-user counter. onDestroy clears its callbacks.
     */
    private var handle: Handler? = null
    /**
     * Active-user count on display. It is parsed from the detail and then nudged up and down by
     * the counter.
     */
    var userActive = 0
    /**
     * Phase of the counter, which goes 1, 2, 0 across successive runs. Phase 2 counts down and the
     * other phases count up.
     */
    var userActiveType = 0
    /**
     * Registers three observers, then requests the detail and the cached app list. Screenshot
     * loading starts only after a detail arrives. Any exception while wiring is swallowed, which
     * leaves the screen without data.
     */
    fun initData() {
        isShowTracking = false
        try {
            viewModel.listScreenshot.observe(viewLifecycleOwner) {
                if (context != null) {
                    // The copy gets an empty entry inserted at 0, so screenshots start at position
                    // 1 and position 0 is the slot the zoom callback treats as the video.
                    val listRS: ArrayList<String> = arrayListOf()
                    listRS.addAll(it.orEmpty())
                    listRS.add(0, "")
                    listScreen = listRS
                    // Rebuilds the banner with isLoading false now that the screenshots are known.
                    initAdapterScreenshot(false)
                    initBanner()

                }
            }
            // Each emission removes at most one entry, the first whose appId equals idApp, from
            // the emitted list itself before that list goes to AdapterMoreApp.
            viewModel.listAppObj.observe(viewLifecycleOwner) { listApp ->
                if (listApp != null) {

                    // Leave the app shown on this screen out of the more-apps list
                    for (i in 0 until listApp.size) {
                        if (listApp[i].appId == idApp) {
                            listApp.removeAt(i)
                            break
                        }
                    }
                    if (context != null) {
                        // The first callback opens another app's detail and the second handles its
                        // install tap. Both first release and null out both players and reset the
                        // shared playback flags, so the next screen starts with no player and no
                        // stored position.
                        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerMoreApp)
                            .setAdapter(
                                AdapterMoreApp(context!!, listApp, {
                                    PlayerMedia.player?.release()
                                    PlayerMedia.player2?.release()
                                    PlayerMedia.player = null
                                    PlayerMedia.player2 = null
                                    GoCrossConstants.isPlay = false
                                    GoCrossConstants.currentPosition = 0
                                    GoCrossConstants.isFull = false
                                    onClickApp(it)
                                }, { position ->
                                    if (context != null) {
                                        PlayerMedia.player?.release()
                                        PlayerMedia.player2?.release()
                                        PlayerMedia.player = null
                                        PlayerMedia.player2 = null
                                        GoCrossConstants.isPlay = false
                                        GoCrossConstants.currentPosition = 0
                                        GoCrossConstants.isFull = false
                                        // Logs the tapped app's id, then opens dynamicLink1 in a
                                        // browser, but only when it is non-empty.
                                        logEvent(
                                            "More_App_Install_Param",
                                            "App_ID",
                                            listApp[position].id.toString()
                                        )
                                        if (listApp[position].dynamicLink1 != null && listApp[position].dynamicLink1!!.isNotEmpty()) {
                                            if (context != null)
                                                openBrowser(context!!, listApp[position].dynamicLink1)
                                        }
                                    }
                                })
                            )
                        initBannerMoreApp()
                    }
                }
            }
            // Each non-null emission refreshes the whole screen: screenshots are requested, url
            // and appDetailObj are replaced, the banner is rebuilt with isLoading true, and the
            // views are filled.
            viewModel.listDetailAppObj.observe(viewLifecycleOwner) {
                if (it != null) {

                    // Runs once, until initData resets isShowTracking.
                    if(!isShowTracking){
                        Log.d("dsk34","initData: ")
                        isShowTracking=true
                        logEventScreen("App_Infor_View")
                        logEvent("App_Infor_Show", "App_ID", it.parentId.toString())
                    }

                    if (it.screenshot != null) {
                        if (context != null) {
                            viewModel.getScreenshot(context!!, it.screenshot!!)
                        }
                    }


                    this.url = it.thumbVideo
                    if (fullAdapter != null) fullAdapter!!.notifyDataSetChanged()
                    this.appDetailObj = it

                    initAdapterScreenshot(true)
                    loadData(it)

                }
            }

            // The requests run after all observers are attached. A null idApp skips the detail
            // request but still loads the app cache.
            idApp?.let { it1 -> viewModel.getDetailApp(it1) }
            viewModel.getAppCache()

        } catch (e: Exception) {
        }

    }

    /**
     * On true, records the start time and logs a tap. On false, logs the elapsed seconds unless no
     * run has ever started.
     */
    private fun trackingPlay(isPlaying: Boolean) {
        Log.e("TAG", "trackingPlay: ${isPlaying}", )
        if (isPlaying) {
            time = System.currentTimeMillis()
            logEvent("App_Infor_Video_Tap")
        } else {
            try {
                if (getTimePlay() != "0") {
                    logEvent("App_Infor_Video_Param", "Video_Time", getTimePlay())
                }
            } catch (_: Exception) {
            }

        }

    }

    /**
     * Returns elapsed whole seconds since time, wrapped to 0 through 59. For example, a start
     * 75500 ms ago gives 75 seconds, reported as 15.
     */
    private fun getTimePlay(): String {
        if (time == 0L) return "0"
        return (((System.currentTimeMillis() - time) / 1000) % 60).toInt().toString()
    }

    /**
     * Fills the screen from one detail: hides the loader, loads images with Glide, sets the texts,
     * starts the active-user counter, and styles the install button from cta, textCta and
     * backgroundCta.
     */
    fun loadData(detail: AppDetailObj) {
        if (context != null) {
            requireView().findViewById<ImageView>(R.id.ivLoadingDetail).clearAnimation()
            requireView().findViewById<ImageView>(R.id.ivLoadingDetail).visibility = View.GONE
            Log.d("dat1234", "${detail.screenshot}")
            Glide.with(context!!).load(detail.banner).into(requireView().findViewById<ImageView>(R.id.ivBanner))
            Glide.with(context!!).load(detail.appIcon).into(requireView().findViewById<RoundedImageView>(R.id.ivIcon))
            Glide.with(context!!).load(detail.appIcon).into(requireView().findViewById<RoundedImageView>(R.id.ivIcon2))
        }
        try {

            // Everything from here to the counter start is inside one try. A failure skips the
            // rest of this block, including the counter, but not the button styling below.
            logEvent("${detail.appId}_Infor_Show", "App_ID", detail.appId.toString())
            Html.fromHtml(detail.longDes)
            requireView().findViewById<TextView>(R.id.tvAppName).text = detail.appName
            requireView().findViewById<TextView>(R.id.tvDescription).text = detail.shortDes
            requireView().findViewById<TextView>(R.id.tvAppName2).text = detail.appName
            requireView().findViewById<TextView>(R.id.tvDescription2).text = detail.shortDes
            requireView().findViewById<ViewMoreTextView>(R.id.tvReadMore).setHtml(detail.longDes)
            requireView().findViewById<TextView>(R.id.tvStar).text = detail.rating
            requireView().findViewById<TextView>(R.id.tvActive).text = detail.users
            requireView().findViewById<TextView>(R.id.tvDownload).text = detail.installs
            requireView().findViewById<NestedScrollView>(R.id.scroll).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvInstallLoading).visibility = View.INVISIBLE

            // users must parse as an Int. Otherwise the exception ends this block before the
            // counter handler is created.
            userActive = (detail.users?.toInt())!!

            // Each call creates a new handler, and onDestroy clears only the one stored here last.
            handle = Handler(Looper.getMainLooper())

            // Every 10 seconds, briefly count the active-user number up or down
            handle?.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        // Each run picks the phase and tick interval, then counts for 3000 ms.
                        // Phases 1 and 2 tick every 66 ms and phase 0 every 100 ms. The tick cap
                        // limits a run to at most 30 steps up or 20 down, so one cycle of three
                        // runs moves the number by at most +30, -20, +30.
                        var limit: Long = 0
                        if (userActiveType < 2) {
                            userActiveType++
                            limit = 66
                        } else {
                            userActiveType = 0
                            limit = 100
                        }
                        object : CountDownTimer(3000, limit) {

                            /**
                             * Per-timer tick count that caps how far a single run moves the
                             * number.
                             */
                            var i = 0L
                            override fun onTick(millisUntilFinished: Long) {
                                if (userActiveType == 2) {
                                    if (i < 20) {
                                        i++
                                        userActive--
                                    }
                                } else {
                                    if (i < 30) {
                                        i++
                                        userActive++
                                    }
                                }
                                // Looks the view up on every tick and skips the update once the
                                // view is gone.
                                view?.findViewById<TextView>(R.id.tvActive)?.let {
                                    it.text = userActive.toString()
                                }
                            }

                            override fun onFinish() {
                            }
                        }.start()
                        // Reposts itself, so runs continue every 10 seconds until the handler's
                        // callbacks are removed.
                        handle?.postDelayed(this, (10 * 1000).toLong())
                    } catch (_: Exception) {

                    }
                }
            }, (10 * 1000).toLong())
        } catch (e: Exception) {
        }
        // cta picks the install button effect. Light sets a 2000 ms shimmer; ZoomIn and FadeIn
        // replace the shimmer with a looping animation. Any other value leaves the button
        // unchanged here.
        when (detail.cta) {
            "Light" -> {
                requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail)
                    .setShimmerDuration(2000)
            }
            "ZoomIn" -> {
                // The shimmer is stopped before the repeating animation starts. The 100 ms delay
                // lets the button lay out first. repeat(YoYo.INFINITE) loops without end.
                if (requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail) != null) {
                    try {
                        requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail)
                            ?.setShimmerDuration(0)
                        requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail)
                            ?.postDelayed(
                                {
                                    try {
                                        if (requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail) != null) {
                                            if (requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail) != null
                                            ) {
                                                YoYo.with(Techniques.ZoomIn).duration(800)
                                                    .repeat(YoYo.INFINITE)
                                                    .playOn(requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail))
                                            }
                                        }

                                    } catch (_: Exception) {

                                    }
                                },
                                100
                            )
                    } catch (_: Exception) {
                    }
                }

            }
            "FadeIn" -> {
                // Follows the same sequence as ZoomIn but with a fade: the shimmer is stopped,
                // then an endless 800 ms FadeIn starts 100 ms later.
                try {
                    if (requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail) != null) {
                        requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail)
                            ?.setShimmerDuration(0)
                        requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail)
                            ?.postDelayed(
                                {
                                    if (requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail) != null) {
                                        if (requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail) != null
                                        ) {
                                            YoYo.with(Techniques.FadeIn).duration(800).repeat(YoYo.INFINITE)
                                                .playOn(requireView().findViewById<ShimmerLayout>(R.id.btnInstallDetail))
                                        }
                                    }

                                },
                                100
                            )
                    }
                } catch (e: Exception) {
                }

            }
        }

        // The label and tint override the button only when they are present.
        if (!detail.textCta.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvInstall)?.text = detail.textCta
        }
        // backgroundCta must be a colour string that Color.parseColor accepts, such as #4CAF50.
        // This call sits outside any try, so an unparsable value throws.
        if (!detail.backgroundCta.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvInstall)?.background?.setTint(
                Color.parseColor(detail.backgroundCta)
            )
        }
    }

    /**
     * Wires every click, scroll, item-change and key handler. It runs once, from the delayed block
     * in initView, after initData.
     */
    fun listener() {
        // isMore starts false, so the first tap expands the description and shows the collapse
        // label. Each later tap flips it.
        requireView().findViewById<TextView>(R.id.ivReadMore).setOnClickListener {
            requireView().findViewById<ViewMoreTextView>(R.id.tvReadMore).toggle()
            if (isMore) {
                isMore = !isMore
                logEvent("App_Infor_Description_Up")
                requireView().findViewById<TextView>(R.id.ivReadMore).text =
                    getString(R.string.see_more)
            } else {
                logEvent("App_Infor_Description_Down")

                isMore = !isMore
                requireView().findViewById<TextView>(R.id.ivReadMore).text =
                    getString(R.string.collapse)
            }
        }
        // Converts scrollY into a percentage of the display height. Outside 18 to 120 percent,
        // both players pause and play tracking stops. Above 74 percent the install bar hides near
        // the bottom and shows otherwise; at 74 or below it is hidden. For example, a 2000 px
        // display with scrollY 300 gives 15 percent, so playback pauses and the bar hides.
        requireView().findViewById<NestedScrollView>(R.id.scroll).setOnScrollChangeListener(
            View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                Log.d(
                    "dat123", ((scrollY.toDouble() / DeviceDimensionsHelper.getDisplayHeight(
                        requireActivity()
                    ).toDouble()) * 100).toString()
                )
                try {
                    if (((scrollY.toDouble() / DeviceDimensionsHelper.getDisplayHeight(
                            requireActivity()
                        )
                            .toDouble()) * 100) > 120 || ((scrollY.toDouble() / DeviceDimensionsHelper.getDisplayHeight(
                            requireActivity()
                        )
                            .toDouble()) * 100) < 18
                    ) {
                        if (PlayerMedia.player != null) {
                            PlayerMedia.player!!.pause()
                        }
                        if (PlayerMedia.player2 != null) {
                            PlayerMedia.player2!!.pause()
                        }
                        if (adapterDetailApp != null) {
                            if (adapterDetailApp!!.isPlay) {
                                trackingPlay(false)
                            }
                            adapterDetailApp!!.isPlay = false
                            if (adapterDetailApp!!.handle != null) adapterDetailApp!!.handle!!.removeCallbacksAndMessages(
                                null
                            )
                        }
                    }
                    if (((scrollY.toDouble() / DeviceDimensionsHelper.getDisplayHeight(
                            requireActivity()
                        )
                            .toDouble()) * 100) > 74
                    ) {
                        // Computes the distance from the viewport bottom to the content bottom as
                        // a percentage of display height; under 5 counts as the end. For example,
                        // a content bottom of 5000, a view height of 2000 and scrollY 2950 leave
                        // 50 px, which on a 2000 px display is 2.5 percent.
                        if ((requireView().findViewById<NestedScrollView>(R.id.scroll)
                                .getChildAt(
                                    requireView().findViewById<NestedScrollView>(
                                        R.id.scroll
                                    ).getChildCount() - 1
                                )
                                .getBottom() - (requireView().findViewById<NestedScrollView>(
                                    R.id.scroll
                                )
                                .getHeight()
                                    + requireView().findViewById<NestedScrollView>(
                                R.id.scroll
                            )
                                .getScrollY())).toDouble() /
                            DeviceDimensionsHelper.getDisplayHeight(
                                requireActivity()
                            ).toDouble() * 100 < 5
                        ) {
                            // The visibility checks make hide and show run only when the state
                            // changes, not on every scroll event.
                            if (requireView().findViewById<ConstraintLayout>(R.id.clInstallApp).visibility != View.GONE) {
                                requireView().findViewById<ConstraintLayout>(R.id.clInstallApp)
                                    .goneInstall()
                            }

                            if (PlayerMedia.player != null) {
                                PlayerMedia.player!!.pause()
                            }
                            if (PlayerMedia.player2 != null) {
                                PlayerMedia.player2!!.pause()
                            }
                            if (adapterDetailApp != null) {
                                if (adapterDetailApp!!.isPlay) {
                                    trackingPlay(false)
                                }
                                if (adapterDetailApp!!.handle != null) adapterDetailApp!!.handle!!.removeCallbacksAndMessages(
                                    null
                                )
                                adapterDetailApp!!.isPlay = false
                            }
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.clInstallApp).alpha =
                                1f
                            if (requireView().findViewById<ConstraintLayout>(R.id.clInstallApp).visibility != View.VISIBLE) {
                                requireView().findViewById<ConstraintLayout>(R.id.clInstallApp)
                                    .slideShowInstall()
                            }
                        }
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.clInstallApp).alpha =
                            1f
                        if (requireView().findViewById<ConstraintLayout>(R.id.clInstallApp).visibility != View.GONE) {
                            requireView().findViewById<ConstraintLayout>(R.id.clInstallApp)
                                .goneInstall()
                        }
                    }
                } catch (_: Exception) {

                }
            })
        // Requires a context and idApp. Logs the parent id when it is known, then opens
        // dynamicLink2 in a browser when it is non-empty. A null appDetailObj at this point is
        // absorbed by the try.
        requireView().findViewById<TextView>(R.id.tvInstall).setOnClickListener {
            if (context != null && idApp != null) {
                if (appDetailObj != null) {
                    if (appDetailObj!!.parentId != null) {
                        logEvent(
                            "App_Infor_Install_Param",
                            "App_ID",
                            appDetailObj!!.parentId!!.toString()
                        )
                    }
                }
                try {
                    if (!appDetailObj!!.dynamicLink2.isNullOrEmpty()) openBrowser(
                        context!!,
                        appDetailObj!!.dynamicLink2
                    )
                } catch (e: Exception) {

                }
            }
        }
        // Behaves the same as tvInstall, for the second install button.
        requireView().findViewById<TextView>(R.id.tvInstall2).setOnClickListener {
            if (context != null && idApp != null) {
                if (appDetailObj != null) {
                    if (appDetailObj!!.parentId != null) {
                        logEvent(
                            "App_Infor_Install_Param",
                            "App_ID",
                            appDetailObj!!.parentId!!.toString()
                        )
                    }
                }
                try {
                    if (!appDetailObj!!.dynamicLink2.isNullOrEmpty()) openBrowser(
                        context!!,
                        appDetailObj!!.dynamicLink2
                    )
                } catch (e: Exception) {

                }
            }
        }

        // With the preview open, the tap closes it: isFull is cleared, the banner flags are reset
        // and rebound, and the preview player pauses. After 300 ms the preview layer hides and the
        // banner player resumes if it was playing. This path does not copy the preview position
        // back. Otherwise the tap leaves through popToListApp.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            logEvent("App_Infor_Back_Tap")
            if (GoCrossConstants.isFull) {
                GoCrossConstants.isFull=false
                adapterDetailApp?.isLoading = false
                adapterDetailApp?.check = false
                adapterDetailApp?.notifyDataSetChanged()
                PlayerMedia.player2!!.pause()
                Handler(Looper.getMainLooper()).postDelayed({
                    requireView().findViewById<View>(R.id.layoutPreview).visibility = View.GONE
                    if (GoCrossConstants.isPlay){
                        PlayerMedia.player!!.play()
                    }
                }, 300)
            } else {
                popToListApp()

            }

        }
        // Any banner item change pauses both players. If isScroll is not set, play tracking stops,
        // the play flags are cleared, and the video item's play icon shows again. If isScroll is
        // set, the flag is consumed instead.
        requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp)
            .addOnItemChangedListener(object :
                DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
                override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {
                    if (PlayerMedia.player != null) {
                        PlayerMedia.player!!.pause()
                    }
                    if (PlayerMedia.player2 != null) {
                        PlayerMedia.player2!!.pause()
                    }
                    if (!isScroll) {
                        if (adapterDetailApp != null && adapterDetailApp!!.isPlay) {
                            trackingPlay(false)
                        }
                        adapterDetailApp?.isPlay = false

                        GoCrossConstants.isPlay = false
                        adapterDetailApp?.handle?.removeCallbacksAndMessages(null)

                        if (viewHolder is AdapterDetailApp.ViewHolderVideo) {
                            viewHolder.itemView.findViewById<ImageView>(R.id.ivPlay)
                                .setImageResource(R.drawable.ic_play_gcross)
                            viewHolder.itemView.findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                        }
                    } else {
                        isScroll = false
                    }
                }
            })
        // Pops one back-stack entry directly, bypassing popToListApp and its isBackList toggle.
        requireView().findViewById<ImageView>(R.id.ivBack2).setOnClickListener {
            logEvent("App_Infor_Back_Tap")
            parentFragmentManager.popBackStack()
        }
        // On a preview page change, unless isScroll2 marks the scroll made when opening, playback
        // stops. The adapter's isPlay becomes true only on page 0, and the video page shows its
        // play icon again.
        requireView().findViewById<DiscreteScrollView>(R.id.viewPage)
            .addOnItemChangedListener(object :
                DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
                override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {
                    Log.d("p123", "ok2")
                    if (!isScroll2) {
                        Log.d("dsk4","Video_Zoom_Param:${getTimePlay()} ", )
                        GoCrossConstants.isPlay = false
                        if (PlayerMedia.player2 != null) {
                            PlayerMedia.player2!!.pause()
                        }
                        fullAdapter?.isPlay = adapterPosition == 0

                        fullAdapter?.handle?.removeCallbacksAndMessages(null)

                        if (viewHolder is FullAdapter.ViewHolderVideo) {
                            viewHolder.itemView.findViewById<ImageView>(R.id.ivPlayPreview)
                                .setImageResource(R.drawable.ic_play_gcross)
                            viewHolder.itemView.findViewById<ImageView>(R.id.ivPlayPreview).visibility = View.VISIBLE
                        }
                    } else {
                        isScroll2 = false
                    }


                }
            })
        // Setting a listener makes the bar clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        requireView().findViewById<ConstraintLayout>(R.id.clInstallApp).setOnClickListener {

        }
        // The root view must be focusable and focused to receive the back key through this
        // listener.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the key-up of back is handled and consumed; key-down returns false. With
                // the preview open, it closes it: the video surfaces swap back, player2's position
                // is copied to currentPosition, the banner player resumes there if it was playing,
                // and the layer hides after 300 ms. Otherwise it logs and leaves through
                // popToListApp.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event!!.getAction() == KeyEvent.ACTION_UP) {
                        Log.d("lm123", GoCrossConstants.isFull.toString())
                        if (GoCrossConstants.isFull) {
                            GoCrossConstants.isFull = false

                            val viewHolder =
                                requireView().findViewById<DiscreteScrollView>(R.id.viewPage).findViewHolderForAdapterPosition(0)
                            if (viewHolder != null) {
                                if (viewHolder is FullAdapter.ViewHolderVideo) {
                                    viewHolder.itemView.findViewById<PlayerView>(R.id.videoViewPreviewFull).videoSurfaceView?.visibility = View.GONE
                                }
                            }
                            val viewHolder2 =
                                requireView().findViewById<DiscreteScrollView>(R.id.rvBannerApp)
                                    .getViewHolder(0)
                            if (viewHolder2 != null) {
                                if (viewHolder2 is AdapterDetailApp.ViewHolderVideo) {
                                    viewHolder2.itemView.findViewById<PlayerView>(R.id.videoView).videoSurfaceView?.visibility = View.VISIBLE
                                }
                            }
                            adapterDetailApp?.isLoading = false
                            adapterDetailApp?.check = false

                            PlayerMedia.player2?.pause()
                            if (PlayerMedia.player2?.currentPosition != null) GoCrossConstants.currentPosition =
                                PlayerMedia.player2!!.currentPosition
                            if (GoCrossConstants.isPlay) {
                                PlayerMedia.player?.seekTo(GoCrossConstants.currentPosition)
                                PlayerMedia.player?.play()
                            }
                            Handler(Looper.getMainLooper()).postDelayed({
                                view?.findViewById<View>(R.id.layoutPreview)?.visibility = View.GONE
                            }, 300)
                        } else {
                            logEvent("App_Infor_Back_Tap")
                            popToListApp()

                        }
                        return true
                    }
                }
                return false
            }
        })


        // The selected state lets the active-user TextView run a marquee if its layout enables
        // one.
        requireView().findViewById<TextView>(R.id.tvActive).isSelected = true
    }


    /**
     * Logs the list-screen events, then pops the back stack. Failures are logged, not thrown.
     */
    fun popToListApp() {
        logEvent("Listapp_Show")
        logEventScreen("Listapp_View")
        try {
            val fm = parentFragmentManager
            // With more than one back-stack entry, presses alternate between popping to the
            // "DetailAppFragment" entry inclusively and a single pop, toggled by
            // GoCrossConstants.isBackList.
            if (fm.backStackEntryCount > 1) {
                if (GoCrossConstants.isBackList) {
                    fm.popBackStack("DetailAppFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    GoCrossConstants.isBackList = false
                } else {
                    fm.popBackStack()
                    GoCrossConstants.isBackList = true
                }
            } else {
                fm.popBackStack()
                GoCrossConstants.isBackList = false
            }
        } catch (e: Exception) {
            Log.e("TAG", "popToListApp: ${e.message}", )
        }
    }

    /**
     * Opens another app's detail in frDetailAppGoCross, replacing this fragment and adding a
     * back-stack entry named Detail2. It is skipped when the app has no id, and the new fragment
     * receives appObj.appId.
     */
    fun onClickApp(appObj: AppObj) {
        if (appObj.id != null) {

            logEvent("More_App_Param", "App_ID", appObj.id.toString())
            val fragment: DetailAppFragment = create(appObj.appId)
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down)
                .replace(R.id.frDetailAppGoCross, fragment).addToBackStack("Detail2").commit()
        }
    }

    companion object {
        /**
         * Argument key for the app id that initView reads.
         */
        private const val IdApp = "ID_APP"

        /**
         * Builds the fragment with idApp in its arguments. initView reads the id after its 1000 ms
         * delay.
         */
        fun create(
            idApp: String,
        ): DetailAppFragment {
            val fragment = DetailAppFragment()
            Log.e("TAG", "create: ${idApp}", )
            fragment.arguments = Bundle().apply {
                putString(IdApp, idApp)
            }
            return fragment
        }
    }


}
