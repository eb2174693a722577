package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import overlay.AudioOverlay

/**
 * The audio track laid under the video ([audioOverlay], none by default) and where it starts
 * against the video ([offset], in nanoseconds).
 */
open class AudioOverlaySettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    var audioOverlay: AudioOverlay? by SettingsProperty<AudioOverlay?>(null, AudioOverlay::class.java, RevertStrategy.PRIMITIVE, true,
        arrayOf("AudioOverlaySettings.AUDIO_OVERLAY"), null, null, null, null, null)

    var offset: Long by SettingsProperty(0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("AudioOverlaySettings.OFFSET"), null, null, null, null, null)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioOverlaySettings> {
            override fun createFromParcel(parcel: Parcel) = AudioOverlaySettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AudioOverlaySettings>(size)
        }
    }

    /**
     * The balance of the overlay against the video's own sound, from -1 (the video's sound only)
     * over 0 (both alike) to 1 (the overlay only).
     */
    var volume: Float by SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("AudioOverlaySettings.VOLUME"), null, null, null, null, null)
}
