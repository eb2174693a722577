/*
 * Flattens an int pair and a video size into one triple, keeping the pair's order.
 */
package app.chat2

import app.model.VideoSize

internal val VideoSizeCombiner: Function2<Pair<Int, Int>, VideoSize, Triple<Int, Int, VideoSize>> = { pair, videoSize ->
    Triple(pair.first, pair.second, videoSize)
}
