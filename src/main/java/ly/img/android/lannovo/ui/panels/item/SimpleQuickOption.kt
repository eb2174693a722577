/*
 * Defines an option that uses the same quick-option layout as QuickOption but derives directly
 * from Option. It therefore has no enabled flag, no layout field and no custom binding. It writes
 * nothing beyond Option, so the Parcel constructor and CREATOR restore only the superclass state.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

class SimpleQuickOption : Option {
    constructor(stringId: Int, drawableId: Int, imageSource: ImageSource) : super(stringId, drawableId, imageSource) {}
    constructor(parcel: Parcel) : super(parcel)

    override fun getLayout(): Int {
        return R.layout.imgly_list_item_quick_option
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleQuickOption> = object : Parcelable.Creator<SimpleQuickOption> {
            override fun createFromParcel(parcel: Parcel): SimpleQuickOption {
                return SimpleQuickOption(parcel)
            }

            override fun newArray(size: Int): Array<SimpleQuickOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
