/*
 * Default audio publishing settings: bitrate 20000 and dtx on, with serialization from
 * AbstractSerialCodec.
 */
package app.call.audio

import unnamed.AbstractSerialCodec

data class AudioTrackPublishDefaults(
    val audioBitrate: Int? = 20000,
    val dtx: Boolean = true
) : AbstractSerialCodec()
