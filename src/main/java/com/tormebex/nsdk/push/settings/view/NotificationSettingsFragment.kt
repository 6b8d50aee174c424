/*
 * Notification opt-in screen that fills a template fragment's title, text, two buttons and
 * animated image. The buttons drive a lazily built presenter, given a SetupEndDispatcher that
 * tells the host activity when setup ends; onAttach requires that activity to implement
 * NotificationSettingsSetupListener.
 */
package com.tormebex.nsdk.push.settings.view

import android.content.Context
import android.os.Bundle
import android.view.View
import com.tormebex.nsdk.uikit.fragment.BaseTemplateFragment
import factory.PresenterFactory
import notifications.NotificationSettingsHolder
import presenter.NotificationSettingsPresenter
import presenter.NotificationSettingsSetupCallback
import notificationsetup.NotificationSettingsSetupListener
import who.whsportsbookitaly.R

class NotificationSettingsFragment : BaseTemplateFragment() {

    /**
     * Built on the first button tap, while the fragment is attached, so requireContext succeeds;
     * NONE skips locking because clicks arrive on the main thread.
     */
    private val presenter by lazy(LazyThreadSafetyMode.NONE) {
        PresenterFactory.getPresenter(SetupEndDispatcher(),
                NotificationSettingsHolder.notificationSettingsRepository(requireContext()))
    }

    override fun onAttach(context: Context) {
        // Checking the host right after attach surfaces a wrong host immediately rather than when
        // setup ends.
        super.onAttach(context)
        (context as? NotificationSettingsSetupListener)
                ?: throw ClassCastException("$context must implement NotificationSettingsSetupListener")
    }

    override fun onPause() {
        super.onPause()
        imageView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        imageView.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.text = getString(R.string.push_settings_title)
        contentView.text = getString(R.string.push_settings_description)
        primaryButton.apply {
            text = getString(R.string.push_settings_button_yes_please)
            visibility = View.VISIBLE
            setOnClickListener { presenter.registerForRemoteNotifications() }
        }
        secondaryButton.apply {
            text = getString(R.string.push_settings_button_no_thanks)
            visibility = View.VISIBLE
            setOnClickListener {
                // Both buttons are disabled first so that repeated taps cannot start the disable
                // request again.
                primaryButton.isEnabled = false
                secondaryButton.isEnabled = false
                presenter.disableRemoteNotifications()
            }
        }
        (savedInstanceState == null).let { playAnimation ->
            imageView.apply {
                setAnimation(R.raw.push_anim_settings)
                // The animation plays only on a fresh creation, not after recreation from saved
                // state.
                if (playAnimation) playAnimation()
                // With speed 0 the animation cannot advance, so it is moved to its final frame
                // instead of staying on the first.
                if (speed == 0f) progress = 1f
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A [NotificationSettingsSetupCallback] that forwards the call to the [NotificationSettingsSetupListener],
     * this needs to happen because the [NotificationSettingsPresenter] needs to know when the setup process has
     * ended but since it is a dettached object at runtime we need to inject a callback instance that will forward
     * the call to the [NotificationSettingsSetupListener].
     */
    private inner class SetupEndDispatcher : NotificationSettingsSetupCallback {
        /**
         * requireActivity throws if the presenter calls back after the fragment is detached.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun dispatchNotificationSettingSetupEnd() {
            (requireActivity() as NotificationSettingsSetupListener).onNotificationSettingsSetupEnd()
        }
    }

}
