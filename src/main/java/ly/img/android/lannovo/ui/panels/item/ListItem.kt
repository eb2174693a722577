package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/** A plain entry of the editor's lists: a name, an id and an icon, shown in the option layout. */
open class ListItem : PanelItem {

    /** What the entry does, for lists whose entries are told apart by a number (0 by default). */
    @JvmField
    var type = 0

    constructor() : super()

    constructor(nameRes: Int, id: String?, imageSource: ImageSource?) : super(nameRes, id, imageSource)

    /** An entry that stands for the asset [id]; its name and icon come from that asset. */
    constructor(id: String) : super(0, id, null)

    /** An entry with a name only. */
    constructor(nameRes: Int) : super(nameRes, null, null)

    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    /** The entry's [type]; Java callers and the shrunk lists read it as getType() and b(). */
    fun getType(): Int = type

    fun b(): Int = type

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListItem> {
            override fun createFromParcel(parcel: Parcel) = ListItem(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ListItem>(size)
        }
    }
}
