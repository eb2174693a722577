/*
 * Makes an AudioSource Parcelable by writing only the source's VideoSource and rebuilding the
 * AudioSource from it with AudioSource.create. Equality and hashing both depend on audioSource
 * alone, so overlays over equal sources count as the same.
 */
package overlay

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.decoder.AudioSource
import ly.img.android.lannovo.backend.decoder.VideoSource

/** An audio track laid under the video: the sound of [audioSource], mixed into the composition. */
class AudioOverlay(val audioSource: AudioSource) : Parcelable {

    /**
     * This reads exactly what writeToParcel writes, so the two must change together. A null
     * VideoSource in the parcel throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(AudioSource.create(parcel.readParcelable(VideoSource::class.java.classLoader)!!))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(audioSource.videoSource, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = other is AudioOverlay && other.audioSource == audioSource

    override fun hashCode(): Int = audioSource.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioOverlay> {
            override fun createFromParcel(parcel: Parcel) = AudioOverlay(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AudioOverlay>(size)
        }
    }
}
