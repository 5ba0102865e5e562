/*
 * Builds the app's dialogs, bottom sheets and one in-layout purchase panel, and shows them. Each
 * builder inflates a layout, wires the caller's callbacks to its buttons and usually dismisses the
 * dialog when the passed Lifecycle reaches onDestroy. The object's shared fields coordinate
 * dialogs across calls: isHotNewShow, showPermission and showIap must all be false before
 * showIapDialog will show, and dialogRewardHistory keeps one loading dialog at a time. Timed flows
 * run on main-looper Handlers: countDownTimer drives the ad-loading progress bars, and
 * saveTimeEvent and countDown keep a two-hour offer deadline in PrefUtil. showIapNoel instead uses
 * a coroutine on the screen's lifecycle scope.
 */
package ralretia.tech.pdf.util

import kotlin.jvm.internal.Ref
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer

import com.bumptech.glide.Glide
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralretia.ads.AdCallback
import com.ralretia.ads.AdsController
import com.ralretia.libgocross.base.setPreventDoubleClick
import com.ralretia.libgocross.base.show
import com.yy.mobile.rollingtextview.RollingTextView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ralretia.tech.pdf.MainActivity
import ralretia.tech.pdf.R
import ralretia.tech.pdf.databinding.DialogBackPreviewPdfBinding
import ralretia.tech.pdf.databinding.DialogGoToPageBinding
import ralretia.tech.pdf.databinding.DialogHotNewPrintBinding
import ralretia.tech.pdf.databinding.DialogInterRewardPrintBinding
import ralretia.tech.pdf.databinding.DialogLayoutDetailBinding
import ralretia.tech.pdf.databinding.DialogLoadAdsBinding
import ralretia.tech.pdf.databinding.DialogLoadAdsNewBinding
import ralretia.tech.pdf.databinding.DialogPermisstion2Binding
import ralretia.tech.pdf.databinding.DialogPrintInstructionBinding
import ralretia.tech.pdf.databinding.LayoutMoreOption2newBinding
import ralretia.tech.pdf.databinding.LayoutRenameBinding
import ralretia.tech.pdf.models.ProPdfDocument
import ralretia.tech.pdf.ui.common.Common
import ralretia.tech.pdf.ui.pdfmainpreview.adapter.DialogInstructionAdapterNew

/**
 * Because this is a singleton object, its var fields outlive any one screen and every caller
 * shares them, so a flag set by one screen still gates dialogs opened later from another.
 */
object DialogUtil {
    /**
     * Holds the single loading dialog made by showDialogLoadAds. While it is non-null, further
     * showDialogLoadAds calls create and show nothing. cancelDialogLoadReward cancels it and sets
     * it back to null.
     */
    var dialogRewardHistory: Dialog? = null

    /**
     * getString resolves resStr, so it must be a string resource id. The text is forced to white
     * on the custom layout, and the toast uses the short duration.
     */
    fun Context.showCustomToast(resStr: Int) {
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.layout_custom_toast, null, false)

        val text = layout.findViewById<View>(R.id.text) as TextView

        text.text = getString(resStr)
        text.setTextColor(Color.WHITE)

        val toast = Toast(this)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()

    }

    /**
     * Does nothing when no loading dialog is held. Clearing the field after cancel is what allows
     * the next showDialogLoadAds call to build and show a fresh dialog.
     */
    fun Context.cancelDialogLoadReward() {
        if (dialogRewardHistory != null) {
            dialogRewardHistory?.cancel()
            dialogRewardHistory = null
        }
    }

    /**
     * Shows a non-cancelable loading dialog with a spinning icon. The view, builder and animation
     * are made on every call, but the dialog is only created and shown when dialogRewardHistory is
     * empty, so the first dialog stays up and later calls add nothing.
     */
    fun Context.showDialogLoadAds() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_load_ads, null)
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false)

        val binding = DialogLoadAdsBinding.bind(view)



        // Pivots of 0.5 relative to self turn the icon about its own centre. The linear
        // interpolator keeps the speed constant, at one full turn per 1500 ms, repeated without
        // end.
        val rotate: Animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.setInterpolator(LinearInterpolator())
        rotate.setDuration(1500)
        rotate.setFillEnabled(true)
        rotate.setRepeatCount(Animation.INFINITE)
        rotate.setFillAfter(true)
        binding.spinKit.startAnimation(rotate)


        // This is the only branch that stores and shows a dialog. On a repeat call, the view and
        // animation built above are dropped unused.
        if (dialogRewardHistory == null) {
            dialogRewardHistory = dialog.create()
            dialogRewardHistory?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (dialogRewardHistory != null && !dialogRewardHistory!!.isShowing) {
                dialogRewardHistory?.show()
            }
        }

    }

    /**
     * Shows a non-cancelable permission prompt and calls onShowGrant once it is on screen. The
     * settings button runs onOk and then dismisses. The cancel icon's click goes to
     * DialogGrantPermissionCancelLambda, which is given onOk, onCancel and the dialog.
     */
    fun showDialogGrantPermission(
        context: Context,
        lifecycle: Lifecycle,
        onShowGrant: () -> Unit,
        onOk: () -> Unit,
        onCancel: () -> Unit
    ): Unit = with(context) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_permisstion2, null)
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dialog created just above is never showing yet, so this branch runs on every call and
        // onShowGrant fires each time.
        if (!dialog.isShowing) {
            dialog.show()
            onShowGrant.invoke()
        }
        val binding = DialogPermisstion2Binding.bind(view)

        // Dismisses the dialog when the owner passed in as lifecycle is destroyed, so the dialog
        // does not outlive that screen.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                dialog.dismiss()
            }
        })

        binding.btnGoSetting.setPreventDoubleClick {
            onOk()
            dialog.dismiss()
        }

        binding.icCancel.setPreventDoubleClick(action = DialogGrantPermissionCancelLambda(onOk, onCancel, dialog))

    }

    /**
     * Shows a nine-step printing guide: a pager of images with matching step text below it.
     * Confirm and Cancel both close the dialog and report to onGotIt whether don't-show-again was
     * ticked, along with the page count.
     */
    fun showDialogInstructionPrint(
        context: Context,
        lifecycle: Lifecycle,
        onGotIt: (Boolean, Int) -> Unit,
        onDialogShow: () -> Unit,
        onClickDontShowAgain: () -> Unit,
    ): Unit = with(context) {
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_print_instruction, null)
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // data and listText are filled in the same order, so index i of each describes the same
        // step. Both lists are handed to the listeners below and read by index, so they must stay
        // the same length.
        val data = ArrayList<Int>()
        data.add(R.drawable.img_print1)
        data.add(R.drawable.img_print2)
        data.add(R.drawable.img_print3)
        data.add(R.drawable.img_print4)
        data.add(R.drawable.img_print5)
        data.add(R.drawable.img_print6)
        data.add(R.drawable.img_print7)
        data.add(R.drawable.img_print8)
        data.add(R.drawable.img_print9)
        val listText = ArrayList<Int>()
        listText.add(R.string.dialog_instruction_1)
        listText.add(R.string.dialog_instruction_2)
        listText.add(R.string.dialog_instruction_3)
        listText.add(R.string.dialog_instruction_4)
        listText.add(R.string.dialog_instruction_5)
        listText.add(R.string.dialog_instruction_6)
        listText.add(R.string.dialog_instruction_7)
        listText.add(R.string.dialog_instruction_8)
        listText.add(R.string.dialog_instruction_9)
        val binding = DialogPrintInstructionBinding.bind(view)
        // The check-box click listener receives onClickDontShowAgain, onGotIt, a fresh IntRef, the
        // dialog and both lists.
        binding.checkBox.setOnClickListener(
            DialogInstructionPrintDontShowListener(onClickDontShowAgain, onGotIt, Ref.IntRef(), dialog, listText, data)
        )
        // The box starts unchecked on each call. Setting isChecked here does not fire the click
        // listener above, which reacts only to taps.
        binding.checkBox.isChecked = false


        // Both branches dismiss the dialog; only the Boolean differs. With the box ticked, onGotIt
        // receives (true, 9); otherwise it receives (false, 9).
        binding.btnConfirm.setPreventDoubleClickScaleView {
            if (binding.checkBox.isChecked) {
                onGotIt.invoke(true, data.size)
                dialog.dismiss()
            } else {
                onGotIt.invoke(false, data.size)
                dialog.dismiss()
            }

        }

        // Shows the first step's text before the pager is set up, so the body is not blank when
        // the dialog first appears.
        binding.txvBody.setText(listText[0])

        // The adapter is built from the image list and handed, with the binding and both lists, to
        // the page listener posted below.
        val adapter = DialogInstructionAdapterNew(data)

        // The pager is set up after layout; the page listener keeps the text and dots in step.
        binding.viewPager.post(
            DialogInstructionPrintPageListener(
                binding, adapter, onClickDontShowAgain, onGotIt, Ref.IntRef(), dialog, listText, data
            )
        )

        // Cancel always reports false, even when the box is ticked, unlike Confirm.
        binding.btnCancel.setOnClickListener {
            onGotIt.invoke(false, data.size)
            dialog.dismiss()
        }

        // Here onDialogShow runs before show(). The other builders in this object call their show
        // callbacks after show().
        if (!dialog.isShowing) {
            onDialogShow.invoke()
            dialog.show()
        }
    }

    /**
     * Set when the hot-new dialog is shown. While it is true, showDialogHotNew shows nothing and
     * showIapDialog also holds back.
     */
    var isHotNewShow = false
    /**
     * Shows a promotional image dialog only while isHotNewShow is false, then calls onDialogShow.
     * The confirm click goes to DialogHotNewGotItLambda, which is given onGotIt and the dialog.
     */
    fun showDialogHotNew(context: Context, lifecycle: Lifecycle,
                                 onDialogShow: () -> Unit,
                                 onGotIt: () -> Unit): Unit = with(context) {
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_hot_new_print, null)
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val binding = DialogHotNewPrintBinding.bind(view)


        binding.btnConfirm.setPreventDoubleClickScaleView(click = DialogHotNewGotItLambda(onGotIt, dialog))

        // Glide loads the drawable into the image asynchronously, with the load scoped to this
        // context.
        Glide.with(this).load(R.drawable.img_print_dialog_hot_new).into(binding.imvImage)

        // isHotNewShow holds the IAP dialog back while this dialog is up; Got it clears it.
        if (!dialog.isShowing && !isHotNewShow) {
            isHotNewShow = true
            dialog.show()
            onDialogShow.invoke()
        }
    }


    /**
     * Shows an ad-style image for five seconds, then closes itself and calls onCountDone. Pressing
     * Cancel calls onCancel and dismisses instead. Because any dismissal cancels the timer,
     * onCountDone does not follow a Cancel.
     */
    fun showDialogRewardPrint(
        context: Context,
        lifecycle: Lifecycle,
        onCountDone: () -> Unit,
        onCancel: () -> Unit,
    ): Unit = with(context) {
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_inter_reward_print, null)
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DialogInterRewardPrintBinding.bind(view)
        // 5000 ms in total, ticking every 1000 ms. onTick is empty, so only onFinish matters:
        // after 5 s it dismisses and then calls onCountDone.
        val mCountDown = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                dialog.dismiss()
                onCountDone.invoke()
            }
        }
        mCountDown.start()
        Glide.with(binding.imvAds).load(R.drawable.img_ads).into(binding.imvAds)
        binding.btnCancel.setPreventDoubleClickScaleView {
            onCancel.invoke()
            dialog.dismiss()
        }


        // Cancels the timer on every dismissal, whatever its cause, so onFinish cannot run later
        // and report completion for a dialog that is already gone.
        dialog.setOnDismissListener {
            mCountDown.cancel()
        }

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Builds the sheet from the context parameter, not the receiver. Close calls onCancel and
     * dismisses. Buy only calls onBuy and leaves the sheet open. The sheet is dismissed when the
     * lifecycle is destroyed.
     */
    fun Context.showBottomSelectIap(
        context: Context,
        lifecycle: Lifecycle,
        onBuy: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val mBottomSheetDialog = BottomSheetDialog(
            context, R.style.CustomBottomSheetDialogTheme
        )
        val sheetView: View = LayoutInflater.from(context)
            .inflate(R.layout.fragment_i_a_p, null)
        mBottomSheetDialog.setContentView(sheetView)
        val behavior = mBottomSheetDialog.behavior
        // Sets the expanded state before show(), so the sheet opens at full height instead of a
        // peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val tvPremiumPrice = sheetView.findViewById<TextView>(R.id.tvPrice)
        // The ?. calls skip the text when the layout has no view with that id. The prices come
        // from the cached strings in Common.
        tvPremiumPrice?.text = Common.priceCache


        val tvPriceFake = sheetView.findViewById<TextView>(R.id.tvPriceFake)
        tvPriceFake?.text = Common.priceCacheFake

        sheetView.findViewById<ImageView>(R.id.ivClose)?.setPreventDoubleClickScaleView(500L) {
            onCancel.invoke()
            mBottomSheetDialog.dismiss()
        }

        sheetView.findViewById<TextView>(R.id.btn_buy)?.setPreventDoubleClickScaleView(500L) {
            onBuy.invoke()
        }

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                mBottomSheetDialog.dismiss()
            }
        })

        if (!mBottomSheetDialog.isShowing) {
            mBottomSheetDialog.show()
        }

    }

    /**
     * True while the IAP dialog is on screen; the dialog's dismiss listener clears it.
     * showIapDialog will not show a second dialog while it is true.
     */
    var showIap = false
    var isShowDialogExit = false
    /**
     * Shows the exit confirmation at once, then wires No to ExitDialogCancelListener and Exit to
     * ExitDialogExitListener; each is given the dialog and its callback. Unless ads are removed, a
     * native ad is requested into groupAD.
     */
    fun showExitDialog(context: Context, onExit: () -> Unit, onCancel: () -> Unit): Unit = with(context) {
        // Set while the dialog is up; its two buttons clear it.
        isShowDialogExit = true
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_exit_app, null)
        val builder = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        builder.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        builder.show()

        // llads2 is made visible only from onAdLoaded below.
        val loadAds: View = view.findViewById(R.id.llads2)

        val tvExitApp: TextView = view.findViewById(R.id.tvExitApp)
        val tvNo: TextView = view.findViewById(R.id.tvNo)

        tvNo.setOnClickListener(ExitDialogCancelListener(builder, onCancel))
        tvExitApp.setOnClickListener(ExitDialogExitListener(builder, onExit))

        val frAds = view.findViewById<FrameLayout?>(R.id.groupAD)

        // With ads on but no network, groupAD is hidden and the ad is still requested. With ads
        // removed, the frame is hidden and no request is made.
        if (!Constants.removeAds) {
            if (!haveInternet(this)) {
                frAds?.show(false)
            }
            // Inflated as a placeholder and passed to AdsController as shimmerView, together with
            // the target frame.
            val nativeLoading =
                LayoutInflater.from(this).inflate(R.layout.layout_ads_native_exit_dialog, null)

            AdsController.getInstance().loadAndShow(
                adName = "Exit_App_Native",
                parentView = frAds,
                shimmerView = nativeLoading,
                adCallback = object : AdCallback {
                    // Only a successful load reveals llads2. Load failures and impressions change
                    // nothing here.
                    override fun onAdLoaded() {
                        loadAds.isVisible = true
                    }

                    override fun onAdLoadFail(message: LoadAdError?) {
                    }

                    override fun onImpression() {
                    }
                }
            )
        }else{
            frAds?.isVisible = false

        }

    }

    /**
     * Returns true when any network entry of type WIFI or MOBILE reports connected; the type names
     * match without regard to case. Other types do not count. For example, a connected WIFI entry
     * and a disconnected MOBILE one give true.
     */
    fun haveInternet(context: Context): Boolean {
        var result = false
        try {
            val cm = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val infoArray = cm.allNetworkInfo
            var connW = false
            var connM = false
            // The loop checks every entry and never resets a flag, so one connected entry of
            // either type is enough.
            for (info in infoArray) {
                if (info.typeName.equals(
                        "WIFI",
                        ignoreCase = true
                    )
                ) if (info.isConnected) connW = true
                if (info.typeName.equals(
                        "MOBILE",
                        ignoreCase = true
                    )
                ) if (info.isConnected) connM = true
            }
            result = connW || connM
        } catch (e: java.lang.Exception) {
            System.err.println(e.toString())
        }
        return result
    }

    /**
     * Set when the Android 11 permission dialog is shown. While it is true,
     * showPermissionAndroid11 shows nothing and showIapDialog holds back.
     */
    var showPermission = false
    /**
     * Shows a non-cancelable permission explanation only while showPermission is false, then calls
     * onShowDialog. Each choice runs its callback and then dismisses: Deny calls onCancel, the
     * description calls onShowDialogGrantPermission, and Allow calls onOk.
     */
    fun showPermissionAndroid11(
        context: Context,
        lifecycle: Lifecycle,
        onShowDialog: () -> Unit,
        onOk: () -> Unit,
        onShowDialogGrantPermission: () -> Unit,
        onCancel: () -> Unit,
    ): Unit = with(context) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_permession_11, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A newly created dialog is never showing, so only the flag decides. Setting it before
        // show() means a second call in this process skips the dialog.
        if (!dialog.isShowing && !showPermission) {
            showPermission = true
            dialog.show()
            onShowDialog.invoke()
        }


        view.findViewById<TextView>(R.id.tvDeny).setPreventDoubleClickScaleView(500L) {
            onCancel.invoke()
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tvDescription)
            .setPreventDoubleClickScaleView(500L) {
                onShowDialogGrantPermission.invoke()
                dialog.dismiss()
            }

        view.findViewById<TextView>(R.id.tvAllow).setPreventDoubleClickScaleView(500L) {
            onOk.invoke()
            dialog.dismiss()
        }
    }


    fun hideIapDialog(context: Context): Unit = with(context) {
    }


    /**
     * Picks the layout from Constants.showIapType. "op2" uses dialog_iap2 with the two-hour
     * countdown and the Noel price; any other value uses dialog_iap with the regular price. Cancel
     * opens showCancelDialog for confirmation; Buy dismisses and then calls onBuy.
     */
    fun showIapDialog(
        context: Context,
        lifecycle: Lifecycle,
        onBuy: () -> Unit, onCancel: () -> Unit,
    ): Unit = with(context) {
        // The default layout is always inflated first and replaced when the type is "op2". Both
        // layouts need tvPriceFakeDialog, tvPriceDialog, iv, ivCancel and tvBuyIap, because these
        // are read without null checks and a missing id throws.
        var view: View = LayoutInflater.from(this).inflate(R.layout.dialog_iap, null)
        if (Constants.showIapType == "op2") {
            view = LayoutInflater.from(this).inflate(R.layout.dialog_iap2, null)
        }
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dismissing the dialog, by a button or by the lifecycle owner being destroyed, lets a
        // later call show the IAP dialog again, and stops its countdown.
        dialog.setOnDismissListener {
            showIap = false
            // This clears every pending callback on the object-wide handler, not only this
            // dialog's countdown runnable.
            handler.removeCallbacksAndMessages(null)
        }

        view.findViewById<TextView>(R.id.tvPriceFakeDialog).text = Common.priceCacheFake

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                dialog.dismiss()
            }
        })

        if (Constants.showIapType == "op2") {
            // Saves the deadline before countDown reads it back from PrefUtil. saveTimeEvent
            // writes only when no countdown is active, so reopening the dialog keeps the same
            // deadline.
            saveTimeEvent(this)
            // When the saved deadline passes, countDown runs this lambda and the dialog is
            // dismissed.
            countDown(view, this) {
                dialog.dismiss()
            }
            val img = view.findViewById<ImageView>(R.id.iv)
            Glide.with(this).load(R.drawable.img_popup).into(img)

            val price = view.findViewById<TextView>(R.id.tvPriceDialog)
            price.text = Common.priceCacheNoel
        } else {
            view.findViewById<TextView>(R.id.tvPriceDialog).text = Common.priceCache

            val img = view.findViewById<ImageView>(R.id.iv)
            Glide.with(img.context).load(R.drawable.dialog).into(img)
        }

        // The dialog shows only when no IAP, permission or hot-new dialog flag is set. The buttons
        // below are wired either way, but a dialog that is not shown cannot be tapped.
        if (!dialog.isShowing) {
            if (!showIap && !showPermission && !isHotNewShow) {
                showIap = true
                // The event name wraps Constants.iapCheck, giving "IAP_" + value + "_Show".
                Log.i("sađâsđasâdsá", "IAP_" + Constants.iapCheck + "_Show")
                MainActivity.logEvent("IAP_" + Constants.iapCheck + "_Show")
                dialog.show()
            }

        }

        // Cancel does not close the dialog directly. It opens the confirmation from
        // showCancelDialog, and only that dialog's tvCancelConfirm runs this lambda, which
        // dismisses the IAP dialog and calls onCancel.
        view.findViewById<ImageView>(R.id.ivCancel).setPreventDoubleClickScaleView {
            showCancelDialog(lifecycle) {
                dialog.dismiss()
                onCancel.invoke()
            }
        }
        view.findViewById<TextView>(R.id.tvBuyIap).setPreventDoubleClickScaleView(3000L) {
            dialog.dismiss()
            onBuy.invoke()
        }
    }

    /**
     * A second, non-cancelable dialog over the IAP dialog. tvCancelConfirm runs onCancel and
     * closes itself. tvYesConfirm closes only this confirmation, leaving the IAP dialog open, and
     * logs IAP2_Cancel_Click_No when the type is "op2".
     */
    fun Context.showCancelDialog(
        lifecycle: Lifecycle,
        onCancel: () -> Unit
    ) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_leave_iap, null)
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) {
            dialog.show()
        }

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                dialog.dismiss()
            }
        })

        view.findViewById<TextView>(R.id.tvCancelConfirm).setPreventDoubleClickScaleView {
            onCancel.invoke()
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.tvYesConfirm).setPreventDoubleClickScaleView(3000L) {
            dialog.dismiss()
            if (Constants.showIapType == "op2") {
                MainActivity.logEvent("IAP2_Cancel_Click_No")
            }
        }
    }

    /// Hàm tạo Handler để cập nhật UI
    val handler = Handler(Looper.getMainLooper())

    /// Hàm Đếm ngược
    private fun countDown(view: View, context: Context, onCancel: () -> Unit) {
        // Rebuilds the saved deadline from its six PrefUtil parts, which are not zero-padded: a
        // minute of 7 gives ":7:". Parsing a numeric field ignores the pattern-letter width when
        // separators follow, so the string still matches DATE_FORMAT2.
        val dateFormat: DateFormat = SimpleDateFormat(DATE_FORMAT2)
        // The parts must be joined in the order year-month-day hour:minute:second to match
        // DATE_FORMAT2.
        val dateString = PrefUtil.getYear(context).toString() + "-" + PrefUtil.getMonth(context) +
                "-" + PrefUtil.getDay(context) + " " + PrefUtil.getHour(context) + ":" +
                PrefUtil.getMinute(context) + ":" + PrefUtil.getSeconds(context)

        Log.d("dat123", dateString)
        val dateEvent = dateFormat.parse(dateString)
        val tvHour1a: RollingTextView = view.findViewById(R.id.tvHour1a)
        val tvHour2a: RollingTextView = view.findViewById(R.id.tvHour2a)
        val tvMinute1a: RollingTextView = view.findViewById(R.id.tvMinute1a)
        val tvMinute2a: RollingTextView = view.findViewById(R.id.tvMinute2a)
        val tvSecond1a: RollingTextView = view.findViewById(R.id.tvSecond1a)
        val tvSecond2a: RollingTextView = view.findViewById(R.id.tvSecond2a)
        // The runnable runs at once and then reposts itself every second on the shared handler.
        // This is why the IAP dialog's dismiss listener, which clears that handler, ends the loop.
        handler.postDelayed(object : Runnable {
            override fun run() {
                // When the countdown flag is off, the runnable ends without reposting and without
                // dismissing anything.
                if (PrefUtil.getCountDown(context)) {
                    val calendarEvent = Calendar.getInstance()
                    val calendarCurrent = Calendar.getInstance()
                    calendarEvent.time = dateEvent
                    // The remaining time in ms. For example, 3,723,000 gives 3 seconds, 2 minutes
                    // and 1 hour, shown as 01:02:03.
                    val diff: Long = calendarEvent.timeInMillis - calendarCurrent.timeInMillis
                    if (diff < 0) {
                        // On expiry, the flag is cleared first so that saveTimeEvent writes a
                        // fresh deadline two hours from now. Then onCancel dismisses the dialog,
                        // and the next opening counts down from the new deadline.
                        PrefUtil.setCountdown(context, false)

                        saveTimeEvent(context)

                        onCancel.invoke()
                    } else {
                        val seconds = diff / 1000 % 60
                        val minutes = diff / (60 * 1000) % 60
                        // The % 24 keeps hours within 0..23; the minutes and seconds stay within
                        // 0..59. Each value therefore fits the two characters read below.
                        val hours = diff / (60 * 60 * 1000) % 24

                        // Pads single digits, so index 0 and index 1 always exist. For example, 5
                        // becomes "05", which sets the digits 0 and 5.
                        val hh = if (hours < 10) "0$hours" else hours.toString()
                        val mm = if (minutes < 10) "0$minutes" else minutes.toString()
                        val ss = if (seconds < 10) "0$seconds" else seconds.toString()

                        tvHour1a.setText(hh[0].toString())
                        tvHour2a.setText(hh[1].toString())
                        tvMinute1a.setText(mm[0].toString())
                        tvMinute2a.setText(mm[1].toString())
                        tvSecond1a.setText(ss[0].toString())
                        tvSecond2a.setText(ss[1].toString())

                        handler.postDelayed(this, 1000)
                    }
                }
            }
        }, 0)
    }

    /**
     * HH is the 24-hour field, matching LocalDateTime.hour, which is stored as 0..23.
     */
    private const val DATE_FORMAT2 = "yyyy-MM-dd HH:mm:ss"

    /// Lưu thời gian đếm ngược
    internal fun saveTimeEvent(context: Context) {
        // Writes only when no countdown is active, so an existing deadline survives repeat calls.
        // It sets the flag and then stores each part of now plus two hours.
        if (!PrefUtil.getCountDown(context)) {
            PrefUtil.setCountdown(context, true)
            PrefUtil.setYear(context, eventDate().year)
            PrefUtil.setMonth(context, eventDate().monthValue)
            PrefUtil.setDay(context, eventDate().dayOfMonth)
            PrefUtil.setHour(context, eventDate().hour)
            PrefUtil.setMinute(context, eventDate().minute)
            PrefUtil.setSeconds(context, eventDate().second)
        }
    }

    /**
     * Two hours past the local time now. This is the same span as the 7,200,000 ms that
     * showIapNoel counts down.
     */
    private fun eventDate(): LocalDateTime {
        return LocalDateTime.now().plusHours(2)
    }

    /**
     * A non-cancelable sheet that starts with the reader's current settings checked. Every choice
     * dismisses the sheet first and then reports through its callback.
     */
    fun showBottomMoreOption(
        context: Context,
        lifecycle: Lifecycle,
        isPageByPage: Boolean,
        isVertical: Boolean,
        isKeep: Boolean,
        isFavorite: Boolean,
        onDetail: () -> Unit,
        onShare: () -> Unit,
        onFavorite: (Boolean) -> Unit,
        onPage: (Boolean) -> Unit,
        onScroll: (Boolean) -> Unit,
        onKeepScreenLight: (Boolean) -> Unit,
    ): Unit = with(context) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_more_option2new, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(false)
        val binding = LayoutMoreOption2newBinding.bind(view)

        binding.ivCloseOptionPdf.setPreventDoubleClick { bottomSheetDialog.dismiss() }

        // isVertical maps to rbFeedback1 and false to rbFeedback2. This matches the group
        // listener, which reports rbFeedback1 as onScroll(true).
        if (isVertical) {
            binding.rbFeedback1.isChecked = true
            binding.rbFeedback2.isChecked = false
        } else {
            binding.rbFeedback1.isChecked = false
            binding.rbFeedback2.isChecked = true
        }

        // These initial states are set before any listener is attached below, so they do not fire
        // onScroll, onPage or onKeepScreenLight.
        if (isPageByPage) {
            binding.rbContinuousPage.isChecked = false
            binding.rbPageByPae.isChecked = true
        } else {
            binding.rbContinuousPage.isChecked = true
            binding.rbPageByPae.isChecked = false
        }

        // Shows the action the tap will take: an item that is already a favourite shows the
        // unfavorite icon and label. The click goes to MoreOptionFavoriteAction, which is given
        // the sheet, onFavorite and the current isFavorite.
        if (isFavorite) {
            binding.ivFavoriteOption2.setImageResource(R.drawable.ic_unfavorite)
            binding.tvFavourite2.setText(R.string.unfavorite)
        } else {
            binding.ivFavoriteOption2.setImageResource(R.drawable.ic_favorite)
            binding.tvFavourite2.setText(R.string.favorite)
        }

        binding.scKeepLight.isChecked = isKeep

        binding.layoutDetail2.setPreventDoubleClick {
            bottomSheetDialog.dismiss()
            onDetail.invoke()
        }

        binding.layoutShare2.setPreventDoubleClick {
            bottomSheetDialog.dismiss()
            onShare.invoke()
        }

        binding.layoutFavorite2.setPreventDoubleClick(action = MoreOptionFavoriteAction(bottomSheetDialog, onFavorite, isFavorite))

        // Any change in the group closes the sheet. rbFeedback1 reports true and rbFeedback2
        // reports false; any other id only dismisses.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            bottomSheetDialog.dismiss()
            when (checkedId) {
                R.id.rbFeedback1 -> {
                    onScroll.invoke(true)
                }

                R.id.rbFeedback2 -> {
                    onScroll.invoke(false)
                }
            }
        }


        // rbPageByPae reports onPage(true) and rbContinuousPage reports false, mirroring how
        // isPageByPage checked them above.
        binding.toggle.setOnCheckedChangeListener { _, checkedId ->
            bottomSheetDialog.dismiss()
            when (checkedId) {
                R.id.rbPageByPae -> {
                    onPage.invoke(true)
                }

                R.id.rbContinuousPage -> {
                    onPage.invoke(false)
                }
            }
        }


        // Reports the switch's new state after closing the sheet.
        binding.scKeepLight.setOnCheckedChangeListener { buttonView, isChecked ->
            bottomSheetDialog.dismiss()
            onKeepScreenLight.invoke(isChecked)
        }


        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                bottomSheetDialog.dismiss()
            }

        })

        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }

    }

    /**
     * A read-only sheet showing name, uri as the path, modified date and size. formatFileSize
     * turns the byte count into a rounded kB or MB string. Being non-cancelable, it ignores back
     * presses and outside taps; its close icon goes to BottomDetailDismissAction.
     */
    fun showBottomDetail(
        context: Context,
        lifecycle: Lifecycle,
        proPdfDocument: ProPdfDocument,
    ): Unit = with(context) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_detail, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(false)
        val binding = DialogLayoutDetailBinding.bind(view)

        binding.tvFildenameDetail.text = proPdfDocument.name
        binding.tvPathDetail.text = proPdfDocument.uri
        binding.tvLastmodifiedDetail.text = TimeUtils.getDate(proPdfDocument.lastModifiedDate)
        binding.tvSizeDetail.text = Formatter.formatFileSize(this, proPdfDocument.size)
        binding.ivCloseMenuDetail.setPreventDoubleClick(action = BottomDetailDismissAction(bottomSheetDialog))

        // The observer is given the sheet, as the other builders do for dismissal on destroy.
        lifecycle.addObserver(BottomDetailDismissObserver(bottomSheetDialog))
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }
    }

    /**
     * A page-jump dialog anchored at the bottom. The header is one-based: pageCurrent 0 with
     * sumPage 12 reads "1/12" followed by the page string. Input is checked against 1..sumPage and
     * passed back zero-based, so typing 5 calls onNumber(4).
     */
    fun showBottomGoPage(
        context: Context,
        lifecycle: Lifecycle,
        pageCurrent: Int,
        sumPage: Int,
        onNumber: (Int) -> Unit,
    ): Unit = with(context) {
        MainActivity.logEvent("Dial_SearchPage_Show")
        val bottomSheetDialog = Dialog(this)
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_go_to_page, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.window?.setGravity(Gravity.BOTTOM)
        // Set after setContentView: full width, wrapped height and bottom gravity make a plain
        // Dialog sit like a bottom sheet.
        bottomSheetDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val binding = DialogGoToPageBinding.bind(view)
        binding.tvPageGoPage.text = (pageCurrent + 1).toString() + "/" + sumPage + " " + getString(R.string.page)
        binding.ivCloseMenuRename.setPreventDoubleClick {
            binding.edNamePdf.hideKeyboard()
            bottomSheetDialog.dismiss()
        }

        // The Go key runs the same checks as Find. Every path returns false, so the event is not
        // marked as consumed.
        binding.edNamePdf.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (binding.edNamePdf.text.isNullOrEmpty()) return@setOnEditorActionListener false
                // The text must parse as an Int. With sumPage 12, an entry of 13 shows
                // toast_max_page and keeps the dialog open.
                if (binding.edNamePdf.text.toString().toInt() > sumPage) {
                    binding.root.context.showCustomToast(R.string.toast_max_page)
                    return@setOnEditorActionListener false
                }

                // Entries of 0 or below show toast_min_page, so only 1..sumPage reaches onNumber.
                if (binding.edNamePdf.text.toString().toInt() <= 0) {
                    binding.root.context.showCustomToast(R.string.toast_min_page)
                    return@setOnEditorActionListener false
                }
                val number = binding.edNamePdf.text.toString().toInt()
                onNumber.invoke(number - 1)

                bottomSheetDialog.dismiss()
                binding.edNamePdf.hideKeyboard()
                false
            }
            false
        }

        binding.tvFind.setPreventDoubleClick {
            if (binding.edNamePdf.text.isNullOrEmpty()) return@setPreventDoubleClick
            if (binding.edNamePdf.text.toString().toInt() > sumPage) {
                binding.root.context.showCustomToast(R.string.toast_max_page)
                return@setPreventDoubleClick
            }

            if (binding.edNamePdf.text.toString().toInt() <= 0) {
                binding.root.context.showCustomToast(R.string.toast_min_page)
                return@setPreventDoubleClick
            }
            val number = binding.edNamePdf.text.toString().toInt()
            onNumber.invoke(number - 1)
            bottomSheetDialog.dismiss()
            binding.edNamePdf.hideKeyboard()
        }

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                bottomSheetDialog.dismiss()
            }
        })
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }

        // Shows the keyboard 200 ms after show(), once the dialog's field is on screen.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.edNamePdf.showKeyboard()
        }, 200)
    }

    /**
     * A rename field prefilled with the current name. The Done key or Save passes any non-empty
     * text to onRename and closes. Empty text is ignored and the dialog stays; the text is not
     * trimmed.
     */
    fun dialogRename(
        context: Context,
        lifecycle: Lifecycle,
        name: String,
        onRename: (String) -> Unit,
    ): Unit = with(context) {
        val dialog = Dialog(this)
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_rename, null)
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val binding = LayoutRenameBinding.bind(view)
        binding.edNamePdf.setText(name)
        binding.ivCloseMenuRename.setPreventDoubleClick(action = DialogRenameCancel(binding, dialog))

        // Returns false so the editor still performs its default Done handling.
        binding.edNamePdf.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val newName = binding.edNamePdf.text.toString()
                if (newName.isNotEmpty()) {
                    onRename.invoke(newName)
                    dialog.dismiss()
                    binding.edNamePdf.hideKeyboard()
                }
            }
            false
        }

        binding.tvSave.setPreventDoubleClick {
            val newName = binding.edNamePdf.text.toString()
            if (newName.isEmpty()) return@setPreventDoubleClick
            onRename.invoke(newName)
            dialog.dismiss()
            binding.edNamePdf.hideKeyboard()
        }

        // The observer is given the dialog, as the other builders do for dismissal on destroy.
        lifecycle.addObserver(DialogRenameDismissObserver(dialog))
        if (!dialog.isShowing) {
            dialog.show()
        }

        // Shows the keyboard 200 ms after show(), as in showBottomGoPage.
        Handler(Looper.getMainLooper()).postDelayed(ShowKeyboardRunnable(binding), 200)
    }

    /**
     * Starts at once on the main looper. time begins at element and grows by element each tick.
     * With delayTime 3000 and element 30, the ticks get 30, 60 … 3000 (100 calls, 30 ms apart),
     * and onFinish runs at about 3000 ms.
     */
    fun countDownTimer(
        delayTime: Long,
        element: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit,
    ) {
        val handler = Handler(Looper.getMainLooper())
        var time = element
        // Ticks every `element` ms until `delayTime` has passed
        val tick = object : Runnable {
            override fun run() {
                // Uses > rather than >=, so the tick where time equals delayTime still reaches
                // onTick before finishing.
                if (time > delayTime) {
                    onFinish.invoke()
                } else {
                    onTick.invoke(time)
                    time += element
                    handler.postDelayed(this, element)
                }
            }
        }
        handler.postDelayed(tick, 0)
    }

    /**
     * Shows the full-screen loading dialog and then onShowAds only when checkShowInterReadPdf is
     * even, the ad is loaded, ads are not removed and haveInternet holds. Otherwise it calls
     * notShowAds and, if the counter is odd, adds one. Counter 1 gives notShowAds and becomes 2;
     * counter 2 with no ad loaded stays 2.
     */
    fun loadingAdsNew(
        context: Context,
        haveInternet: Boolean,
        lifecycle: Lifecycle,
        timeDelay: Long,
        onShowAds: () -> Unit,
        notShowAds: () -> Unit,
    ): Unit = with(context) {
        // Inflated before the decision, but used only in the branch that shows the dialog.
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_load_ads_new, null)
        Log.d(
            "dsk9",
            "${Constants.checkShowInterReadPdf} - ${Constants.isLoadedInterReadPdf} - $haveInternet - ${Constants.removeAds}"
        )
        if (Constants.checkShowInterReadPdf % 2 == 0 && Constants.isLoadedInterReadPdf
            && !Constants.removeAds && haveInternet
        ) {
            val dialog = Dialog(this)
            dialog.setContentView(view)
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            val binding = DialogLoadAdsNewBinding.bind(view)
            // The step is timeDelay / 100, so the bar climbs to 100, its maximum. If timeDelay is
            // under 100, the step is 0 and the timer never finishes.
            countDownTimer(timeDelay, timeDelay / 100, LoadingAdsProgress(Ref.IntRef(), binding),
                ShowAdsAndDismiss(onShowAds, dialog))
            // The observer is given the loading dialog, as in the other builders' destroy
            // handling.
            lifecycle.addObserver(LoadingAdsDismissObserver(dialog))
            if (!dialog.isShowing) {
                dialog.show()
            }
        } else {
            if (Constants.checkShowInterReadPdf % 2 == 0) {
                Constants.isLoadedInterReadPdf
            }
            notShowAds.invoke()
            if (Constants.checkShowInterReadPdf % 2 != 0) {
                Constants.checkShowInterReadPdf = Constants.checkShowInterReadPdf + 1
            }
        }
    }

    /**
     * Same loading flow as loadingAdsNew, but gated only on isLoadedInterOpenFile and removeAds,
     * with no counter or network check; notShowAds runs otherwise.
     */
    fun loadingAdsOpenFile(
        context: Context,
        lifecycle: Lifecycle,
        timeDelay: Long,
        onShowAds: () -> Unit,
        notShowAds: () -> Unit,
    ): Unit = with(context) {
        if (Constants.isLoadedInterOpenFile && !Constants.removeAds) {
            val dialog = Dialog(this)
            val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_load_ads_new, null)
            dialog.setContentView(view)
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            val binding = DialogLoadAdsNewBinding.bind(view)
            var count = 0
            // Each tick advances the bar by one. With timeDelay 2000 the step is 20 ms, so ticks
            // at 20 … 2000 bring count to 100 before onFinish.
            countDownTimer(timeDelay, timeDelay / 100, {
                count++
                binding.sbTimeAds.setProgress(count)
            }, {
                // Dismisses the loading dialog before onShowAds runs, so it is gone when the ad
                // step begins.
                dialog.dismiss()
                onShowAds.invoke()
            })
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    dialog.dismiss()
                }
            })
            if (!dialog.isShowing) {
                dialog.show()
            }
        } else {
            notShowAds.invoke()
        }
    }

    /**
     * Asks whether to leave the reading screen, calling onDialogShow after show(). Yes and No each
     * dismiss first and then call their callback.
     */
    fun showDialogBackPreviewPdf(
        context: Context,
        lifecycle: Lifecycle,
        onYes: () -> Unit,
        onNo: () -> Unit,
        onDialogShow: () -> Unit,
    ): Unit = with(context) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_back_preview_pdf, null)
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!dialog.isShowing) {
            dialog.show()
            onDialogShow.invoke()
        }
        val binding = DialogBackPreviewPdfBinding.bind(view)

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                dialog.dismiss()
            }
        })

        binding.apply {
            // The title is set in code from the string resource, replacing whatever the layout
            // holds.
            txvTittle.text = getString(R.string.you_want_to_exit_the_file_reading_screen)
            btnYes.setPreventDoubleClick {
                dialog.dismiss()
                onYes.invoke()
            }
            btnNo.setPreventDoubleClick {
                dialog.dismiss()
                onNo.invoke()
            }
        }
    }

    /**
     * Turns a ViewGroup already in the layout into the seasonal purchase panel. The container's
     * own visibility is its open or closed state: hiding it closes the panel and also ends the
     * countdown below.
     */
    fun ViewGroup.showIapNoel(
        lifecycle: Lifecycle,
        onBuy: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val container = this
        ///Background view
        Glide.with(container)
            .load(R.drawable.iap_noel_content_background)
            .into(container.findViewById<ImageView>(R.id.imgBgContent))
        // Glide.with(container) ties both image loads to this view.
        Glide.with(container)
            .load(R.drawable.iap_noel_background_bottom)
            .into(container.findViewById<ImageView>(R.id.imgBgBottom))

        ///Log Event IAP
        MainActivity.logEvent("IAP_IAPevent_Show")

        // The ?. calls skip either price when the layout lacks that id.
        container.findViewById<TextView>(R.id.tvPrice)?.text = Common.priceCacheNoel
        container.findViewById<TextView>(R.id.tvPriceRemove)?.text = Common.priceCacheFake

        /// Hide
        val groupCloseDialog: ConstraintLayout =
            container.findViewById(R.id.groupCloseDialog)
        // The leave-confirmation group starts hidden. tvStay hides only the group; tvLeave hides
        // the whole panel and reports onCancel.
        groupCloseDialog.gone()

        ///Close Iap
        container.findViewById<ImageView>(R.id.imgClose)?.setPreventDoubleClickScaleView(500L) {
            container.gone()
        }

        // An empty click listener makes the container take taps, so they do not fall through to
        // the views underneath. groupCloseDialog does the same below.
        container.setOnClickListener {}
        // Hides the panel before calling onBuy.
        container.findViewById<TextView>(R.id.tvBuyNow)?.setPreventDoubleClickScaleView(500L) {
            container.gone()
            onBuy.invoke()
        }

        container.findViewById<TextView>(R.id.tvStay).setPreventDoubleClickScaleView(500L) {
            groupCloseDialog.gone()
        }

        container.findViewById<TextView>(R.id.tvLeave).setPreventDoubleClickScaleView(500L) {
            container.gone()
            groupCloseDialog.gone()
            onCancel.invoke()
        }

        groupCloseDialog.setOnClickListener {}

        // Only showing a hidden container starts a countdown. Calling again while it is visible
        // rebinds the listeners but launches no second loop.
        if (!container.isVisible) {
            container.visible()

            // 7,200,000 ms is two hours.
            var delay = 7200000L

            // The countdown runs on a background dispatcher and switches to Main for each text
            // update, because views may only be touched on the main thread. It belongs to the
            // screen's lifecycle, so it ends when the screen is destroyed.
            lifecycle.coroutineScope.launch(Dispatchers.Default) {

                val time =
                    container.findViewById<TextView>(R.id.tvTime)

                // Counts down two hours from the moment the container is first made visible.
                // Example: delay 7200000 gives hour 2, min 0, seconds 0, so the text reads
                // "02:00:00". Below one hour the hour part is dropped, so 3599000 reads "59:59".
                // The loop stops once the container is hidden again.
                while (delay > 0 && withContext(Dispatchers.Main) { container.isVisible }) {
                    val hour = ((delay / (60 * 60 * 1000))).toInt()
                    // Total minutes minus the whole hours gives the minutes left over: 5,430,000
                    // ms gives hour 1 and 90 total minutes, so min is 30 and the text reads
                    // "01:30:30".
                    val min = (delay / 1000) / 60 - hour * 60
                    val seconds = (delay / 1000) % 60
                    val str = StringBuilder()

                    if (hour > 0) {
                        // Writes each number as two digits through /10 and %10, so hour 2 becomes
                        // "02:".
                        str.append(hour / 10).append(hour % 10).append(":")
                    }

                    str.append(min / 10).append(min % 10).append(":")
                    str.append(seconds / 10).append(seconds % 10)

                    withContext(Dispatchers.Main) {
                        time?.text = str.toString()
                    }
                    // After the 1000 ms pass, delay reaches 0 and the loop ends, leaving the last
                    // text, "00:01", on screen.
                    delay(1000)
                    delay -= 1000

                }
            }
        }

    }

}
