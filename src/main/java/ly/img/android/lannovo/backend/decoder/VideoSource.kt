package ly.img.android.lannovo.backend.decoder

import android.content.res.Resources
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.F
import androidx.databinding.O

import extensions.getIntValue
import extensions.getLongValue
import extensions.lazyValue
import extensions.setExtractorDataSource
import extensions.setRetrieverDataSource

import app.playback.ImageSize

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong

import ly.img.android.IMGLY
import ly.img.android.lannovo.utils.LazyValue
import ly.img.android.lannovo.utils.UriFileCopier
import ly.img.android.lannovo.utils.getResourceName

import timeutils.convertTime

import uriutils.getQueryIntParam
import uriutils.grantUriPermission
import uriutils.isManagedUri
import uriutils.openAssetFd
import uriutils.restoreFromParcel

/**
 * Describes an data source of a video and the meta data of that source
 *
 */
@Suppress("unused", "DEPRECATION")
class VideoSource : Parcelable {

    /**
     * The source types of videos
     */
    enum class SOURCE_TYPE {
        /**
         * The ordinal of these constants is written to the parcel and read back with
         * values()[ordinal], so reordering or inserting constants changes how parcelled sources
         * are restored.
         */
        RESOURCE, EMPTY, ASSET, URI, NONE
    }

    lateinit var sourceType: SOURCE_TYPE // Set on init

    /**
     * The resource id of the image when using a resource
     */
    internal var resourceId: Int = 0 // Set on init

    /**
     * The uri of the video if its there
     */
    internal var uri: Uri? = null

    /**
     * The headers of the uri
     */
    private val headers = mutableMapOf<String, String>()

    /**
     * Null means not probed yet. Both flags are set only by createMediaExtractor,
     * createMetadataRetriever or the composition constructor.
     */
    private var validContainer: Boolean? = null
    private var hasVideoTrack: Boolean? = null

    private val metadata: LazyValue<Metadata> = lazyValue {
        if (sourceType != SOURCE_TYPE.NONE) {
            fun readMetadata(it: MediaMetadataRetriever): Metadata {
                val artist = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                // A missing or non-numeric bitrate becomes -1.
                val bitrate = try {
                    it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt()
                } catch (e: Exception) {
                    null
                } ?: -1
                // The title falls back to the uri path, then the resource name, so it is never
                // null.
                val title = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                        ?: uri?.path
                        ?: getResourceName(resourceId)
                return Metadata(artist, bitrate, title)
            }

            val retriever = createMetadataRetriever()
            // MediaMetadataRetriever can only be closed as AutoCloseable from API 29 on
            if (Build.VERSION.SDK_INT >= 29) {
                retriever.use { readMetadata(it) }
            } else {
                try {
                    readMetadata(retriever)
                } finally {
                    retriever.release()
                }
            }
        } else Metadata(null, -1, "[NO-SOURCE]")
    }

    /**
     * Returns the most important information to work with the source. See [FormatInfo]
     * for more.
     */
    private val videoFormatInfo: LazyValue<FormatInfo?> = lazyValue {
        // The extractor is always released here; a source without a video track yields null.
        createMediaExtractor()?.let {
            try {
                readFormatInfoFromHeader(it)
            } finally {
                it.release()
            }
        }
    }

    /**
     * Returns an ImageSource for the thumbnail of this source.
     */
    fun getThumbnailImageSource(atTimeInUs: Long = ((videoFormatInfo.getValue()?.durationInUs ?: 0) / 2)): ImageSource {
        return ImageSource.create(this, atTimeInUs
                .convertTime(TimeUnit.MICROSECONDS, TimeUnit.MILLISECONDS).toInt())
    }

    /**
     * A wrapper to small model class that contains the most imported information about the source.
     * It is working as a Kotlin-like data class that is parceler
     */
    class FormatInfo(
            val rotation: Int,
            val width: Int,
            val height: Int,
            val mimeType: String,
            val bufferSize: Int,
            val trackIndex: Int,
            val frameRate: Double,
            val keyFrameIntervalInUs: Long,
            val durationInUs: Long,
            nativeFormat: MediaFormat?
    ) : Parcelable {
        val size = ImageSize(width, height, 0)

        /**
         * Width and height are swapped for 90 and 270 degrees, e.g. 1920x1080 with rotation 90
         * gives 1080x1920.
         */
        val rotatedSize = if (rotation % 180 == 0) ImageSize(width, height, 0) else ImageSize(height, width, 0)

        val aspect = size.aspectRatio

        val durationInSec = durationInUs.convertTime(TimeUnit.MICROSECONDS, TimeUnit.SECONDS)

        val durationInNano = durationInUs.convertTime(TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)

        /**
         * Fallback for instances restored from a parcel. bufferSize / 2 undoes the doubling in
         * parseFormatInfo, e.g. 32768 becomes 65536 and then 32768 again.
         */
        val native = nativeFormat ?: (MediaFormat.createVideoFormat(mimeType, width, height).apply {
            setLong(MediaFormat.KEY_DURATION, durationInUs)
            setInteger(MediaFormat.KEY_ROTATION, rotation)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize / 2)
        })

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FormatInfo> {
                override fun createFromParcel(source: Parcel) = FormatInfo(source)

                override fun newArray(size: Int) = arrayOfNulls<FormatInfo>(size)
            }
        }

        /**
         * The named arguments are evaluated in the order written, which matches writeToParcel
         * (durationInUs before keyFrameIntervalInUs), not the declaration order. nativeFormat is
         * never parcelled, so a restored instance rebuilds it from the plain fields.
         */
        constructor(source: Parcel) : this(
                rotation = source.readInt(),
                width = source.readInt(),
                height = source.readInt(),
                mimeType = source.readString()!!,
                bufferSize = source.readInt(),
                trackIndex = source.readInt(),
                frameRate = source.readDouble(),
                durationInUs = source.readLong(),
                keyFrameIntervalInUs = source.readLong(),
                nativeFormat = null
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(rotation)
                writeInt(width)
                writeInt(height)
                writeString(mimeType)
                writeInt(bufferSize)
                writeInt(trackIndex)
                writeDouble(frameRate)
                writeLong(durationInUs)
                writeLong(keyFrameIntervalInUs)
            }
        }
    }

    /**
     * A wrapper to small model class that contains few metadata for processing and debugging.
     * It is working as a Kotlin-like data class that is parceler
     */
    class Metadata(
            val artist: String?,
            val bitrate: Int,
            val title: String
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Metadata> {
                override fun createFromParcel(source: Parcel) = Metadata(source)

                override fun newArray(size: Int) = arrayOfNulls<Metadata>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(artist)
                writeInt(bitrate)
                writeString(title)
            }
        }

        constructor(source: Parcel) : this(
                source.readString(),
                source.readInt(),
                source.readString()!!)
    }

    private constructor(resourceId: Int) {
        // A resource id of 0 means no source at all.
        sourceType = if (resourceId == 0) SOURCE_TYPE.NONE else SOURCE_TYPE.RESOURCE
        this.resourceId = resourceId
    }

    private constructor(uri: Uri, headers: Map<String, String>? = null) {
        // Only the exact lowercase scheme "asset" selects ASSET.
        sourceType = if (uri.scheme == "asset") SOURCE_TYPE.ASSET else SOURCE_TYPE.URI
        this.uri = uri
        if (headers != null) {
            this.headers.putAll(headers)
        }
    }

    /**
     * Creates a video source with the decoded [MediaFormat].
     */
    private constructor(videoFormat: MediaFormat) {
        // hasVideoTrack = false makes createMediaExtractor return null at once, so the format info
        // is seeded here and fetchFormatInfo never needs an extractor. The trackIndex of -1 marks
        // that no extractor track backs it.
        sourceType = SOURCE_TYPE.EMPTY
        hasVideoTrack = false
        // The format info was fetch not from the video/composition extractor
        videoFormatInfo.cachedValue = parseFormatInfo(videoFormat, -1)
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; any change on one side must
     * be mirrored on the other.
     */
    constructor(parcel: Parcel) {
        sourceType = SOURCE_TYPE.values()[parcel.readInt()]
        resourceId = parcel.readInt()
        uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader!!).restoreFromParcel()
        repeat(parcel.readInt()) {
            headers[parcel.readString()!!] = parcel.readString()!!
        }
        parcel.F(videoFormatInfo, FormatInfo::class.java.classLoader!!)
        parcel.F(metadata, Metadata::class.java.classLoader!!)
    }

    /**
     * Returns a [MediaExtractor] for this source. If there are any information
     * that this source has no video [null] is returned, else a prepared instance
     * of [MediaExtractor] is returned
     */
    fun createMediaExtractor(): MediaExtractor? {
        // Runs before the early-return checks, so it happens even when no extractor is created.
        uri = uri?.also { UriFileCopier.prepare(it) }

        // A source already probed without a video track, or with no data behind it, returns null
        // without opening anything again.
        if (hasVideoTrack == false || sourceType == SOURCE_TYPE.NONE || sourceType == SOURCE_TYPE.EMPTY)
            return null
        var foundVideoTrack = false

        val mediaExtractor = MediaExtractor()
        try {
            when (sourceType) {
                SOURCE_TYPE.RESOURCE -> {
                    mediaExtractor.setExtractorDataSource(resources.openRawResourceFd(resourceId))
                }
                SOURCE_TYPE.ASSET -> {
                    uri?.openAssetFd()?.let { mediaExtractor.setExtractorDataSource(it) }
                }
                SOURCE_TYPE.URI -> {
                    // An empty uri gets no data source, so no tracks are found and the source ends
                    // up with hasVideoTrack = false.
                    if (uri != Uri.EMPTY)
                        mediaExtractor.setDataSource(IMGLY.getAppContext(), uri!!, headers)
                }
                SOURCE_TYPE.NONE -> throw RuntimeException("Should not happen")
                else -> { }
            }

            if (uri != Uri.EMPTY) {
                val trackCount = mediaExtractor.trackCount
                if (trackCount > 0) {
                    for (index in 0 until trackCount) {
                        val mediaFormat = mediaExtractor.getTrackFormat(index)
                        // Only the first track whose MIME starts with "video/" is used; audio and
                        // later video tracks are ignored. Its format info is cached as a side
                        // effect.
                        if (mediaFormat.getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true) {
                            mediaExtractor.selectTrack(index)
                            videoFormatInfo.cachedValue = parseFormatInfo(mediaFormat, index)
                            foundVideoTrack = true
                            break
                        }
                    }
                }
            }
            // Set even when no video track was found, so container validity and video presence are
            // tracked separately.
            validContainer = true
        } catch (e: Exception) {
            validContainer = false
            e.printStackTrace()
        }

        // On success the caller owns the returned extractor, with the video track already
        // selected, and must release it.
        if (foundVideoTrack) {
            hasVideoTrack = true
            return mediaExtractor
        }

        hasVideoTrack = false
        mediaExtractor.release()
        return null // No extractor with a track of type of video
    }

    /**
     * Returns a prepared instance of [MediaMetadataRetriever] for this source.
     */
    fun createMetadataRetriever(): MediaMetadataRetriever {
        val mediaMetadataRetriever = MediaMetadataRetriever()

        uri = uri?.also { UriFileCopier.prepare(it) }

        try {
            when (sourceType) {
                SOURCE_TYPE.RESOURCE -> {
                    mediaMetadataRetriever.setRetrieverDataSource(resources.openRawResourceFd(resourceId))
                }
                SOURCE_TYPE.ASSET -> {
                    uri?.openAssetFd()?.let { mediaMetadataRetriever.setRetrieverDataSource(it) }
                }
                SOURCE_TYPE.URI -> {
                    // Managed or null uris go through the string overload with the stored headers;
                    // all other uris are opened through the app context, without headers.
                    if (uri == null || uri?.isManagedUri == true) {
                        mediaMetadataRetriever.setDataSource(uri?.toString(), headers)
                    } else {
                        mediaMetadataRetriever.setDataSource(IMGLY.getAppContext(), uri!!)
                    }
                }
                else -> { }
            }

            validContainer = true

            return mediaMetadataRetriever
        } catch (e: Exception) {
            validContainer = false
            mediaMetadataRetriever.release()
            throw e
        }
    }

    /**
     * Returns `true` if a video track can be found otherwise `false`
     */
    fun hasVideo(): Boolean {
        // When not yet known, an extractor is created only to trigger the probe and is released
        // right away.
        return hasVideoTrack ?: createMediaExtractor()?.let {
            try {
                hasVideoTrack ?: false
            } finally {
                it.release()
            }
        } ?: false
    }

    /**
     * Returns `true` if the container of this source seems to be a valid container for the OS otherwise `false`
     */
    fun isValidMediaFile(): Boolean {
        // Probes the same way as hasVideo when the result is not yet known.
        return validContainer ?: createMediaExtractor()?.let {
            try {
                validContainer ?: false
            } finally {
                it.release()
            }
        } ?: validContainer ?: false
    }

    /**
     * Get information about the big picture of the format. Returns
     * [FormatInfo] object with information
     * Can return `null` if no video stream can be found
     */
    fun fetchFormatInfo() = videoFormatInfo.getValue()

    /**
     * Get information produced by the [MediaMetadataRetriever].
     * Returns [Metadata] object with information
     */
    fun fetchMetadata() = metadata.getValue()

    /**
     * Get information about the bit rate that can be used to encode a video
     * with optimal bit rate. This value can differ from the source
     * Returns the bit rate in bits per seconds [Int]
     *
     * In case the source can not dirived the bit rate it will return `-1`
     */
    fun fetchBitrate() = fetchMetadata().bitrate

    /**
     * Returns `true` if this source is based on a resource id.
     */
    fun hasResourceId() = sourceType == SOURCE_TYPE.RESOURCE

    /**
     * The EMPTY case produces a "VESDK" uri that create(Uri) turns back into a composition with
     * the same width, height and rounded fps. Duration is not carried.
     */
    fun getSourceAsUri(): Uri = when (sourceType) {
        SOURCE_TYPE.RESOURCE -> Decoder.resourceToUri(IMGLY.getAppResource(), resourceId)
        SOURCE_TYPE.ASSET, SOURCE_TYPE.URI -> uri!!
        SOURCE_TYPE.EMPTY -> {
            fetchFormatInfo()?.run {
                Uri.parse("VESDK://composition_video?width=$width&height=$height&fps=${frameRate.roundToInt()}")
            } ?: Uri.EMPTY
        }
        SOURCE_TYPE.NONE -> Uri.EMPTY
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(sourceType.ordinal)
            writeInt(resourceId)
            uri.grantUriPermission()
            writeParcelable(uri, flags)
            writeInt(headers.size)
            for (entry in headers) {
                writeString(entry.key)
                writeString(entry.value)
            }
            // Written in the same order that the Parcel constructor reads them back with F.
            O(videoFormatInfo, flags)
            O(metadata, flags)
        }
    }

    /**
     * Only resourceId and uri take part, matching hashCode; source type, headers and cached
     * formats are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        val o = other as? VideoSource ?: return false

        return (resourceId == o.resourceId && uri == o.uri)
    }

    override fun hashCode(): Int {
        var result = resourceId
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoSource> {
            override fun createFromParcel(source: Parcel) = VideoSource(source)

            override fun newArray(size: Int) = arrayOfNulls<VideoSource>(size)
        }

        /**
         * Looked up again on every access, not cached.
         */
        private val resources: Resources
            get() = IMGLY.getAppResource()

        /**
         * Creates a video source based on a File that can be loaded to the process
         *
         * @param file That can be loaded in the process
         * @return Video source referencing to an file
         */
        @JvmStatic
        fun create(file: File): VideoSource {
            return VideoSource(Uri.fromFile(file))
        }

        /**
         * Creates a video source based on a resource id.
         *
         * @param resId ID of video resource
         * @return Video source referencing to a resource
         */
        @JvmStatic
        fun create(resId: Int): VideoSource {
            return VideoSource(resId)
        }

        /**
         * Creates a video source based on a Uri.
         *
         * @param uri that can be loaded
         * @return Video source referencing a uri
         */
        @JvmStatic
        @JvmOverloads
        fun create(uri: Uri, headers: Map<String, String>? = null): VideoSource {
            // The scheme is compared case-insensitively. width, height and fps are all required,
            // otherwise a RuntimeException is thrown.
            return if (uri.scheme?.uppercase(Locale.ROOT) == "VESDK") {
                createComposition(
                        uri.getQueryIntParam("width")
                                ?: throw RuntimeException("Empty Source URI has not width parameter"),
                        uri.getQueryIntParam("height")
                                ?: throw RuntimeException("Empty Source URI has not height parameter"),
                        uri.getQueryIntParam("fps")
                                ?: throw RuntimeException("Empty Source URI has not fps parameter")
                )
            } else {
                VideoSource(uri, headers)
            }
        }

        /**
         * Creates a video source that is empty and can be composited in the layers over time.
         * Used to place multiple videos sources together.
         *
         * @param width of the composition
         * @param height of the composition
         * @param framesPerSecond of the composition. Defaults to the fixed value [DEFAULT_FPS].
         * @return Video source that is an empty composition
         */
        @JvmStatic
        fun createComposition(width: Int, height: Int, framesPerSecond: Int = (DEFAULT_FPS.roundToInt())): VideoSource {
            // The "video/composition" MIME passes the "video/" prefix checks elsewhere. No
            // duration is set, so durationInUs parses as 0.
            return VideoSource(
                    MediaFormat.createVideoFormat("video/composition", width, height).apply {
                        setInteger(MediaFormat.KEY_FRAME_RATE, framesPerSecond)
                        setInteger(KEY_ROTATION, 0)
                    }
            )
        }

        /**
         * The default video frames of the composition to use. This can be overwritten by [createComposition].
         *
         */
        const val DEFAULT_FPS = 60.0

        /**
         * Converts a timestamp in nano second to a frame index based on the given frames per second
         *
         * @param duration The timestamp to calculate the frame index from in nano seconds
         * @param framesPerSecond The frames per second to calc the frame index
         * @return The frame index
         */
        fun durationInNanoToFrame(duration: Long, framesPerSecond: Double): Int {
            // Frames = nanoseconds × fps, expressed back in seconds, e.g. 1_500_000_000 ns at 30
            // fps gives 45_000_000_000, which is 45 frames.
            val totalFrames = (duration * framesPerSecond).roundToLong()
            return totalFrames.convertTime(TimeUnit.NANOSECONDS, TimeUnit.SECONDS).toInt()
        }

        /**
         * Returns the position snapped to the nearest frame timestamp based on the input fps
         *
         * @param duration The nano-seconds to get nearest timestamp for
         * @param framesPerSecond The fps to fetch the frame position
         * @return Corresponding nano-second timestamp of a frame
         */
        fun durationSnapToFrame(duration: Long, framesPerSecond: Double): Long {
            return framesDurationInNano(durationInNanoToFrame(duration, framesPerSecond), framesPerSecond)
        }

        /**
         * Returns the timestamp in nano second for the given frame index
         *
         * @param frameIndex The frame to get the timestamp for in nano seconds
         * @param framesPerSecond The frames per second to calc the timestamp
         * @return The corresponding timestamp
         */
        fun framesDurationInNano(frameIndex: Int, framesPerSecond: Double): Long {
            // Frame 1 at 30 fps gives 1_000_000_000 / 30 = 33_333_333.3, rounded to 33_333_333 ns.
            return (frameIndex.toLong().convertTime(TimeUnit.SECONDS, TimeUnit.NANOSECONDS) / framesPerSecond).roundToLong()
        }

        private const val KEY_ROTATION = "rotation-degrees"
        /**
         * Creates a format info object based on the input [MediaFormat]
         *
         * @param videoFormat Input format to extract format info
         * @param trackIndex Index of the track of this [videoFormat]
         * @return Parsed [FormatInfo]
         */
        fun parseFormatInfo(videoFormat: MediaFormat, trackIndex: Int): FormatInfo {
            // Missing keys fall back to rotation 0, size 0, MIME "UNKNOWN", 30 fps and duration 0.
            // The I-frame interval is taken in seconds, at least 1, and stored in microseconds (2
            // becomes 2_000_000). The max input size is doubled (default 32768 becomes 65536).
            return FormatInfo(
                    rotation = videoFormat.getIntValue(KEY_ROTATION, 0),
                    width = videoFormat.getIntValue(
                                    MediaFormat.KEY_WIDTH, 0),
                    height = videoFormat.getIntValue(MediaFormat.KEY_HEIGHT, 0),
                    mimeType = videoFormat.getString(MediaFormat.KEY_MIME) ?: "UNKNOWN",
                    frameRate = videoFormat.getIntValue(MediaFormat.KEY_FRAME_RATE, 30).toDouble(),
                    durationInUs = videoFormat.getLongValue(MediaFormat.KEY_DURATION, 0L),
                    keyFrameIntervalInUs = max(videoFormat.getLongValue(MediaFormat.KEY_I_FRAME_INTERVAL, 1L), 1L).convertTime(TimeUnit.SECONDS, TimeUnit.MICROSECONDS),
                    bufferSize = videoFormat.getIntValue(MediaFormat.KEY_MAX_INPUT_SIZE, 32768) * 2,
                    trackIndex = trackIndex,
                    nativeFormat = videoFormat
            )
        }

        /**
         * Returns the format of the first video track, or null if there is none. Unlike
         * createMediaExtractor, it selects no track and caches nothing.
         */
        fun readFormatInfoFromHeader(mediaExtractor: MediaExtractor): FormatInfo? {
            val trackCount = mediaExtractor.trackCount
            for (index in 0 until trackCount) {
                val rawFormat = mediaExtractor.getTrackFormat(index)
                if (rawFormat.getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true) {
                    return parseFormatInfo(rawFormat, index)
                }
            }
            return null
        }
    }
}
