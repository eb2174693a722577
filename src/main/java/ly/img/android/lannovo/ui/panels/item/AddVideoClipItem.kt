/*
 * Defines a panel entry that shows an add icon and an add-clip label in its own category icon
 * layout. It cannot be selected, and it compares equal to any other such entry with the same id.
 * It round-trips through a Parcel entirely through the superclass and adds no fields of its own.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

class AddVideoClipItem : PanelItem {

    override fun getLayout(): Int {
        return R.layout.imgly_list_item_video_clip_category_icon
    }

    constructor() : super(
        R.string.vesdk_video_library_button_add,
        "imgly_add_video_clip",
        ImageSource.create(R.drawable.imgly_icon_option_add)
    ) {
    }

    override fun isSelectable(): Boolean = false

    override fun equals(other: Any?): Boolean {
        return other is AddVideoClipItem && id == other.id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddVideoClipItem> = object : Parcelable.Creator<AddVideoClipItem> {
            override fun createFromParcel(parcel: Parcel): AddVideoClipItem {
                // Reads back only what the superclass wrote, because writeToParcel appends nothing
                // here.
                return AddVideoClipItem(parcel)
            }

            override fun newArray(size: Int): Array<AddVideoClipItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
