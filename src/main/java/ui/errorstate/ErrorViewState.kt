package ui.errorstate

/**
 * View state of the Error screen.
 *
 * @param header Text for the header of the error screen
 * @param title Text for the title of the error screen
 * @param description Text for the description of the error screen
 * @param retryButtonText Text for the retry button on the error screen
 * @param isRetryButtonVisible Whether to show the retry button on the error screen
 * @param isReadyToTransition Whether the screen is ready to transition.
 */
data class ErrorViewState(
    val header: String = "",
    val title: String = "",
    val description: String = "",
    val retryButtonText: String = "",
    val isRetryButtonVisible: Boolean = true,
    val isReadyToTransition: Boolean = false
) {
    /**
     * Uses the same format as the generated data class toString, but prints the prefix "ViewState"
     * rather than "ErrorViewState".
     */
    override fun toString() = "ViewState(" +
        "header=$header, " +
        "title=$title, " +
        "description=$description, " +
        "retryButtonText=$retryButtonText, " +
        "isRetryButtonVisible=$isRetryButtonVisible, " +
        "isReadyToTransition=$isReadyToTransition" +
        ")"
}
