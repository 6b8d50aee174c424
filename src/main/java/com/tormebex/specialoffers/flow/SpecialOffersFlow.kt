/*
 * Decides at flow start whether the special-offers screen opens: only when push messages are
 * enabled and the screen check passes for the root activity; otherwise the step skips itself. The
 * secondary constructor supplies the default checks and the screen launcher.
 */
package com.tormebex.specialoffers.flow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.preferences.PreferencesHolder
import com.tormebex.specialoffers.view.SpecialOffersActivity
import flow.FlowStep
import flowcontext.FlowContext
import notifications.NotificationSettingsHolder

class SpecialOffersFlow(
        isPushMessagesEnabled: () -> Boolean,
        shouldSpecialOffersScreenBeShown: (AppCompatActivity) -> Boolean,
        showSpecialOffers: (AppCompatActivity) -> Unit
) : FlowStep {

    /**
     * Set by the flow before start runs, because the skip branch reads it.
     */
    override lateinit var skip: (FlowStep) -> Unit

    override val view: Class<out AppCompatActivity> = SpecialOffersActivity::class.java

    override var result: Bundle = Bundle.EMPTY

    override var start = { context: FlowContext ->
        if (isPushMessagesEnabled() && shouldSpecialOffersScreenBeShown(context.rootActivity)) {
            showSpecialOffers(context.rootActivity)
        } else {
            skip(this)
        }
    }

    override var stop = { result }

    constructor() : this(
            PreferencesHolder.preferences::isPushMessagesEnabled,
            {
                // Shows the screen only when the repository returns null here, not when it returns
                // true or false.
                NotificationSettingsHolder
                        .notificationSettingsRepository(it)
                        .isNotificationEnabled() == null
            },
            SpecialOffersActivity.Companion::start)
}
