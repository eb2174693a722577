/*
 * Gives the video editor its own save settings type, which keeps every value of SaveSettings and
 * can be rebuilt from a parcel.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable

/** The save settings of the video editor. */
open class VideoEditorSaveSettings : SaveSettings {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoEditorSaveSettings> {
            // Restores the values through the SaveSettings parcel constructor.
            override fun createFromParcel(parcel: Parcel) = VideoEditorSaveSettings(parcel)

            override fun newArray(size: Int) = arrayOfNulls<VideoEditorSaveSettings>(size)
        }
    }
}
