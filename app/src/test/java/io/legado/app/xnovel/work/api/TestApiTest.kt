/*
 * Runs hostSpeedTestBody against a JDK HttpServer on a free local port. The server records each
 * request's raw query and token header, then answers "ok" with a status the test can change. The
 * test checks that OkGo's common header and parameter reach the probe. It also checks that a 500
 * comes back as a response and not as an error, and that a closed port raises an IOException.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class TestApiTest {

    private lateinit var server: HttpServer
    private var seenQuery: String? = null
    private var seenToken: String? = null
    /**
     * The handler reads this on every request, so changing it changes the status of the next
     * answer.
     */
    private var status = 200

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which host reads back from the server's
        // address.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/api/TestApi-Test") { exchange ->
            seenQuery = exchange.requestURI.rawQuery
            seenToken = exchange.requestHeaders.getFirst("token")
            val body = "ok".toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The token header and channel parameter are registered on OkGo here, and the test expects
        // both on the probe's request.
        OkGo.getInstance().init(RuntimeEnvironment.getApplication())
            .addCommonHeaders(HttpHeaders().apply { put("token", "t-1") })
            .addCommonParams(HttpParams().apply { put("channel", "test") })
    }

    @After
    fun tearDown() = server.stop(0)

    private val host get() = "http://localhost:${server.address.port}"

    @Test
    fun hostProbeSendsCommonHeadersAndParamsAndReportsStatusAndNetworkErrors() = runBlocking {
        hostSpeedTestBody(host).use { response ->
            assertEquals(200, response.code)
            assertEquals("ok", response.body!!.string())
        }
        assertEquals("t-1", seenToken)
        // The raw query is exactly the common parameter, so the probe adds no query parameters of
        // its own.
        assertEquals("channel=test", seenQuery)

        status = 500
        // A 500 still arrives as a response, whose body use closes, and is not thrown.
        hostSpeedTestBody(host).use { assertEquals(500, it.code) }

        // The socket is closed at once, so nothing listens on this port and the probe fails to
        // connect.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        val failed = runCatching { hostSpeedTestBody("http://localhost:$closedPort") }.exceptionOrNull()
        assertTrue(failed is IOException)
    }
}
