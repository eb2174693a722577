package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * The focus tool's settings. This app's editor has no focus tool (its menu entry needs
 * FocusToolPanel), so the class holds no values; the main menu's history names it with the others.
 */
open class FocusSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FocusSettings> {
            override fun createFromParcel(parcel: Parcel) = FocusSettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FocusSettings>(size)
        }
    }
}
