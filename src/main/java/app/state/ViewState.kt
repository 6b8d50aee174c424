/*
 * Holds one screen's display values; defaults give empty texts, zero progress and both progress
 * labels visible.
 */
package app.state

data class ViewState(
    val title: String = "",
    val header: String = "",
    val description: String = "",
    val progress: Float = 0f,
    val progressPrimary: String = "",
    val progressSecondary: String = "",
    val isPrimaryProgressVisible: Boolean = true,
    val isSecondaryProgressVisible: Boolean = true
)
