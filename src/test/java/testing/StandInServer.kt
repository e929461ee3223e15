package testing

import app.net.ServerRedirectInterceptor
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/**
 * Runs stubs/server/StandInServer.java once for the test JVM and points the app at it through the
 * `scanner.server` setting, as the start command does.
 */
object StandInServer {

    val url: String by lazy { start() }

    private fun start(): String {
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("java", "stubs/server/StandInServer.java", port.toString())
            .redirectErrorStream(true)
            .redirectOutput(File("target/standin-server-test.log"))
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val base = "http://127.0.0.1:$port"
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            val up = runCatching {
                (URL("$base/__test/state").openConnection() as HttpURLConnection).responseCode
            }.isSuccess
            if (up) break
            Thread.sleep(200)
        }
        System.setProperty(ServerRedirectInterceptor.KEY_SERVER, base)
        return base
    }

    /** Calls one of the server's own test hooks, e.g. `/__test/sms?phone=…`, and returns the body. */
    fun hook(pathAndQuery: String, method: String = "GET"): String {
        val connection = URL(url + pathAndQuery).openConnection() as HttpURLConnection
        connection.requestMethod = method
        return connection.inputStream.bufferedReader().readText()
    }
}
