package stubs

import java.io.File

/**
 * Runs stubs/server/StubServer.java (the local stand-in of the app's servers) for the tests that
 * need it; one process per account file, ended when the JVM exits.
 */
object StubServerProcess {

    private val running = mutableMapOf<String, String>()

    /** The server's base URL, for the given account file. */
    @Synchronized
    fun baseUrl(accountFile: File = File("stubs/server/account.properties")): String =
        running.getOrPut(accountFile.path) {
            val process = ProcessBuilder("java", "stubs/server/StubServer.java", "0", accountFile.path)
                .redirectErrorStream(true).start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            val line = process.inputStream.bufferedReader().readLine() ?: error("stub server did not start")
            line.substringAfter("listening on ")
        }

    /** An account file like the stand-in's, with the given properties replaced. */
    fun accountWith(vararg properties: Pair<String, String>): File {
        val lines = File("stubs/server/account.properties").readLines().map { line ->
            properties.firstOrNull { line.startsWith("${it.first}=") }?.let { "${it.first}=${it.second}" } ?: line
        }
        return File.createTempFile("account", ".properties").apply { deleteOnExit(); writeText(lines.joinToString("\n")) }
    }
}
