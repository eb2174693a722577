package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/** An entry of a tool's option list (an adjustment): its [type] names the setting it opens. */
class ToolItem : Option {

    constructor(type: Int, nameRes: Int, imageSource: ImageSource?) : super(type, nameRes, imageSource)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToolItem> {
            override fun createFromParcel(parcel: Parcel) = ToolItem(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ToolItem>(size)
        }
    }
}
