package util

import app.chat.message.ImageMetadata

/**
 * The key under which an image attachment's upload is kept while it runs: its url, the one that
 * MediaMessageService hands to ChatService.fetchRecipient when that attachment is cancelled.
 */
fun imageKey(metadata: ImageMetadata): String = metadata.url
