package app.usecase

import app.chat.message.UrlMetadata
import app.chat2.PostUseCase
import io.reactivex.Maybe

/** The link preview of a post's text: the page data of its link, or nothing when it has none. */
class UrlMetadataUseCase(private val posts: PostUseCase) {

    fun fetchMetadata(text: String): Maybe<UrlMetadata> =
        posts.fetchUrlPreview(text).firstElement().map { it as UrlMetadata }
}
