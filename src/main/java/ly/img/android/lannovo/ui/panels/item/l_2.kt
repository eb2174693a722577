package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/** A category of the filter tool's list: its name and icon, and the filters it holds (copied, so the given list may be reused). */
open class l_2 : FolderItem {

    constructor(id: String, nameRes: Int, imageSource: ImageSource?, filters: List<PanelItem>) : super(nameRes, id, imageSource, filters)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<l_2> {
            override fun createFromParcel(parcel: Parcel) = l_2(parcel)

            override fun newArray(size: Int) = arrayOfNulls<l_2>(size)
        }
    }
}
