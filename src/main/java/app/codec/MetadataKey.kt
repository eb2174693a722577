package app.codec

import app.chat.message.VideoMetadata

/**
 * The key under which a video attachment's upload is kept while it runs: its url, the one that
 * MediaMessageService hands to ChatService.fetchRecipient when that attachment is cancelled.
 */
fun VideoMetadata.encode(): String = url
