/*
 * Passes the first message of a list to a VideoMessageLoader held as a plain function; an empty
 * list throws NoSuchElementException before the loader runs.
 */
package media.compression

import app.chat.message.VideoContent
import app.model.Message2
import kotlin.jvm.internal.Lambda

class FirstResultLambda(
        loader: VideoMessageLoader
) : Lambda<dv.a0_2<VideoContent>>(1), (List<Message2>) -> dv.a0_2<VideoContent> {

    @JvmField val metadataMapper: (Message2) -> dv.w_2<VideoContent> = loader

    override fun invoke(p1: List<Message2>): dv.a0_2<VideoContent> = p1.first().let(metadataMapper)
}
