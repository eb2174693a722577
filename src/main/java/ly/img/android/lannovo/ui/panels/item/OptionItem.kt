/*
 * Provides the base list option drawn with the standard option layout, with getLayout and
 * describeContents fixed for every subclass. Subclasses vary the thumbnail and selection behavior:
 * a ColorOption reports a non-static thumbnail, and an option whose type is 6 reports itself
 * unselectable. It writes no fields beyond Option, so the Parcel constructor simply defers to
 * Option.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

open class OptionItem : Option {

    constructor() : super(0)
    constructor(stringId: Int, drawableId: Int, imageSource: ImageSource) : super(stringId, drawableId, imageSource) {}
    constructor(parcel: Parcel) : super(parcel)

    final override fun getLayout(): Int {
        return R.layout.imgly_list_item_option
    }

    override fun hasStaticThumbnail(): Boolean {
        return this !is ColorOption
    }

    override fun isSelectable(): Boolean {
        // options of type 6 can't be selected
        return type != 6
    }

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionItem> = object : Parcelable.Creator<OptionItem> {
            override fun createFromParcel(parcel: Parcel): OptionItem {
                return OptionItem(parcel)
            }

            override fun newArray(size: Int): Array<OptionItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
