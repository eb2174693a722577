/*
 * Keeps a single boolean, false at start, behind a SettingsProperty with the PRIMITIVE revert
 * strategy. The flag is built empty or from a Parcel, and the Parcel route goes through CREATOR.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/** Whether the photo's background is to be removed; the main menu's quick option toggles it. */
open class BackgroundRemovalSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    var removeBackground by SettingsProperty(
        false,
        Boolean::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("BackgroundRemovalSettings.REMOVE_BACKGROUND"),
        null, null, null, null, null
    )

    fun toggleRemoveBackground() {
        // Reads and then writes through the delegate. A toggle from false gives true, and a second
        // toggle brings back false; each write takes the same path as a direct assignment.
        removeBackground = !removeBackground
    }

    companion object {
        /**
         * Android finds this field by name on Parcelable classes; it rebuilds the settings through
         * the Parcel constructor.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BackgroundRemovalSettings> {
            override fun createFromParcel(parcel: Parcel) = BackgroundRemovalSettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<BackgroundRemovalSettings>(size)
        }
    }
}
