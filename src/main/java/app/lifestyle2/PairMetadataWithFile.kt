/*
 * Pairs the metadata given at construction with each file it receives.
 */
package app.lifestyle2

import app.chat.message.UrlMetadata
import java.io.File

internal class PairMetadataWithFile(
    private val metadata: UrlMetadata
) : (File) -> Pair<UrlMetadata, File?> {
    override fun invoke(file: File) = metadata to file
}
