/*
 * Audio publishing settings for one track; name and bitrate stay null unless set, and dtx defaults
 * to true.
 */
package app.call.audio

import unnamed.AbstractSerialCodec

data class AudioTrackPublishOptions(
    val name: String? = null,
    val audioBitrate: Int? = null,
    val dtx: Boolean = true
) : AbstractSerialCodec(), ShareClickHandler
