/*
 * Adds no values of its own to SaveSettings. Both constructors pass straight to the parent's.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable

/** The save settings of the photo editor. */
open class PhotoEditorSaveSettings : SaveSettings {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoEditorSaveSettings> {
            // Rebuilds this subtype, not a plain SaveSettings, from the Parcel.
            override fun createFromParcel(parcel: Parcel) = PhotoEditorSaveSettings(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PhotoEditorSaveSettings>(size)
        }
    }
}
