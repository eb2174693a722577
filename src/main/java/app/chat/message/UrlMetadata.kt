package app.chat.message

/** What a link in a post or message points at: its page title, description and preview image. */
data class UrlMetadata(
    val url: String,
    val title: String,
    val description: String,
    val image: String?
)
