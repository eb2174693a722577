package share

import app.lifestyle.Media
import java.io.Serializable

/** A lifestyle post shared into chats: its id, author, text and media. */
data class SharedData(
    val postId: Int,
    val userId: Int,
    val content: String,
    val nickname: String,
    val phone: String,
    val title: String,
    val media: List<Media>,
) : Serializable
