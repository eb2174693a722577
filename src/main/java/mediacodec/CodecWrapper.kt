package mediacodec

import android.media.MediaCodec
import android.media.MediaFormat

/** A media codec together with the format of the track it was configured for. */
class CodecWrapper(val native: MediaCodec, val format: MediaFormat) {
    /** The codec itself, as the buffer readers name it. */
    val codec: MediaCodec get() = native
}
