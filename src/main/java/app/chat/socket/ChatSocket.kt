package app.chat.socket

import android.util.Patterns
import app.chat.message.UrlMetadata
import okhttp3.OkHttpClient
import okhttp3.Request

/** The link-preview source of lifestyle posts; the app module holds one instance for PostUseCase. */
class ChatSocket(private val client: OkHttpClient = OkHttpClient()) {

    /** The previews read so far, by link. */
    val entries = mutableMapOf<String, UrlMetadata>()

    /** The links in [text], in the order they appear. */
    fun findIds(text: String): List<String> {
        val matcher = Patterns.WEB_URL.matcher(text)
        return generateSequence { if (matcher.find()) matcher.group() else null }.toList()
    }

    /** Reads the page of each link; a link whose page can't be read or has no title gives no preview. */
    fun loadByIds(links: List<String>): List<UrlMetadata> = links.mapNotNull { link ->
        val url = if (link.contains("://")) link else "https://$link"
        runCatching {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val html = response.body?.takeIf { response.isSuccessful }?.string() ?: return@use null
                val title = meta(html, "og:title") ?: TITLE.find(html)?.groupValues?.get(1)?.trim() ?: return@use null
                UrlMetadata(url, title, meta(html, "og:description") ?: meta(html, "description").orEmpty(), meta(html, "og:image"))
            }
        }.getOrNull()
    }

    /** The content of the page's meta tag named (or with the property) [name]. */
    private fun meta(html: String, name: String): String? =
        META.findAll(html).firstOrNull { Regex("""(?:property|name)\s*=\s*["']${Regex.escape(name)}["']""", RegexOption.IGNORE_CASE).containsMatchIn(it.value) }
            ?.let { CONTENT.find(it.value)?.groupValues?.get(1) }

    private companion object {
        val META = Regex("""<meta\b[^>]*>""", RegexOption.IGNORE_CASE)
        val CONTENT = Regex("""content\s*=\s*["']([^"']*)["']""", RegexOption.IGNORE_CASE)
        val TITLE = Regex("""<title[^>]*>([^<]*)</title>""", RegexOption.IGNORE_CASE)
    }
}
