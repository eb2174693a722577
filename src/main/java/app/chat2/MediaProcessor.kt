/*
 * Streams the media list, hands the stream a MediaItemMapper holding this processor, and wraps the
 * result.
 */
package app.chat2

import dv.b

class MediaProcessor(val videoUseCase: FileDownloadUseCase, val imageUseCase: FileTransferUseCase) {

    fun processMedia(mediaList: List<media.MediaSource>): nv.v0_2<Any?> {
        val mediaResults = dv.h_2.fromIterable(mediaList)
            .b(MediaItemMapper(this))
        return nv.v0_2(mediaResults)
    }
}
