/*
 * Calls i on the loop, then stops and releases the track's codec and PCM data.
 */
package app.audio.encode

import ly.img.android.lannovo.utils.g0_2

class ReleaseCodecAction(private val track: PcmDecodeTrack) : (g0_2) -> Unit {
  override operator fun invoke(loop: g0_2) {
    loop.i()
    val codec = track.codec
    codec.native.stop()
    codec.native.release()

    track.pcmData.release()
  }
}
