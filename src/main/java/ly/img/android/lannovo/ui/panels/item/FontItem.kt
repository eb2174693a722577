/*
 * Holds a font's id and display name, and passes the id to the base item with name resource 0. On
 * bind the base clears the label, so the name is written after it. Parcels add the id and then the
 * name after the base fields. Equality and hash use the exact class and the font id only.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import id.co.velrotro.app.R

/** A font of the text tool's font list, known by [fontId] (its list id) and shown by [name]. */
open class FontItem : PanelItem {

    val fontId: String
    val name: String

    constructor(fontId: String, name: String) : super(0, fontId, null) {
        this.fontId = fontId
        this.name = name
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes empty, so neither field is ever null.
        fontId = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
    }

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    override fun onBind(v: View) {
        super.onBind(v)
        // Must run after super.onBind, which sets the label to null because nameRes is 0.
        v.findViewById<TextView>(R.id.label)?.text = name
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(fontId)
        dest.writeString(name)
    }

    /**
     * The name is ignored, and a FontPreviewItem never equals a FontItem with the same id, because
     * the classes differ.
     */
    override fun equals(other: Any?): Boolean = other is FontItem && other.javaClass == javaClass && other.fontId == fontId

    override fun hashCode(): Int = fontId.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FontItem> {
            override fun createFromParcel(parcel: Parcel) = FontItem(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FontItem>(size)
        }
    }
}
