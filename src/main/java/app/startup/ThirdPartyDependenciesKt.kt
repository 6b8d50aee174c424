package app.startup

import app.airship.AirshipManager
import app.analytics3.TealiumHolder
import locale.LocaleExtractorHolder
import locale2.SupportedLocales

fun configureCommonThirdPartyDependencies(
    accountNumber: String
) {
    // An empty account number is skipped, so setUserId is never called with "". The named user
    // gets the app's language too, and Tealium the customer id.
    if (accountNumber.isNotEmpty()) {
        AirshipManager.instance.setUserId(accountNumber)
        AirshipManager.instance.setUserLanguage(LocaleExtractorHolder.localeExtractor.getUserLocaleSymbol(SupportedLocales.supportedLocales))
        TealiumHolder.tealiumAnalitycs.provider.setCustomerId(accountNumber)
    }
}
