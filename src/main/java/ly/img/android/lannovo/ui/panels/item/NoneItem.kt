package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

/**
 * The crop list's entry for no fixed aspect: it has no id, so it names no aspect asset and the crop
 * keeps whatever shape the user drags.
 */
class NoneItem : ListItem {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoneItem> {
            override fun createFromParcel(parcel: Parcel) = NoneItem(parcel)

            override fun newArray(size: Int) = arrayOfNulls<NoneItem>(size)
        }
    }
}
