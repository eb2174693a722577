package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * A tool of the editor's main menu: its title, the tool id that UiStateMenu opens when it is
 * tapped, and its icon.
 */
class MenuItem2 : PanelItem {

    constructor(nameRes: Int, toolId: String, imageSource: ImageSource?) : super(nameRes, toolId, imageSource)

    constructor(parcel: Parcel) : super(parcel)

    /** The id of the tool this entry opens. */
    val tool: String get() = id ?: ""

    /** The tool id, under the name the settings read it by. */
    val a: String? get() = id

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun equals(other: Any?): Boolean = other is MenuItem2 && other.id == id

    override fun hashCode(): Int = id?.hashCode() ?: 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuItem2> {
            override fun createFromParcel(parcel: Parcel) = MenuItem2(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MenuItem2>(size)
        }
    }
}
