/*
 * Keeps an ordered list of video parts that form one composition, with each part's trim and its
 * place on a shared timeline. Each part takes its start from the part before it, so times add up
 * along the chain. A part reaches its neighbours only through a weak reference to these settings
 * and their lock. A fair read/write lock guards the list: edits take the write lock and lookups
 * take the read lock. Any trim change calls updateStartTime, which rewrites VideoState's
 * progressMax and resets TrimSettings to the full range.
 */
package ly.img.android.lannovo.backend.model.state

import app.playback.PlaybackListener
import app.playback.PlaybackSource
import app.playback.VideoClip
import android.os.Parcel
import android.os.Parcelable
import util.ActivityLauncher
import ly.img.android.Feature
import ly.img.android.lannovo.backend.decoder.AudioSource
import ly.img.android.lannovo.backend.decoder.VideoSource
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.utils.WeakCallSet
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.max

class VideoCompositionSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    /**
     * updateFromSource checks this: when true, it rebuilds or resets the list from LoadState's
     * source even if parts exist, and clears the flag only once LoadState has a non-null source.
     */
    var needsReload = false

    private val videoStateLazy by lazy { getStateModel(VideoState::class.java) }
    private val trimSettingsLazy by lazy { getStateModel(TrimSettings::class.java) }

    /**
     * The four trailing lambdas give the property partLock's read and write acquire and release,
     * so the property's own access uses the same lock as the edits here.
     */
    val videosValue: DataSourceArrayList<PlaybackSource> by SettingsProperty(
        DataSourceArrayList<PlaybackSource>(),
        DataSourceArrayList::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>(),
        null,
        { acquirePartListReadLock() },
        { releasePartListReadLock() },
        { partLock.writeLock().lock() },
        { partLock.writeLock().unlock() })

    /**
     * Fair mode (true) hands out the lock roughly in arrival order. A held read lock cannot be
     * upgraded to the write lock.
     */
    val partLock: ReentrantReadWriteLock = ReentrantReadWriteLock(true)

    fun acquirePartListReadLock() {
        partLock.readLock().lock()
    }

    fun releasePartListReadLock() {
        partLock.readLock().unlock()
    }

    //region STATE
    override fun onStateRestored() {
        super.onStateRestored()

        // When nothing was restored, this seeds the list with one untrimmed part from the loaded
        // source, and only for a source that isn't EMPTY.
        getStateModel(LoadState::class.java).videoSource?.let { source ->
            if (source.sourceType != VideoSource.SOURCE_TYPE.EMPTY && videosValue.size == 0) {
                videosValue.add(VideoCompositionPart(VideoClip(source)))
            }
        }

        // writeToParcel stores only the clip and uuid, so restored parts have no settings
        // reference. Without this loop readPreviousPart returns null and every part's endTime is
        // 0.
        videosValue.forEach {
            (it as VideoCompositionPart).settings = this
        }

        videoStateLazy.apply {
            // The last part's progress is the total length; an empty list gives -1.
            progressMax = videosValue.lastOrNull()?.progress ?: -1L
        }
    }

    override fun hasChanges(): Boolean {
        val source = getStateModel(LoadState::class.java).videoSource
        val soloPart = videosValue.firstOrNull()

        // && binds before ||, so a single part counts as a change only if its source differs from
        // LoadState's or it is trimmed. An empty list gives false.
        return videosValue.size > 1 || soloPart != null && (soloPart.videoSource != source || soloPart.didChanged())
    }
    //endregion

    override fun clone(): Any {
        return super.clone()
    }

    override fun isChangeAllowed(): Boolean {
        return hasFeature(Feature.COMPOSITION)
    }

    fun addVideo(videoPart: VideoClip) {
        // The first video becomes LoadSettings' source if none is set, even when the change below
        // is not allowed.
        if (videosValue.isEmpty()) {
            getStateModel(LoadSettings::class).let { loadSettings ->
                if (loadSettings.source == null) {
                    loadSettings.source = videoPart.videoSource.getSourceAsUri()
                }
            }
        }

        if (isChangeAllowed()) {
            partLock.write {
                videosValue += VideoCompositionPart(videoPart).apply { settings = this@VideoCompositionSettings }
            }
            updateStartTime()
            dispatchEvent("VideoCompositionSettings.VIDEO_ADDED", false)
            dispatchEvent("VideoCompositionSettings.VIDEO_LIST_CHANGED", false)
        }
    }

    fun updateFromSource() {
        // The first part is copied and the read lock released before any write below, because
        // asking for the write lock while holding the read lock would block forever.
        acquirePartListReadLock()
        val firstPart = try {
            videosValue.firstOrNull()
        } finally {
            releasePartListReadLock()
        }
        if (needsReload || firstPart == null) {

            getStateModel(LoadState::class.java).videoSource?.also { source ->
                if (source.sourceType != VideoSource.SOURCE_TYPE.EMPTY) {
                    if (firstPart?.videoSource != source) {

                        partLock.write {
                            videosValue.clear()
                            videosValue += VideoCompositionPart(VideoClip(source))
                                .apply { settings = this@VideoCompositionSettings }
                        }
                        dispatchEvent("VideoCompositionSettings.VIDEO_LIST_CHANGED", false)
                    } else if (firstPart != null && firstPart.didChanged()) {
                        // Same source but trimmed: the start goes back to 0, and setPosition(-1)
                        // makes duration fall back to the full length. Each of these setters also
                        // calls updateStartTime.
                        firstPart.startTime = 0
                        firstPart.setPosition(-1)
                    }
                    updateStartTime()
                }
                needsReload = false
            }
        }
    }

    fun updateStartTime() {
        videoStateLazy.apply {
            // Parts of 5 and 3 give 8 - 1 = 7; an empty list gives 1. A TrimSettings endTime of -1
            // is read by findPartIndex as no end trim.
            progressMax = videosValue.lastOrNull()?.let { it.progress - 1L } ?: 1L
        }
        trimSettingsLazy.apply {
            this.startTime = 0
            this.endTime = -1
        }
        dispatchEvent("VideoCompositionSettings.VIDEO_START_TIME", false)
    }

    fun getPartAtTime(
        time: Long, offset: Int = 0, loop: Boolean = false, ignoreTrim: Boolean = false
    ): PlaybackSource? = partLock.read {
        // findPartIndex returns -1 outside the range, and getOrNull turns that into null. Both
        // calls take the same reentrant read lock.
        videosValue.getOrNull(findPartIndex(time, offset, loop, ignoreTrim))
    }

    // Index of the part at the given time (shifted by offset), or -1 if it lies outside the trim range.
    fun findPartIndex(
        time: Long,
        offset: Int,
        loop: Boolean,
        ignoreTrim: Boolean
    ): Int = partLock.read {
        var previousEndTime = 0L

        val trim = trimSettingsLazy

        val trimStartTime = if (ignoreTrim) 0L else trim.startTime
        // A negative trim end, or ignoreTrim, means the whole composition: the last progress minus
        // the first part's endTime, which is 0 when it has no previous part. For example,
        // durations 5, 3 and 4 give progresses 5, 8, 12 and a trimEndTime of 12.
        val trimEndTime = (trim.endTime).let {
            if (!ignoreTrim && it >= 0) it else null
        } ?: (videosValue.lastOrNull()?.progress ?: 0L) - (
                videosValue.firstOrNull()?.endTime ?: 0L)
        // With loop, time wraps into the range: 14 in 0..12 becomes 2, and max(…, 1) prevents
        // division by zero. Without loop, a time outside the range returns -1 at once.
        val trimmedTime = if (loop) (time - trimStartTime) % max(trimEndTime - trimStartTime, 1L) + trimStartTime
        else time.takeIf { it in trimStartTime..trimEndTime } ?: return -1

        var firstIndex = -1
        var lastIndex = -1
        var currentIndex = -1

        // This sums durations to find each part's start. firstIndex is the first part whose
        // progress reaches trimStart, lastIndex the last part starting by trimEndTime, and
        // currentIndex the last part starting by trimmedTime. With 5, 3, 4 the starts are 0, 5, 8,
        // so times 5 and 6 both give index 1.
        for (i in 0..videosValue.size - 1) {
            val part = videosValue[i]
            if (part.progress >= trimStartTime && firstIndex == -1) {
                firstIndex = i
            }
            if (previousEndTime <= trimEndTime) {
                lastIndex = i
            }
            if (previousEndTime <= trimmedTime) {
                currentIndex = i
            }
            previousEndTime += part.duration
        }

        return@read if (currentIndex < 0) {
            -1
        } else {
            (if (loop) {
                val count = max(lastIndex - firstIndex + 1, 1)
                // The offset wraps among the parts in range, and the double modulo handles
                // negative offsets. With indices 0..2, current 1 and offset 2: (3 % 3 + 3) % 3 =
                // 0.
                firstIndex + ((currentIndex + offset - firstIndex) % count + count) % count
            } else {
                currentIndex + offset
            }).takeIf {
                it in firstIndex..lastIndex
            } ?: -1
        }
    }

    /**
     * The index applies after removal: moving A to 2 in [A, B, C] gives [B, C, A].
     */
    fun movePart(part: PlaybackSource, index: Int) {
        partLock.write {
            videosValue.remove(part)
            videosValue.add(index, part)
        }
        dispatchEvent("VideoCompositionSettings.VIDEO_LIST_CHANGED", false)
    }

    /**
     * One clip with its own trim window (trimStart..trimEnd in source time), identified by a uuid
     * that equality, hashing and parcelling rely on.
     */
    class VideoCompositionPart : PlaybackSource, DataSourceArrayList.LinkedElement<PlaybackSource>,
        Parcelable {

        private val uuid: String
        val listeners: PartListenerSet
        override val videoSource: VideoSource
        override val audioSource: AudioSource
        private var previousPart: PlaybackSource? = null
        private var nextPart: PlaybackSource? = null
        private var trimStart: Long
        private var trimEnd: Long

        // The owning settings are only held by a weak reference.
        private var settingsReference = WeakReference<VideoCompositionSettings?>(null)

        var settings: VideoCompositionSettings?
            get() = settingsReference.get()
            set(value) {
                settingsReference = WeakReference(value)
            }

        override val previousSource: PlaybackSource?
            get() = readPreviousPart()

        override val nextSource: PlaybackSource?
            get() = readNextPart()

        /**
         * A trimEnd of 0 or less falls back to the source's full duration.
         */
        override val duration: Long get() = if (trimEnd > 0) trimEnd - trimStart else bufferedPosition()

        /**
         * The part's start on the timeline: the previous part's progress, or 0 for the first part
         * or once settings are gone.
         */
        override val endTime: Long get() = readPreviousPart()?.progress ?: 0L

        constructor(videoPart: VideoClip) : this(
            videoPart = videoPart,
            uuid = UUID.randomUUID().toString())

        override val currentPosition: Long
            get() = trimEnd

        override fun didChanged(): Boolean {
            return trimStart != 0L || trimEnd != (videoSource.fetchFormatInfo()?.durationInNano ?: 0L)
        }

        constructor(videoPart: VideoClip, uuid: String) {
            this.uuid = uuid
            listeners = PartListenerSet()

            videoSource = videoPart.videoSource
            audioSource = AudioSource.create(videoSource)
            trimStart = videoPart.startTime
            // A clip end of 0 or less means untrimmed, so the end becomes the source's duration,
            // or 0 without format info.
            trimEnd = videoPart.endTime.takeIf { it > 0 } ?: videoSource.fetchFormatInfo()?.durationInNano ?: 0L
        }

        /**
         * The part's end on the timeline, found recursively through previous parts: durations 5
         * and 3 give 5 and 8.
         */
        override val progress: Long
            get() {
                return endTime + duration
            }

        fun readPreviousPart(): PlaybackSource? {
            val settings = settings ?: return null
            // Without an owner, the part acts as unlinked.
            return settings.partLock.read { previousPart }
        }

        fun readNextPart(): PlaybackSource? {
            val settings = settings ?: return null
            return settings.partLock.read { nextPart }
        }

        override fun setNextPart(next: PlaybackSource?) {
            nextPart = next
        }

        /**
         * A negative value makes duration use the full source length.
         */
        override fun setPosition(value: Long) {
            trimEnd = value
            settings?.updateStartTime()
            listeners.onSourceChanged(this)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun bufferedPosition(): Long = videoSource.fetchFormatInfo()?.durationInNano ?: 0L

        override var startTime: Long
            get() = trimStart
            set(value) {
                trimStart = value
                settings?.updateStartTime()
                listeners.onSourceChanged(this)
            }

        override fun equals(other: Any?): Boolean {
            return if (this === other) true else uuid == (other as? VideoCompositionPart)?.uuid
        }

        /**
         * Maps a source position to composition time, the inverse of seekTo: a part starting at 5
         * with trimStart 2 maps 3 to 5 + 3 - 2 = 6.
         */
        override fun clampPosition(position: Long): Long = endTime + position - trimStart

        override fun hashCode(): Int {
            return uuid.hashCode()
        }

        override fun setPreviousPart(previous: PlaybackSource?) {
            previousPart = previous
        }

        /**
         * For the same part, composition time 6 gives 6 - 5 + 2 = 3. With loop, the result goes to
         * ActivityLauncher.clamp with trimStart and trimEnd.
         */
        override fun seekTo(position: Long, loop: Boolean): Long {
            val result = position - endTime + trimStart
            return if (loop) ActivityLauncher.clamp(result, trimStart, trimEnd) else result
        }

        override fun isLast(): Boolean {
            return readNextPart() == null
        }

        override fun addListener(listener: PlaybackListener) {
            listeners.addCallback(listener)
        }

        override fun removeListener(listener: PlaybackListener) {
            listeners.removeCallback(listener, false)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // createFromParcel reads the clip and uuid in this same order, so a part keeps its
            // identity across parcelling.
            dest.writeParcelable(VideoClip(videoSource, trimStart, trimEnd), flags)
            dest.writeString(uuid)
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
         * Parcelable lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<VideoCompositionPart> {
            override fun createFromParcel(source: Parcel): VideoCompositionPart {
                return VideoCompositionPart(
                    source.readParcelable<VideoClip>(VideoClip::class.java.classLoader)!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VideoCompositionPart?> {
                return arrayOfNulls(size)
            }
        }

        class PartListenerSet : WeakCallSet<PlaybackListener>(),
            PlaybackListener {
            override fun onSourceChanged(part: PlaybackSource) {
                iterator().forEach { it.onSourceChanged(part) }
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoCompositionSettings> {
            override fun createFromParcel(source: Parcel) = VideoCompositionSettings(source)
            override fun newArray(size: Int): Array<VideoCompositionSettings?> = kotlin.arrayOfNulls(size)
        }
    }

    /** The composition's parts in their order; read them under [acquirePartListReadLock]. */
    val parts: List<PlaybackSource> get() = videosValue

    /** Whether the parts are to be read from the source again ([needsReload]). */
    var S: Boolean
        get() = needsReload
        set(value) {
            needsReload = value
        }

    /** Reads the parts from the loaded source again once its info is known ([updateFromSource]). */
    fun Q() = updateFromSource()

    /** The parts ([videosValue]), under the name the composition panels call. */
    fun N(): DataSourceArrayList<PlaybackSource> = videosValue

    /** [addVideo] under the name the video pickers call. */
    fun H(videoPart: VideoClip) = addVideo(videoPart)

    /** Takes the part list's read lock ([acquirePartListReadLock]); [S] releases it. */
    fun D() = acquirePartListReadLock()

    /** Releases the part list's read lock that [D] took ([releasePartListReadLock]). */
    fun S() = releasePartListReadLock()

    /** [movePart] under the name the composer view calls. */
    fun P(part: PlaybackSource, index: Int) = movePart(part, index)
}
