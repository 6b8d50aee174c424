/*
 * Turns a NavigationIntent into an Android Intent whose target class is resolved within the given
 * package. Both variants share createIntent for the action, data URI, class name and flags. The
 * extras variant then copies each string pair into the intent as an extra.
 */
package app.intent

import android.content.Intent
import android.net.Uri
import device.NavigationIntent

internal class IntentCreator(private val packageName: String) : Factory<NavigationIntent, Intent> {

    override fun create(fromObject: NavigationIntent): Intent = when (fromObject) {
        is NavigationIntent.Simple ->
            createIntent(
                action = fromObject.action,
                dataUri = fromObject.dataUri,
                className = fromObject.className,
                flags = fromObject.flags
            )

        is NavigationIntent.ExtrasIntent -> {
            val intent = createIntent(
                action = fromObject.action,
                dataUri = fromObject.dataUri,
                className = fromObject.className,
                flags = fromObject.flags
            )

            // Pairs are applied in list order, so a repeated key keeps the last value.
            fromObject.stringValues.forEach { stringValue ->
                intent.putExtra(stringValue.first, stringValue.second)
            }

            intent
        }
    }

    private fun createIntent(
        action: String?,
        dataUri: String?,
        className: String?,
        flags: Int
    ): Intent {
        val intent = Intent(action)

        // A null URI or class name leaves that part unset, and the class is always looked up in
        // the constructor's packageName.
        dataUri?.let { intent.data = Uri.parse(it) }
        className?.let { intent.setClassName(packageName, className) }
        // Zero means the intent keeps its default flags; a non-zero value replaces them rather
        // than adding to them.
        if (flags != 0) intent.flags = flags

        return intent
    }
}
