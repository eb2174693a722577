/*
 * Parcelable settings holding one integer radius that starts at 0 and is tagged with the key
 * "CropMaskSettings.RADIUS". A settings object is created either empty or from a parcel, and
 * CREATOR rebuilds one from a parcel.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

open class CropMaskSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    var radius by SettingsProperty(
        0,
        Int::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("CropMaskSettings.RADIUS"),
        null, null, null, null, null
    )


    companion object {

        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<CropMaskSettings> {
            override fun createFromParcel(parcel: Parcel): CropMaskSettings {
                return CropMaskSettings(parcel)
            }

            override fun newArray(size: Int): Array<CropMaskSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

}
