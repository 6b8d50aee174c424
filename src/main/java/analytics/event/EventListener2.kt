package analytics.event

/**
 * When callers omit params, implementations receive an empty map, never null.
 */
interface EventListener2 {

    /**
     * Sends the category, action and params of the triggered event to the analytics collect
     * @param category the category of the event.
     * @param action the action of the event.
     * @param params key/value pairs that help identify the specific event triggered.
     */
    fun onEvent(
        category: String, action: String, params: Map<String, String> = mapOf()
    )

}
