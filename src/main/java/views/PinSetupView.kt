package views

/**
 * The PIN setup screen as its presenter drives it (also named screens.PinSetupView).
 */
interface PinSetupView {
    fun setupViews()
    fun showEnterPin()
    fun showReenterPin()
    fun showPinDoesNotMatch()
    fun showPinSettled()
    fun showFailureSettingUpPin()
}
