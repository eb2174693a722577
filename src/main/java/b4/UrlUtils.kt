package b4

import java.net.URI

/** Url helpers for attachments. */
object UrlUtils {
    /**
     * The path of a network url without its leading slash, host and query, e.g.
     * "https://cdn.example/chat/a.jpg?sig=1" gives "chat/a.jpg". Anything else is returned as given.
     */
    fun toRelativePath(url: String): String {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return url
        val path = runCatching { URI(url).path }.getOrNull() ?: return url
        return path.removePrefix("/")
    }
}
