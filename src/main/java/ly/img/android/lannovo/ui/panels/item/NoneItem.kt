package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * The entry of the crop aspect list that stands for no aspect of its own: it takes the crop back
 * to the image as loaded (no rotation, no flip, free crop over the whole image).
 */
open class NoneItem : ListItem {

    constructor() : super(R.string.lannovo_transform_button_reset, null, ImageSource.create(R.drawable.imgly_icon_reset))

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoneItem> {
            override fun createFromParcel(parcel: Parcel) = NoneItem(parcel)

            override fun newArray(size: Int) = arrayOfNulls<NoneItem>(size)
        }
    }
}
