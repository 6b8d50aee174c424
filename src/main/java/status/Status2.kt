package status

/**
 * A signal with no payload; Idle tells the what's-new dialog to close.
 */
sealed class Status2 {
    object Idle : Status2()
}
