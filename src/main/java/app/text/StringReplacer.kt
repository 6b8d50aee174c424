package app.text

/**
 * Replaces each pair's first string in a text by its second.
 */
interface StringReplacer {
    fun replaceIn(target: String, vararg replaces: Pair<String, String>): String
}
