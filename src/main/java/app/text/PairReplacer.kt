package app.text

// Iterates through full text and replaces each matched key with its paired value
class PairReplacer : StringReplacer {
    override fun replaceIn(target: String, vararg replaces: Pair<String, String>): String {
        var string = target
        // Pairs apply in order to the running result: ("a","b") then ("b","c") turns "a" into "c".
        for ((from, to) in replaces) {
            string = string.replace(from, to)
        }
        return string
    }
}
