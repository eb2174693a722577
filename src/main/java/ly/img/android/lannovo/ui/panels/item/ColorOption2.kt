/*
 * Keeps a colour value next to a name resource, with no id or icon passed to the base item. On
 * bind, the base label and icon are set first, then the swatch is painted with the colour. In a
 * parcel the base fields come first and the colour last, and the parcel constructor reads them
 * back in that order. Equality and hash go by the exact class and the colour alone.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import color.ColorValue
import id.co.velrotro.app.R
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.viewholder.ColorViewHolder

/** A colour of the colour lists (brush and text colours): its name and its [colorValue]. */
open class ColorOption2 : PanelItem {

    var colorValue: ColorValue

    constructor(nameRes: Int, colorValue: ColorValue) : super(nameRes, null, null) {
        this.colorValue = colorValue
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null colour in the parcel becomes ColorValue(0), so the field is never null.
        colorValue = parcel.readParcelable(ColorValue::class.java.classLoader) ?: ColorValue(0)
    }

    override fun getLayout(): Int = R.layout.imgly_list_item_color

    /** The colour cell, whose picker entry follows the colour pipette. */
    override fun getViewHolderClass(): Class<out OptionAdapter.ViewHolder<*, *>>? = ColorViewHolder::class.java

    /** The swatch changes with the colour. */
    override fun hasStaticThumbnail(): Boolean = false

    override fun onBind(v: View) {
        super.onBind(v)
        // A layout without a colorSwatch view is left unpainted.
        v.findViewById<View>(R.id.colorSwatch)?.setBackgroundColor(colorValue.toArgb())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Must stay after the base fields, because the parcel constructor reads the colour last.
        dest.writeParcelable(colorValue, flags)
    }

    /**
     * Because the class must match exactly, a ColorPickerItem never equals a plain ColorOption2 of
     * the same colour; names are not compared.
     */
    override fun equals(other: Any?): Boolean =
        other is ColorOption2 && other.javaClass == javaClass && other.colorValue == colorValue

    override fun hashCode(): Int = colorValue.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorOption2> {
            override fun createFromParcel(parcel: Parcel) = ColorOption2(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ColorOption2>(size)
        }
    }
}
