/*
 * Serves two fixed HTML pages from a local HttpServer. It checks that ChatSocket finds the URL in
 * a text and builds a link preview only for the page that has a title.
 */
package app.chat.socket

import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatSocketTest {

    @Test
    fun previewReadsOpenGraphTagsAndSkipsPagesWithoutTitle() {
        // Port 0 takes any free port; the real port is read back below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        fun page(path: String, html: String) = server.createContext(path) { ex ->
            val body = html.toByteArray(); ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        // The attributes come in varying order and quote styles, so parsing must not depend on
        // either.
        page("/a", """<html><head><meta property="og:title" content="Shop"><meta name='description' content='Deals'><meta content="http://x/i.png" property="og:image"></head></html>""")
        page("/b", "<html><body>no title</body></html>")
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val socket = ChatSocket()
            assertEquals(listOf("$base/a"), socket.findIds("see $base/a now"))
            // /missing has no handler, so the server answers 404; neither it nor /b adds a
            // preview.
            val previews = socket.loadByIds(listOf("$base/a", "$base/b", "$base/missing"))
            assertEquals(1, previews.size)
            assertEquals("Shop", previews[0].title)
            assertEquals("Deals", previews[0].description)
            assertEquals("http://x/i.png", previews[0].image)
        } finally {
            server.stop(0)
        }
    }
}
