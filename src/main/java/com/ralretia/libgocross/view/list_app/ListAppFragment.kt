/*
 * Shows a list of promoted apps from the shared view model, with a loading placeholder, a "what's
 * new" dialog and a detail screen that opens on tap. initView registers back handling and logs the
 * screen, then sets up the RecyclerView, starts loading data and binds the header buttons. Data
 * flows from viewModel.listAppObj into listApp, which the adapter reads by reference, and then the
 * adapter is notified. The isGo flag and GoCrossUtil.isShowWhatNew keep the list from being
 * rebuilt and stop the dialog from opening again on its own. A back press either finishes the
 * activity or pops the navigation stack, and then clears GoCrossConstants.showGoCross.
 */
package com.ralretia.libgocross.view.list_app

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.ralretia.libgocross.GoCrossActivity
import com.ralretia.libgocross.R
import com.ralretia.libgocross.base.BaseFragment
import com.ralretia.libgocross.base.DialogGoCross
import com.ralretia.libgocross.base.animRotation
import com.ralretia.libgocross.base.setPreventDoubleClick
import com.ralretia.libgocross.base.setPreventDoubleClickScaleView
import com.ralretia.libgocross.model.AppObj
import com.ralretia.libgocross.utils.GoCrossConstants
import com.ralretia.libgocross.utils.GoCrossUtil
import com.ralretia.libgocross.view.detail.DetailAppFragment
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import xyz.peridy.shimmerlayout.ShimmerLayout

class ListAppFragment : BaseFragment(R.layout.fragment_list_app) {
    // Set once the first app list has been handled; later emissions are ignored
    var isGo = false
    /**
     * The adapter holds this same instance, so initData clears and refills it in place; assigning
     * a new list here would leave the adapter showing stale data.
     */
    private val listApp = arrayListOf<AppObj>()
    /**
     * Built lazily on first use in initRcvListApp. Both callbacks receive an item position. The
     * first logs the tap only when the item has an id, then opens its detail screen by appId. The
     * second opens dynamicLink1 in a browser only when the fragment has a context and the link is
     * non-null and non-empty.
     */
    private val adapterListApp by lazy {
        AdapterListApp(listApp, {
            if (listApp[it].id != null) {
                Log.d("dsk", ": Listapp_App_Param")
                logEvent("Listapp_App_Param", "App_ID", listApp[it].id.toString())

            }
            onClickApp(listApp[it].appId)
        }, {
            if (context != null) {
                // Unlike the tap callback, this logs without checking id, so a null id is sent as
                // the text "null".
                logEvent("Listapp_Install_Param", "App_ID", listApp[it].id.toString())
                Log.e("TGSASG", "dynamicLink1: " + listApp[it].dynamicLink1)
                listApp[it].dynamicLink1?.let { link ->
                    if (link.isNotEmpty())
                        context?.let { context -> openBrowser(context, link) }
                }

            }
        })
    }


    /**
     * A null or empty appId does nothing. Otherwise the detail fragment is added on top of the
     * container rather than replacing its contents. Its back stack entry lets a back press remove
     * it, and only its entry uses the slide animation.
     */
    fun onClickApp(appId: String? = "") {
        if (!appId.isNullOrEmpty()) {
            val frag = DetailAppFragment.create(appId)
            parentFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.slide_in_up, R.anim.slide_in_down
            )
                .add(R.id.frDetailAppGoCross, frag).addToBackStack("DetailAppFragment")
                .commit()
        }

    }

    override fun initView() {
        context?.let { DialogGoCross.goCrossAppId = it.packageName }
        // The callback is bound to this fragment's lifecycle, so it only takes back presses while
        // the fragment is active, and it acts only when isSafe() passes.
        activity?.onBackPressedDispatcher?.addCallback(this, true) {
            if (isSafe()) {
                onBackListApp()
            }
        }
        logEvent("Listapp_Show")
        logEventScreen("Listapp_View")
        initRcvListApp()
        initData()
        initOnClick()
    }

    private fun onBackListApp() {
        logEvent("Listapp_Back_Tap")
        // These host apps close the whole activity instead of popping the navigation stack
        if (activity is GoCrossActivity || DialogGoCross.goCrossAppId.contains("com.gomin.slideshowmaker.videoeditor.videomaker.musicvideo") || DialogGoCross.goCrossAppId.contains(
                "com.ralretia.stickers.heart.crown.camera.photoeditor"
            )
        )
            activity?.finish()
        else
            findNavController().popBackStack()
        // This runs after both branches, so the flag is cleared whether the activity finishes or
        // the stack pops.
        GoCrossConstants.showGoCross = false
    }

    private fun initRcvListApp() {
        Log.e("k123", "initRcvListApp: ", )
        view?.findViewById<RecyclerView>(R.id.rcvListApp)?.let {
            it.layoutManager = LinearLayoutManager(it.context,LinearLayoutManager.VERTICAL,false)
            it.adapter = adapterListApp
        }
    }

    private fun initData() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // attached again with the next view.
        viewModel.listAppObj.observe(viewLifecycleOwner) {
            // Returning here keeps repeated LiveData emissions, including the redelivery after a
            // view is recreated on the same fragment, from rebuilding the list or reopening the
            // what's-new dialog; the loading view a recreated view shows is still hidden.
            if (isGo) {
                view?.findViewById<NestedScrollView>(R.id.nsLoading)?.visibility = View.GONE
                return@observe
            }
            isGo = true
            listApp.clear()
            // Stops any fling so the list is not moving while its contents are replaced.
            view?.findViewById<RecyclerView>(R.id.rcvListApp)?.stopScroll()
            Log.e("TAGs123", it.toString())
            // On a null or empty result listApp stays empty, and the adapter is still notified
            // below, so the list shows no rows.
            if (it.isNullOrEmpty()) {
                showNoInternet()
            } else {
                Log.e("TAGs123", "initData2: ")
                listApp.clear()
                listApp.addAll(it)
                // The flag lives on GoCrossUtil, not on this fragment, so the dialog opens on its
                // own at most once while that flag stays set, even for a new instance of this
                // fragment.
                if (!GoCrossUtil.isShowWhatNew) {
                    GoCrossUtil.isShowWhatNew = true
                    showDialogWhatNew()
                }
            }
            adapterListApp.notifyDataSetChanged()
            view?.findViewById<NestedScrollView>(R.id.nsLoading)?.visibility = View.GONE
        }
        Log.d("dsk3", "aaaa: ")
        if (context != null) {
            // When online, the skeleton is shown and both placeholder banners spin until the
            // observer hides nsLoading. When offline, a no-internet dialog opens with an empty
            // callback and the view model is asked for its cached list instead.
            if (isNetworkAvailable()) {
                view?.findViewById<NestedScrollView>(R.id.nsLoading)?.visibility = View.VISIBLE
                viewModel.getListAppFromServerNew()
                view?.findViewById<View>(R.id.itemLoading1)?.run {
                    findViewById<ImageView>(R.id.ivLoadingBanner)?.animRotation()
                }
                view?.findViewById<View>(R.id.itemLoading2)?.run {
                    findViewById<ImageView>(R.id.ivLoadingBanner)?.animRotation()
                }
            } else {
                context?.let {
                    with(DialogGoCross) { it.showDialogNoInternet {
                    } }
                }
                viewModel.getAppCache()
            }
        }
    }

    /**
     * Only hides the no-internet icon and text, and only when the network is available; when
     * offline their visibility is left as the layout sets it.
     */
    private fun showNoInternet() {
        if (isNetworkAvailable()) {
            view?.findViewById<ImageView>(R.id.icNoInternet)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvNoInternet)?.visibility = View.GONE
        }
    }

    @SuppressLint("InflateParams")
    private fun showDialogWhatNew() {
        // Does nothing when whatNewObj is null. The cta value picks the button effect. "ZoomIn"
        // and "FadeIn" turn off the shimmer and, after 100 ms, start an 800 ms YoYo animation that
        // repeats without end. "Light" keeps a 2000 ms shimmer. Any other value keeps the layout's
        // defaults.
        if (viewModel.whatNewObj != null) {
            val inflater = LayoutInflater.from(requireActivity())
            val dialogLayout: View = inflater.inflate(R.layout.dialog_what_new, null)
            logEvent("GC_DialogNew_Show")
            val d = AlertDialog.Builder(requireActivity())
            d.setView(dialogLayout)
            val dialog: AlertDialog = d.create()
            // With outside touches and the back key both disabled, only the two buttons wired
            // below can close the dialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val window: Window? = dialog.window
            // A transparent window lets the layout's own background shape show instead of the
            // default dialog frame.
            if (window != null) window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            Glide.with(dialogLayout).load(viewModel.whatNewObj?.appIcon)
                .into(dialogLayout.findViewById<RoundedImageView>(R.id.ivBannerWhatNew))
            when (viewModel.whatNewObj?.cta) {
                "ZoomIn" -> {
                    dialogLayout.postDelayed({
                       dialogLayout.findViewById<ShimmerLayout>(R.id.btnSubmit).shimmerDuration = 0
                        YoYo.with(Techniques.ZoomIn).duration(800).repeat(Animation.INFINITE)
                            .playOn(dialogLayout.findViewById(R.id.btnSubmit))
                    }, 100)

                }

                "Light" -> {
                    dialogLayout.findViewById<ShimmerLayout>(R.id.btnSubmit).shimmerDuration = 2000
                }

                "FadeIn" -> {
                    dialogLayout.findViewById<ShimmerLayout>(R.id.btnSubmit).shimmerDuration = 0
                    dialogLayout.postDelayed({
                        YoYo.with(Techniques.FadeIn).duration(800).repeat(Animation.INFINITE)
                            .playOn(dialogLayout.findViewById(R.id.btnSubmit))
                    }, 100)
                }

                else -> {

                }

            }
            viewModel.whatNewObj?.textCta?.let {
                if (it.isNotEmpty()) dialogLayout.findViewById<TextView>(R.id.bgBtnSubmit).text = viewModel.whatNewObj?.textCta
            }
            viewModel.whatNewObj?.backgroundCta?.let {
                if (it.isNotEmpty()) {
                    // Color.parseColor accepts forms such as "#FF0000" and throws
                    // IllegalArgumentException for a string it does not recognise.
                    dialogLayout.findViewById<TextView>(R.id.bgBtnSubmit).background.setTint(Color.parseColor(it))
                }
            }
            // Opens the promoted app's detail screen through onClickApp before closing the dialog,
            // so an empty appId only closes it.
            dialogLayout.findViewById<ShimmerLayout>(R.id.btnSubmit).setPreventDoubleClick {
                onClickApp(viewModel.whatNewObj?.appId)
                logEvent("GC_DialogNew_Explore_Tap")
                dialog.dismiss()
            }
            dialogLayout.findViewById<ImageView>(R.id.ivCancel2).setPreventDoubleClick {
                logEvent("GC_DialogNew_Cancel_Tap")
                dialog.dismiss()
            }
            // Guards against calling show() on a dialog that is already visible.
            if (!dialog.isShowing) dialog.show()
        }
    }

    private fun initOnClick() {
        // The policy tag joins the in_house_ads_by string, a space and nameStore, so the store
        // name appears in both labels.
        view?.findViewById<TextView>(R.id.tvTitleListApp)?.text = viewModel.nameStore
        view?.findViewById<TextView>(R.id.tvTagPolicy)?.text =
            getString(R.string.in_house_ads_by) + " " + viewModel.nameStore
        view?.findViewById<ImageView>(R.id.btnBackListApp)?.setPreventDoubleClickScaleView {
            onBackListApp()
        }
        view?.findViewById<ImageView>(R.id.btnWhatNew)?.setPreventDoubleClickScaleView {
            logEvent("Listapp_DialogNew_Tap")
            showDialogWhatNew()
        }
        view?.findViewById<RelativeLayout>(R.id.btnDetailInfo)?.setPreventDoubleClickScaleView {
            logEvent("Listapp_Policy_Tap")
            context?.let { ctx -> openBrowser(ctx, viewModel.policyStore) }
        }

        // Toggles the policy row: GONE becomes VISIBLE, and any other state, INVISIBLE included,
        // becomes GONE.
        view?.findViewById<ImageView>(R.id.btnInfo)?.setPreventDoubleClickScaleView {
            val btnInfo =
                requireView().findViewById<RelativeLayout>(R.id.btnDetailInfo)
            if (btnInfo.visibility == View.GONE) btnInfo.visibility =
                View.VISIBLE else btnInfo.visibility = View.GONE
        }

        // This header spinner starts on every call, in both the online and the offline branch.
        view?.findViewById<ImageView>(R.id.ivLoading)?.animRotation()

    }

}
