/*
 * Immutable banner text fields, each defaulting to an empty string.
 */
package banner

data class ViewState(
    val header: String = "",
    val title: String = "",
    val description: String = "",
    val installButtonText: String = ""
)
