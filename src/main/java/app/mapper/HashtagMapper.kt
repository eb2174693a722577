/*
 * Turns a fetched hashtag response into LifestyleHashtag models, copying each item's id, name and
 * post count, and exposes one shared instance.
 */
package app.mapper

import app.lifestyle.LifestyleHashtag
import id.co.velrotro.app.data.remote.response.lifestyle.FetchHashtagsResponse

class HashtagMapper : (FetchHashtagsResponse) -> List<LifestyleHashtag> {
    override fun invoke(input: FetchHashtagsResponse): List<LifestyleHashtag> {
        return input.map { LifestyleHashtag(it.id, it.name, it.postCnt) }
    }

    companion object {
        @JvmField
        val instance = HashtagMapper()
    }
}
