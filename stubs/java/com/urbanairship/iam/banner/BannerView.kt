// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the view of a banner
// in-app message. Once attached it shows the view onCreateView makes and a timer that dismisses it
// after the content's duration; a click on it runs the content's actions, a button runs its own;
// both dismiss it, as does a swipe. The listener hears each of these.
package com.urbanairship.iam.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.urbanairship.UAirship
import com.urbanairship.actions.ActionArguments
import com.urbanairship.iam.ButtonInfo
import com.urbanairship.iam.assets.Assets
import com.urbanairship.json.JsonValue

open class BannerView(
    context: Context,
    protected val displayContent: BannerDisplayContent,
    assets: Assets?
) : FrameLayout(context), View.OnClickListener, BannerDismissLayout.Listener {

    interface Listener {
        fun onButtonClicked(view: BannerView, buttonInfo: ButtonInfo)
        fun onBannerClicked(view: BannerView)
        fun onTimedOut(view: BannerView)
        fun onUserDismissed(view: BannerView)
    }

    /** Counts the time the banner has been shown; it runs only while the banner is attached. */
    inner class Timer {
        private var shownMillis = 0L
        private var startedAt = 0L
        private val handler = Handler(Looper.getMainLooper())
        private val timeout = Runnable {
            stop()
            listener?.onTimedOut(this@BannerView)
            dismiss()
        }

        val elapsed: Long get() = shownMillis + if (startedAt != 0L) SystemClock.elapsedRealtime() - startedAt else 0L

        internal fun start() {
            if (startedAt != 0L) return
            startedAt = SystemClock.elapsedRealtime()
            handler.postDelayed(timeout, (displayContent.durationMillis - shownMillis).coerceAtLeast(0))
        }

        internal fun stop() {
            if (startedAt == 0L) return
            shownMillis += SystemClock.elapsedRealtime() - startedAt
            startedAt = 0L
            handler.removeCallbacks(timeout)
        }
    }

    val timer = Timer()

    var listener: Listener? = null

    private var dismissed = false

    /** The banner's content; the default one shows the body text. */
    protected open fun onCreateView(inflater: LayoutInflater, root: ViewGroup): View =
        TextView(context).apply { text = displayContent.body?.text }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (childCount == 0) addView(onCreateView(LayoutInflater.from(context), this))
        applyRootWindowInsets()
        timer.start()
    }

    override fun onDetachedFromWindow() {
        timer.stop()
        super.onDetachedFromWindow()
    }

    /** Hands the root's window insets to the banner's content. */
    fun applyRootWindowInsets() {
        rootWindowInsets?.let { dispatchApplyWindowInsets(it) }
    }

    override fun onClick(v: View) {
        runActions(displayContent.actions)
        listener?.onBannerClicked(this)
        dismiss()
    }

    override fun onDismissed(view: View) {
        listener?.onUserDismissed(this)
        dismiss()
    }

    protected fun onButtonClicked(v: View, buttonInfo: ButtonInfo) {
        runActions(buttonInfo.actions)
        listener?.onButtonClicked(this, buttonInfo)
        dismiss()
    }

    /** Takes the banner off the screen; only the first call counts. */
    fun dismiss() {
        if (dismissed) return
        dismissed = true
        timer.stop()
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun runActions(actions: Map<String, JsonValue>) {
        actions.forEach { (name, value) -> UAirship.shared().actionRegistry.run(name, ActionArguments(value)) }
    }
}
