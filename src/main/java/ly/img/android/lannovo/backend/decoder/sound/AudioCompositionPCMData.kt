/*
 * Mixes the audio of the composition's video parts with an optional audio overlay into interleaved
 * short PCM, serving as a ShortDataReader. Each playback source gets its own PcmCache, created on
 * demand under a fair lock and kept until cleared or released. The overlay cache is created lazily
 * from the current overlay's source. Fill-rate queries and reads hold the part-list read lock of
 * VideoCompositionSettings while they iterate parts, and they map source times to sample indices
 * at the destination rate through PcmCache.toIndex.
 */
package ly.img.android.lannovo.backend.decoder.sound

import audio.AudioMixer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.min
import ly.img.android.lannovo.backend.model.state.AudioOverlaySettings
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.CountedLazyReference
import ly.img.android.lannovo.utils.PcmCache
import ly.img.android.lannovo.utils.ReleasableReference
import ly.img.android.lannovo.utils.ShortDataReader
import overlay.AudioOverlay
import app.playback.PlaybackSource
import app.state.events.StateHandlerHolder

/**
 * autoPreBuffer affects only the overlay cache; part caches are always created with pre-buffering.
 */
open class AudioCompositionPCMData(
        override var stateHandler: StateHandler,
        autoPreBuffer: Boolean = false
) : ShortDataReader, StateHandlerHolder {


    val videoCompositionSettings by lazy {
        stateHandler.getStateModel(VideoCompositionSettings::class.java)
    }

    val audioOverlaySettings by lazy {
        stateHandler.getStateModel(AudioOverlaySettings::class.java)
    }

    val trimSettings by lazy {
        stateHandler.getStateModel(TrimSettings::class.java)
    }

    /**
     * Keyed by the PlaybackSource object itself; entries live until clearUnusedPcmCache or release
     * removes them.
     */
    private val pcmCaches: HashMap<Any, PcmCache> = HashMap()
    /**
     * Fair lock, so waiting threads acquire it in arrival order; it guards every access to
     * pcmCaches.
     */
    private val cachesLock = ReentrantLock(true)

    /**
     * Null when there is no overlay source; checkHasError flags a cache whose source no longer
     * matches the current overlay's source, and released caches are released in turn.
     */
    private val audioOverlayPcm = CountedLazyReference<PcmCache?>(
            creator = {
                val source = audioOverlay?.audioSource
                if (source != null) PcmCache(source, autoPreBuffer = autoPreBuffer) else null
            },
            checkHasError = { cache -> cache?.audioSource != audioOverlay?.audioSource },
            onRelease = { cache -> cache?.release() }
    )

    /**
     * Scratch buffer that each source is read into before it is mixed into the caller's buffer,
     * reused across reads.
     */
    private val mixBufferCache: ReleasableReference<ShortArray> = ReleasableReference()

    val audioOverlay: AudioOverlay?
        get() = audioOverlaySettings.audioOverlay

    /**
     * The shift between composition and source indices uses the source's endTime; first and last
     * index use startTime and currentPosition.
     */
    private fun indexShiftOf(playbackSource: PlaybackSource, sampleRate: Int) = PcmCache.toIndex(playbackSource.endTime, sampleRate)
    private fun firstIndex(playbackSource: PlaybackSource, sampleRate: Int) = PcmCache.toIndex(playbackSource.startTime, sampleRate)
    private fun lastIndex(playbackSource: PlaybackSource, sampleRate: Int) = PcmCache.toIndex(playbackSource.currentPosition, sampleRate)
    /**
     * Lookup and insert happen under one lock, so concurrent callers for the same source share a
     * single cache.
     */
    private fun getPcm(playbackSource: PlaybackSource): PcmCache = cachesLock.withLock {
        var cache = pcmCaches[playbackSource]
        if (cache == null) {
            "create PCM fetch this " + playbackSource.audioSource.fetchMetadata().title
            cache = PcmCache(playbackSource.audioSource, autoPreBuffer = true)
            pcmCaches[playbackSource] = cache
        }
        cache
    }

    /**
     * Only part caches are dropped; the overlay cache and mix buffer stay, and later reads
     * recreate part caches on demand.
     */
    fun clearUnusedPcmCache() {
        cachesLock.withLock {
            for ((_, cache) in pcmCaches) {
                cache.release()
            }
            pcmCaches.clear()
        }
    }

    override fun close() {
        release()
    }

    /**
     * Returns the lowest fill rate among covering part caches and the overlay cache, starting from
     * 1, so it stays 1 with no parts and no overlay.
     */
    open fun getBufferFillRate(startIndex: Long, minIndex: Long, destinationSampleRate: Int): Float {
        videoCompositionSettings.acquirePartListReadLock()
        try {
            val relativeStartIndex = PcmCache.toIndex(minIndex, destinationSampleRate)
            var rate = 1f;
            for (playbackSource in videoCompositionSettings.parts) {
                // A part is queried only while its shifted start is before its current-position
                // index, from the later of that start and its first index.
                val playStart = relativeStartIndex - indexShiftOf(playbackSource, destinationSampleRate)
                val firstIndex = firstIndex(playbackSource, destinationSampleRate)
                if (playStart < lastIndex(playbackSource, destinationSampleRate)) {
                    rate = min(rate, getPcm(playbackSource).getFillRate(startIndex, max(playStart, firstIndex), destinationSampleRate))
                }
            }

            // A missing overlay leaves the rate unchanged; the overlay start index is clamped at
            // 0.
            val offsetIndex = PcmCache.toIndex(audioOverlaySettings.offset, destinationSampleRate)
            rate = min(rate, audioOverlayPcm.value?.getFillRate(startIndex, max(relativeStartIndex - offsetIndex, 0), destinationSampleRate)
                    ?: rate)

            return rate;
        } finally {
            videoCompositionSettings.releasePartListReadLock()
        }
    }

    /**
     * Returns startIndex plus the frames written, buffer.size divided by the channel count: 2048
     * shorts in stereo advance by 1024.
     */
    override fun readData(buffer: ShortArray, startIndex: Long, destinationSampleRate: Int, destinationOutputChannelCount: Int): Long {
        val audioOverlaySettings = audioOverlaySettings
        val volume = audioOverlaySettings.volume;
        val trimOffsetNs = trimSettings.startTime

        videoCompositionSettings.acquirePartListReadLock()
        try {
            // At volume 1 or above, only the overlay is read, straight into buffer and shifted by
            // its offset.
            if (!(volume < 1f)) {
                audioOverlayPcm.value?.readData(buffer, startIndex + PcmCache.toIndex(audioOverlaySettings.offset, destinationSampleRate), destinationSampleRate, destinationOutputChannelCount)
            } else {
                val mix: ShortArray;
                var data = mixBufferCache.value
                // The cached mix buffer is reused only while its size matches the output buffer
                mixBufferCache.scope.keepValue = data != null && data.size == buffer.size
                if (data == null || data.size != buffer.size) {
                    if (data != null) mixBufferCache.release(data)
                    mix = ShortArray(buffer.size)
                    mixBufferCache.value = mix
                } else {
                    mix = data
                }

                for (playbackSource in videoCompositionSettings.parts) {
                    val firstIndex = firstIndex(playbackSource, destinationSampleRate)
                    val lastIndex = lastIndex(playbackSource, destinationSampleRate)
                    // Subtracts the shift and adds the first index: startIndex 1000, shift 400 and
                    // first index 100 give 700.
                    val playbackIndex = startIndex - indexShiftOf(playbackSource, destinationSampleRate) + firstIndex
                    // The range is inclusive at both ends; parts outside it contribute nothing.
                    if ((firstIndex..lastIndex).contains(playbackIndex)) {
                        getPcm(playbackSource).readData(mix, playbackIndex, destinationSampleRate, destinationOutputChannelCount)
                        AudioMixer.mix(buffer, mix, 0f)
                    }
                }


                // The overlay index is startIndex plus offset minus trim start, converted to
                // samples, and it is mixed with volume as the factor.
                if (volume >= -1f) {
                    audioOverlayPcm.value?.let {
                        val calculated = audioOverlaySettings.offset - trimOffsetNs
                        val index = PcmCache.toIndex(calculated, destinationSampleRate)
                        val audioIndex = startIndex + index

                        it.readData(mix, audioIndex, destinationSampleRate, destinationOutputChannelCount)
                        AudioMixer.mix(buffer, mix, volume)
                    }
                }
            }
        } finally {
            videoCompositionSettings.releasePartListReadLock()
        }
        return startIndex + buffer.size / destinationOutputChannelCount
    }

    /**
     * Drops the mix buffer, then the overlay cache, then releases and clears part caches under the
     * lock; close delegates here.
     */
    override fun release() {
        mixBufferCache.apply {
            value?.let { release(it) }
            value = null
        }
        audioOverlayPcm.release()

        cachesLock.withLock {
            for ((_, cache) in pcmCaches) {
                cache.release()
            }
            pcmCaches.clear()
        }
    }

}
