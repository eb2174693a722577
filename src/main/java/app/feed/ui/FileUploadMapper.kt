/*
 * Pairs each incoming file with the single UrlMetadata given at construction.
 */
package app.feed.ui

import app.chat.message.UrlMetadata
import java.io.File

class FileUploadMapper(
    private val post: UrlMetadata,
) : (File) -> Pair<UrlMetadata, File> {

    override fun invoke(file: File): Pair<UrlMetadata, File> {
        return Pair(post, file)
    }
}
