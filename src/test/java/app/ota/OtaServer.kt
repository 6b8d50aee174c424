package app.ota

import stubs.StubServerProcess
import java.io.Closeable
import java.net.URI
import java.nio.file.Files

/**
 * The stub server (stubs/server/StubServer.java) on the app's configuration host (the
 * ota.config.host FreshProcess sets), serving the given files.
 */
object OtaServer {
    val host: String = System.getProperty("ota.config.host")

    private val port = URI(host).port

    fun serve(vararg files: Pair<String, String>): Closeable {
        val root = Files.createTempDirectory("ota")
        files.forEach { (path, body) ->
            root.resolve(path).also { Files.createDirectories(it.parent) }.toFile().writeText(body)
        }
        val server = StubServerProcess.start(port, files = root).first
        return Closeable { server.destroy(); server.waitFor() }
    }
}
