package pin

/**
 * Holds the PIN configuration the account module was set up with.
 */
object ConfigurationHolder {

    var pinConfiguration: PinConfiguration = PinConfiguration()
        private set

    fun configureWith(pinConfiguration: PinConfiguration) {
        this.pinConfiguration = pinConfiguration
    }
}
