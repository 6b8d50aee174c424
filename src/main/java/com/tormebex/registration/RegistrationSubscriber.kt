/*
 * Acts as a callback that takes a registration payload and its headers, and ignores the headers.
 * The payload is parsed into a user name, a password and an optional account number. The account
 * number goes into the session. The user name is passed through encrypter and the result goes to
 * registrationReporter. The remember-details viewer then shows its dialog with the raw
 * credentials. The secondary constructor builds the viewer and the parser from an activity and a
 * login publisher, and it passes on a feature-toggle flag for showing an auto-login alert after
 * registration.
 */
package com.tormebex.registration

import app.login.rememberdetails.RememberDetailsListener
import app.parser.ParserHolder
import app.session.SessionRepository
import base.BaseActivity
import com.tormebex.featuretoggle.ota.FeatureToggleConfigurationProvider
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.observable.LoginPublisher
import com.tormebex.registration.parser.RegistrationParser
import hash.Sha1Hasher
import login.LoginDetailsViewerProvider
import login2.LoginStoreAction

class RegistrationSubscriber(
  private val registrationReporter: (String) -> Unit,
  private val rememberDetailsViewer: RememberDetailsListener,
  private val encrypter: (String) -> String = Sha1Hasher::toSha,
  private val registrationParser: RegistrationParser
) :
  (String, Map<String, String>) -> Unit {
  override operator fun invoke(payload: String, headers: Map<String, String>) {
    // The destructuring relies on the parser result exposing its first three components in this
    // order.
    val (userName, password, accountNumber) = registrationParser.parse(payload)
    val encryptedUsername = encrypter(userName)

    // A missing account number is stored as an empty string rather than null.
    SessionRepository.accountNumber = accountNumber ?: ""
    registrationReporter(encryptedUsername)
    rememberDetailsViewer.showRememberDetailsDialog(LoginCredentials(userName, password))
  }

  constructor(
    activity: BaseActivity,
    loginPublisher: LoginPublisher,
    registrationReporter: (String) -> Unit,
    encrypter: (String) -> String = Sha1Hasher::toSha,
    featureToggleConfigurationProvider: FeatureToggleConfigurationProvider =
        FeatureToggleConfigurationProvider(activity.baseContext)
  ) : this(
      registrationReporter,
      LoginDetailsViewerProvider(
          activity,
          LoginStoreAction(loginPublisher),
          featureToggleConfigurationProvider.configuration.showAutologinAlertAfterRegistration
      ).detailsViewer,
      encrypter,
      RegistrationParser(ParserHolder.parser)
  )
}
