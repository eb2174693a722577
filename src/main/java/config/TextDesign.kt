package config

import android.os.Parcel
import android.os.Parcelable
import assets.AspectBase

/** A text design of the editor: an asset that lays a text out in its own style. */
abstract class TextDesign : AspectBase, Parcelable {
    constructor(identifier: String?) : super(identifier ?: "")

    constructor(parcel: Parcel) : super(parcel.readString() ?: "")

    /** The class that lists of designs group this design under. */
    abstract fun getObviLixClass(): Class<out TextDesign>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }
}
