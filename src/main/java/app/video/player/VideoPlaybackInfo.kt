/*
 * Holds a video's URL, position and play-when-ready flag, compared by all three and sent through
 * Parcels via CREATOR. Writing and reading must keep one order: url, position, then the flag as an
 * int.
 */
package app.video.player

import android.os.Parcel
import android.os.Parcelable

class VideoPlaybackInfo(
    val playbackPosition: Long,
    val url: String,
    val playWhenReady: Boolean
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoPlaybackInfo) return false

        if (url != other.url) return false
        if (playbackPosition != other.playbackPosition) return false
        if (playWhenReady != other.playWhenReady) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + playbackPosition.hashCode()
        // For example, url hash 7, position 2 and true give (7*31+2)*31+1 = 6790.
        result = 31 * result + if (playWhenReady) 1 else 0
        return result
    }

    override fun toString(): String {
        return "VideoPlaybackInfo(url=$url, playbackPosition=$playbackPosition, playWhenReady=$playWhenReady)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeLong(playbackPosition)
        out.writeInt(if (playWhenReady) 1 else 0)
    }

    companion object {
        /**
         * A static CREATOR field is what the Android Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPlaybackInfo> = VideoPlaybackInfoCreator()
    }

    class VideoPlaybackInfoCreator : Parcelable.Creator<VideoPlaybackInfo> {
        override fun createFromParcel(parcel: Parcel): VideoPlaybackInfo {
            val url = parcel.readString()
            val playbackPosition = parcel.readLong()
            // Any nonzero int reads as true; writeToParcel writes only 1 or 0.
            val playWhenReady = parcel.readInt() != 0

            // url is a non-null String that writeToParcel writes first, so this holds for parcels
            // this class wrote.
            return VideoPlaybackInfo(playbackPosition, url!!, playWhenReady)
        }

        override fun newArray(size: Int): Array<VideoPlaybackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
