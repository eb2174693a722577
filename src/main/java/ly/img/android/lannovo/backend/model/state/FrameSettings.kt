package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * The frame tool's settings. This app's editor has no frame tool (its menu entry needs
 * FrameOptionToolPanel), so the class holds no values; the main menu's history names it with the others.
 */
open class FrameSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FrameSettings> {
            override fun createFromParcel(parcel: Parcel) = FrameSettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FrameSettings>(size)
        }
    }
}
