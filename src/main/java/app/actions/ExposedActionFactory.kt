/*
 * Turns a navigation target into an exposed action whose event trigger is a URL built from the
 * base URI. A None target yields the base URI unchanged. A Url target is form-encoded as UTF-8 and
 * appended only when the validator accepts it.
 */
package app.actions

import app.intent.Factory
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import navigation.NavigationTarget as Target
import validation.Validator
import java.net.URLEncoder

class ExposedActionFactory(private val urlValidator: Validator<String>, private val baseUri: String,
                           private val exposedActionType: ActionType) : Factory<Target, ExposedAction> {

    override fun create(fromObject: Target): ExposedAction {
        val url = when (fromObject) {
            is Target.None -> baseUri
            is Target.Url -> {
                // Only a valid target URL is passed on as the "url" query parameter
                if (urlValidator.validate(fromObject.targetUrl)) {
                    "$baseUri?url=${URLEncoder.encode(fromObject.targetUrl, "UTF-8")}"
                } else baseUri
            }
        }

        // The action type is fixed for each factory instance, so only the trigger URL varies
        // between calls.
        val exposedAction =  ExposedAction.Builder().actionType(exposedActionType)
                .eventTrigger(url)
                .build()

        return exposedAction
    }
}
