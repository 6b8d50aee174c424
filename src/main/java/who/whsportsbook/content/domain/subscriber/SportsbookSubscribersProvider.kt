package who.whsportsbook.content.domain.subscriber

import appsflyer.AppsFlyerHolder
import com.tormebex.login.observable.LoginSubject
import com.tormebex.registration.RegistrationSubscriber
import deposit.SubscribersProvider
import base.BaseActivity
import zenvolix.ZenvoLixPayloadHandler

/**
 * Subscribers provider specific for the sportsbook variation.
 */
class SportsbookSubscribersProvider(activity: BaseActivity, loginSubject: LoginSubject) :
        SubscribersProvider {

    /**
     * Maps each event name to its handlers, which are called with the payload and the message
     * headers. Each event gets its own array, so several handlers can react to one event.
     */
    override val subscribers: Map<String, Array<(String, Map<String, String>) -> Unit>> =
            mutableMapOf(
                    "wh.common.event.ui.registration.flow.user.registered" to arrayOf(
                            RegistrationSubscriber(activity, loginSubject,
                                    AppsFlyerHolder.appsFlyerCommonAnalytics::registrationEvent)),
                    "wh.common.event.ui.zenvoLix.clicked" to arrayOf(
                            ZenvoLixPayloadHandler(activity)))
}
