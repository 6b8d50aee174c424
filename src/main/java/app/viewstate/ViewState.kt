package app.viewstate

/**
 * View state of the Download screen. Once the download is clicked the buttons go and the screen
 * plays its leaving transition.
 */
data class ViewState(
    val header: String = "",
    val title: String = "",
    val description: String = "",
    val downloadButtonText: String = "",
    val postponeButtonText: String = "",
    val isProgressVisible: Boolean = false,
    val isDownloading: Boolean = false,
    val isAnimations: Boolean = false
) {
    val isDownloadButtonVisible: Boolean get() = !isDownloading
    val isPostponeButtonVisible: Boolean get() = !isDownloading && postponeButtonText.isNotEmpty()
    val isReadyToTransition: Boolean get() = isDownloading && isAnimations
}
