package app.startup

import app.airship.AirshipManager

fun configureCommonThirdPartyDependencies(
    accountNumber: String
) {
    // An empty account number is skipped, so setUserId is never called with "".
    if (accountNumber.isNotEmpty()) {
        AirshipManager.instance.setUserId(accountNumber)
    }
}
