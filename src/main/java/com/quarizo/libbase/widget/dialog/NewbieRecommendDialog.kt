/*
 * Base class for recommendation dialogs whose content drops in from above over a darkening
 * backdrop, then slides back up before the dialog is dismissed. createDialog inflates the layout,
 * stores its views in lateinit fields and waits for the cover image's first layout. At that point
 * the subclass gets onCoverLaidOut, and the slide-in and backdrop fade start. onBackPressed,
 * reached from the close button or from a backdrop tap when isDismissible() allows it, runs the
 * exit animations, and the end of the backdrop fade dismisses the fragment. Subclasses supply
 * isDismissible, onCoverLaidOut and onCoverClick.
 */
package com.quarizo.libbase.widget.dialog

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.quarizo.libbase.R
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class NewbieRecommendDialog : AnimatedDialogFragment() {

    /**
     * Posting defers the animation until the view's pending layout has run, so view.y holds the
     * laid-out position when SlideInRunnable reads it.
     */
    public override fun slideIn(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false,
                        11355, arrayOf(View::class.java), Void.TYPE).isSupported) return
        view.post(SlideInRunnable(view))
    }

    public override fun slideOut(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false,
                        11356, arrayOf(View::class.java), Void.TYPE).isSupported) return
        view.post(SlideOutRunnable(view))
    }

    /**
     * Needs the fragment attached, because activity!! throws otherwise. Every lateinit field is
     * assigned here, so onBackPressed and the background animations depend on this having run
     * first.
     */
    override fun createDialog(savedInstanceState: Bundle?, dialog: Dialog): Dialog {
        val result = PatchProxy.proxy(arrayOf(savedInstanceState, dialog), this, patchRedirect, false,
                        11351, arrayOf(Bundle::class.java, Dialog::class.java), Dialog::class.java)
        if (result.isSupported)
            return result.result as Dialog

        // Inflated with a null parent because the dialog window takes the view through
        // setContentView below.
        rootView = AutoPointInflater.wrap(activity!!.layoutInflater).inflate(R.layout.dialog_newbie_recommend, null)
        llRootView = rootView.findViewById(R.id.rootView)
        ivClose = rootView.findViewById(R.id.iv_close)
        ivCover = rootView.findViewById(R.id.iv_cover)
        content = rootView.findViewById(R.id.content)
        dialog.setContentView(rootView)

        // The entry animations start from the cover's first layout rather than from here, so
        // content has a real position when it begins moving.
        observeCoverLayout(ivCover, ivClose)

        llRootView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false,
                                11372, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // A tap on the backdrop closes the dialog only when the subclass allows it; the
                // close button below ignores isDismissible().
                if (isDismissible()) onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })

        ivClose.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                AutoPointHelper.getInstance().trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false,
                                11373, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })

        ivCover.setOnClickListener(object : RepeatClickListener() {
            override fun onRepeatClick(v: View?) {
                // A null view is dropped, so onCoverClick always receives a non-null View.
                if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false,
                                11374, arrayOf(View::class.java), Void.TYPE).isSupported) return
                if (v != null) {
                    onCoverClick(v)
                }
            }
        })

        return dialog
    }

    private lateinit var rootView: View

    private lateinit var llRootView: FrameLayout

    private lateinit var ivCover: DDImageView

    private lateinit var ivClose: DDImageView

    private lateinit var content: FrameLayout

    abstract fun isDismissible(): Boolean

    private var viewCache: HashMap<*, *>? = null
    /**
     * 等待cover完成布局后，通知子类并播放入场动画
     * @param cover
     * @param closeIv
     */
    private fun observeCoverLayout(cover: DDImageView, closeIv: DDImageView) {
        if (PatchProxy.proxy(arrayOf(cover, closeIv), this, patchRedirect, false,
                        11352, arrayOf(DDImageView::class.java, DDImageView::class.java), Void.TYPE).isSupported) return
        val viewTreeObserver = cover.getViewTreeObserver()
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                                11362, arrayOf(), Void.TYPE).isSupported) return
                // The listener removes itself on its first callback, so onCoverLaidOut and the
                // entry animations run once even though global layout fires again on later
                // layouts.
                cover.viewTreeObserver.removeOnGlobalLayoutListener(this)
                onCoverLaidOut(cover)

                // slideIn posts its animation to content's message queue, so the backdrop fade
                // started on the next line actually begins first.
                slideIn(content)
                animateBackgroundIn()
            }
        })
    }

    abstract fun onCoverLaidOut(cover: DDImageView)

    abstract fun onCoverClick(view: View)


    fun animateBackgroundIn() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                        11357, arrayOf(), Void.TYPE).isSupported) return
        // -0x41000000 is the signed Int form of 0xBF000000, which is black with alpha 191 of 255.
        // ArgbEvaluator interpolates each channel separately; without it, ofInt would treat the
        // packed colour as a plain number and pass through unrelated colours.
        val colorAnim = ObjectAnimator.ofInt(llRootView, "backgroundColor", 0x00000000, -0x41000000)
        colorAnim.duration = 300
        colorAnim.setEvaluator(ArgbEvaluator())
        colorAnim.start()
    }

    private fun animateBackgroundOut() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                        11358, arrayOf(), Void.TYPE).isSupported) return
        // The same 300 ms fade run in reverse. The listener added after start() still receives
        // onAnimationEnd, because the animation advances on later frames.
        val colorAnim = ObjectAnimator.ofInt(llRootView, "backgroundColor", -0x41000000, 0x00000000)
        colorAnim.duration = 300
        colorAnim.setEvaluator(ArgbEvaluator())
        colorAnim.start()
        colorAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect,
                                false, 11363, arrayOf(Animator::class.java), Void.TYPE).isSupported) return
                // The fragment may have lost its manager or context by the time the 300 ms fade
                // ends, and dismissing is skipped then. dismissAllowingStateLoss avoids an
                // exception if instance state was already saved.
                if (fragmentManager == null || context == null)
                // Do nothing if called at invalid state
                else dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                        11359, arrayOf(), Void.TYPE).isSupported) return
        // Runs the exit animations only while a dialog is showing, so presses after the dialog is
        // gone do nothing.
        if (dialog != null && dialog.isShowing) {
            animateBackgroundOut()
            slideOut(content)
        }
    }

    public override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                        11361, arrayOf(), Void.TYPE).isSupported) return
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cache after the superclass has torn the view down.
        clearViewCache()
    }

    private class SlideInRunnable(
            private val view: View
    ) : Runnable {

        public override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                            11368, arrayOf(), Void.TYPE).isSupported) return
            // view.y is read once when the runnable runs, so content starts 1500 px above its
            // laid-out position and falls back in 300 ms. For example, with y = 200 it animates
            // from -1300 to 200.
            val dropDownAnim = ValueAnimator.ofFloat(view.y - 1500, view.y)
            dropDownAnim.duration = 300
            dropDownAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false,
                                    11369, arrayOf(ValueAnimator::class.java), Void.TYPE).isSupported) return
                    // Sets y directly on each frame; the end value equals the captured position,
                    // so the view settles exactly where it was laid out.
                    view.y = animation.animatedValue as Float
                }
            })
            dropDownAnim.start()
        }

        companion object {
            /**
             * PatchRedirect为热修复开关
             */
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    private class SlideOutRunnable(
            private val view: View
    ) : Runnable {

        public override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false,
                            11370, arrayOf(), Void.TYPE).isSupported) return
            // Moves content from its current y to 1500 px above it. The dismissal comes from the
            // backdrop fade's listener, not from here, and both animations last 300 ms.
            val dropDownAnim = ValueAnimator.ofFloat(view.y, view.y - 1500)
            dropDownAnim.duration = 300
            dropDownAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false,
                                    11371, arrayOf(ValueAnimator::class.java), Void.TYPE).isSupported) return
                    view.y = animation.animatedValue as Float
                }
            })
            dropDownAnim.start()
        }

        companion object {
            /**
             * PatchRedirect为热修复开关
             */
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The anonymous listeners in createDialog, observeCoverLayout and animateBackgroundOut have no
     * companion of their own, so their patchRedirect references resolve to this field.
     */
    companion object Companion {

        /**
         * PatchRedirect为热修复开关
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
