package xt

/** A lifestyle post to share into a chat: its id, text and media urls. */
data class ShareRequest(
    val postId: Int,
    val text: String,
    val images: List<String>,
    val videos: List<String>,
    val thumbnails: List<String>,
)
