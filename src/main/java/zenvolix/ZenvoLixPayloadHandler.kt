/*
 * Payload callback that ignores both the payload and the headers and always opens the inbox
 * itself.
 */
package zenvolix

import android.content.Context

class ZenvoLixPayloadHandler(
    private val zenvoLix: ZenvoLix
) : (String, Map<String, String>) -> Unit {

    constructor(context: Context) : this(ActivityZenvoLix(context))

    override fun invoke(payload: String, headers: Map<String, String>) {
        zenvoLix.openZenvoLix()
    }

}
