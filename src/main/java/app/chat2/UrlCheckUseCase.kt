package app.chat2

import app.repository.ListProvider
import app.repository.SettingsStore
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UrlCheckUseCase(
    val urlRepository: ListProvider,
    val dataRepository: SettingsStore
) {
    // Moves links on the web-site host over to the web-view host; the flag tells whether the result is on the web-view host.
    fun checkUrl(url: String): Pair<Boolean, String> {
        return try {
            val notificationPrefs = dataRepository.loadChatNews()
            var domainCheck = URL(url)
            val webSiteDomainCheck = URL(notificationPrefs.webSiteUrl)
            val webViewDomainCheck = URL(notificationPrefs.webViewUrl)
            // Only an exact host match is moved. Protocol, path and query stay, and the port comes
            // from the web-view URL.
            val domainUrl = if (domainCheck.host == webSiteDomainCheck.host) {
                URL(
                    domainCheck.protocol,
                    webViewDomainCheck.host,
                    webViewDomainCheck.port,
                    domainCheck.file
                )
            } else {
                domainCheck
            }
            // Also true when the input was already on the web-view host.
            Pair(domainUrl.host == webViewDomainCheck.host, domainUrl.toString())
        } catch (e: Exception) {
            // Any parse failure, including a bad URL in the prefs, gives false and the input
            // unchanged.
            Pair(false, url)
        }
    }

    /** The title of the page at [url]: the text of its title element, or "" when it has none. */
    suspend fun fetchUrlTitle(url: String): String = withContext(Dispatchers.IO) {
        val html = URL(url).openStream().bufferedReader().use { it.readText() }
        Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
            .find(html)?.groupValues?.get(1)?.trim().orEmpty()
    }
}
