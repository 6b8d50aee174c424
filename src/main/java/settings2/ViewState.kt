package settings2

/**
 * View state of the Settings screen.
 */
data class ViewState(
    val header: String = "",
    val title: String = "",
    val description: String = "",
    val settingsButtonText: String = ""
)
