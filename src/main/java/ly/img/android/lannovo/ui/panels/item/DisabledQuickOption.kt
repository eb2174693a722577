/*
 * Defines a quick option that is disabled from creation. It adds no fields, so its Parcel form is
 * exactly that of QuickOption, whose final writeToParcel stores the enabled flag and the layout.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

class DisabledQuickOption : QuickOption {

    constructor(stringId: Int, drawableId: Int) : super(stringId, drawableId) {
        enabled = false
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : super(parcel) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisabledQuickOption> = object : Parcelable.Creator<DisabledQuickOption> {
            override fun createFromParcel(parcel: Parcel): DisabledQuickOption {
                return DisabledQuickOption(parcel)
            }

            override fun newArray(size: Int): Array<DisabledQuickOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
