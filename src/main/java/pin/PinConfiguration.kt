package pin

/**
 * Whether the PIN login is offered.
 */
data class PinConfiguration(val pinLoginEnabled: Boolean = true)
