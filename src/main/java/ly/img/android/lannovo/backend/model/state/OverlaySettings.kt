package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * The overlay tool's settings. This app's editor has no overlay tool (its menu entry needs
 * OverlayToolPanel), so the class holds no values; the main menu's history names it with the others.
 */
open class OverlaySettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OverlaySettings> {
            override fun createFromParcel(parcel: Parcel) = OverlaySettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<OverlaySettings>(size)
        }
    }
}
