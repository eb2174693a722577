package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

/** A text option that opens one of the text's colours: 3 the text colour, 4 its background. */
class TextStyleOption : TextOption {

    constructor(type: Int) : super(type)

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextStyleOption> {
            override fun createFromParcel(parcel: Parcel) = TextStyleOption(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TextStyleOption>(size)
        }
    }
}
