/*
 * An Option with an on/off flag, shown in the quick-option layout and reported as not selectable.
 * On each bind, the view's activated state is set from the flag. Parcels add the flag as 1 or 0
 * after the Option fields.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/** A quick option that is on or off ([d]), such as inverting a text design; it shows as activated while on. */
class ToggleQuickOption : Option {

    @JvmField
    var d = false

    constructor(type: Int, nameRes: Int, imageSource: ImageSource?) : super(type, nameRes, imageSource)

    constructor(parcel: Parcel) : super(parcel) {
        // Only 1 reads as on; writeToParcel writes 1 or 0.
        d = parcel.readInt() == 1
    }

    override fun getLayout(): Int = R.layout.imgly_list_item_quick_option

    override fun isSelectable(): Boolean = false

    override fun onBind(v: View) {
        super.onBind(v)
        // Set on every bind, so a reused view always shows the current flag.
        v.isActivated = d
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (d) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToggleQuickOption> {
            override fun createFromParcel(parcel: Parcel) = ToggleQuickOption(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ToggleQuickOption>(size)
        }
    }
}
