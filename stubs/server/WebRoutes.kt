// The web and news area's paths of the replacement server: the pages the app's web views open (served by a small page
// server of this machine: the news page and the pages a test adds), the app settings' news URL and web allow list that
// point at them, and the access token a page on an allowed domain asks for (POST /v1/api-token/authorize-domain).
package server

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The web routes of this server (the pages it serves, its allow list, the web tokens it gave). */
val ApiServer.web: WebRoutes get() = WebRoutes.of.getValue(this)

class WebRoutes(private val server: ApiServer) : Routes {

    companion object {
        internal val of = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ApiServer, WebRoutes>())
    }

    init {
        of[server] = this
    }

    /** The pages served, by path ("news" is the news tab's). */
    val pages = ConcurrentHashMap<String, String>().apply { put("news", "<html><body><h1>News</h1></body></html>") }

    private val pageServer: HttpServer = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.use {
                val page = pages[it.requestURI.path.removePrefix("/")]
                val bytes = (page ?: "<html><body>Not found</body></html>").toByteArray()
                it.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                it.sendResponseHeaders(if (page == null) 404 else 200, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
        start()
    }

    /** The page server's base URL. */
    val pagesUrl: String get() = "http://localhost:${pageServer.address.port}/"

    /** An allow-list entry: pages under [urlPrefix] may call [functions] of the app's bridge; [showPageTitle] as the app reads it. */
    class Allowed(val urlPrefix: String, val functions: List<String>, val showPageTitle: Boolean)

    /** The web allow list of the app settings (a test adds entries). */
    val allowList = java.util.concurrent.CopyOnWriteArrayList<Allowed>()

    /** The news of the app settings: the site and the page the news tab shows. */
    val chatNews: Map<String, String> get() = mapOf("web_site_url" to pagesUrl, "web_view_url" to pagesUrl + "news")

    val allowListJson: List<Map<String, Any>> get() = allowList.map {
        mapOf("url_prefix" to it.urlPrefix, "functions" to it.functions, "show_page_title" to it.showPageTitle)
    }

    /** The web tokens given, by token: the user and the domain. */
    val webTokens = ConcurrentHashMap<String, Pair<Int, String>>()

    override fun answer(call: Call): Pair<Int, Any>? = when {
        call.path == "/v1/api-token/authorize-domain" && call.method == "POST" -> {
            val domain = call.field("domain")
            when {
                call.userId == null -> 401 to mapOf("code" to "401001", "message" to "Sign in first")
                allowList.none { runCatching { URI(it.urlPrefix).host }.getOrNull() == domain } ->
                    403 to mapOf("code" to "403001", "message" to "This domain may not have a token")
                else -> {
                    val token = UUID.randomUUID().toString()
                    webTokens[token] = call.userId to domain
                    200 to mapOf("access_token" to token, "domain" to domain)
                }
            }
        }
        else -> null
    }
}
