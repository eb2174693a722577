package app.playback

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.decoder.VideoSource

/**
 * This time range represents a part of the [VideoSource].
 *
 * @param startTime   The start position of this clip.
 * @param endTime     The end position of this clip.
 */
class VideoClip(
        @JvmField val videoSource: VideoSource,
        @JvmField val startTime: Long,
        @JvmField val endTime: Long) : Parcelable {

    /**
     * This time range represents a part of the [VideoSource].
     */
    constructor(videoSource: VideoSource) : this(videoSource, 0, -1)

    /**
     * Like the source constructor, starts at 0 with endTime -1.
     */
    constructor(uri: Uri) : this(VideoSource.create(uri), 0, -1)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order (source, start, end) must match the reads in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(videoSource, flags)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VideoClip> = object : Parcelable.Creator<VideoClip> {
            override fun createFromParcel(parcel: Parcel): VideoClip {
                // Passes VideoSource's class loader so the nested parcelable can be resolved; the
                // !! throws if no source was read.
                return VideoClip(
                    parcel.readParcelable(VideoSource::class.java.classLoader)!!,
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<VideoClip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
