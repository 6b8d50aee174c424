package stubs

import java.io.File
import java.nio.file.Path

/**
 * Runs stubs/server/StubServer.java (the local stand-in of the app's servers) for the tests that
 * need it; one process per account file, ended when the JVM exits.
 */
object StubServerProcess {

    private val running = mutableMapOf<String, String>()

    /**
     * Starts a server on [port] (0: a free one) with [accountFile], serving the files under [files]
     * (the server's own folder when null); returns it once it listens, with its base URL.
     */
    fun start(port: Int = 0, accountFile: File = File("stubs/server/account.properties"), files: Path? = null): Pair<Process, String> {
        val process = ProcessBuilder(listOfNotNull("java", "stubs/server/StubServer.java", "$port", accountFile.path, files?.toString()))
            .redirectErrorStream(true).start()
        val line = process.inputStream.bufferedReader().readLine()
        if (line?.startsWith("listening on ") != true) {
            process.destroy()
            error("stub server did not start: $line")
        }
        return process to line.substringAfter("listening on ")
    }

    /** The server's base URL, for the given account file. */
    @Synchronized
    fun baseUrl(accountFile: File = File("stubs/server/account.properties")): String =
        running.getOrPut(accountFile.path) {
            val (process, url) = start(accountFile = accountFile)
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            url
        }

    /** An account file like the stand-in's, with the given properties replaced. */
    fun accountWith(vararg properties: Pair<String, String>): File {
        val lines = File("stubs/server/account.properties").readLines().map { line ->
            properties.firstOrNull { line.startsWith("${it.first}=") }?.let { "${it.first}=${it.second}" } ?: line
        }
        return File.createTempFile("account", ".properties").apply { deleteOnExit(); writeText(lines.joinToString("\n")) }
    }
}
