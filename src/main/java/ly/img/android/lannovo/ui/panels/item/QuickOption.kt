/*
 * Defines a quick-action option that is never selectable and carries an enabled flag and its own
 * layout resource. On bind, it pushes that flag onto each descendant view it visits and makes each
 * of them non-focusable. The Parcel constructor reads the flag and then the layout, in the order
 * that writeToParcel writes them after the superclass data. Because writeToParcel is final,
 * subclasses cannot append fields.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import views.forEachDescendant

open class QuickOption : Option {

    var enabled = true

    constructor(stringId: Int, drawableId: Int) : super(stringId, ImageSource.create(drawableId)) {
        // This constructor starts the option disabled, unlike the three-argument constructor,
        // which passes true.
        enabled = false
        layoutRes = R.layout.imgly_list_item_quick_option
    }

    constructor(iconString: Int, iconId: Int, defaultText: Int) :
            this(iconString, iconId, ImageSource.create(R.drawable.imgly_icon_to_front))


    constructor(stringId: Int, drawableId: Int, imageSource: ImageSource) :
            this(stringId, drawableId, imageSource, true, R.layout.imgly_list_item_quick_option)

    constructor(stringId: Int, drawableId: Int, imageSource: ImageSource, enabled: Boolean, layout: Int) : super(stringId, drawableId, imageSource) {
        this.enabled = enabled
        layoutRes = layout
    }

    constructor(parcel: Parcel) : super(parcel) {
        // The flag travels as an int: 1 means enabled and any other value means disabled.
        enabled = parcel.readInt() == 1
        layoutRes = parcel.readInt()
    }

    private val layoutRes: Int

    final override fun getLayout(): Int {
        return layoutRes
    }

    final override fun isSelectable(): Boolean {
        return false
    }

    final override fun onBind(item: View) {
        super.onBind(item)
        // Runs after the superclass binding so these settings apply to the views it prepared. For
        // example, with enabled false, every visited view ends up disabled and unable to take
        // focus.
        item.forEachDescendant {
            it.isFocusable = false
            it.isEnabled = this.enabled
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(layoutRes)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickOption> = object : Parcelable.Creator<QuickOption> {
            override fun createFromParcel(parcel: Parcel): QuickOption {
                return QuickOption(parcel)
            }

            override fun newArray(size: Int): Array<QuickOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
