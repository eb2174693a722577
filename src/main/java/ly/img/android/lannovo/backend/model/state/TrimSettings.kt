package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * The part of the video that is kept, in nanoseconds: from [startTime] to [endTime] (-1 while the
 * end is the end of the video), within [minDuration] and [maxDuration] (-1 for no limit), and
 * whether its sound is kept.
 */
open class TrimSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    /** When the editor forces the trim tool: always, or only if the video is longer than allowed. */
    enum class Mode { ALWAYS, IF_NEEDED, SILENT }

    var startTime: Long by SettingsProperty(0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("TrimSettings.START_TIME"), null, null, null, null, null)

    var endTime: Long by SettingsProperty(-1L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("TrimSettings.END_TIME"), null, null, null, null, null)

    var minDuration: Long by SettingsProperty(0L, Long::class.javaObjectType, RevertStrategy.NONE, false,
        arrayOf("TrimSettings.MIN_TIME"), null, null, null, null, null)

    var maxDuration: Long by SettingsProperty(-1L, Long::class.javaObjectType, RevertStrategy.NONE, false,
        arrayOf("TrimSettings.MAX_TIME"), null, null, null, null, null)

    var saveMode: Mode by SettingsProperty(Mode.SILENT, Mode::class.java, RevertStrategy.NONE, false,
        arrayOf<String>(), null, null, null, null, null)

    /** Whether the sound of the video is kept. */
    var isEnabled: Boolean by SettingsProperty(true, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("TrimSettings.MUTE_STATE"), null, null, null, null, null)

    fun isMuted(): Boolean = !isEnabled

    /** The kept length, or -1 while the end is the end of the video. */
    fun getDuration(): Long = if (endTime >= 0) endTime - startTime else -1L

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrimSettings> {
            override fun createFromParcel(parcel: Parcel) = TrimSettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TrimSettings>(size)
        }
    }
}
