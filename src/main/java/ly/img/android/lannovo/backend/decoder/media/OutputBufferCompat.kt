/*
 * Wraps a MediaCodec, given directly or through a CodecWrapper, and returns its output buffer for
 * an index. Unlike the input wrapper, it passes the index to the codec unchecked.
 */
package ly.img.android.lannovo.backend.decoder.media

import android.media.MediaCodec
import java.nio.ByteBuffer
import mediacodec.CodecWrapper

class OutputBufferCompat {

    private val decoder: MediaCodec

    @Suppress("DEPRECATION")
    constructor(audioCodec: CodecWrapper) {
        this.decoder = audioCodec.codec
    }

    constructor(decoder: MediaCodec) {
        this.decoder = decoder
    }

    operator fun get(index: Int): ByteBuffer? {
        return decoder.getOutputBuffer(index)
    }

}
