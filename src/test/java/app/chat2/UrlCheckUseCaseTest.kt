/*
 * Checks how checkUrl treats links: a reflective SettingsStore supplies the site and web-view base
 * URLs, and each result pairs a match flag with the URL to open.
 */
package app.chat2

import app.model.AppConfigChatNews
import app.repository.ListProvider
import app.repository.SettingsStore
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class UrlCheckUseCaseTest {

    private fun useCase(site: String, view: String): UrlCheckUseCase {
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsStore::class.java)) { _, m, _ ->
            if (m.name == "loadChatNews") AppConfigChatNews(site, view) else throw UnsupportedOperationException(m.name)
        } as SettingsStore
        // ListProvider throws on every call, so checkUrl must reach its result from the chat-news
        // settings alone.
        val lists = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ListProvider::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as ListProvider
        return UrlCheckUseCase(lists, settings)
    }

    @Test
    fun siteLinksMoveToTheWebViewHostOthersStay() {
        val check = useCase("https://www.example.com", "https://app.example.com:8443").let { it::checkUrl }
        // A link on the site host keeps its path and query but moves to the web-view scheme, host
        // and port.
        assertEquals(true to "https://app.example.com:8443/news/1?x=2", check("https://www.example.com/news/1?x=2"))
        assertEquals(true to "https://app.example.com:8443/a", check("https://app.example.com:8443/a"))
        assertEquals(false to "https://other.org/a", check("https://other.org/a"))
        assertEquals(false to "not a url", check("not a url"))
    }
}
