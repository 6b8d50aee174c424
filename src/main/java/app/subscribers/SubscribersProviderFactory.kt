/*
 * Supplies the subscribers provider for an activity and login subject. Each call builds a new
 * sportsbook provider instance, and nothing is cached.
 */
package app.subscribers

import com.tormebex.login.observable.LoginSubject
import deposit.SubscribersProvider
import base.BaseActivity
import who.whsportsbook.content.domain.subscriber.SportsbookSubscribersProvider

object SubscribersProviderFactory {

    fun getSubscribersProvider(activity: BaseActivity, loginSubject: LoginSubject) : SubscribersProvider {
        return SportsbookSubscribersProvider(activity, loginSubject)
    }
}
