package start

import server.ApiServer
import java.net.URI

/**
 * The venue's portal answers (the internet check the app makes, GET http://portal.example/, as on the venue's network):
 * plain HTTP goes through [server] as its proxy, which answers that host; this machine's own hosts are reached directly.
 * The JDK's proxy selector, which the app's HTTP client took when it was built, reads these settings on each request.
 */
fun portalReachable(server: ApiServer) {
    System.setProperty("http.proxyHost", "localhost")
    System.setProperty("http.proxyPort", URI(server.url).port.toString())
    System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]")
}
