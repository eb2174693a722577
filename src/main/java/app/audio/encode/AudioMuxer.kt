package app.audio.encode

import android.media.MediaCodec
import android.media.MediaMuxer
import java.nio.ByteBuffer

/**
 * The muxer that the audio encoder's tracks write to. Each track (a [PcmDecodeTrack] or a
 * [SourceEncoder]) adds itself to [tracks] when made, and adds its muxer track once its codec
 * reports the output format; the muxer starts when every track has done so, and the tracks wait
 * for [started] before they write samples.
 */
class AudioMuxer(private val muxer: MediaMuxer) {

    constructor(outputPath: String) : this(MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4))

    val tracks: MutableList<Any> = java.util.Collections.synchronizedList(ArrayList())

    @Volatile
    var started = false
        private set

    private var addedTracks = 0

    /** Adds a track of [format]; the muxer starts once all [tracks] have added theirs. */
    @Synchronized
    fun addTrack(format: android.media.MediaFormat): Int {
        val index = muxer.addTrack(format)
        addedTracks++
        if (addedTracks >= tracks.size && !started) {
            muxer.start()
            started = true
        }
        return index
    }

    @Synchronized
    fun writeSampleData(trackIndex: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        muxer.writeSampleData(trackIndex, buffer, info)
    }
}
