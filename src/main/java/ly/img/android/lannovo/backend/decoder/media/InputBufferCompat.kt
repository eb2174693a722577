/*
 * Wraps a MediaCodec, given directly or taken from a CodecWrapper, and returns its input buffer
 * for an index. Negative indices return null without reaching the codec.
 */
package ly.img.android.lannovo.backend.decoder.media

import android.media.MediaCodec
import java.nio.ByteBuffer
import mediacodec.CodecWrapper

class InputBufferCompat {

    var currentDecoder: MediaCodec

    @Suppress("DEPRECATION")
    constructor(audioCodec: CodecWrapper) {
        this.currentDecoder = audioCodec.codec
    }

    constructor(currentDecoder: MediaCodec) {
        this.currentDecoder = currentDecoder
    }

    //region: inputBuffer data
    operator fun get(index: Int): ByteBuffer? {
        return if (index >= 0) {
            currentDecoder.getInputBuffer(index)
        } else null
    }
    //endregion
}
