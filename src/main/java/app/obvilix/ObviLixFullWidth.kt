package app.obvilix

import android.os.Parcel
import android.os.Parcelable

/**
 * An aligned design whose badges keep their own width instead of taking the full width
 * ([canFitContent] is false for it).
 */
open class ObviLixFullWidth : ObviLixAligned {

    constructor(parcel: Parcel) : super(parcel)

    constructor(
        name: String,
        fonts: List<String>,
    ) : super(name, fonts)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixFullWidth> {
            override fun createFromParcel(source: Parcel): ObviLixFullWidth {
                return ObviLixFullWidth(source)
            }

            override fun newArray(size: Int): Array<ObviLixFullWidth?> {
                return arrayOfNulls(size)
            }
        }
    }
}
