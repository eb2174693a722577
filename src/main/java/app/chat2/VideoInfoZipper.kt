/*
 * Pairs a video size with another pair, as first and second.
 */
package app.chat2

import app.model.VideoSize

object VideoInfoZipper : Function2<VideoSize, Pair<*, *>, Pair<*, *>> {
    override fun invoke(p1: VideoSize, p2: Pair<*, *>) = p1 to p2
}
