package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import app.items.DataSourceIdItemList
import ly.img.android.lannovo.backend.decoder.ImageSource

/** An entry that opens a list of entries of its own ([itemList]), like a filter category. */
abstract class FolderItem : PanelItem {

    /** The folder's own copy of its entries. */
    val itemList: DataSourceIdItemList<PanelItem>

    constructor(nameRes: Int, id: String?, imageSource: ImageSource?, items: List<PanelItem>) : super(nameRes, id, imageSource) {
        itemList = DataSourceIdItemList<PanelItem>().also { it.addAll(items) }
    }

    constructor(parcel: Parcel) : super(parcel) {
        itemList = DataSourceIdItemList(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        itemList.writeToParcel(dest, flags)
    }
}
