/*
 * Models screen state as either idle or visible, where visible carries error-repeat, retry-button
 * and progress flags.
 */
package viewstate

sealed class ViewState {
    object IdleState : ViewState()

    data class VisibleState(
        val isErrorAgain: Boolean = false,
        val isRetryButtonVisible: Boolean = true,
        val isProgressVisible: Boolean = false
    ) : ViewState() {

        /**
         * Lists all three flags by name, in declaration order.
         */
        override fun toString(): String {
            return "VisibleState(" +
                    "isErrorAgain=$isErrorAgain, " +
                    "isRetryButtonVisible=$isRetryButtonVisible, " +
                    "isProgressVisible=$isProgressVisible" +
                    ")"
        }
    }
}
