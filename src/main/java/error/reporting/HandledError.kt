/*
 * Holds a throwable with an optional tag, message and attribute map for error reporters.
 */
package error.reporting

data class HandledError(
    val throwable: Throwable,
    val tag: String? = null,
    val message: String? = null,
    val attributes: Map<String, Any> = emptyMap()
) {
    override fun toString(): String =
        "Error(throwable=$throwable, tag=$tag, message=$message, attributes=$attributes)"

    companion object {
        /**
         * Joins the pairs in the map's key order. For example, {a=1, b=2} gives "a=1, b=2". An
         * empty map returns "" early, so the delete below never runs on an empty builder.
         */
        fun HandledError.attributesToString(): String {
            var attributesString = ""
            val sb = StringBuilder(attributesString)
            if (attributes.isEmpty()) {
                return sb.toString()
            }
            for (key in attributes.keys) {
                sb.append(key + "=" + attributes[key] + ", ")
            }
            // Removes the trailing ", " left after the last pair.
            sb.delete(sb.length - 2, sb.length)
            sb.append("")
            attributesString = sb.toString()
            return attributesString
        }
    }
}
